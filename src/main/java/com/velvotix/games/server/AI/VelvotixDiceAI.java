/*
 * Runs one computer opponent in a dice-bidding game, where on each turn it either raises the
 * previous bet or calls it with LIAR or SPOT_ON. Each call of the public process method adds Gdx
 * frame time. Once a randomly drawn 3 to 8 second delay has passed, it goes through processTurn to
 * one of four personality routines. Each routine counts the opponent's own dice faces, rates the
 * standing bet with ProbabilityUtils, and writes its decision into the action, nqtBetDice and
 * dieSide fields, which the caller reads through the getters and clears with reset.
 */
package com.velvotix.games.server.AI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.enums.Personality;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.server.VelvotixDiceLocalServerImpl;
import com.velvotix.games.utils.VelvotixDiceUtils;
import com.velvotix.games.utils.ProbabilityUtils;

import java.util.HashMap;
import java.util.Map;

public class VelvotixDiceAI {

    // Generic stuff
    private Integer playerPos;
    /**
     * Set only in the constructor, so one instance keeps the same play style for its whole life.
     */
    private Personality personality;
    /**
     * Whole seconds to wait before the next decision; it is redrawn from 3 to 8 after each turn.
     */
    private Integer thinkingTime;
    /**
     * Delta time gathered since the last decision; process subtracts thinkingTime instead of
     * zeroing it, so any overshoot carries into the next wait.
     */
    private float timeSeconds = 0f;

    // Current/Last action result
    private VelvotixDiceAction action = VelvotixDiceAction.THINKING;
    /**
     * Quantity of the bet this AI chose; null until the first decision and again after reset.
     */
    private Integer nqtBetDice;
    /**
     * Face of the bet this AI chose; null until the first decision and again after reset.
     */
    private Integer dieSide;

    // Needed to control ammount of adverse "same number" bets
    private Integer lastturnNqtBetDice = 1;
    /**
     * Only processSecureTurn reads and writes these two; both start at 1, so the first comparison
     * is against a bet of one die showing 1.
     */
    private Integer lastturndieSide = 1;

    /**
     * MathUtils.random(int, int) includes both ends, so the first decision waits 3 to 8 whole
     * seconds.
     */
    public VelvotixDiceAI(Integer playerPos) {
        this.playerPos = playerPos;
        this.thinkingTime = MathUtils.random(3, 8);
        this.personality = Personality.randomPersonality();
    }

    /**
     * Checks again for the end of the game even though process already did, so a direct call also
     * does nothing once the game is over.
     */
    private void processTurn(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        if(!server.getGameEnded()){
            processByPersonality(server, lstDices);
        }
    }

    // AI will process a turn for a dice game, according to the assigned personality
    private void processByPersonality(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        // Any personality not listed here reaches default and leaves action, nqtBetDice and
        // dieSide as they were.
        switch(personality){
            case KAMIKAZE:
                processKamikaziTurn(server, lstDices);
                break;
            case AMATEUR:
                processAmateurTurn(server, lstDices);
                break;
            case SECURE:
                processSecureTurn(server, lstDices);
                break;
            case PROFESSIONAL:
                processProfessionalTurn(server, lstDices);
                break;
            default:
                break;
        }

    }

    // Computes a map with the counting of the dice sides of the player
    private HashMap<Integer, Integer> getPlayerDicesQuantityMap(Array<Dice> lstDices){
        // Faces 1 to 6 are seeded with 0 so that every face has a count; a rolled value must be
        // one of these keys.
        HashMap<Integer, Integer> dicesQuantityMap = new HashMap<Integer, Integer>();
        for(int i=1;i<=6;i++){
            dicesQuantityMap.put(i,0);
        }
        for(Dice die:lstDices){
            // Example: rolls 2, 2, 5 give {1:0, 2:2, 3:0, 4:0, 5:1, 6:0}.
            dicesQuantityMap.put(die.getRolledValue(), dicesQuantityMap.get(die.getRolledValue())+1);
        }
        return dicesQuantityMap;
    }

