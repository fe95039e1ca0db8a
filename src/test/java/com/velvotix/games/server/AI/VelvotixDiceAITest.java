/*
 * Runs VelvotixDiceAI against a real two-player local server, handing it a fixed set of dice, and
 * checks the bet it settles on. server() builds and opens the game, and can place a standing bid
 * through processClientTurn. decide() then calls process once a frame until the AI leaves
 * THINKING. GameHost.start().frame() runs before any of this, so libGDX is in place before the
 * server and AI are built.
 */
package com.velvotix.games.server.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.object.GenericDiceImpl;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.server.VelvotixDiceLocalServerImpl;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.server.request.InitGameInfoRequest;
import com.velvotix.games.server.request.SendTurnInfoRequest;
import com.velvotix.games.stubs.GameHost;
import com.velvotix.games.utils.VelvotixDiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelvotixDiceAITest {

    private static Array<Dice> dice(int... values) {
        Array<Dice> dice = new Array<>();
        for (int value : values) {
            // The value is set after construction, so the hand is exactly the list given.
            Dice die = new GenericDiceImpl("die", new Vector3(), 6);
            die.setDiceValue(value);
            dice.add(die);
        }
        return dice;
    }

    /** A two-player server, joined, with its first round open and, if given, a bid standing. */
    private static VelvotixDiceLocalServerImpl server(Integer quantity, Integer face) {
        VelvotixDiceLocalServerImpl server = new VelvotixDiceLocalServerImpl();
        server.init(2, "maps/grimms_hallow/grimms_hallow.map");
        server.processRequestInitGameInfo(new InitGameInfoRequest());
        // The same two steps used in VelvotixDiceLocalServerImplTest take the joined game to an
        // open first round.
        server.process();
        server.process();
        if (quantity != null) {
            SendTurnInfoRequest request = new SendTurnInfoRequest();
            // The turn record takes face before quantity, the reverse of server()'s parameters.
            // The bid is made as player 0, so the AI, as player 1, answers it.
            request.setTurnVO(new VelvotixDiceTurnVO(0, VelvotixDiceAction.BET, face, quantity));
            server.processClientTurn(request);
        }
        return server;
    }

    /** Lets the AI think, a frame at a time, until it acts. */
    private static VelvotixDiceAI decide(VelvotixDiceAI ai, VelvotixDiceLocalServerImpl server, Array<Dice> dice) {
        // The cap of 1000 frames stops an AI that never decides from looping forever. It comes out
        // still THINKING, and the opening-bet test then fails.
        for (int frame = 0; frame < 1000 && ai.getAction() == VelvotixDiceAction.THINKING; frame++) {
            ai.process(server, dice);
        }
        return ai;
    }

    @Test
    public void betsBeatTheStandingBidWhateverThePersonality() {
        GameHost.start().frame();
        VelvotixDiceLocalServerImpl server = server(3, 4);
        int bets = 0;
        // the personality is drawn for each AI: many AIs meet them all
        for (int i = 0; i < 200; i++) {
            // Hand 4, 4, 2, 6, 1 against a standing bid of three 4s.
            VelvotixDiceAI ai = decide(new VelvotixDiceAI(1), server, dice(4, 4, 2, 6, 1));
            if (ai.getAction() == VelvotixDiceAction.BET) {
                bets++;
                // Arguments are the new quantity and face, then the standing ones. For 3 x 4, four
                // or more dice of any face pass, and so does three dice of face 5 or 6.
                assertTrue(ai.getNqtBetDice() + " x " + ai.getDieSide(),
                        VelvotixDiceUtils.isValidBet(ai.getNqtBetDice(), ai.getDieSide(), 3, 4));
            }
        }
        // Liar calls are allowed, but a run where all 200 AIs call instead of betting fails.
        assertTrue(bets > 0);
    }

    @Test
    public void anOpeningBetNamesTheMostFrequentFace() {
        GameHost.start().frame();
        VelvotixDiceLocalServerImpl server = server(null, null);
        for (int i = 0; i < 20; i++) {
            VelvotixDiceAI ai = decide(new VelvotixDiceAI(1), server, dice(5, 2, 5, 3, 5));
            assertEquals(VelvotixDiceAction.BET, ai.getAction());
            // Hand 5, 2, 5, 3, 5 holds three 5s, so the opening bet must be 3 x 5. Twenty AIs,
            // each with its own drawn personality, must all make it.
            assertEquals(5, (int) ai.getDieSide());
            assertEquals(3, (int) ai.getNqtBetDice());
        }
    }
}
