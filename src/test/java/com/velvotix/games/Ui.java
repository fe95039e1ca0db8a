package com.velvotix.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.stubs.GameHost;

/** What a player sees and touches: texts on the stages, and the way from the menu into a game. */
final class Ui {

    private Ui() {
    }

    /** The game, started on the host, with its main menu built. */
    static GameHost atMenu() {
        GameHost host = GameHost.start();
        host.frame();
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        host.runUntil("menu built", () -> menu.getActors().size > 0, 400);
        return host;
    }

    static String text(GameHost host, String key) {
        return host.game().getMessagesBundle().get(key);
    }

    /** The label or text button that says this text, or null. */
    static Actor find(Stage stage, String text) {
        return find(stage.getRoot(), text);
    }

    private static Actor find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
                    || actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                return actor;
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when the text is on the stage and it and all its parents are visible. */
    static boolean shows(Stage stage, String text) {
        Actor actor = find(stage, text);
        return actor != null && actor.isVisible() && actor.ascendantsVisible();
    }

    /** The first actor of the row or column that holds the actor with this text: its button. */
    static Actor buttonBy(Stage stage, String text) {
        return find(stage, text).getParent().getChildren().first();
    }

    /** From the menu into a new game of the given number of players, loaded and started. */
    static VelvotixDiceGameLogicImpl playGame(GameHost host, int players) {
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        // The menu draws the number of players from MathUtils: pick a seed that gives this many.
        long seed = 0;
        do {
            MathUtils.random.setSeed(++seed);
        } while (MathUtils.random(2, 7) != players);
        MathUtils.random.setSeed(seed);
        host.tap(find(menu, text(host, "msg.menu.playVelvotixDice")));
        VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) host.game().getGame().gameLogic;
        host.runUntil("table loaded", () -> !logic.isLoading(), 2000);
        return logic;
    }
}