    /**
     * Never returns null, because the map always holds six entries; for an empty hand it returns
     * an entry with count 0.
     */
    private Map.Entry<Integer,Integer> getMaxEntry(HashMap<Integer, Integer> dicesQuantityMap){
        Map.Entry<Integer,Integer> maxEntry = null;
        for (Map.Entry<Integer,Integer> entry : dicesQuantityMap.entrySet()) {
            // The comparison is strict, so on a tie the entry met first in the map's iteration
            // order is kept.
            if (maxEntry == null || entry.getValue().compareTo(maxEntry.getValue()) > 0) {
                maxEntry = entry;
            }
        }
        return maxEntry;
    }

    // Kamikazes bet the most aggressively and change the die side most often
    private void processKamikaziTurn(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        // Seeding 1 and 1 gives the validity loop a first candidate to test; if isValidBet accepts
        // one die showing 1 over the standing bet, no random draw is made.
        dieSide = 1;
        nqtBetDice = 1;

        //Get player dices side quantity
        HashMap<Integer, Integer> dicesQuantityMap = getPlayerDicesQuantityMap(lstDices);

        //Get the maximal value
        Map.Entry<Integer,Integer> maxEntry = getMaxEntry(dicesQuantityMap);

        // Validate last turn action
        VelvotixDiceAction lastAction = server.getLastTurnAction();
        // A previous BET with a known quantity and face is needed to raise or call; otherwise, as
        // at the start of a round, the branch at the bottom opens from the own hand.
        if(lastAction != null && lastAction.equals(VelvotixDiceAction.BET) && server.getNqtBetDice() != null && server.getDiceSide() != null){
            //Compute call chance!

            Double callChance = ProbabilityUtils.computeProbabilityDice(server.getNqtBetDice() - dicesQuantityMap.get(server.getDiceSide()), server.getTotalDiceNumber());
            // callChance counts only the dice still needed beyond this hand's matching dice. For
            // example, a standing bet of five 3s with two 3s in hand passes 3 and the table's
            // total dice count. Under 0.05 the Kamikaze calls LIAR at once, the lowest bar of the
            // four personalities.
            if(callChance<0.05){
                action = VelvotixDiceAction.LIAR;
            } else {
                while(!VelvotixDiceUtils.isValidBet(nqtBetDice, dieSide, server.getNqtBetDice(), server.getDiceSide())){
                    // Half of the redraws also change the face, so this personality switches faces
                    // more often than the others (20%, 10% and 5% elsewhere).
                    if(MathUtils.randomBoolean(0.5f)){
                        dieSide = MathUtils.random(1, 6);
                    }
                    // The offset range makes the new quantity run from 1 to last quantity + 2.
                    // Example: after a bet of 4, it is 1..6. The loop redraws until
                    // VelvotixDiceUtils.isValidBet accepts the pair.
                    nqtBetDice = server.getNqtBetDice() + MathUtils.random(-server.getNqtBetDice() + 1, 2);
                }
                // BET is set first and may be overwritten below; nqtBetDice and dieSide keep the
                // chosen pair whichever action ends up set.
                action = VelvotixDiceAction.BET;

                //Compute myCallChance and base the decision in it
                Double myCallChance = ProbabilityUtils.computeProbabilityDice(nqtBetDice - dicesQuantityMap.get(dieSide), server.getTotalDiceNumber());
                // myCallChance rates the AI's own new bet in the same way. At 0.01 or below, the
                // raise is dropped for a call: 90% LIAR and 10% SPOT_ON.
                if(myCallChance<=0.01){
                    if(MathUtils.randomBoolean(0.9f)){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        action = VelvotixDiceAction.SPOT_ON;
                    }
                } else {
                    // Even a likely raise can turn into a call: 20% LIAR, then 5% SPOT_ON, and
                    // each applies only when the standing bet's callChance is under 0.5.
                    Boolean callLie = MathUtils.randomBoolean(0.2f);
                    if(callLie && callChance<0.5){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        Boolean callSpotOn = MathUtils.randomBoolean(0.05f);
                        if(callSpotOn && callChance<0.5){
                            action = VelvotixDiceAction.SPOT_ON;
                        }
                    }
                }
            }
        } else {
            // With no standing bet, the AI opens on its most frequent own face, with a quantity
            // equal to how many of that face it holds.
            action = VelvotixDiceAction.BET;
            dieSide = maxEntry.getKey();
            nqtBetDice = maxEntry.getValue();
        }
    }

