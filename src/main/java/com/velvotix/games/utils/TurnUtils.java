/*
 * Settles a LIAR or SPOT_ON call in a dice game. It counts the dice showing the bid face across
 * all players and decides whether the call holds. It then builds a round result holding every
 * player's dice, the winner, who starts next and the losers. Seat movement skips players that are
 * not alive and uses player ids as positions in the list, so ids must match list indexes.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.server.RoundResultVO;

public class TurnUtils {

    public static Boolean isCallValid(VelvotixDiceTurnVO turn, Integer totalDiceBet) {

        // Stays null for a null turn or for any other action. getRoundResult unboxes this value,
        // so it may only receive LIAR or SPOT_ON turns. Example: for a bid of four dice, three on
        // the table makes LIAR true, and exactly four makes SPOT_ON true.
        Boolean callSuccess =  null;
        if(turn != null) {
            switch(turn.getAction())
                    {
                        case LIAR:
                            callSuccess = totalDiceBet < turn.getQuantityDice();
                            break;
                        case SPOT_ON:
                            callSuccess = turn.getQuantityDice().equals(totalDiceBet);
                            break;
                    }
        }
        return callSuccess;
    }



    public static Integer getTotalPlayerDiceByNumber(VelvotixDicePlayer player, Integer numberDie)
    {
        Integer dieNumber = 0;

        for (Dice die : player.getLstDice()) {
            // Only dice showing exactly numberDie are counted.
            if(die.getRolledValue().equals(numberDie))
                dieNumber++;
        }

        return dieNumber;
    }

    private static Integer getTotalDiceByNumber(Array<VelvotixDicePlayer> lstPlayer, Integer numberDie)
    {
        Integer total = 0;
        // Every player in the list is counted, alive or not.
        for (VelvotixDicePlayer player : lstPlayer) {
            total += getTotalPlayerDiceByNumber(player, numberDie);
        }
        return total;
    }

    public static RoundResultVO getRoundResult(Array<VelvotixDicePlayer> lstPlayer, VelvotixDiceTurnVO turnVO)
    {

        RoundResultVO roundResult = new RoundResultVO();
        ObjectMap<Integer,Array<Dice>> dices = new ObjectMap<Integer,Array<Dice>>();
        // Builds a new list per player from each die's clone() result, keyed by player id.
        for (VelvotixDicePlayer player : lstPlayer) {
            Array<Dice> lstDice = new Array<Dice>();
            for (Dice die : player.getLstDice()) {
                lstDice.add(die.clone());
            }
            dices.put(player.getId(),lstDice);
        }

        roundResult.setHashPlayersDice(dices);

        Boolean isCallValid = isCallValid(turnVO,getTotalDiceByNumber(lstPlayer,turnVO.getDieSide()));

        roundResult.setWinnerPlayerId(getCallWinner(lstPlayer,turnVO,isCallValid));
        // The round winner also opens the next round.
        roundResult.setStartingPlayerId(roundResult.getWinnerPlayerId());
        roundResult.setLoserPlayerId(getCallLosers(lstPlayer,turnVO,isCallValid));
        return roundResult;
    }

    private static Integer getCallWinner(Array<VelvotixDicePlayer> lstPlayer, VelvotixDiceTurnVO turnVO, Boolean isCallValid) {
        Integer winnerId;
        // If the call holds, the caller wins; otherwise the alive player before the caller wins.
        if(isCallValid)
            winnerId = turnVO.getPlayerId();
        else
            winnerId =  previousPlayer(lstPlayer,turnVO.getPlayerId());
        return winnerId;
    }

    private static Array<Integer> getCallLosers(Array<VelvotixDicePlayer> lstPlayer, VelvotixDiceTurnVO turnVO, Boolean isCallValid) {

        Array<Integer> lstLosers = new Array<Integer>();
        switch(turnVO.getAction())
        {
            case LIAR:
                if(isCallValid)
                    lstLosers.add(previousPlayer(lstPlayer,turnVO.getPlayerId()));
                else
                    lstLosers.add(turnVO.getPlayerId());
                break;
            case SPOT_ON:
                if(isCallValid)
                    for (VelvotixDicePlayer player : lstPlayer) {
                        // A correct SPOT_ON costs every other alive player still holding dice. A
                        // failed call in either mode costs only the caller.
                        if(!player.getId().equals(turnVO.getPlayerId()) && player.isAlive() && player.getLstDice().size > 0 )
                            lstLosers.add(player.getId());
                    }
                else
                    lstLosers.add(turnVO.getPlayerId());
                break;
        }

        return  lstLosers;

    }

    public static Integer nextPlayer(Array<VelvotixDicePlayer> lstPlayer, Integer playerTurn) {
        Integer turn = playerTurn + 1;
        if (turn >= lstPlayer.size)
            turn = 0;

        // The recursion skips dead seats. For example, with four players, index 3 wraps to 0, then
        // moves on to 1 if 0 is dead. At least one player must be alive, or the recursion never
        // ends.
        if(!lstPlayer.get(turn).isAlive())
        {
            turn = nextPlayer(lstPlayer,turn);
        }

        return turn;
    }

    private static Integer previousPlayer(Array<VelvotixDicePlayer> lstPlayer, Integer playerTurn) {
        Integer turn = playerTurn - 1;
        if (turn < 0)
            turn = lstPlayer.size -1;

        // Steps backwards like nextPlayer: index 0 wraps to the last seat, and dead seats are
        // skipped.
        if(!lstPlayer.get(turn).isAlive())
        {
            turn = previousPlayer(lstPlayer,turn);
        }

        return turn;
    }
}
