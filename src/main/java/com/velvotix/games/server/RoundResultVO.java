/*
 * Holds the outcome of one round as set on a turn record when a bet is challenged: the winning
 * player id, the ids of every loser, each player's dice keyed by player id, and the player who
 * opens the next round.
 */
package com.velvotix.games.server;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.velvotix.games.object.interfaces.Dice;

public class RoundResultVO {

    private Integer winnerPlayerId;
    /**
     * A list because a round can have several losers; the server's nextRound removes one die from
     * each id listed here.
     */
    private Array<Integer> loserPlayerId;
    private ObjectMap<Integer, Array<Dice>> hashPlayersDice;

    public Integer getStartingPlayerId() {
        return startingPlayerId;
    }

    public void setStartingPlayerId(Integer startingPlayerId) {
        this.startingPlayerId = startingPlayerId;
    }

    /**
     * Read by the server's nextTurn after a challenge to choose who acts first in the new round,
     * in place of the normal rotation.
     */
    private Integer startingPlayerId;

    public Integer getWinnerPlayerId() {
        return winnerPlayerId;
    }

    public void setWinnerPlayerId(Integer winnerPlayerId) {
        this.winnerPlayerId = winnerPlayerId;
    }

    public Array<Integer> getLoserPlayerId() {
        return loserPlayerId;
    }

    public void setLoserPlayerId(Array<Integer> loserPlayerId) {
        this.loserPlayerId = loserPlayerId;
    }

    public ObjectMap<Integer, Array<Dice>> getHashPlayersDice() {
        return hashPlayersDice;
    }

    public void setHashPlayersDice(ObjectMap<Integer, Array<Dice>> hashPlayersDice) {
        this.hashPlayersDice = hashPlayersDice;
    }
}
