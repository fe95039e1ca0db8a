package com.velvotix.games.game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.utils.I18NBundle;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.camera.GameCamera;
import com.velvotix.games.camera.GameCameraAcessor;
import com.velvotix.games.enums.EyeTexture;
import com.velvotix.games.enums.GameType;
import com.velvotix.games.enums.MouthTexture;
import com.velvotix.games.logic.GameLogic;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.player.PlayerBaseSkin;
import com.velvotix.games.ui.UiSkin;
import com.velvotix.games.utils.CameraUtils;
import com.velvotix.games.utils.SkinUtils;

/**
 * Class that represents a game! Holds the master logic of the game
 * It has the tweenManager that manages the animations of all actors and since they all call the same tweenManager
 * ensure that every actor will use this static TweenManager
 */
public class MainGame {

	/**
	 * Shared by every actor; each new MainGame replaces it, so tweens started on an earlier
	 * manager stop being updated.
	 */
	public static TweenManager tweenManager;

	public GameCamera cam;
	private Boolean loading;
	private VelvotixGames velvotixGames;
	private Integer nqtPlayers;

	public GameLogic gameLogic;
	private VelvotixDiceGameLogicImpl logic;

	/**
	 * Constructor of the game
	 * 
	 * @param velvotixGames
	 *            - reference to the {@link VelvotixGames} class
	 * @param gameType
	 *            - type of game {@link GameType}
	 * @param nqtPlayers
	 *            - number of players
	 */
	public MainGame(VelvotixGames velvotixGames, GameType gameType, Integer nqtPlayers) {
		loading = true;
		this.velvotixGames = velvotixGames;
		this.nqtPlayers = nqtPlayers;

		switch (gameType) {
			case VELVOTIX_DICE:
				gameLogic = new VelvotixDiceGameLogicImpl();
				break;
			default:
				gameLogic = new VelvotixDiceGameLogicImpl();
		}

		// The cast only holds because every branch above builds VelvotixDiceGameLogicImpl; a
		// different GameLogic would throw ClassCastException here.
		logic = (VelvotixDiceGameLogicImpl) gameLogic;
		create(nqtPlayers);
	}

	/**
	 * Create the needed objects and load all assets used by this scene
	 * 
	 * @param nqtPlayers
	 *            - number of players
	 */
	private void create(Integer nqtPlayers) {
		// Starts the tween manager
		tweenManager = new TweenManager();
		// Lets a tween accessor pass up to four values at once, above the engine's default of
		// three.
		Tween.setCombinedAttributesLimit(4);

		// Runs before setupCamera, so cam is still null while the logic initialises.
		this.gameLogic.init(this, nqtPlayers, "maps/grimms_hallow/grimms_hallow.map");

		setupLights();

		setupCamera();

		// Should be done in the load method?
		Tween.registerAccessor(GameCamera.class, new GameCameraAcessor());

		// Only queues the textures; the AssetManager loads them later, which is why render keeps
		// polling the loading state.
		loadAssets();
	}

	private void loadAssets() {
		// Load the eye textures
		for (EyeTexture type : EyeTexture.values()) {
			velvotixGames.getAssets().load(type.getEyeTexture(), Texture.class);
		}

		// Load the mouth skins
		for (MouthTexture type : MouthTexture.values()) {
			velvotixGames.getAssets().load(type.getMouthTexture(), Texture.class);
		}

		// Load the base player skins
		for (PlayerBaseSkin skin : SkinUtils.getBasePlayerSkins()) {
			velvotixGames.getAssets().load(skin.getSkinFilePath(), Texture.class);
			// The pxm texture is optional; a null path is skipped rather than queued.
			if (skin.getSkinPxmFilePath() != null) {
				velvotixGames.getAssets().load(skin.getSkinPxmFilePath(), Texture.class);
			}
		}
	}

	private void setupLights() {

	}

	/*
	 * Configure the camera with its position and far distance
	 */
	private void setupCamera() {
		// Creates the camera and positions it
		this.cam = new GameCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.cam.setCamPos(3f, 3f, 3f);
		CameraUtils.setCameraFarNormalGame(cam);
		this.cam.update();
	}

	/*
	 * Repetitive method to render the screen
	 */
	public void render() {
		// check if the loading was done
		if (this.isLoading() && !logic.isLoading()) {
			this.setLoading(false);
		}

		// Logic runs every frame, including while assets are still loading.
		this.gameLogic.process(this);

		// Updates the tweenManager by the Delta time of the frame
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	public void dispose() {
		logic.getMainUI().dispose();
	}

	public void resume() {
	}

	public void resize(int width, int height) {
		this.gameLogic.resize(width, height);

		// Viewport follows the window size; update() recomputes the projection so the new aspect
		// takes effect.
		this.cam.viewportWidth = width;
		this.cam.viewportHeight = height;
		this.cam.update();
	}

	public void pause() {
	}

	public AssetManager getAssets() {
		return this.velvotixGames.getAssets();
	}

	public UiSkin getUiSkin() {
		return this.velvotixGames.getUiSkin();
	}

	public Boolean isLoading() {
		return loading;
	}

	private void setLoading(Boolean loading) {
		this.loading = loading;
	}

	public ModelBatch getModelBatch() {
		return this.velvotixGames.getModelBatch();
	}

	public Environment getEnvironment() {
		return this.velvotixGames.getEnvironment();
	}

	public void hideLoadingScreen() {
		this.velvotixGames.hideLoadingScreen();
	}

	public DirectionalShadowLight getShadowLight() {
		return this.velvotixGames.getShadowLight();
	}

	public ModelBatch getShadowBatch() {
		return this.velvotixGames.getShadowBatch();
	}

	public VelvotixGames getVelvotixGames() {
		return velvotixGames;
	}

	public void stopMusic() {
		this.velvotixGames.stopMusic();
	}

	public void playAmbianceBg() {
		this.velvotixGames.getSoundManager().playAmbianceBg();
	}

	public I18NBundle getMessagesBundle() {
		return this.velvotixGames.getMessagesBundle();
	}

}
