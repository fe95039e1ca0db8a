/*
 * Builds and runs the main menu as a scene2d Stage on a stretched 1920x1080 virtual viewport.
 * Construction queues the background image and click sound on the shared asset manager and
 * requests an interstitial ad. Each process call then moves loading forward, and nothing is drawn
 * until loading finishes. At that point the stage is laid out once, and every later call acts and
 * draws it. Menu entries are tables that pair an image button with a caption; the dice and
 * customize entries hand control back to the game object. The caller must call show when the menu
 * becomes current again, because starting a dice game clears the input processor.
 */
package com.velvotix.games.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.listener.VelvotixGamesClickListener;
import com.velvotix.games.ui.UiSkin;
import com.velvotix.games.utils.TextureUtils;


public class MainMenu {

    private Table mainTable;
    /**
     * Each tBtn table holds an ImageButton and its caption label side by side, and the click
     * listener is attached to the table rather than the button.
     */
    private Table tBtnPlayVelvotixDice;
    private Label lPlayVelvotixDice;
    private Table tBtnPlayPoker;
    private Label lPlayPoker;
    private Table tAd;
    private Label lAd;
    private Table tBtnPlayTruc;
    private Table tBtnCustomizePlayer;
    private Label lTitle;
    private Label lPlayTruc;
    private Label lCustomizePlayer;
    private UiSkin uiSkin;
    private VelvotixGames velvotixGames;
    private Stage mainMenuStage;
    /**
     * Stays false until the asset manager reports every queued asset loaded; initStage and the
     * ad-texture disposal both depend on it.
     */
    private Boolean loaded;
    private ImageButton btnPlayVelvotixDice;
    private ImageButton btnPlayPoker;
    private ImageButton btnPlayTruc;
    private ImageButton btnCustomizePlayer;

    public MainMenu(VelvotixGames velvotixGames) {
        this.velvotixGames = velvotixGames;
        // Layout numbers below are in this 1920x1080 virtual space, which is stretched to the
        // window without keeping the aspect ratio.
        mainMenuStage = new Stage(new StretchViewport(1920, 1080));
        Gdx.input.setInputProcessor(mainMenuStage);
        loaded = false;
        init();
    }

    /**
     * Restores input routing to this stage, which the dice entry's click handler sets to null.
     */
    public void show() {
        Gdx.input.setInputProcessor(mainMenuStage);
    }

    public void init() {
        uiSkin = velvotixGames.getUiSkin();
        // AssetManager.load only queues the request; the texture is not usable until update
        // reports completion in process.
        velvotixGames.getAssets().load("images/main_screen.png", Texture.class);
        velvotixGames.getAssets().load(SoundFx.CLICK.getAssetPath(), Sound.class);
        velvotixGames.getAdManager().showInterstitialAd();
    }

    private void act() {
        mainMenuStage.act();
    }

    public void process() {
        if (!loaded) {
            // Each call spends up to about 200 ms loading and returns true only when the whole
            // queue, including assets queued elsewhere, is done; until then the frame is skipped.
            if (!velvotixGames.getAssets().update(200)) {
                return;
            }
            loaded = true;
            // Runs once, since loaded is set first and guards every later frame.
            initStage();
        }
        act();
        render();
    }

