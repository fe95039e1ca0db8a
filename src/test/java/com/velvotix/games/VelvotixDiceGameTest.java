/*
 * Plays whole games from the menu through the GameHost. Ui.playGame seeds MathUtils so each test
 * gets a fixed player count and opener, e.g. seed 5 gives two players with the player opening.
 * Each test waits until the game's input multiplexer takes input, taps to start, then drives turns
 * with startAndPlayUntil. That loop calls Liar on any standing bid and otherwise bids one die of
 * 1. The checks cover seating, the bet panel, resolving a call, the end of a game, pausing and
 * camera gestures.
 */
package com.velvotix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import android.view.KeyEvent;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velvotix.games.camera.GameCamera;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.stubs.GameHost;
import com.velvotix.games.ui.BetCard;
import com.velvotix.games.utils.PlayerSaveUtils;
import com.velvotix.games.utils.PlayerUtils;
import com.velvotix.games.utils.TurnUtils;
import com.velvotix.games.utils.VelvotixDiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** A game of Velvotix Dice played from the menu with touches and keys. */
@RunWith(RobolectricTestRunner.class)
public class VelvotixDiceGameTest {

    @Test
    public void newGameSeatsTheSavedPlayerAndBotsWithFiveDiceEach() {
        GameHost host = Ui.atMenu();
        // Recorded before the game exists, so the later comparison shows whether the portraits
        // left a managed frame buffer behind.
        String frameBuffers = FrameBuffer.getManagedStatus();
        PlayerConfig saved = PlayerUtils.getRandomConfig(new Vector3(), new Quaternion(), Sex.FEMALE);
        saved.setName("Saved Sally");
        PlayerSaveUtils.playerSave(new VelvotixDicePlayer(saved));

        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 4);

