/*
 * One entry of the turn log: who acted, the action, the bet as die side and quantity, round and
 * turn numbers, who plays next and, after a challenge, the round result with end-of-round and
 * end-of-game flags. Clients may build one through the public constructor; server-side values such
 * as next player, round result and the flags are written only through package-private setters from
 * the server package. Unset endRound and endGame read as false.
 */
package com.velvotix.games.server;

import com.velvotix.games.enums.VelvotixDiceAction;

public class VelvotixDiceTurnVO {

    //turno acontecendo no jogo
    private Integer round;
    /**
     * True only on the placeholder nextRound stores for the first turn of a new round.
     */
    private Boolean newRound = false;

    //jogador que jogou seu turno
    private Integer playerId;

    //action
    private VelvotixDiceAction action;

    //dice side
    private Integer dieSide;

    //quantity of dice
    private Integer quantityDice;


    //indicador que um dado e/ou jogador foi removido no round
    private RoundResultVO roundResult;


    //id do próximo jogador a jogar
    private Integer nextPlayerId;


    private Boolean endGame;
    /**
     * Key of this record in the server's hashTurns; a challenge reads its bet from the entry at
     * this number minus one.
     */
    private Integer turnNumber;


    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public VelvotixDiceAction getAction() {
        return action;
    }

    public void setAction(VelvotixDiceAction action) {
        this.action = action;
    }

    public Integer getDieSide() {
        return dieSide;
    }

    public void setDieSide(Integer dieSide) {
        this.dieSide = dieSide;
    }

    public Integer getQuantityDice() {
        return quantityDice;
    }

    public void setQuantityDice(Integer quantityDice) {
        this.quantityDice = quantityDice;
    }

    public Integer getRound() {
        return round;
    }

    void setRound(Integer round) {
        this.round = round;
    }

    private Boolean endRound;

    public VelvotixDiceTurnVO() {

    }

    /**
     * Sets what a player chooses; round, turn number and the rest stay null until the server fills
     * them.
     */
    public VelvotixDiceTurnVO(Integer playerId, VelvotixDiceAction action, Integer dieSide, Integer quantityDice) {
        this.playerId = playerId;
        this.action = action;
        this.dieSide = dieSide;
        this.quantityDice = quantityDice;
    }

    public Integer getNextPlayerId() {
        return nextPlayerId;
    }

    public Integer getTurnNumber() {
        return turnNumber;
    }

    public void setTurnNumber(Integer turnNumber) {
        this.turnNumber = turnNumber;
    }

    void setNextPlayerId(Integer nextPlayerId) {
        this.nextPlayerId = nextPlayerId;
    }

    public Boolean getEndRound() {
        // A null flag is stored as false on first read, so callers never receive null.
        if(endRound == null){
            endRound = false;
        }
        return endRound;
    }

    void setEndRound(Boolean endRound) {
        this.endRound = endRound;
    }

    public RoundResultVO getRoundResult() {
        return roundResult;
    }

    void setRoundResult(RoundResultVO roundResult) {
        this.roundResult = roundResult;
    }

    public Boolean getEndGame() {
        // Stays false on every record except the challenge that leaves one player alive.
        if(endGame == null){
            endGame = false;
        }
        return endGame;
    }

    void setEndGame(Boolean endGame) {
        this.endGame = endGame;
    }

    public Boolean getNewRound() {
        return newRound;
    }

    void setNewRound(Boolean newRound) {
        this.newRound = newRound;
    }
}
