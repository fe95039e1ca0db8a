/*
 * Queues a die model and a background image on the shared AssetManager when built, then expects
 * process to be called every frame. Each process call loads for up to 100 ms until everything
 * queued on the manager is done. On that frame it builds the die instance and the scene2d
 * background table once, guarded by loaded. From then on, each call turns the die and, only while
 * show is true, draws the stage and then the die through a close top-down camera. resize keeps the
 * stage viewport and the camera matched to the window.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class LoadingScreen {
    private AssetManager assetManager;
    /**
     * Reused by act every frame instead of allocating a new rotation.
     */
    Quaternion quat = new Quaternion();

    private PerspectiveCamera camera;

    private ModelInstance die;

    private Table loadingTable;
    private Label lLoading;
    private UiSkin uiSkin;

    private Boolean loaded;
    /**
     * Starts false, so nothing is drawn until a caller sets it, although loading and spinning
     * still go on.
     */
    private Boolean show;

    private I18NBundle bundle;
    private Stage loadingStage;

    public LoadingScreen(AssetManager assetManager, final UiSkin uiSkin, I18NBundle bundle) {
        this.uiSkin = uiSkin;
        this.assetManager = assetManager;
        loaded = false;
        loadModels();
        setupCamera();
        show = false;
        this.bundle = bundle;
        // A fixed 1920 by 1080 virtual area stretched to the window, so the label's 120 padding is
        // in those units.
        loadingStage = new Stage(new StretchViewport(1920f, 1080f));

    }

    private void loadModels() {
        assetManager.load("models/dice/standard/standard_dice.g3db", Model.class);
        assetManager.load("images/loading.png", Texture.class);
    }

    public void process(ModelBatch batch, SpriteBatch spriteBatch) {
        if (!isLoaded()) {
            // Returns true only when every asset queued on this manager is loaded, including any
            // queued by other code, so the screen can wait on more than its own two files.
            if (!assetManager.update(100)) {
                return;
            }
            initModels();
            initStage();
        }

        act();
        render(batch, spriteBatch);
    }

    private void initStage() {
        loadingTable = new Table();
        loadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(assetManager.get("images/loading.png", Texture.class))));
        loadingTable.setFillParent(true);

        lLoading = new Label(bundle.get("msg.ui.loading"), uiSkin.getSkin(), "normal-text");
        loadingTable.add(lLoading).padTop(120);

        loadingStage.addActor(loadingTable);
    }

    private void act() {
        // A 1-degree turn on each axis is added every frame, so the spin speed follows the frame
        // rate.
        quat.setEulerAngles(1, 1, 1);
        die.transform.rotate(quat);
    }

    private void initModels() {
        die = new ModelInstance(assetManager.get("models/dice/standard/standard_dice.g3db", Model.class));
        // Later rotations multiply onto this transform, so the die spins in place at this small
        // offset rather than around the origin.
        die.transform.translate(0, 0, -0.01f);
        setLoaded(true);
    }

    private void setupCamera() {
        camera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(0f, 0.05f, 0f);
        camera.lookAt(0, 0, 0);
        camera.near = 0.01f;
        camera.far = 10f;
        camera.update();
    }

    private void render(ModelBatch batch, SpriteBatch spriteBatch) {
        if (isShow()) {
            loadingStage.draw();
            batch.begin(camera);
            batch.render(die);
            batch.end();
        }

    }

    public void resize(Integer width, Integer height) {
        loadingStage.getViewport().update(width, height, true);
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.update();
    }

    public Boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public Boolean isShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }
}
