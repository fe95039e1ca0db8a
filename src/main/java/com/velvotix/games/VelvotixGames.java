/*
 * Root libGDX application: create sets GL state, the shared renderers, the lit shadow environment
 * and VisUI, and starts the menu music. The first render lazily builds the asset manager, main
 * menu, message bundle and loading screen. Later frames stream queued assets until the queue is
 * empty, then dispatch on gameState to the main menu, the dice game or the customize screen, and
 * draw the loading overlay while that screen loads. The start, open, close and end methods swap
 * gameState and create or dispose the matching screen, and the getters share renderers,
 * environment, sounds and assets with them.
 */
package com.velvotix.games;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.graphics.g3d.utils.DepthShaderProvider;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.kotcrab.vis.ui.VisUI;
import com.velvotix.games.ad.AdManager;
import com.velvotix.games.enums.GameState;
import com.velvotix.games.enums.GameType;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.menu.CustomizeScreen;
import com.velvotix.games.menu.MainMenu;
import com.velvotix.games.sound.SoundManager;
import com.velvotix.games.ui.LoadingScreen;
import com.velvotix.games.ui.UiSkin;

import java.util.Locale;

/**
 * Main class of game
 */
public class VelvotixGames extends ApplicationAdapter {

    /**
     * Null until create sets it to false; render keeps loading assets while it is false and sets
     * it to true once the asset queue is empty, after which nothing resets it.
     */
    private Boolean loaded;

    /**
     * Created lazily by init on the first render, so it is still null between create and that
     * frame.
     */
    public AssetManager assets;

    private LoadingScreen loadingScreen;

    private MainMenu mainMenu;
    private UiSkin uiSkin;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch spriteBatch;

    private SoundManager soundManager;

    private ModelBatch shadowBatch;
    private DirectionalShadowLight shadowLight;

    /**
     * Chooses which screen render drives; set to MAIN_SCREEN in init and then changed by the
     * start, open, close and end methods.
     */
    private GameState gameState;

    private MainGame game;
    private CustomizeScreen customizeScreen;

    private ModelBatch modelBatch;
    private Environment environment;

    private Texture splash;
    private Stage splashStage;

    private I18NBundle messagesBundle;

    private AdManager adManager;

    /**
     * Direction of the shadow-casting light, applied once in create.
     */
    private Float lightDirX = 4.3f, lightDirY = -5.8f, lightDirZ = 4.2f;

    FPSLogger logger = new FPSLogger();

    public VelvotixGames(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void create() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_SRC_ALPHA);

        // Routes the Android back key to the game's own input handling instead of letting the
        // system close the activity.
        Gdx.input.setCatchBackKey(true);
        loaded = false;

        soundManager = new SoundManager();
        shapeRenderer = new ShapeRenderer();
        spriteBatch = new SpriteBatch();
        modelBatch = new ModelBatch();

