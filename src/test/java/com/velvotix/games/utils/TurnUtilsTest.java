/*
 * Tests TurnUtils.getRoundResult and nextPlayer on tables built by hand, with no server. table()
 * gives player i the id i and the dice of the i-th array. call() wraps an action and its bid in a
 * turn record from the caller. The tests check losers, winner and starting player for liar and
 * spot-on calls, and that dead players are passed over when finding the next or previous seat.
 */
package com.velvotix.games.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.object.GenericDiceImpl;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.RoundResultVO;
import com.velvotix.games.server.VelvotixDiceTurnVO;

import org.junit.Test;

public class TurnUtilsTest {

    /** Players 0..n-1, each with the dice given. */
    private static Array<VelvotixDicePlayer> table(int[]... dice) {
        Array<VelvotixDicePlayer> players = new Array<>();
        for (int id = 0; id < dice.length; id++) {
            VelvotixDicePlayer player = new VelvotixDicePlayer(new PlayerConfig());
            player.setId(id);
            for (int value : dice[id]) {
                GenericDiceImpl die = new GenericDiceImpl("die", new Vector3(), 6);
                die.setDiceValue(value);
                player.addDie(die);
            }
            players.add(player);
        }
        return players;
    }

    private static RoundResultVO call(Array<VelvotixDicePlayer> players, int caller, VelvotixDiceAction action, int quantity, int face) {
        // The record takes face before quantity, the reverse of call()'s parameters.
        return TurnUtils.getRoundResult(players, new VelvotixDiceTurnVO(caller, action, face, quantity));
    }

    @Test
    public void liarCalls() {
        // three 5s on the table
        Array<VelvotixDicePlayer> players = table(new int[]{5, 5, 1}, new int[]{5, 2}, new int[]{3, 3});

        // 4 x 5 was a lie: the bidder (the caller's previous player) loses, the caller starts
        RoundResultVO right = call(players, 2, VelvotixDiceAction.LIAR, 4, 5);
        // The seat before caller 2 is player 1, the bidder. Only three 5s exist, so 4 x 5 was
        // false.
        assertEquals(new Array<>(new Integer[]{1}), right.getLoserPlayerId());
        assertEquals(2, (int) right.getWinnerPlayerId());
        assertEquals(2, (int) right.getStartingPlayerId());

        // 3 x 5 was true: the caller loses, the bidder starts
        RoundResultVO wrong = call(players, 0, VelvotixDiceAction.LIAR, 3, 5);
        assertEquals(new Array<>(new Integer[]{0}), wrong.getLoserPlayerId());
        assertEquals(2, (int) wrong.getStartingPlayerId());
        // Player 0's entry among the revealed hands holds its three dice, 5, 5 and 1.
        assertEquals(3, wrong.getHashPlayersDice().get(0).size);
    }

    @Test
    public void spotOnCalls() {
        // The 2s add up to 2 + 1 = 3. Player 3 has no dice and is marked dead below.
        Array<VelvotixDicePlayer> players = table(new int[]{2, 2}, new int[]{2, 6}, new int[]{1}, new int[]{});
        players.get(3).setAlive(false);

        // exactly three 2s: every other living player with dice loses one
        RoundResultVO right = call(players, 1, VelvotixDiceAction.SPOT_ON, 3, 2);
        // Players 0 and 2 lose a die. Player 3 is left out because it is dead and holds no dice.
        assertEquals(new Array<>(new Integer[]{0, 2}), right.getLoserPlayerId());
        assertEquals(1, (int) right.getStartingPlayerId());

        // The call names two 2s where three exist, so it is not exact and caller 1 loses. Player
        // 0, the seat before the caller, starts.
        RoundResultVO wrong = call(players, 1, VelvotixDiceAction.SPOT_ON, 2, 2);
        assertEquals(new Array<>(new Integer[]{1}), wrong.getLoserPlayerId());
        assertEquals(0, (int) wrong.getStartingPlayerId());
    }

    @Test
    public void deadPlayersAreSkipped() {
        Array<VelvotixDicePlayer> players = table(new int[]{4}, new int[]{}, new int[]{}, new int[]{4});
        players.get(1).setAlive(false);
        players.get(2).setAlive(false);

        // Players 1 and 2 are dead, so the seat after 0 is 3, and the seat after 3 wraps to 0.
        assertEquals(3, (int) TurnUtils.nextPlayer(players, 0));
        assertEquals(0, (int) TurnUtils.nextPlayer(players, 3));
        // player 3 calls a lie on 3 x 4: the bidder is player 0, over the dead ones
        assertEquals(new Array<>(new Integer[]{0}), call(players, 3, VelvotixDiceAction.LIAR, 3, 4).getLoserPlayerId());
    }
}
