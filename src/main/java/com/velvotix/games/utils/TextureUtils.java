/*
 * Makes textures by rendering into a temporary offscreen framebuffer and copying its pixels out.
 * It produces either a solid fill of one color or a 256-pixel square portrait of model instances,
 * taken with a shared perspective camera. Every returned texture is new, and the caller must
 * dispose it. Both paths leave the GL clear color changed, and the portrait path also leaves the
 * viewport changed.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

public class TextureUtils {
    /**
     * Created on the first portrait call and reused afterwards. Its position and target are reset
     * before every render.
     */
    private static Camera bufferCamera;

    public static Texture createOpaqueTexture(Integer width, Integer height, Color bg_color) {

        Pixmap pm = renderOpaqueTexture(width, height, bg_color);
        Texture tex = new Texture(pm);

        // The texture holds its own copy of the pixels, so the pixmap can be freed at once.
        pm.dispose();
        return tex;
    }

    private static Pixmap renderOpaqueTexture(Integer width, Integer height, Color bg_color) {

        FrameBuffer m_fbo = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        m_fbo.begin();

        Gdx.gl.glClearColor(bg_color.r, bg_color.g, bg_color.b, bg_color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // Pixels are read while the framebuffer is still bound, before end(), so the cleared
        // buffer is captured rather than the screen.
        Pixmap pm = ScreenUtils.getFrameBufferPixmap(0, 0, width, height);
        m_fbo.end();
        m_fbo.dispose();
        return pm;
    }

    public static TextureRegion getPortraitFromModels(ModelBatch modelBatch, Array<ModelInstance> modelInstances) {
        if (bufferCamera == null) {
            bufferCamera =
                    new PerspectiveCamera(75, 256, 256);
            bufferCamera.near = 0.01f;
            bufferCamera.far = 10f;
        }
        // A null batch makes the method create a temporary ModelBatch and dispose it after
        // rendering. A batch that is passed in stays with the caller.
        Boolean ownBatch = modelBatch == null;
        if (ownBatch)
            modelBatch = new ModelBatch();
        // Node transforms are recomputed so the render uses the current poses.
        for (ModelInstance instance : modelInstances) instance.calculateTransforms();

        // The camera sits 0.3 units behind the point (0, 1.4, 0), at the same height, looking
        // along +z.
        bufferCamera.position.set(0f, 1.4f, -0.3f);
        bufferCamera.lookAt(0, 1.4f, 0f);
        Gdx.gl.glViewport(0, 0, 256, 256);
        Gdx.gl.glClearColor((float) 55 / 255, (float) 71 / 255, (float) 79 / 255, 0.6f);
        bufferCamera.update();

        // A new framebuffer with a depth buffer each call; its pixels are copied into the returned
        // region's own texture, so it is disposed here.
        FrameBuffer frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, 256,
                256, true);
        Gdx.gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, frameBuffer.getFramebufferHandle());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        frameBuffer.begin();
        modelBatch.begin(bufferCamera);
        modelBatch.render(modelInstances);
        modelBatch.end();
        if (ownBatch)
            modelBatch.dispose();
        Pixmap pm = ScreenUtils.getFrameBufferPixmap(0, 0, 256, 256);
        frameBuffer.end();
        frameBuffer.dispose();

        TextureRegion textureRegion = new TextureRegion(new Texture(pm));
        pm.dispose();
        // Pixels read from a framebuffer are bottom-up, hence the vertical flip; the image is also
        // mirrored horizontally.
        textureRegion.flip(true, true);

        return textureRegion;

    }


}