        uiSkin = new UiSkin();

        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 1f));
        // Shadow map of 512 by 512 texels covering a 30 by 30 unit area between depth 0.1 and 100;
        // geometry outside that box casts no shadow.
        shadowLight = new DirectionalShadowLight(512, 512, 30f, 30f, 0.1f, 100f);
        shadowLight.set(0.8f, 0.8f, 0.8f, lightDirX, lightDirY, lightDirZ);
        environment.add(shadowLight);
        // Setting shadowMap lets the default shaders sample this light's depth map when models are
        // rendered in this environment.
        environment.shadowMap = shadowLight;
        // Renders depth only, which is what filling a shadow map needs.
        shadowBatch = new ModelBatch(new DepthShaderProvider());

        // VisUI is a global singleton that can still be loaded if create runs again in the same
        // process, so load it only when absent.
        if(!VisUI.isLoaded()) {
            VisUI.load();
        }

        soundManager.playMainScreenBgMusic();
        Gdx.gl20.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    private void initSplash() {
        splash = new Texture("images/splash.png");
        splashStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

        Table table = new Table(uiSkin.getSkin());
        table.setFillParent(true);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(splash)));

        splashStage.addActor(table);
    }

    public void stopMusic() {
        soundManager.stopMusic();
    }

    /**
     * Start play Velvotix Dice game
     * @param countOfPlayers
     */
    public void startVelvotixDiceGame(Integer countOfPlayers) {
        // Requires init to have run, since loadingScreen is created there; the overlay stays shown
        // until hideLoadingScreen is called.
        game = new MainGame(this, GameType.VELVOTIX_DICE, countOfPlayers);
        gameState = GameState.PLAY_VELVOTIX_DICE;
        loadingScreen.setShow(true);
    }

    public void openCustomizeScreen() {
        gameState = GameState.CUSTOMIZE_PLAYER;
        customizeScreen = new CustomizeScreen(this);
        loadingScreen.setShow(true);
    }

    public void closeCustomizeScreen() {
        gameState = GameState.MAIN_SCREEN;
        // Disposing and nulling the screen makes resize and dispose skip it from now on.
        customizeScreen.dispose();
        customizeScreen = null;
        mainMenu.show();
    }

    public void endVelvotixDiceGame() {
        stopMusic();
        gameState = GameState.MAIN_SCREEN;
        game.dispose();
        game = null;
        mainMenu.show();
        // Sounds are stopped through the asset manager before the menu music restarts, so no
        // in-game sound keeps playing over it.
        soundManager.stopAll(assets);
        soundManager.playMainScreenBgMusic();
    }

    @Override
    public void render() {
        Gdx.gl20.glClearColor(0.5294118f, 0.80784315f, 0.98039216f, 1f);
        // Clears colour and depth every frame, adding the coverage buffer bit only when the
        // framebuffer uses coverage-sampling antialiasing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        if(!isLoaded()) {
            // First frame after create: build the asset manager and the screens that depend on it.
            if(assets == null) {
                init();
            }
            // Loads queued assets for up to about 200 ms this frame and returns true only when the
            // queue is empty, so loading spreads over several frames while the screen keeps being
            // cleared.
            if(assets.update(200)) {
                loaded = true;
            }
        }
        else {
            // init sets gameState before loaded can become true, so the switch never sees it null.
            switch (gameState) {
                case MAIN_SCREEN:
                    mainMenu.process();
                    // The loading overlay is drawn on top of the menu until it reports itself
                    // done.
                    if(!loadingScreen.isLoaded()) {
                        loadingScreen.process(modelBatch, spriteBatch);
                    }
                    break;
                case PLAY_VELVOTIX_DICE:
                    // While the game reports loading, the overlay is processed each frame before
                    // the game renders.
                    if(game.isLoading()) {
                        loadingScreen.process(modelBatch, spriteBatch);
                    }
                    game.render();
                    break;
                case CUSTOMIZE_PLAYER:
                    if(customizeScreen.isLoading()) {
                        loadingScreen.process(modelBatch, spriteBatch);
                    }
                    customizeScreen.process();
                    break;
                default:
                    break;
            }
        }
    }

    private void renderSplash() {
        splashStage.act();
        splashStage.draw();
    }

    private void init() {
        assets = new AssetManager();

        mainMenu = new MainMenu(this);

        gameState = GameState.MAIN_SCREEN;

        I18NBundleLoader.I18NBundleParameter loaderParameters = new I18NBundleLoader.I18NBundleParameter(Locale.getDefault());
        assets.load("bundle/messages", I18NBundle.class, loaderParameters);
        // Blocks until the message bundle is loaded, because the loading screen built below needs
        // its texts at once; the bundle follows the device's default locale.
        assets.finishLoadingAsset("bundle/messages");
        messagesBundle = assets.get("bundle/messages", I18NBundle.class);

        loadingScreen = new LoadingScreen(assets, uiSkin, getMessagesBundle());
        loadingScreen.setShow(true);
    }

    @Override
    public void dispose() {
        if(game != null) {
            game.dispose();
        }
        if(mainMenu != null) {
            mainMenu.dispose();
        }
        if(customizeScreen != null && !customizeScreen.isLoading()) {
            customizeScreen.dispose();
        }
        if(uiSkin != null) {
            uiSkin.dispose();
        }
        if(assets != null) {
            assets.dispose();
        }
        // The batches, shape renderer and shadow light are all created together in create, so one
        // null check stands for all of them.
        if(modelBatch != null) {
            modelBatch.dispose();
            shadowBatch.dispose();
            spriteBatch.dispose();
            shapeRenderer.dispose();
            shadowLight.dispose();
        }
    }

    @Override
    public void resume() {
        if(game != null) {
            game.resume();
        }
    }

    @Override
    public void resize(int width, int height) {
        if(game != null) {
            game.resize(width, height);
        }
        if(mainMenu != null) {
            mainMenu.resize(width, height);
        }
        if(loadingScreen != null) {
            loadingScreen.resize(width, height);
        }
        if(customizeScreen != null) {
            customizeScreen.resize(width, height);
        }
    }

    @Override
    public void pause() {
        if(game != null) {
            game.pause();
        }
    }

    public AssetManager getAssets() {
        return assets;
    }

    public ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public UiSkin getUiSkin() {
        return uiSkin;
    }

    private Boolean isLoaded() {
        return loaded;
    }

    public ModelBatch getModelBatch() {
        return modelBatch;
    }

    /**
     * Counterpart of the setShow(true) calls in init, startVelvotixDiceGame and
     * openCustomizeScreen.
     */
    public void hideLoadingScreen() {
        loadingScreen.setShow(false);
    }

    public DirectionalShadowLight getShadowLight() {
        return shadowLight;
    }

    public ModelBatch getShadowBatch() {
        return shadowBatch;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MainGame getGame() {
        return game;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public I18NBundle getMessagesBundle() {
        return messagesBundle;
    }
}
