/*
 * Drives VelvotixDiceLocalServerImpl as a client does, through its request objects. open() starts
 * the host, loads the map, joins the players and runs two process steps to open the first round.
 * turn() reads the record for a turn number, send() posts an action and asserts it succeeded, and
 * dice() reads how many dice a player holds. The tests check who plays next after a bet, and how
 * liar calls take dice until one player remains.
 */
package com.velvotix.games.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.server.request.GetPlayerTurnDiceRequest;
import com.velvotix.games.server.request.InitGameInfoRequest;
import com.velvotix.games.server.request.SendTurnInfoRequest;
import com.velvotix.games.server.request.TurnInfoRequest;
import com.velvotix.games.stubs.GameHost;
import com.velvotix.games.utils.TurnUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local server as its client drives it, through its requests. */
@RunWith(RobolectricTestRunner.class)
public class VelvotixDiceLocalServerImplTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets an unused server.
     */
    private final VelvotixDiceLocalServerImpl server = new VelvotixDiceLocalServerImpl();

    private VelvotixDiceTurnVO turn(int turn) {
        TurnInfoRequest request = new TurnInfoRequest();
        request.setTurn(turn);
        return server.processTurnInfo(request).getTurnVO();
    }

    private VelvotixDiceTurnVO send(VelvotixDiceAction action, int player, int quantity, int face, int turn) {
        // The record takes face before quantity, the reverse of send()'s own parameters.
        VelvotixDiceTurnVO turnVO = new VelvotixDiceTurnVO(player, action, face, quantity);
        // Stamped with the same number that turn() later reads back.
        turnVO.setTurnNumber(turn);
        SendTurnInfoRequest request = new SendTurnInfoRequest();
        request.setPlayerId(player);
        request.setTurnVO(turnVO);
        assertEquals(ResponseStatus.SUCESS, server.processClientTurn(request).getResponseStatus());
        return turnVO;
    }

    private int dice(int player) {
        GetPlayerTurnDiceRequest request = new GetPlayerTurnDiceRequest();
        request.setPlayerId(player);
        return server.processGetPlayerTurnDiceInfo(request).getLstDice().size;
    }

    /** A server with the given players, joined and with its first round open. */
    private void open(int players) {
        GameHost.start();
        server.init(players, "maps/grimms_hallow/grimms_hallow.map");
        assertEquals(ResponseStatus.SUCESS, server.processRequestInitGameInfo(new InitGameInfoRequest()).getResponseStatus());
        server.process();
        server.process();
    }

    @Test
    public void aBetPassesTheTurnToTheNextPlayer() {
        open(3);
        // Whoever starts is read from the server, not assumed to be player 0.
        VelvotixDiceTurnVO thinking = turn(0);
        assertEquals(VelvotixDiceAction.THINKING, thinking.getAction());
        int player = thinking.getPlayerId();

        send(VelvotixDiceAction.BET, player, 2, 3, 0);

        // Turn 0 now holds the bet, and turn 1 is a fresh THINKING turn.
        assertEquals(VelvotixDiceAction.BET, turn(0).getAction());
        assertEquals(2, (int) server.getNqtBetDice());
        assertEquals(3, (int) server.getDiceSide());
        assertEquals(VelvotixDiceAction.THINKING, turn(1).getAction());
        // The seat after the bettor wraps around, so with three players a bet by player 2 passes
        // to player 0.
        assertEquals((player + 1) % 3, (int) turn(1).getPlayerId());
    }

    @Test
    public void liarCallsTakeDiceUntilOnePlayerIsLeft() {
        open(2);
        int turn = 0;
        // Starting counts, lowered by one each time a player loses a round.
        int[] dice = {5, 5};
        VelvotixDiceTurnVO call;
        do {
            int player = turn(turn).getPlayerId();
            // Every round uses the bet 1 x 1, so whether it was a lie depends on the rolled dice,
            // and either player may lose. The turn counter keeps rising across rounds, two turns a
            // round.
            send(VelvotixDiceAction.BET, player, 1, 1, turn++);
            int caller = turn(turn).getPlayerId();
            // With two players the caller is always the other one.
            assertEquals(1 - player, caller);
            call = send(VelvotixDiceAction.LIAR, caller, 1, 1, turn++);

            assertTrue(call.getEndRound());
            // A liar call has a single loser, so the first entry is the whole list.
            int loser = call.getRoundResult().getLoserPlayerId().first();
            dice[loser]--;
            assertEquals(dice[0], dice(0));
            assertEquals(dice[1], dice(1));
            // the next round opens with the winner
            VelvotixDiceTurnVO next = turn(turn);
            assertEquals(VelvotixDiceAction.THINKING, next.getAction());
            assertTrue(next.getNewRound());
            // With two players the winner is 1 - loser.
            assertEquals(1 - loser, (int) next.getPlayerId());
            // The game must end exactly when the loser's count reaches zero. From 5 and 5 that
            // takes at most nine rounds.
            assertEquals(dice[loser] == 0, call.getEndGame());
        } while (dice[0] > 0 && dice[1] > 0);

        assertTrue(call.getEndGame());
        assertTrue(server.getGameEnded());
        assertEquals(1, (int) server.getNqtPlayersAlive());
    }
}