    /**
     * Same flow as the Kamikaze turn with softer numbers: it calls LIAR when the standing bet is
     * under 0.1 likely, changes face on 20% of redraws, and drops its own raise when that raise is
     * 0.2 likely or less.
     */
    private void processAmateurTurn(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        dieSide = 1;
        nqtBetDice = 1;

        //Get player dices side quantity
        HashMap<Integer, Integer> dicesQuantityMap = getPlayerDicesQuantityMap(lstDices);

        //Get the maximal value
        Map.Entry<Integer,Integer> maxEntry = getMaxEntry(dicesQuantityMap);

        // Validate last turn action
        VelvotixDiceAction lastAction = server.getLastTurnAction();
        if(lastAction != null && lastAction.equals(VelvotixDiceAction.BET) && server.getNqtBetDice() != null && server.getDiceSide() != null){
            //Compute call chance!

            Double callChance = ProbabilityUtils.computeProbabilityDice(server.getNqtBetDice() - dicesQuantityMap.get(server.getDiceSide()), server.getTotalDiceNumber());
            if(callChance<0.1){
                action = VelvotixDiceAction.LIAR;
            } else {
                while(!VelvotixDiceUtils.isValidBet(nqtBetDice, dieSide, server.getNqtBetDice(), server.getDiceSide())){
                    if(MathUtils.randomBoolean(0.2f)){
                        dieSide = MathUtils.random(1, 6);
                    }
                    // As in the Kamikaze loop, the new quantity runs from 1 to last quantity + 2.
                    nqtBetDice = server.getNqtBetDice() + MathUtils.random(-server.getNqtBetDice() + 1, 2);
                }
                action = VelvotixDiceAction.BET;

                //Compute myCallChance and base the decision in it
                Double myCallChance = ProbabilityUtils.computeProbabilityDice(nqtBetDice - dicesQuantityMap.get(dieSide), server.getTotalDiceNumber());
                if(myCallChance<=0.2){
                    if(MathUtils.randomBoolean(0.9f)){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        action = VelvotixDiceAction.SPOT_ON;
                    }
                } else {
                    // A 10% LIAR chance here, half the Kamikaze rate.
                    Boolean callLie = MathUtils.randomBoolean(0.1f);
                    if(callLie && callChance<0.5){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        Boolean callSpotOn = MathUtils.randomBoolean(0.05f);
                        if(callSpotOn && callChance<0.5){
                            action = VelvotixDiceAction.SPOT_ON;
                        }
                    }
                }
            }
        } else {
            action = VelvotixDiceAction.BET;
            dieSide = maxEntry.getKey();
            nqtBetDice = maxEntry.getValue();
        }
    }

