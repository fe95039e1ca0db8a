/*
 * Builds and runs the scene2d interface for a dice bidding game on two stages: one holds the play
 * HUD (bid, liar, spot-on and dice buttons, info labels, the bid entry table, the bid history
 * cards and a back-to-menu label), and the other holds a pause overlay. The expected call order is
 * the constructor, then init (which picks up logic and skin and creates the stages), then
 * doneLoading once assets are loaded, then process every frame, resize on window changes and
 * dispose at the end. Shown screens are switched by toggling table visibility in showButtons,
 * hideUI, showBetTable and backBetTable. Pausing swaps which stage sits in the logic's input
 * multiplexer. The liar and spot-on buttons build a turn from the logic's standing bid and send
 * it.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.enums.CameraMode;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.input.FinishGameInputProcessor;
import com.velvotix.games.listener.VelvotixGamesClickListener;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.utils.CameraUtils;
import com.velvotix.games.utils.TextureUtils;

/**
 * Widgets are held in fields so that later calls such as setFontStyles, hideUI and showTurnInfo
 * can restyle and toggle them; most stay null until doneLoading builds them.
 */
public class VelvotixDiceUi {

	/**
	 * The HUD stage; process draws it before stagePause, so the pause overlay appears on top of
	 * it.
	 */
	private Stage stage;
	private Stage stagePause;
	private Table tableGUIButtons;
	private Table tableInfo;
	private Table tableInfoBottom;
	private ImageButton btnBet;
	private ImageButton btnLiar;
	private ImageButton btnSpotOn;
	private ImageButton btnDice;
	private BetTable betTable;
	private Table tBtnBet;
	private Table tBtnLiar;
	private Table tBtnSpotOn;
	private Table tBtnDice;
	private Label lBtnBet;
	private Label lBtnLiar;
	private Label lBtnSpotOn;
	private Label lBtnDice;
	private Label lBtnHoldDice;
	private Label txtInfo;
	/**
	 * Cells are kept so that defineTextCellSize can change the info label widths on every resize
	 * without rebuilding the tables.
	 */
	private Cell cellTxtInfo;
	private Label txtInfoBottom;
	private Cell cellTxtInfoBottom;

	private VelvotixDiceGameLogicImpl logic;
	/**
	 * The camera pose from before the dice button is held. It is captured only when these fields
	 * are null, and nothing shown clears them, so every release returns the camera to the pose
	 * saved on the first press.
	 */
	private Quaternion oldRotation;
	private Vector3 oldposition;
	private BetInfoTable betInfoTable;
	private Table tableBackScreen;
	private Label btnBackScreen;

	private UiSkin uiSkin;
	/**
	 * The alpha applied to all four image buttons in initGUI; 1f draws them fully opaque.
	 */
	private float buttonsAlpha = 1f;
	private VelvotixGames velvotixGames;
	private Table tablePause;
	private Label txtPauseBack;
	private Label txtPauseContinue;
	private Label txtPaused;
	/**
	 * Die face drawables by index 0 to 5; addBetCard reads face n at index n - 1.
	 */
	private Array<TextureRegionDrawable> lstRegionDie;
	private TextureAtlas dieAtlas;
	
	/**
	 * initGUI assigns a fresh Table to this field, so the instance made here only exists until
	 * doneLoading runs.
	 */
	public VelvotixDiceUi() {
		this.tableGUIButtons = new Table();
	}
	
	/**
	 * Init the UI
	 * @param game
	 */
	public void init(MainGame game) {
		// The game logic must be a VelvotixDiceGameLogicImpl, or this cast throws ClassCastException.
		this.logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		// init must run before doneLoading, because doneLoading reads uiSkin and reaches the
		// message bundle through velvotixGames.
		this.uiSkin = game.getUiSkin();
		this.velvotixGames = game.getVelvotixGames();
		
		// ScreenViewport maps one world unit to one pixel, which is why the layout code below can
		// use raw Gdx.graphics widths.
		this.stage = new Stage(new ScreenViewport());
		this.stagePause = new Stage(new ScreenViewport());
	}
	
