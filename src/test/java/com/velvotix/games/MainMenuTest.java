/*
 * Walks the menu's two rows in order, customize and then play, and counts click sounds through the
 * host. Each of the three taps, including Save on the customize screen, must add one play of the
 * click asset.
 */
package com.velvotix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.stubs.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's rows open the customize screen and start a game, each click with its sound. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void rowsOpenCustomizeAndStartAGame() {
        GameHost host = Ui.atMenu();
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        String click = SoundFx.CLICK.getAssetPath();

        host.tap(Ui.find(menu, Ui.text(host, "msg.menu.customizePlayer")));
        Stage customize = (Stage) Gdx.input.getInputProcessor();
        assertNotSame(menu, customize);
        host.loadUntil("customize screen", () -> Ui.shows(customize, Ui.text(host, "msg.customize.title")));
        // Opening customize must not create a game.
        assertNull(host.game().getGame());
        assertEquals(1, host.timesPlayed(click));

        host.tap(Ui.find(customize, Ui.text(host, "msg.customize.body.btnSave")));
        assertEquals(menu, Gdx.input.getInputProcessor());
        assertEquals(2, host.timesPlayed(click));

        host.tap(Ui.find(menu, Ui.text(host, "msg.menu.playVelvotixDice")));
        VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) host.game().getGame().gameLogic;
        // The player list stays null until the table has loaded, so it serves as the wait
        // condition.
        host.loadUntil("table", () -> logic.getLstPlayer() != null);
        int players = logic.getLstPlayer().size;
        // The menu draws the number of players at random, so only the range is checked.
        assertTrue(players + " players", players >= 2 && players <= 7);
        assertEquals(3, host.timesPlayed(click));
    }
}