    /**
     * Like the Amateur turn, but the raise first tries the own best face and steers away from
     * repeating its previous bet. It also allows random calls against bets up to 0.7 likely.
     */
    private void processSecureTurn(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        dieSide = 1;
        nqtBetDice = 1;

        //Get player dices side quantity
        HashMap<Integer, Integer> dicesQuantityMap = getPlayerDicesQuantityMap(lstDices);

        //Get the maximal value
        Map.Entry<Integer,Integer> maxEntry = getMaxEntry(dicesQuantityMap);

        // Validate last turn action
        VelvotixDiceAction lastAction = server.getLastTurnAction();
        if(lastAction != null && lastAction.equals(VelvotixDiceAction.BET) && server.getNqtBetDice() != null && server.getDiceSide() != null){
            //Compute call chance!

            Double callChance = ProbabilityUtils.computeProbabilityDice(server.getNqtBetDice() - dicesQuantityMap.get(server.getDiceSide()), server.getTotalDiceNumber());
            if(callChance<0.1){
                action = VelvotixDiceAction.LIAR;
            } else {
                // Counts passes of the loop below; the first two passes use the own hand and later
                // passes draw at random.
                Integer safeTries = 0;
                while(!VelvotixDiceUtils.isValidBet(nqtBetDice, dieSide, server.getNqtBetDice(), server.getDiceSide())){
                    //First tries bet on the player's own most frequent side, then fall back to random bets
                    if(safeTries<2){
                        // Example: with three 5s in hand, pass 0 bets three 5s and pass 1 bets
                        // four 5s. Only if isValidBet rejects both does the loop move to random
                        // raises.
                        dieSide = maxEntry.getKey();
                        nqtBetDice = maxEntry.getValue() + safeTries;
                    } else {
                        if(MathUtils.randomBoolean(0.1f)){
                            dieSide = MathUtils.random(1, 6);
                        }
                        // The offset tops out at 1, so the quantity runs from 1 to last quantity +
                        // 1, a smaller raise than Kamikaze or Amateur make.
                        nqtBetDice = server.getNqtBetDice() + MathUtils.random(-server.getNqtBetDice() + 1, 1);

                    }

                    // Avoid repeating the same bet as last turn
                    if(lastturnNqtBetDice.equals(nqtBetDice) && lastturndieSide.equals(dieSide)){
                        if(MathUtils.randomBoolean(0.1f)){
                            dieSide = MathUtils.random(1, 6);
                        }
                        nqtBetDice = server.getNqtBetDice() + MathUtils.random(-server.getNqtBetDice() + 1, 1);
                    }
                    // Increases on every pass, so the own-hand bets are tried at most twice per
                    // turn.
                    safeTries++;
                }
                action = VelvotixDiceAction.BET;

                //Save last bet action
                this.lastturndieSide = dieSide;
                this.lastturnNqtBetDice = nqtBetDice;

                //Compute myCallChance and base the decision in it
                Double myCallChance = ProbabilityUtils.computeProbabilityDice(nqtBetDice - dicesQuantityMap.get(dieSide), server.getTotalDiceNumber());
                if(myCallChance<=0.2){
                    if(MathUtils.randomBoolean(0.9f)){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        action = VelvotixDiceAction.SPOT_ON;
                    }
                } else {
                    Boolean callLie = MathUtils.randomBoolean(0.1f);
                    // The bar here is 0.7 rather than 0.5, so Secure makes random calls against
                    // more likely bets than the other personalities do.
                    if(callLie && callChance<0.7){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        Boolean callSpotOn = MathUtils.randomBoolean(0.05f);
                        if(callSpotOn && callChance<0.7){
                            action = VelvotixDiceAction.SPOT_ON;
                        }
                    }
                }
            }
        } else {
            action = VelvotixDiceAction.BET;
            dieSide = maxEntry.getKey();
            nqtBetDice = maxEntry.getValue();
        }
    }