	/**
	 * Set the font styles
	 */
	private void setFontStyles() {
		// Fonts and label styles are regenerated on every resize. Before doneLoading the labels
		// are still null, so only this generation step runs.
		uiSkin.generateSkinFonts();
		uiSkin.generateLabelStyles();
		if (txtInfo != null) {
			
			txtInfo.setStyle(uiSkin.getLabelStyle());
			txtInfoBottom.setStyle(uiSkin.getLabelStyle());
			btnBackScreen.setStyle(uiSkin.getButtonLabelStyle());
			lBtnBet.setStyle(uiSkin.getButtonLabelStyle());
			lBtnLiar.setStyle(uiSkin.getButtonLabelStyle());
			lBtnSpotOn.setStyle(uiSkin.getButtonLabelStyle());
			lBtnDice.setStyle(uiSkin.getButtonLabelStyle());
			lBtnHoldDice.setStyle(uiSkin.getButtonLabelStyle());
			betInfoTable.updateFontStyles(uiSkin.getButtonLabelStyle());
			
			txtPauseContinue.setStyle(uiSkin.getButtonLabelStyle());
			txtPauseBack.setStyle(uiSkin.getButtonLabelStyle());
			txtPaused.setStyle(uiSkin.getButtonLabelStyle());
			// The pause title gets a red tint at 0.8 alpha on top of the shared button label
			// style.
			txtPaused.setColor(new Color(1f, 0.32156862745098f, 0.32156862745098f, 0.8f));
			
			// A quarter of the screen width in pixels, truncated by integer division: 1080 gives
			// 270 and 1081 also gives 270.
			Integer buttonSize = (Gdx.graphics.getWidth() / 4);
			
			this.lBtnLiar.setWidth(buttonSize);
			this.lBtnSpotOn.setWidth(buttonSize);
			this.lBtnBet.setWidth(buttonSize);
			this.lBtnDice.setWidth(buttonSize);
			this.lBtnHoldDice.setWidth(buttonSize);
		}
	}
	
	/**
	 * Show pause menu
	 */
	public void showPauseScreen() {
		// Only the pause stage receives taps while paused; hidePauseScreen makes the reverse swap.
		// tablePause exists only after doneLoading, so this must not be called before then.
		logic.getInputmtpx().removeProcessor(this.stage);
		logic.getInputmtpx().addProcessor(this.stagePause);
		logic.setPaused(true);
		this.velvotixGames.getGame().cam.setPaused(true);
		this.velvotixGames.getSoundManager().pauseAllSounds(this.velvotixGames.assets);
		tablePause.setVisible(true);
	}
	
	/**
	 * Hide pause menu
	 */
	public void hidePauseScreen() {
		logic.getInputmtpx().removeProcessor(this.stagePause);
		logic.getInputmtpx().addProcessor(this.stage);
		logic.setPaused(false);
		this.velvotixGames.getGame().cam.setPaused(false);
		this.velvotixGames.getSoundManager().resumeAllSounds(this.velvotixGames.assets);
		tablePause.setVisible(false);
	}
	