        assertEquals(5, logic.getLstPlayer().size);
        assertEquals("Saved Sally", logic.getPlayer().getName());
        // Bot names come from the two first-name lists; a bot passes if its name is one of those
        // names or one of them followed by a space and more.
        List<String> firstNames = Arrays.asList((Gdx.files.internal("factory/OLD_WEST_MALE_NAMES.txt").readString()
                + Gdx.files.internal("factory/OLD_WEST_FEMALE_NAMES.txt").readString()).split("\n"));
        for (VelvotixDicePlayer player : logic.getLstPlayer()) {
            assertEquals(5, player.getLstDice().size);
            // Sex and mouth must agree: a female player's mouth path contains /f_mouth_, and a
            // male player's does not.
            assertEquals(player.getName(), player.getSex() == Sex.FEMALE, player.getConfig().getMouthTexture().contains("/f_mouth_"));
            if (player != logic.getPlayer()) {
                assertTrue(player.getName(), firstNames.stream().anyMatch(n -> player.getName().equals(n) || player.getName().startsWith(n + " ")));
            }
        }
        for (String model : new String[]{"models/fancy_table/fancy_table.g3db", "models/chair/chair.g3db", "models/grimms_hallow/floor.g3db"}) {
            assertTrue(model, host.game().getAssets().isLoaded(model));
        }
        // Input passes to the game's multiplexer only after loading, so from this point the start
        // tap can be taken.
        host.runUntil("players loaded", () -> Gdx.input.getInputProcessor() == logic.getInputmtpx(), 100);
        assertTrue(Ui.shows(logic.getMainUI().getStage(), Ui.text(host, "msg.ui.tapToStart")));
        // the portraits keep no frame buffer; a die takes only the values 1 to 6
        assertEquals(frameBuffers, FrameBuffer.getManagedStatus());
        // A clone, so the rejected values are tried without touching the player's real die.
        Dice die = logic.getPlayer().getLstDice().first().clone();
        assertThrows(IllegalArgumentException.class, () -> die.setDiceValue(0));
        assertThrows(IllegalArgumentException.class, () -> die.setDiceValue(7));
    }

    @Test
    public void aRoundOfBidsWithTheBetPanelAndButtons() {
        GameHost host = Ui.atMenu();
        // three players; the player opens the first round
        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 2);
        Stage stage = logic.getMainUI().getStage();
        host.runUntil("tap to start", () -> Gdx.input.getInputProcessor() == logic.getInputmtpx(), 100);
        // The first touch anywhere starts the game and hides the start prompt.
        host.tap(GameHost.WIDTH / 2f, GameHost.HEIGHT / 2f);
        host.runUntil("my turn", () -> Ui.myTurn(host, logic), 1000);
        for (String button : new String[]{"msg.ui.enterBid", "msg.ui.callLie", "msg.ui.spotOn", "msg.ui.showDice"}) {
            assertTrue(button, Ui.shows(stage, Ui.text(host, button)));
        }
        Table buttonRow = (Table) Ui.buttonBy(stage, Ui.text(host, "msg.ui.enterBid")).getParent().getParent();
        // Every child of the button row must sit in a cell of the table.
        assertEquals(buttonRow.getChildren().size, buttonRow.getCells().size);
        // Found by its first text and kept, since the same label later shows each warning and each
        // call result.
        Label info = (Label) Ui.find(stage, Ui.text(host, "msg.ui.placeYourBet"));

        // no bid yet: Liar and Spot on warn and send nothing
        host.tap(Ui.buttonBy(stage, Ui.text(host, "msg.ui.callLie")));
        // With no bid standing there is nothing to call, so the label warns and the turn stays
        // with the player.
        assertEquals(Ui.text(host, "msg.ui.cantBet"), info.getText().toString());
        host.tap(Ui.buttonBy(stage, Ui.text(host, "msg.ui.spotOn")));
        assertEquals(Ui.text(host, "msg.ui.cantSpotOn"), info.getText().toString());
        assertTrue(Ui.myTurn(host, logic));

        // holding Dice shows the player's own dice
        Vector2 dice = GameHost.screenCentre(Ui.buttonBy(stage, Ui.text(host, "msg.ui.showDice")));
        // Dice show only while the button is held: press sets the flag and release clears it.
        host.press(dice.x, dice.y);
        assertTrue(logic.getPlayer().getShowDice());
        host.release(dice.x, dice.y);
        assertFalse(logic.getPlayer().getShowDice());

        Ui.bid(host, logic, 2, 3);
        host.runUntil("my bid taken", () -> cards(stage) == 1, 200);
        assertEquals(2, (int) logic.getQuantityDice());
        assertEquals(3, (int) logic.getDieSide());
        // The next player either bids, which gives a second card, or calls, which moves input off
        // the multiplexer while the call is resolved. Only a bid is checked against 2 of 3.
        host.runUntil("the next player's answer", () -> cards(stage) == 2 || Gdx.input.getInputProcessor() != logic.getInputmtpx(), 400);
        if (cards(stage) == 2) {
            assertTrue(VelvotixDiceUtils.isValidBet(logic.getQuantityDice(), logic.getDieSide(), 2, 3));
        }

        // Waits up to 20000 frames for a turn of the player's that has a bid to answer.
        host.runUntil("my turn with a bid standing", () -> Ui.myTurn(host, logic) && logic.getQuantityDice() != null, 20000);
        int turn = logic.getTurnNumber();
        int cardsBefore = cards(stage);
        // One die of 1 is expected to fall below the standing bid, so the panel shows the
        // invalid-bid text.
        Ui.bid(host, logic, 1, 1);
        assertEquals(Ui.text(host, "msg.ui.invalidBed"), info.getText().toString());
        host.runFrames(100);
        // A hundred frames later, the turn and card count are unchanged, so the rejected bid was
        // not sent.
        assertEquals(turn, (int) logic.getTurnNumber());
        assertEquals(cardsBefore, cards(stage));

        // One more die of the same face raises the standing bid, e.g. 3 of 4 becomes 4 of 4.
        int quantity = logic.getQuantityDice() + 1;
        int face = logic.getDieSide();
        // Back leaves the panel, so Ui.bid can open it again through the enter-bid button.
        host.tap(Ui.find(stage, Ui.text(host, "msg.ui.back")));
        Ui.bid(host, logic, quantity, face);
        host.runUntil("the bid is taken", () -> logic.getQuantityDice() == quantity && logic.getDieSide() == face, 200);
        // At most three cards are visible, so the count grows by one until it reaches three.
        assertEquals(Math.min(cardsBefore + 1, 3), cards(stage));
    }

    @Test
    public void aCallEndsTheRoundAndTheWinnerOpensTheNext() {
        GameHost host = Ui.atMenu();
        // two players; the player opens
        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 5);
        Stage stage = logic.getMainUI().getStage();
        Label info = (Label) Ui.find(stage, Ui.text(host, "msg.ui.placeYourBet"));
        // Play stops once input leaves the multiplexer, which happens while a call is resolved.
        startAndPlayUntil(host, logic, () -> Gdx.input.getInputProcessor() != logic.getInputmtpx());

        // the call: every player's dice are counted for the bid's face
        boolean liar = false;
        // Whether the call was Liar or Spot on is read from the label, which shows playerLie for
        // the caller on a Liar call.
        for (VelvotixDicePlayer player : logic.getLstPlayer()) {
            liar |= info.getText().toString().equals(host.game().getMessagesBundle().format("msg.ui.playerLie", player.getName()));
        }
        int quantity = logic.getQuantityDice();
        int face = logic.getDieSide();
        int[] dice = new int[2];
        int total = 0;
        Set<String> expected = new HashSet<>();
        for (int id = 0; id < 2; id++) {
            VelvotixDicePlayer player = logic.getLstPlayer().get(id);
            dice[id] = player.getLstDice().size;
            // Each player's dice showing the bid's face are summed, and the message presenting
            // them is added to the expected set.
            int showing = TurnUtils.getTotalPlayerDiceByNumber(player, face);
            total += showing;
            expected.add(host.game().getMessagesBundle().format("msg.ui.presentDice", player.getName(), showing, face));
        }
        // Liar is right when fewer dice show than were bid, and Spot on is right when exactly that
        // many show. E.g. a bid of 3 with 2 showing makes Liar right and Spot on wrong.
        boolean right = liar ? total < quantity : total == quantity;
        expected.add(host.game().getMessagesBundle().format(
                "msg.ui." + (right ? "valid" : "invalid") + (liar ? "LiarCall" : "SpotOnCall"), total));

        Set<String> shown = new HashSet<>();
        boolean allDiceShown = false;
        // Every frame of the resolution is sampled, because the messages follow one another on the
        // same label.
        while (Gdx.input.getInputProcessor() != logic.getInputmtpx()) {
            host.frame();
            shown.add(info.getText().toString());
            // Records whether both players' dice were shown in the same frame.
            allDiceShown |= logic.getLstPlayer().get(0).getShowDice() && logic.getLstPlayer().get(1).getShowDice();
        }
        assertTrue(allDiceShown);
        assertTrue(shown + " lacks " + expected, shown.containsAll(expected));

        // The loser is the player whose dice count fell; it loses exactly one die and the other
        // player loses none.
        int loser = logic.getLstPlayer().get(0).getLstDice().size < dice[0] ? 0 : 1;
        assertEquals(dice[loser] - 1, logic.getLstPlayer().get(loser).getLstDice().size);
        assertEquals(dice[1 - loser], logic.getLstPlayer().get(1 - loser).getLstDice().size);
        int winner = 1 - loser;
        assertEquals(winner, (int) logic.getNextPlayerId());
        host.runUntil("the next round opens", () -> Ui.myTurn(host, logic) || cards(stage) > 0, 1000);
        // The winner opens the next round, so the player's turn with no card on the table must
        // come exactly when the player won.
        assertEquals(winner == logic.getPlayerId(), Ui.myTurn(host, logic) && cards(stage) == 0);
    }

    @Test
    public void lastPlayerLeftWinsAndATapGoesBackToTheMenu() {
        GameHost host = Ui.atMenu();
        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 5);
        Stage stage = logic.getMainUI().getStage();
        // Plays until the tap-to-go-back prompt shows, which means one player is left.
        startAndPlayUntil(host, logic, () -> Ui.shows(stage, Ui.text(host, "msg.ui.tapToBack")));

        assertEquals(1, (int) logic.getNqtPlayersAlive());
        VelvotixDicePlayer winner = logic.getFirstPlayerAlive();
        assertTrue(Ui.shows(stage, host.game().getMessagesBundle().format("msg.ui.winGame", winner.getName())));
        // The tap goes to the game-over processor, which ends the game and returns to the menu
        // within the same tap.
        host.tap(GameHost.WIDTH / 2f, GameHost.HEIGHT / 2f);
        assertNull(host.game().getGame());
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        assertTrue(Ui.shows(menu, Ui.text(host, "msg.menu.playVelvotixDice")));
        // Back at the menu, only its one non-looping track plays, and no other music stays open.
        assertEquals(1, host.musicPlaying().size());
        assertFalse(host.musicPlaying().get(0).isLooping());
        assertEquals(host.musicPlaying(), host.musicOpen());
    }

    @Test
    public void backKeyPausesTheGameUntilContinueAndBackLeavesIt() {
        GameHost host = Ui.atMenu();
        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 5);
        Stage paused = logic.getMainUI().getStagePause();
        // Stops on a bot's turn, where an unpaused game would soon advance the turn number.
        startAndPlayUntil(host, logic, () -> logic.getNextPlayerId() != null && !logic.getNextPlayerId().equals(logic.getPlayerId()));
        int turn = logic.getTurnNumber();

        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(logic.isPaused());
        assertTrue(Ui.shows(paused, Ui.text(host, "msg.ui.paused")));
        // Four hundred frames of pause must not move the turn on.
        host.runFrames(400);
        assertEquals(turn, (int) logic.getTurnNumber());

        host.tap(Ui.find(paused, Ui.text(host, "msg.ui.pauseContinue")));
        assertFalse(logic.isPaused());
        assertFalse(Ui.shows(paused, Ui.text(host, "msg.ui.paused")));
        host.runUntil("the game goes on", () -> logic.getTurnNumber() > turn, 400);

        host.key(KeyEvent.KEYCODE_BACK);
        host.tap(Ui.find(paused, Ui.text(host, "msg.ui.pauseBack")));
        assertNull(host.game().getGame());
        assertFalse(host.musicPlaying().get(0).isLooping());
    }

    @Test
    public void dragTurnsAndPinchZoomsTheCamera() {
        GameHost host = Ui.atMenu();
        VelvotixDiceGameLogicImpl logic = Ui.playGame(host, 5);
        startAndPlayUntil(host, logic, () -> Ui.myTurn(host, logic));
        GameCamera cam = host.game().getGame().cam;

        float yaw = cam.getCamRotation().getYaw();
        // A 300-pixel drag from x 400 to 700 at 0.2 degrees per pixel lowers the yaw by 60. Adding
        // 360 before the modulo handles a wrapped value, e.g. -300 becomes 60.
        host.drag(400, 200, 700, 200, 10);
        float turned = yaw - cam.getCamRotation().getYaw();
        assertEquals(60f, (turned + 360f) % 360f, 5f);

        float fov = cam.fieldOfView;
        // Fingers spreading from 200 to 400 pixels apart set the field of view to its start value
        // times 200/400, half, as long as that lies inside the 20 to 100 clamp.
        host.pinch(200, 400, 10);
        assertEquals(fov / 2, cam.fieldOfView, 1f);
    }

    /**
     * Taps to start, then plays until the condition holds: on the player's turn it calls Liar on a
     * standing bid, or else bids one die of 1.
     */
    private static void startAndPlayUntil(GameHost host, VelvotixDiceGameLogicImpl logic, BooleanSupplier condition) {
        host.runUntil("tap to start", () -> Gdx.input.getInputProcessor() == logic.getInputmtpx(), 100);
        host.tap(GameHost.WIDTH / 2f, GameHost.HEIGHT / 2f);
        host.runUntil("played", () -> {
            // The condition is tested before acting, so nothing is tapped once it holds. A
            // standing bid is called at once, which makes rounds end quickly.
            if (!condition.getAsBoolean() && Ui.myTurn(host, logic)) {
                if (logic.getQuantityDice() != null) {
                    host.tap(Ui.buttonBy(logic.getMainUI().getStage(), Ui.text(host, "msg.ui.callLie")));
                } else {
                    Ui.bid(host, logic, 1, 1);
                }
            }
            // Rechecked after the action, so a condition met by this frame's tap ends the wait
            // now.
            return condition.getAsBoolean();
        }, 40000);
    }

    private static int cards(Group group) {
        int cards = 0;
        for (Actor actor : group.getChildren()) {
            if (actor instanceof BetCard) {
                // Only visible cards count, and the search does not go into a BetCard's own
                // children.
                cards += actor.isVisible() ? 1 : 0;
            } else if (actor instanceof Group) {
                cards += cards((Group) actor);
            }
        }
        return cards;
    }

    private static int cards(Stage stage) {
        return cards(stage.getRoot());
    }
}