    /**
     * Same flow as the Amateur turn, but it calls LIAR most readily, raises by at most one and
     * changes face on only 5% of redraws.
     */
    private void processProfessionalTurn(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        dieSide = 1;
        nqtBetDice = 1;

        //Get player dices side quantity
        HashMap<Integer, Integer> dicesQuantityMap = getPlayerDicesQuantityMap(lstDices);

        //Get the maximal value
        Map.Entry<Integer,Integer> maxEntry = getMaxEntry(dicesQuantityMap);

        // Validate last turn action
        VelvotixDiceAction lastAction = server.getLastTurnAction();
        if(lastAction != null && lastAction.equals(VelvotixDiceAction.BET) && server.getNqtBetDice() != null && server.getDiceSide() != null){
            //Compute call chance!

            Double callChance = ProbabilityUtils.computeProbabilityDice(server.getNqtBetDice() - dicesQuantityMap.get(server.getDiceSide()), server.getTotalDiceNumber());
            // 0.3 is the highest LIAR bar: Professional challenges any standing bet it rates under
            // 30% likely.
            if(callChance<0.3){
                action = VelvotixDiceAction.LIAR;
            } else {
                while(!VelvotixDiceUtils.isValidBet(nqtBetDice, dieSide, server.getNqtBetDice(), server.getDiceSide())){
                    //Raise the quantity by at most one over the last bet
                    if(MathUtils.randomBoolean(0.05f)){
                        dieSide = MathUtils.random(1, 6);
                    }
                    // The offset tops out at 1, so the quantity runs from 1 to last quantity + 1.
                    nqtBetDice = server.getNqtBetDice() + MathUtils.random(-server.getNqtBetDice() + 1, 1);
                }
                action = VelvotixDiceAction.BET;

                //Compute myCallChance and base the decision in it
                Double myCallChance = ProbabilityUtils.computeProbabilityDice(nqtBetDice - dicesQuantityMap.get(dieSide), server.getTotalDiceNumber());
                if(myCallChance<=0.2){
                    if(MathUtils.randomBoolean(0.9f)){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        action = VelvotixDiceAction.SPOT_ON;
                    }
                } else {
                    Boolean callLie = MathUtils.randomBoolean(0.1f);
                    if(callLie && callChance<0.5){
                        action = VelvotixDiceAction.LIAR;
                    } else {
                        Boolean callSpotOn = MathUtils.randomBoolean(0.05f);
                        if(callSpotOn && callChance<0.5){
                            action = VelvotixDiceAction.SPOT_ON;
                        }
                    }
                }
            }
        } else {
            action = VelvotixDiceAction.BET;
            dieSide = maxEntry.getKey();
            nqtBetDice = maxEntry.getValue();
        }
    }


    /**
     * The timer advances only while the game is running, so the wait pauses once the server
     * reports the game ended.
     */
    public void process(VelvotixDiceLocalServerImpl server, Array<Dice> lstDices){
        if(!server.getGameEnded()) {
            // getDeltaTime gives seconds since the last rendered frame, so the wait follows real
            // time as long as this is called every frame.
            timeSeconds += Gdx.graphics.getDeltaTime();
            if (timeSeconds > thinkingTime) {
                // Example: with thinkingTime 5 and timeSeconds 5.02, 0.02 is kept toward the next
                // wait.
                timeSeconds -= thinkingTime;
                processTurn(server, lstDices);
                // A new delay is drawn after each decision, so turns do not come at a fixed pace.
                this.thinkingTime = MathUtils.random(3, 8);
            }
        }
    }

    /**
     * Returns THINKING until a decision is made and again after reset.
     */
    public VelvotixDiceAction getAction(){
        return action;
    }

    /**
     * The timer, thinkingTime and the Secure last-bet fields are left unchanged, so the wait
     * already running continues.
     */
    public void reset(){
        this.nqtBetDice = null;
        this.dieSide = null;
        this.action = VelvotixDiceAction.THINKING;
    }

    /**
     * Null before the first decision and after reset; it is still set when the action is LIAR or
     * SPOT_ON.
     */
    public Integer getNqtBetDice() {
        return nqtBetDice;
    }

    /**
     * Null before the first decision and after reset; it is still set when the action is LIAR or
     * SPOT_ON.
     */
    public Integer getDieSide() {
        return dieSide;
    }

}
