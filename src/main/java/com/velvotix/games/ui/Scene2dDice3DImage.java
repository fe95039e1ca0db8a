/*
 * Renders a standard six-sided die once into an offscreen buffer and returns the picture as a
 * scene2d Image. returnScene2dImage creates a window-sized framebuffer and the die from the game's
 * assets, sets its face to 1, clears to transparent, draws it with the game's ModelBatch through a
 * close top-down camera and wraps the flipped colour texture. setDiceNumber changes the die only
 * after that call has created it, and the returned Image keeps the pixels from that one render.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.object.GenericDiceImpl;
import com.velvotix.games.object.interfaces.Dice;

public class Scene2dDice3DImage {

    private PerspectiveCamera camera;
    private TextureRegionDrawable texture = null;
    private TextureRegion textureRegion;

    private Boolean isRotating = false;

    private FrameBuffer frameBuffer;
    private Dice dice;


    public Scene2dDice3DImage() {
        this.camera = new PerspectiveCamera(75, 8f, 8f);
        this.camera.position.set(0, 0.018f, 0);
        camera.lookAt(0, 0, 0);
        camera.near = 0.01f;
        camera.far = 10f;
    }

    public Image returnScene2dImage(MainGame game) {

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Alpha 0 leaves the area around the die transparent, so whatever is behind the Image
        // shows through.
        Gdx.gl.glClearColor(0, 0, 0, 0);

        camera.update();

        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        dice = new GenericDiceImpl("models/dice/standard/standard_dice.g3db", new Vector3(0, 0, 0), 6);
        dice.init(game.getAssets());
        dice.setNormalized(true);

        Gdx.gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, frameBuffer.getFramebufferHandle());

        setDiceNumber(1);

        frameBuffer.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getModelBatch().begin(camera);
        game.getModelBatch().render(dice.getModel());
        game.getModelBatch().end();
        frameBuffer.end();

        textureRegion = new TextureRegion(frameBuffer.getColorBufferTexture());

        // frame buffer textures are upside down
        textureRegion.flip(false, true);
        texture = new TextureRegionDrawable(textureRegion);
        return new Image(textureRegion);
    }

    public void setDiceNumber(Integer diceNumber) {
        // Before the first returnScene2dImage there is no die and the value is ignored.
        if (dice != null) {
            dice.setDiceValue(diceNumber);
        }
    }
}