	/**
	 * Assets are loaded and we are ready to get the UI up
	 * @param game
	 * @param logic
	 */
	public void doneLoading(MainGame game, VelvotixDiceGameLogicImpl logic) {
		
		// Must run first, because it creates the buttons, info tables and labels that the rest of
		// this method lays out.
		this.initGUI(game, logic);
		
		// Generate texture atlas		
		generateDieAtlas(game.getAssets());
		
		tableBackScreen = new Table();
		
		betTable = new BetTable(this);
		betTable.initGUI(game, logic, this);
		
		// These Values are evaluated at layout time against the button table's width; a 1000 px
		// table gives 100 px buttons and 200 px label columns.
		Value buttonSize = Value.percentWidth(0.1f, this.tableGUIButtons);
		Value labelWidth = Value.percentWidth(0.2f, this.tableGUIButtons);
		
		tBtnBet = new Table();
		lBtnBet = new Label(getMessagesBundle().get("msg.ui.enterBid"), uiSkin.getSkin(), "normal-text");
		tBtnBet.add(btnBet).size(buttonSize);
		tBtnBet.row();
		tBtnBet.add(lBtnBet).width(labelWidth);
		
		tBtnLiar = new Table();
		lBtnLiar = new Label(getMessagesBundle().get("msg.ui.callLie"), uiSkin.getSkin(), "normal-text");
		tBtnLiar.add(btnLiar).size(buttonSize);
		tBtnLiar.row();
		tBtnLiar.add(lBtnLiar).width(labelWidth);
		
		tBtnSpotOn = new Table();
		lBtnSpotOn = new Label(getMessagesBundle().get("msg.ui.spotOn"), uiSkin.getSkin(), "normal-text");
		tBtnSpotOn.add(btnSpotOn).size(buttonSize);
		tBtnSpotOn.row();
		
		tBtnSpotOn.add(lBtnSpotOn).width(labelWidth);
		
		lBtnDice = new Label(getMessagesBundle().get("msg.ui.showDice"), uiSkin.getSkin(), "normal-text");
		tBtnDice = new Table();
		lBtnHoldDice = new Label(getMessagesBundle().get("msg.ui.hold"), uiSkin.getSkin(), "normal-text");
		// The dice button and its two labels use 15% of the table width, which makes it larger
		// than the three 10% action buttons.
		tBtnDice.add(btnDice).size(Value.percentWidth(0.15f, this.tableGUIButtons));
		tBtnDice.row();
		tBtnDice.add(lBtnDice).width(Value.percentWidth(0.15f, this.tableGUIButtons));
		tBtnDice.row();
		tBtnDice.add(lBtnHoldDice).width(Value.percentWidth(0.15f, this.tableGUIButtons));
		
		// Wrapping is turned on here, but the width a wrapped label ends up with comes from its
		// cell, which is the labelWidth set above.
		lBtnBet.setWrap(true);
		lBtnBet.setWidth(Gdx.graphics.getWidth());
		lBtnLiar.setWrap(true);
		lBtnLiar.setWidth(Gdx.graphics.getWidth());
		lBtnSpotOn.setWrap(true);
		lBtnSpotOn.setWidth(Gdx.graphics.getWidth());
		lBtnDice.setWrap(true);
		lBtnDice.setWidth(Gdx.graphics.getWidth());

		lBtnBet.setAlignment(Align.bottom);
		lBtnLiar.setAlignment(Align.bottom);
		lBtnSpotOn.setAlignment(Align.bottom);
		lBtnDice.setAlignment(Align.center);
		lBtnHoldDice.setAlignment(Align.center);
		
		// The "hold" hint is drawn at 20% alpha so that it reads as secondary to the dice label.
		lBtnHoldDice.getColor().a = .2f;
		
		// All four columns get the same preferred width. The three action columns align to the
		// bottom, and the dice column aligns to the top because it stacks an extra label.
		tableGUIButtons.add(tBtnBet).bottom().prefWidth(Gdx.graphics.getWidth());
		tableGUIButtons.add(tBtnLiar).bottom().prefWidth(Gdx.graphics.getWidth());
		tableGUIButtons.add(tBtnSpotOn).bottom().prefWidth(Gdx.graphics.getWidth());
		tableGUIButtons.add(tBtnDice).top().prefWidth(Gdx.graphics.getWidth());
		
		tableGUIButtons.bottom().padBottom(30f).padRight(30f);
		tableInfo.top();
		
		// The returned cell is stored so that defineTextCellSize can later set its width to 90% of
		// the screen.
		this.cellTxtInfo = tableInfo.add(txtInfo).top().padTop(30f);
		
		tableInfoBottom.bottom();
		this.cellTxtInfoBottom = tableInfoBottom.add(txtInfoBottom).top().padBottom(30f);
		
		tableBackScreen.setFillParent(true);
		// The back-to-menu label sits at the bottom of a full-screen table and is only made
		// visible by finishGame.
		tableBackScreen.add(btnBackScreen).bottom().expand().padBottom(30f);
		
		//Pause menu
		tablePause = new Table();
		tablePause.setFillParent(true);
		txtPauseBack = new Label(getMessagesBundle().get("msg.ui.pauseBack"), uiSkin.getSkin(), "normal-text");
		txtPauseContinue = new Label(getMessagesBundle().get("msg.ui.pauseContinue"), uiSkin.getSkin(), "normal-text");
		txtPaused = new Label(getMessagesBundle().get("msg.ui.paused"), uiSkin.getSkin(), "normal-text");
		tablePause.add(txtPaused);
		tablePause.row();
		tablePause.add(txtPauseContinue).center().expandX().padTop(Value.percentWidth(0.1f, tablePause));
		tablePause.row();
		tablePause.add(txtPauseBack).center().expandX().padTop(Value.percentWidth(0.1f, tablePause));
		// A 3x3 texture filled with a dark blue-grey at 90% alpha is stretched as the pause
		// background. dispose frees it through this drawable.
		tablePause.setBackground(new TextureRegionDrawable(new TextureRegion(TextureUtils
					.createOpaqueTexture(3, 3, new Color(55.0f / 255.0f, 71.0f / 255.0f, 79.0f / 255.0f, 0.9f)))));
		stagePause.addActor(tablePause);
		
		// Listeners for pause menu elements
		txtPauseContinue.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(), game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// The parent listener's handling runs before the menu action.
				super.clicked(e, x, y);
				
				hidePauseScreen();
			}
		});
		
		txtPauseBack.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(), game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				
				// The pause "back" entry ends the dice game through the top-level game object.
				velvotixGames.endVelvotixDiceGame();
			}
		});

		// Add GUI actors here
		stage.addActor(tableGUIButtons);
		// Actors are drawn in the order they were added, so betInfoTable, which is added last, is
		// drawn over the other tables.
		stage.addActor(tableInfo);
		stage.addActor(tableInfoBottom);
		stage.addActor(betTable);
		stage.addActor(tableBackScreen);
		
		betInfoTable = new BetInfoTable(uiSkin.getSkin(), getMessagesBundle().get("msg.ui.titleBet"));
		// At start only the bottom "tap to start" text is visible; every other table is hidden
		// until the logic calls the show methods.
		tableGUIButtons.setVisible(false);
		
		stage.addActor(betInfoTable);
		
		tableInfo.setVisible(false);
		betTable.setFillParent(true);
		betTable.setVisible(false);
		tableInfoBottom.setVisible(true);
		betInfoTable.setVisible(false);
		tableBackScreen.setVisible(false);
		tablePause.setVisible(false);
		
		// Sizes the info cells now, because resize below also depends on the labels existing. That
		// resize then applies fonts and styles to the freshly built widgets.
		defineTextCellSize(Gdx.graphics.getWidth());
		
		resize(game, logic, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	/**
	 * Show game over screen
	 */
	public void finishGame() {
		// Replaces the whole input processor rather than editing the multiplexer, so neither stage
		// receives input after the game ends.
		tableBackScreen.setVisible(true);
		
		Gdx.input.setInputProcessor(new FinishGameInputProcessor(this.velvotixGames));
	}
	
	/**
	 * Generate die atlas
	 * @param assetManager
	 */
	private void generateDieAtlas(AssetManager assetManager) {
		// Generate texture atlas
		dieAtlas = new TextureAtlas();
		// The texture is read as a horizontal strip of six 256x256 faces. Region i starts at x = i
		// * 256, so region "2" spans x 512 to 767, and the image must be at least 1536 px wide.
		Texture dieTexture = assetManager.get("gui/velvotix_dice/dice.png", Texture.class);
		Integer i;
		for(i = 0; i < 6; i++) {
			// Regions are named "0" to "5", and the loop below looks them up by those names.
			dieAtlas.addRegion(i.toString(), dieTexture, (i*256), 0, 256, 256);
		}
		
		lstRegionDie = new Array<TextureRegionDrawable>();
		// Each region is wrapped as a drawable in face order, so that BetCard can show it
		// directly.
		for(i = 0; i < 6; i++) {
			lstRegionDie.add(new TextureRegionDrawable(getDieAtlas().findRegion(i.toString())));
		}
	}
	
	/**
	 * Define  info text cell size
	 * @param width
	 */
	private void defineTextCellSize(Integer width) {
		// Skipped until initGUI has created the labels; resize can run before doneLoading and
		// reaches this method with nulls.
		if (width != null && this.txtInfo != null && this.txtInfoBottom != null) {
			txtInfo.setWrap(true);
			txtInfoBottom.setWrap(true);
			btnBackScreen.setWrap(true);
			txtInfo.setWidth(width);
			txtInfoBottom.setWidth(width);
			btnBackScreen.setWidth(width);
			txtInfo.setAlignment(Align.center);
			txtInfoBottom.setAlignment(Align.center);
			btnBackScreen.setAlignment(Align.center);
			// The cell width is 90% of the given width, floored: 1080 gives 972, which leaves a
			// margin on both sides.
			this.cellTxtInfo.width(MathUtils.floor(width * .9f));
			this.cellTxtInfoBottom.width(MathUtils.floor(width * .9f));
		}
	}
	
	/**
	 * Process the UI
	 * @param game
	 */
	public void process(MainGame game) {
		// Nothing is drawn until init has set uiSkin. The HUD stage keeps acting while paused, and
		// the pause stage is drawn second so it covers the HUD.
		if (uiSkin != null) {
			stage.act(Gdx.graphics.getDeltaTime()); // update the Stage actors
			stage.draw();// draw the Stage actors
			
			stagePause.act(Gdx.graphics.getDeltaTime()); // update the Stage actors
			stagePause.draw();// draw the Stage actors
		}
	}

	/**
	 * Resize the UI
	 * @param game
	 * @param logic
	 * @param width
	 * @param height
	 */
	public void resize(MainGame game, VelvotixDiceGameLogicImpl logic, int width, int height) {
		setFontStyles();
		defineTextCellSize(width);
		if (this.betInfoTable != null) {
			this.betInfoTable.resize(width, height);
		}
		// Passing true recenters each camera, so the origin sits at the bottom-left corner of the
		// new size.
		stage.getViewport().update(width, height, true);
		stagePause.getViewport().update(width, height, true);
	}
	
	/**
	 * Initialize the GUI
	 * @param game
	 * @param logic
	 */
	private void initGUI(final MainGame game, final VelvotixDiceGameLogicImpl logic) {
		
		// Replaces the table made in the constructor; the layout in doneLoading uses this one.
		tableGUIButtons = new Table();
		tableInfo = new Table();
		tableInfoBottom = new Table();
		
		tableGUIButtons.setFillParent(true);
		tableInfo.setFillParent(true);
		tableInfoBottom.setFillParent(true);
		
		btnBet = new ImageButton(uiSkin.getSkin(), "bet");
		btnLiar = new ImageButton(uiSkin.getSkin(), "liar");
		btnSpotOn = new ImageButton(uiSkin.getSkin(), "spot_on");
		btnDice = new ImageButton(uiSkin.getSkin(), "dice");
		
		// Can only run here, after the four buttons exist.
		setButtonsAlpha(buttonsAlpha);
		
		// BET_CLICK
		btnBet.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(), game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				
				showBetTable();
			}
		});
		
		// LIAR_CLICK
		btnLiar.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(), game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				
				// Calling a lie needs a standing bid. reset sets both values to null, so a call
				// made with no bid shows the cantBet warning instead of sending.
				if (logic.getDieSide() != null && logic.getQuantityDice() != null) {
					VelvotixDiceTurnVO turn = new VelvotixDiceTurnVO();
					turn.setAction(VelvotixDiceAction.LIAR);
					turn.setDieSide(logic.getDieSide());
					turn.setQuantityDice(logic.getQuantityDice());
					turn.setTurnNumber(logic.getTurnNumber());
					turn.setPlayerId(logic.getPlayerId());
					// The turn is sent before the UI changes. The buttons are then hidden, the bid
					// history is shown, the message is set, and the logic waits for the turn to
					// end.
					logic.sendTurnInfo(game, turn);
					
					hideUI();
					betInfoTable.setVisible(true);
					showTurnInfo(logic.getPlayerName(), turn);
					logic.listenToTurnEnd();
				} else {
					showWarningMessage(getMessagesBundle().get("msg.ui.cantBet"));
				}
			}
		});
		
		// SPOT ON_CLICK
		btnSpotOn.addListener(new VelvotixGamesClickListener(game.getVelvotixGames().getAdManager(), game.getVelvotixGames().getSoundManager(), game.getVelvotixGames().getAssets()) {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				
				// The same guard as the liar button, using the spot-on action and the cantSpotOn
				// message.
				if (logic.getDieSide() != null && logic.getQuantityDice() != null) {
					VelvotixDiceTurnVO turn = new VelvotixDiceTurnVO();
					turn.setAction(VelvotixDiceAction.SPOT_ON);
					turn.setDieSide(logic.getDieSide());
					turn.setQuantityDice(logic.getQuantityDice());
					turn.setTurnNumber(logic.getTurnNumber());
					turn.setPlayerId(logic.getPlayerId());
					logic.sendTurnInfo(game, turn);
					
					hideUI();
					betInfoTable.setVisible(true);
					showTurnInfo(logic.getPlayerName(), turn);
					logic.listenToTurnEnd();
				} else {
					showWarningMessage(getMessagesBundle().get("msg.ui.cantSpotOn"));
				}
			}
		});

		// DICE_CLICK
		btnDice.addListener(new ClickListener() {
			
			// This field shadows the logic parameter and holds the same object, cast again from
			// game.gameLogic.
			VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				// The pose is saved before the camera moves, so that touchUp can put it back.
				if (oldRotation == null) {
					oldRotation = new Quaternion(game.cam.getCamRotation());
				}
				if (oldposition == null) {
					oldposition = new Vector3(game.cam.getCamPos());
				}
				// While the button is held, the camera moves very close to look at the player's
				// dice and the player shows them with the LOOK_DICE animation.
				CameraUtils.lookAtDice(logic.getSpawnPoint(), logic.getPlayer(), game.cam);
				game.cam.setCameraMode(CameraMode.LOOK_AT_DICE);
				CameraUtils.setCameraVeryNearGame(game.cam);
				this.logic.getPlayer().playAnimation(Animation.LOOK_DICE);
				this.logic.getPlayer().setShowDice(true);
				// scene2d only delivers touchUp when touchDown returns true, and the parent
				// ClickListener decides that return value.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				this.logic.getPlayer().playAnimation(Animation.LOOK_DICE_REVERSE);
				// Reverses touchDown: restores the saved position and yaw, pitch and roll, returns
				// to free mode and the far camera distance, then hides the dice.
				game.cam.setCamPos(oldposition.x, oldposition.y, oldposition.z);
				game.cam.setCamRotation(oldRotation.getYaw(), oldRotation.getPitch(), oldRotation.getRoll());
				game.cam.setCameraMode(CameraMode.FREE);
				CameraUtils.setCameraFarNormalGame(game.cam);
				this.logic.getPlayer().setShowDice(false);
				super.touchUp(event, x, y, pointer, button);
			}
			
		});

		// Info text
		txtInfo =  new Label(getMessagesBundle().get("msg.ui.placeYourBet"), uiSkin.getSkin(), "normal-text");
		// These labels are made here and only placed into tables by doneLoading.
		txtInfoBottom =  new Label(getMessagesBundle().get("msg.ui.tapToStart"), uiSkin.getSkin(), "normal-text");
		btnBackScreen =  new Label(getMessagesBundle().get("msg.ui.tapToBack"), uiSkin.getSkin(), "buttons-text");
	}
	
	/**
	 * A white tint leaves the button colours unchanged and only applies the alpha.
	 */
	private void setButtonsAlpha(Float alpha) {
		btnBet.setColor(1f, 1f, 1f, alpha);
		btnLiar.setColor(1f, 1f, 1f, alpha);
		btnSpotOn.setColor(1f, 1f, 1f, alpha);
		btnDice.setColor(1f, 1f, 1f, alpha);
	}
	
	/**
	 * Shows the bid entry table together with the info text; the bid history is hidden while
	 * bidding.
	 */
	private void showBetTable() {
		this.hideUI();
		this.tableInfo.setVisible(true);
		this.betTable.setVisible(true);
		this.betInfoTable.setVisible(false);
	}

	/**
	 * Go back from the bid table to the buttons
	 */
	void backBetTable() {		
		// Returns from the bid entry table to the action buttons, the info text and the bid
		// history; BetTable in this package can call it.
		this.tableInfo.setVisible(true);
		this.tableGUIButtons.setVisible(true);
		this.betInfoTable.setVisible(true);
		this.tableInfo.setVisible(true);
		this.betTable.setVisible(false);
	}
	
	/**
	 * After hideUI, the bottom info and bid entry table stay hidden, and only the buttons, info
	 * text and bid history are shown.
	 */
	public void showButtons() {
		this.hideUI();
		this.tableGUIButtons.setVisible(true);
		this.tableInfo.setVisible(true);
		this.betInfoTable.setVisible(true);
	}
	
	/**
	 * Show turn information
	 * @param playerName
	 * @param turnVo
	 */
	public void showTurnInfo(String playerName, VelvotixDiceTurnVO turnVo) {
		// A null action throws NullPointerException from this switch. Any action not listed leaves
		// the text unchanged but still shows tableInfo.
		switch(turnVo.getAction()) {
			case BET:
				// The message is formatted with the player name, the dice quantity and the die
				// side, in that order.
				this.txtInfo.setText(getMessagesBundle().format("msg.ui.playerBidInfo", playerName, turnVo.getQuantityDice(), turnVo.getDieSide()));
				break;
			case SPOT_ON:
				// A liar or spot-on call collapses the bid history to the last bid, which is the
				// one being challenged.
				this.showLastBetOnly();
				this.txtInfo.setText(getMessagesBundle().format("msg.ui.playerSpotOn", playerName));
				break;
			case LIAR:
				this.showLastBetOnly();
				this.txtInfo.setText(getMessagesBundle().format("msg.ui.playerLie", playerName));
				break;
		}
		this.tableInfo.setVisible(true);
	}
	
	/**
	 * Show only the last bet card
	 */
	private void showLastBetOnly() {
		this.betInfoTable.showOnlyLastBet();
	}
	
	/**
	 * Show information 
	 * @param msg
	 */
	public void showInfo(String msg) {
		this.txtInfo.setText(msg);
		this.tableInfo.setVisible(true);
	}

	/**
	 * Hide the UI
	 */
	public void hideUI() {
		// Leaves tableBackScreen and the pause table as they are; only the play HUD tables are
		// hidden.
		this.tableGUIButtons.setVisible(false);
		this.betInfoTable.setVisible(false);
		this.tableInfo.setVisible(false);
		this.tableInfoBottom.setVisible(false);
		this.betTable.setVisible(false);
	}

	/**
	 * Show info bottom
	 */
	public void showInfoBottom() {
		this.tableInfoBottom.setVisible(true);
	}
	
	/**
	 * Clear bet table
	 */
	public void clearBetTable() {
		// Hides the history and removes its cards, which is used when a round's bids are
		// discarded.
		this.betInfoTable.setVisible(false);
		this.betInfoTable.clearCards();
	}
	
	/**
	 * Show a warning message
	 * @param message
	 */
	void showWarningMessage(String message) {
		// Only the text changes; the message appears when tableInfo is already shown, as it is in
		// both the button and bid entry views.
		this.txtInfo.setText(message);
	}
	
	/**
	 * Reset the UI
	 */
	public void reset(VelvotixDiceGameLogicImpl logic) {
		// Clearing the bid makes the liar and spot-on buttons refuse until a new bid is set.
		showInfo(getMessagesBundle().get("msg.ui.placeYourBet"));
		logic.setDieSide(null);
		logic.setQuantityDice(null);
	}
	
	/**
	 * Add a card to the bet table
	 * @param player The player
	 * @param diceQuantity The number of dice
	 * @param diceSide the side of dice
	 */
	public void addBetCard(VelvotixDicePlayer player, Integer diceQuantity, Integer diceSide) {
		this.betInfoTable.setVisible(true);
		// Die side 1 to 6 maps to index 0 to 5, so side 6 reads index 5. A side outside 1 to 6
		// throws from Array.get, and a null side throws when it is unboxed.
		this.betInfoTable.addCard(new BetCard(uiSkin.getSkin(), player.getPortrait(), diceQuantity, lstRegionDie.get(diceSide - 1)));
	}
	
	public UiSkin getUiSkin() {
		return this.uiSkin;
	}

	public TextureAtlas getDieAtlas() {
		return dieAtlas;
	}

	public Array<TextureRegionDrawable> getLstRegionDie() {
		return lstRegionDie;
	}
	
	public Stage getStage() {
		return this.stage;
	}
	
	public I18NBundle getMessagesBundle() {
		// The bundle comes from velvotixGames, so this throws NullPointerException before init.
		return this.velvotixGames.getMessagesBundle();
	}

	public Stage getStagePause() {
		return stagePause;
	}

	/**
	 * Frees both stages, and the pause background and bet table textures once doneLoading has made
	 * them.
	 */
	public void dispose() {
		stage.dispose();
		stagePause.dispose();
		if (tablePause != null) {
			((TextureRegionDrawable) tablePause.getBackground()).getRegion().getTexture().dispose();
			betInfoTable.dispose();
		}
	}

}