    private void initStage() {
        // Widgets can only be built here, after loading, because the background calls get on a
        // texture that must already be loaded.
        mainTable = new Table(uiSkin.getSkin());
        mainTable.setFillParent(true);
        mainTable
                .setBackground(
                        new TextureRegionDrawable(
                                new TextureRegion(velvotixGames.getAssets().get("images/main_screen.png", Texture.class))
                        )
                );
        tBtnPlayVelvotixDice = new Table(uiSkin.getSkin());
        tBtnPlayPoker = new Table(uiSkin.getSkin());
        tBtnPlayTruc = new Table(uiSkin.getSkin());
        tBtnCustomizePlayer = new Table(uiSkin.getSkin());
        tAd = new Table(uiSkin.getSkin());
        // A single-space title keeps a top row that can be styled and padded even though it shows
        // no text.
        lTitle = new Label(" ", uiSkin.getSkin(), "normal-text");
        lTitle.setScale(2f);
        btnPlayVelvotixDice = new ImageButton(uiSkin.getSkin(), "dice");
        btnPlayPoker = new ImageButton(uiSkin.getSkin(), "bet");
        btnPlayTruc = new ImageButton(uiSkin.getSkin(), "bet");
        btnCustomizePlayer = new ImageButton(uiSkin.getSkin(), "customize");
        lPlayVelvotixDice = new Label(
                velvotixGames.getMessagesBundle().get("msg.menu.playVelvotixDice"), uiSkin.getSkin(), "buttons-text");
        lPlayPoker = new Label(
                velvotixGames.getMessagesBundle().get("msg.menu.playTexasHolden"), uiSkin.getSkin(), "buttons-text");
        lPlayTruc = new Label(
                velvotixGames.getMessagesBundle().get("msg.menu.playTruc"), uiSkin.getSkin(), "buttons-text");
        lCustomizePlayer = new Label(
                velvotixGames.getMessagesBundle().get("msg.menu.customizePlayer"), uiSkin.getSkin(), "buttons-text");
        lAd = new Label(velvotixGames.getMessagesBundle().get("msg.menu.ad"), uiSkin.getSkin(), "buttons-text");

        tBtnPlayVelvotixDice.add(btnPlayVelvotixDice).size(256);
        tBtnPlayVelvotixDice.add(lPlayVelvotixDice).padLeft(10f);

        tBtnPlayPoker.add(btnPlayPoker).size(256);
        tBtnPlayPoker.add(lPlayPoker).padLeft(10f);

        tBtnPlayTruc.add(btnPlayTruc).size(256);
        tBtnPlayTruc.add(lPlayTruc).padLeft(10f);

        tBtnCustomizePlayer.add(btnCustomizePlayer).size(256);
        tBtnCustomizePlayer.add(lCustomizePlayer).padLeft(10f);

        tAd.add(lAd).expand().center();
        // This texture is made by hand rather than through the asset manager, so dispose frees it
        // explicitly; the colour is a blue-grey at 40% opacity.
        tAd.setBackground(new TextureRegionDrawable(
                new TextureRegion(
                        TextureUtils.createOpaqueTexture(1600, 120, new Color(55f / 255f, 71f / 255f, 79f / 255f, 0.4f))))
        );

        // Padding is relative to the table's width; at the 1920-wide virtual size, 0.02 gives 38.4
        // units, and the 0.05 values below give 96.
        mainTable.add(lTitle).expand().top().padTop(Value.percentWidth(0.02f, mainTable)).colspan(2);
        // Setting expand on the row makes it the default for that row's cells, so the remaining
        // space is shared between the rows.
        mainTable.row().expand();
        mainTable.add(tBtnPlayVelvotixDice).expand().left().top().padLeft(Value.percentWidth(0.05f, mainTable)).padTop(Value.percentWidth(0.05f, mainTable));
        mainTable.row();
        mainTable.add(tBtnCustomizePlayer).expand().left().top().padLeft(Value.percentWidth(0.05f, mainTable));
        mainTable.row();
        mainTable.add(tAd).expand().center();

        mainMenuStage.addActor(mainTable);
        mainMenuStage.setDebugAll(false);

        // These three steps rely on the labels and tables created above, so they must follow
        // construction.
        setFontStyles();
        setDisabledButtons();
        setButtonsListeners();

    }

    private void setButtonsListeners() {
        // A scene2d Table defaults to childrenOnly, so enabling touch lets taps anywhere in the
        // table's bounds, including the label, reach the listener.
        tBtnPlayVelvotixDice.setTouchable(Touchable.enabled);
        tBtnPlayVelvotixDice.addListener(new VelvotixGamesClickListener(velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets()) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // MathUtils.random(2, 7) includes both ends, so the count passed is between 2 and
                // 7.
                velvotixGames.startVelvotixDiceGame(MathUtils.random(2, 7));
                // Clearing the processor stops further menu taps during the switch to the game;
                // show puts it back.
                Gdx.input.setInputProcessor(null);
                super.clicked(event, x, y);
            }
        });

        tBtnCustomizePlayer.setTouchable(Touchable.enabled);
        tBtnCustomizePlayer.addListener(new VelvotixGamesClickListener(velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets()) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                velvotixGames.openCustomizeScreen();
                super.clicked(event, x, y);
            }
        });

        // These entries get only the base listener's behaviour, with no game-starting action of
        // their own.
        tBtnPlayTruc.addListener(new VelvotixGamesClickListener(velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets()));
        tBtnPlayPoker.addListener(new VelvotixGamesClickListener(velvotixGames.getAdManager(), velvotixGames.getSoundManager(), velvotixGames.getAssets()));
    }

    private void setDisabledButtons() {

        // Unavailable games are shown faded
        tBtnPlayPoker.setColor(1f, 1f, 1f, 0.2f);
        tBtnPlayTruc.setColor(1f, 1f, 1f, 0.2f);
    }

    private void render() {
        // Applying the viewport first sets the GL viewport and camera for this stage, which
        // matters if another viewport was applied earlier in the frame.
        mainMenuStage.getViewport().apply();
        mainMenuStage.draw();
    }

    public void resize(int width, int height) {
        // The third argument re-centres the camera on the virtual area after each resize.
        mainMenuStage.getViewport().update(width, height, true);
    }

    public void dispose() {
        // Disposing the stage does not free the hand-made ad texture, so it is released
        // separately.
        mainMenuStage.dispose();
        // The ad strip's background texture exists once loading has run initStage.
        if (loaded) {
            ((TextureRegionDrawable) tAd.getBackground()).getRegion().getTexture().dispose();
        }
    }

    private void setFontStyles() {
        // Skips the restyling until initStage has created the labels.
        if (lPlayVelvotixDice != null) {
            lTitle.setStyle(uiSkin.getLabelStyle());
            lPlayVelvotixDice.setStyle(uiSkin.getLabelStyle());
            lPlayPoker.setStyle(uiSkin.getLabelStyle());
            lPlayTruc.setStyle(uiSkin.getLabelStyle());
            lCustomizePlayer.setStyle(uiSkin.getLabelStyle());
            lAd.setStyle(uiSkin.getLabelStyle());

        }
    }

    /**
     * Lets callers tell whether the stage has been built yet.
     */
    public Boolean isLoaded() {
        return loaded;
    }
}
