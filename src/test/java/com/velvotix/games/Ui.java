package com.velvotix.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.ui.VelvotixDiceUi;
import com.velvotix.games.stubs.GameHost;

import java.util.function.Predicate;

/** What a player sees and touches: texts on the stages, and the way from the menu into a game. */
final class Ui {

    private Ui() {
    }

    /** The game, started on the host, with its main menu built. */
    static GameHost atMenu() {
        GameHost host = GameHost.start();
        host.frame();
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        host.loadUntil("menu", () -> menu.getActors().size > 0);
        return host;
    }

    static String text(GameHost host, String key) {
        return host.game().getMessagesBundle().get(key);
    }

    /** The label or text button that says this text, or null. */
    static Actor find(Stage stage, String text) {
        return find(stage.getRoot(), actor -> actor instanceof Label && ((Label) actor).getText().toString().equals(text)
                || actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text));
    }

    /** The first actor in the group's tree that matches, or null. */
    static Actor find(Group group, Predicate<Actor> match) {
        for (Actor actor : group.getChildren()) {
            if (match.test(actor)) {
                return actor;
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, match);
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

    /**
     * From the menu into a new game, loaded. The menu draws the number of players, and the server
     * the seats and who opens, from MathUtils: the seed fixes them.
     */
    static VelvotixDiceGameLogicImpl playGame(GameHost host, long seed) {
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        MathUtils.random.setSeed(seed);
        host.tap(find(menu, text(host, "msg.menu.playVelvotixDice")));
        VelvotixDiceGameLogicImpl logic = (VelvotixDiceGameLogicImpl) host.game().getGame().gameLogic;
        host.loadUntil("table", () -> !logic.isLoading());
        return logic;
    }

    /** True while the player's action buttons are up. */
    static boolean myTurn(GameHost host, VelvotixDiceGameLogicImpl logic) {
        return shows(logic.getMainUI().getStage(), text(host, "msg.ui.callLie"));
    }

    /** Opens the bet panel, sets the quantity and the face with its arrows, and touches Bet. */
    static void bid(GameHost host, VelvotixDiceGameLogicImpl logic, int quantity, int face) {
        VelvotixDiceUi ui = logic.getMainUI();
        Stage stage = ui.getStage();
        host.tap(buttonBy(stage, text(host, "msg.ui.enterBid")));
        Group panel = find(stage, " X ").getParent();
        Group quantities = (Group) panel.getChildren().get(1);
        Group faces = (Group) panel.getChildren().get(3);
        Label shown = (Label) quantities.getChildren().get(1);
        int at;
        while ((at = Integer.parseInt(shown.getText().toString())) != quantity) {
            host.tap(quantities.getChildren().get(at < quantity ? 0 : 2));
        }
        Image die = (Image) faces.getChildren().get(1);
        while (ui.getLstRegionDie().indexOf((TextureRegionDrawable) die.getDrawable(), true) + 1 != face) {
            host.tap(faces.getChildren().get(0));
        }
        host.tap(find(stage, text(host, "msg.ui.bet")));
    }
}
