/*
 * Drives the customize screen through taps and Android name dialogs, starting from a known saved
 * player, then checks the config read back after Save. A male player with the first male skin,
 * MALE_EYE_1, MOUTH_1 and BALD is saved first. The screen is then opened from the menu: four
 * arrows are stepped, a skin colour is picked on the picker's own stage, three names are entered,
 * and the player is saved. Each assert at the end matches one of those steps.
 */
package com.velvotix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.color.internal.Palette;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.EyeTexture;
import com.velvotix.games.enums.HatModel;
import com.velvotix.games.enums.MouthTexture;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.stubs.GameHost;
import com.velvotix.games.utils.PlayerSaveUtils;
import com.velvotix.games.utils.PlayerUtils;
import com.velvotix.games.utils.SkinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The player's look and name are customized with the screen's arrows, labels and buttons, and saved. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    @Test
    public void customizeAndSaveThePlayer() {
        GameHost host = Ui.atMenu();
        // The look is fixed before the screen opens so each arrow tap can be checked as one known
        // step, e.g. eyes going from MALE_EYE_1 to MALE_EYE_2.
        PlayerConfig config = PlayerUtils.getRandomConfig(new Vector3(), new Quaternion(), Sex.MALE);
        config.setBaseSkin(SkinUtils.getBasePlayerSkins(Sex.MALE).first());
        config.setSkinTexture(config.getBaseSkin().getSkinFilePath());
        config.setSkinPxmTexture(config.getBaseSkin().getSkinPxmFilePath());
        config.setEyeTexture(EyeTexture.MALE_EYE_1.getEyeTexture());
        config.setMouthTexture(MouthTexture.MOUTH_1.getMouthTexture());
        config.setHatModel(HatModel.BALD.getHatModel());
        config.setName("Wild Bill");
        PlayerSaveUtils.playerSave(new VelvotixDicePlayer(config));

        Stage menu = (Stage) Gdx.input.getInputProcessor();
        host.tap(Ui.find(menu, Ui.text(host, "msg.menu.customizePlayer")));
        // Read after the tap, because opening the screen puts the customize stage in place as the
        // input processor.
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        host.loadUntil("customize screen", () -> Ui.shows(stage, Ui.text(host, "msg.customize.title")));

        // Right of eyes from MALE_EYE_1 gives MALE_EYE_2, left of mouth from MOUTH_1 gives
        // FEMALE_MOUTH_4, right of hat from BALD gives HAT_1, and right of body gives the female
        // base, as the asserts below expect.
        host.tap(arrow(stage, host, "msg.customize.eyes", 2));
        host.tap(arrow(stage, host, "msg.customize.mouth", 0));
        host.tap(arrow(stage, host, "msg.customize.hatHair", 2));
        host.tap(arrow(stage, host, "msg.customize.body", 2));

        // a colour label opens the colour picker; finishing it applies the colour picked
        host.tap(Ui.find(stage, Ui.text(host, "msg.customize.body.colorSkin")));
        Stage colors = (Stage) Gdx.input.getInputProcessor();
        // The picker takes input on a stage of its own, so the customize stage must not be the
        // processor now.
        assertNotEquals(stage, colors);
        Vector2 palette = GameHost.screenCentre(Ui.find(colors.getRoot(), actor -> actor instanceof Palette));
        // A point 30 pixels off the palette's centre; whatever colour lies there only needs to
        // differ from the saved skin colour.
        host.tap(palette.x + 30, palette.y + 30);
        host.tap(Ui.find(colors, "OK"));
        host.runUntil("customize screen takes touches again", () -> Gdx.input.getInputProcessor() == stage, 100);

        // the name button asks Android for a name: a long one is cut, an empty or cancelled one changes nothing
        enterName(host, stage, "A name much longer than thirty characters", AlertDialog.BUTTON_POSITIVE);
        // The first name, 41 characters, is cut to its first 30, "A name much longer than thirty".
        // This empty name and the cancelled one after it must leave that name in place.
        enterName(host, stage, "", AlertDialog.BUTTON_POSITIVE);
        enterName(host, stage, "Calamity Jane", AlertDialog.BUTTON_NEGATIVE);

        host.tap(Ui.find(stage, Ui.text(host, "msg.customize.body.btnSave")));
        assertEquals(menu, Gdx.input.getInputProcessor());
        PlayerConfig saved = PlayerSaveUtils.loadPlayer();
        assertEquals("A name much longer than thirty", saved.getName());
        assertEquals(EyeTexture.MALE_EYE_2.getEyeTexture(), saved.getEyeTexture());
        assertEquals(MouthTexture.FEMALE_MOUTH_4.getMouthTexture(), saved.getMouthTexture());
        assertEquals(HatModel.HAT_1.getHatModel(), saved.getHatModel());
        // the next body is the female one
        assertEquals(Sex.FEMALE, saved.getSex());
        assertEquals(BaseModel.BASE_FEMALE, saved.getBaseModel());
        assertEquals(SkinUtils.getBasePlayerSkins(Sex.FEMALE).first().getSkinFilePath(), saved.getSkinTexture());
        assertNotEquals(config.getSkinColor(), saved.getSkinColor());
        assertEquals(config.getHatColor(), saved.getHatColor());
    }

    private static void enterName(GameHost host, Stage stage, String name, int button) {
        host.tap(Ui.find(stage, Ui.text(host, "msg.customize.body.btnPlayerName")));
        // A frame runs before the dialog is fetched, so the tap's request has been handled and the
        // dialog exists.
        host.frame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // A second frame lets the answer from the dialog reach the game before the next step.
        host.frame();
    }

    /** The arrow left (0) or right (2) of the label. */
    private static Actor arrow(Stage stage, GameHost host, String key, int side) {
        Actor label = Ui.find(stage, Ui.text(host, key));
        Group row = label.getParent();
        // The row is taken as arrow, label, arrow. The label's index plus side minus one picks
        // index-1 for side 0 and index+1 for side 2, e.g. a label at 1 with side 2 picks child 2.
        return row.getChildren().get(row.getChildren().indexOf(label, true) + side - 1);
    }
}
