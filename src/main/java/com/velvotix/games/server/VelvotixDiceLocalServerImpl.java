/*
 * Runs a dice-betting match locally: init reads the map JSON, gathers every model path clients
 * must load, picks a table spawn point, seats players in a ring around it with five dice each and
 * rolls them. process is polled repeatedly and steps status from INIT_GAME to INIT_ROUND to
 * PROCESSING_TURN, after which it drives bot turns. Bets, liar calls and spot-on calls, from bots
 * or from processClientTurn, all pass through processTurn, which updates the current bet, the turn
 * and round counters and the turn log hashTurns. Clients poll that log by turn number through
 * processTurnInfo. init must run before any request is served.
 */
package com.velvotix.games.server;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.HeadModel;
import com.velvotix.games.enums.VelvotixDiceAction;
import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.enums.ServerStatus;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.object.GameObject;
import com.velvotix.games.object.GenericDiceImpl;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.AI.VelvotixDiceAI;
import com.velvotix.games.server.request.GetPlayerTurnDiceRequest;
import com.velvotix.games.server.request.InitGameInfoRequest;
import com.velvotix.games.server.request.SendTurnInfoRequest;
import com.velvotix.games.server.request.TurnInfoRequest;
import com.velvotix.games.server.response.GetPlayerTurnDiceInfoResponseVO;
import com.velvotix.games.server.response.InitServerObjResponseVO;
import com.velvotix.games.server.response.SendTurnInfoResponseVO;
import com.velvotix.games.server.response.TurnInfoResponseVO;
import com.velvotix.games.utils.PlayerSaveUtils;
import com.velvotix.games.utils.PlayerUtils;
import com.velvotix.games.utils.PositionUtils;
import com.velvotix.games.utils.TurnUtils;

import java.util.Set;
import java.util.TreeSet;

public class VelvotixDiceLocalServerImpl {

    //assets
    private Array<String> lstAssets;
    /**
     * Counts calls to processRequestInitGameInfo; bot turns are only driven once this is above
     * zero.
     */
    private Integer humanPlayers = 0;
    /**
     * Table centre, drawn at random from the map's spawn points; seat, cup and dice positions are
     * all computed around it.
     */
    private Vector3 spawnPoint;
    private Array<Vector3> lstSpawnPoints = new Array<>();

    //player variables
    private Integer playerTurn;
    private Integer nqtPlayers;
    private Array<VelvotixDicePlayer> lstPlayer;



    /**
     * Every seat gets an AI keyed by its player object, the human's included, but processAITurn
     * only consults it while that player is a bot.
     */
    private ObjectMap<VelvotixDicePlayer, VelvotixDiceAI> lstAiPlayers;
    /**
     * Together with diceSide, the standing bet; written by every bot bet and every client turn,
     * and copied into a bot's liar or spot-on record.
     */
    private Integer nqtBetDice;
    private Integer diceSide;
    private Array<GameObject> map;
    private String tableFile = "models/fancy_table/fancy_table.g3db";
    /**
     * Only init and process move this forward; processRequestInitGameInfo answers ON_HOLD while it
     * is still IS_INITIALIZING.
     */
    private ServerStatus status = ServerStatus.IS_INITIALIZING;
    private final Integer dicePerPlayer = 5;
    /**
     * Index of the next slot in hashTurns; a placeholder THINKING record sits at this index until
     * the player acts.
     */
    private Integer turn;
    private Integer round;
    /**
     * Turn number to turn record; a played turn overwrites the placeholder stored under the same
     * number.
     */
    private ObjectMap<Integer, VelvotixDiceTurnVO> hashTurns;
    /**
     * Lowered in nextRound when a player loses their last die; reaching 1 ends the game.
     */
    private Integer playersAlive;
    private Boolean gameEnded = false;
    /**
     * Player id to the same Array set on that player, so rolling here rolls the dice players hold
     * and popping a player's dice shrinks this entry too.
     */
    private ObjectMap<Integer, Array<Dice>> hashDice;
    /**
     * Seat reserved for the local human; it gets the saved config and is handed out by
     * fitPlayerInGame.
     */
    private Integer playerPosition;
    private String mapFile;

    /**
     * Inits the match
     *  @param nqtPlayers nqt de jogadores PC
     */
    public void init(Integer nqtPlayers, String mapFile) {
        turn = 0;
        round = 0;
        playersAlive = 0;

        hashTurns = new ObjectMap<>();
        lstAssets = new Array<>();
        this.nqtPlayers = nqtPlayers;
        hashDice = new ObjectMap<>();
        lstAiPlayers = new ObjectMap<>();
        this.mapFile = mapFile;
        // Order matters: loadMap fills lstSpawnPoints, initTable picks spawnPoint from them, and
        // initPlayers positions everyone around spawnPoint.
        loadMap();
        initTable();
        initPlayers();
        status = ServerStatus.INIT_GAME;

        // MathUtils.random with ints includes both ends, so with 4 players the first to act is one
        // of 0 to 3.
        playerTurn = MathUtils.random(0, nqtPlayers - 1);

    }

    /**
     * Reads a JSON array of GameObject; a MESH named rock adds "models/rock.g3db" to the asset
     * list, an EMPTY with the spawn flag becomes a candidate table position, and any other type is
     * ignored.
     */
    private void loadMap() {
        FileHandle handle = Gdx.files.internal(mapFile);
        Json json = new Json();
        map = json.fromJson(Array.class, GameObject.class, handle);
        for (GameObject obj : map) {
            switch (obj.getType()) {
                case MESH:
                    lstAssets.add("models/" + obj.getName() + ".g3db");
                    break;
                case EMPTY:
                    if (obj.getSpawn()) {
                        Vector3 position = new Vector3();
                        position.set(obj.getLocation_x(), obj.getLocation_y(), obj.getLocation_z());
                        lstSpawnPoints.add(position);
                    }
                    break;
            }
        }
    }


    /**
     * Requires loadMap to have found at least one spawn point, since the random pick is the only
     * source of spawnPoint.
     */
    private void initTable() {
        lstAssets.add(tableFile);
        //pegando ponto aleatório do mapa
        spawnPoint = lstSpawnPoints.random();
    }

    /**
     * Adds the shared model paths, then builds each seat: position on a 0.9 radius ring around the
     * table, yaw facing the centre, saved config for the human's seat and a random one otherwise,
     * a cup in front and five dice inside it. Ends by rolling all dice.
     */
    private void initPlayers() {
        lstAssets.add(BaseModel.BASE.getPath());
        lstAssets.add(BaseModel.BASE_FEMALE.getPath());
        lstAssets.add(HeadModel.CUBE.getPath());
        lstAssets.add("models/chair/chair.g3db");
        lstAssets.add("models/dice/standard/standard_dice.g3db");
        lstAssets.add("models/cup/leather_cup.g3db");
        lstAssets.add("models/player/cup.g3db");


        lstPlayer = new Array<>();
        // TreeSet so each hat model is listed once even when several players wear it.
        Set<String> setHatsAssets = new TreeSet<String>();
        playerPosition = MathUtils.random(0, nqtPlayers - 1);

        for (int i = 0; i < nqtPlayers; i++) {

            //definindo posição do personagem
            Vector3 playerPos = PositionUtils.returnPlayerPosForTable(spawnPoint, i, nqtPlayers, 0.9f, 0f);
            // Angle from the seat to the table centre, used as yaw so every player faces the
            // table.
            float angle = PositionUtils.getAngle(playerPos, spawnPoint);

            //definindo rotação do personagem
            Quaternion rotation = new Quaternion();
            rotation.setEulerAngles(angle, 0, 0);

            Sex sex = Sex.getRandomSex();
            //carregando o save
            PlayerConfig playerConfig;
            //se o personagem corresponde a posição q ele pegou
            if (i == playerPosition) {
                //carrega o save
                playerConfig = PlayerSaveUtils.loadPlayer();
                //sobreescreve a posição pq, caso o jogador mudou a skin, ainda deve aparecer na mesma posição que o pc propôs
                playerConfig.setStartingPosition(playerPos);
                playerConfig.setStartingRotation(rotation);
            } else {
                //gera uma bot para ocupar a posição
                playerConfig = PlayerUtils.getRandomConfig(playerPos, rotation, sex);
            }


            VelvotixDicePlayer player = new VelvotixDicePlayer(playerConfig);

            Array<Dice> lstDice = new Array<>();
            //definindo posição da cup
            player.setCupPos(PositionUtils.returnDiePlayerPosForTable(spawnPoint, playerPos, 0.69f, 0.725f));
            for (int j = 0; j < dicePerPlayer; j++) {
                // Dice spread evenly inside the cup: with 5 dice the angles are 0, 72, 144, 216
                // and 288 degrees, each at a random radius from 0.013 to 0.02 before the cup
                // offset is added.
                Vector3 dicePos = PositionUtils.returnPolarToCartesian(360f / dicePerPlayer * j, MathUtils.random(0.013f, 0.02f));
                dicePos.add(player.getCupPos());
                Dice dice = new GenericDiceImpl("models/dice/standard/standard_dice.g3db", dicePos, 6);
                lstDice.add(dice);
            }
            hashDice.put(i, lstDice);
            player.setLstDice(lstDice);
            // Every seat starts as a bot; processRequestInitGameInfo switches the human's seat
            // off.
            player.setBot(true);
            lstAiPlayers.put(player, new VelvotixDiceAI(i));
            // Id equals seat index, so lstPlayer.get(id) resolves a player id throughout the
            // server.
            player.setId(i);
            lstPlayer.add(player);
            playersAlive++;
            if (player.getHatAsset() != null) {
                setHatsAssets.add(player.getHatAsset());
            }
        }
        //todo fazer o request de assets, baseados no que tem na lista de jogadores
        for (String hatAsset : setHatsAssets) {
            lstAssets.add(hatAsset);
        }
        rollAllDices();
    }


    /**
     * First call moves round from 0 to 1 and stores a THINKING record for the starting player at
     * turn 0; turn only advances here for later rounds.
     */
    private void initRound() {
        round++;
        status = ServerStatus.PROCESSING_TURN;

        VelvotixDiceTurnVO initialTurn = new VelvotixDiceTurnVO();
        initialTurn.setNextPlayerId(playerTurn);
        initialTurn.setPlayerId(playerTurn);
        initialTurn.setAction(VelvotixDiceAction.THINKING);
        initialTurn.setRound(round);
        initialTurn.setTurnNumber(turn);
        hashTurns.put(turn, initialTurn);
        if (round > 1) {
            turn++;
        }
    }

    /**
     * One step of the state machine so clients see INIT_ROUND before the first turn record exists.
     */
    private void processInitGame() {
        status = ServerStatus.INIT_ROUND;
    }


    /**
     * Each call does one step; status never leaves PROCESSING_TURN afterwards, so initRound runs
     * once and later rounds are opened by nextRound.
     */
    public void process() {
        switch (status) {
            case INIT_GAME:
                processInitGame();
                break;
            case INIT_ROUND:
                initRound();
                break;
            case PROCESSING_TURN:
                if (humanPlayers > 0) {
                    processAITurn();
                }
                break;
        }
    }

    /**
     * Rerolls every die of every seat, including eliminated seats whose lists are empty.
     */
    private void rollAllDices() {
        for (ObjectMap.Entry<Integer, Array<Dice>> diceArray : hashDice) {
            for (Dice dice : diceArray.value) {
                dice.roll();
            }
        }
    }

    /**
     * Lets the AI of the current seat decide from server state and its own dice; for BET, SPOT_ON
     * or LIAR it builds a turn record and processes it, for any other action nothing is recorded
     * and the AI is asked again on the next process call.
     */
    private void processAITurn() {
        if (lstPlayer.get(playerTurn).isBot()) {

            VelvotixDiceAI ai = lstAiPlayers.get(lstPlayer.get(playerTurn));
            ai.process(this, lstPlayer.get(playerTurn).getLstDice());
            VelvotixDiceTurnVO turnVo = new VelvotixDiceTurnVO();

            switch (ai.getAction()) {
                case BET:
                    turnVo.setAction(ai.getAction());
                    turnVo.setQuantityDice(ai.getNqtBetDice());
                    turnVo.setDieSide(ai.getDieSide());
                    turnVo.setPlayerId(playerTurn);
                    // The bot's bet becomes the standing bet that later challenges copy.
                    setDiceSide(ai.getDieSide());
                    setNqtBetDice(ai.getNqtBetDice());
                    processTurn(turnVo);
                    ai.reset();
                    break;
                case SPOT_ON:
                    turnVo.setAction(ai.getAction());
                    turnVo.setQuantityDice(nqtBetDice);
                    turnVo.setDieSide(diceSide);
                    turnVo.setPlayerId(playerTurn);
                    // A challenge needs its turn number so processLiarAction or
                    // processSpotOnAction can read the bet from the record at turn minus one.
                    turnVo.setTurnNumber(turn);
                    processTurn(turnVo);
                    ai.reset();
                    break;
                case LIAR:
                    turnVo.setAction(ai.getAction());
                    turnVo.setQuantityDice(nqtBetDice);
                    turnVo.setDieSide(diceSide);
                    turnVo.setPlayerId(playerTurn);
                    turnVo.setTurnNumber(turn);
                    processTurn(turnVo);
                    ai.reset();
                    break;

            }
        }
    }


    /**
     * Returns the completed record for LIAR and SPOT_ON; a BET, or any other action, returns null
     * and is only visible through hashTurns.
     */
    private VelvotixDiceTurnVO processTurn(VelvotixDiceTurnVO turnVO) {
        switch (turnVO.getAction()) {
            case LIAR:
                return processLiarAction(turnVO);
            case SPOT_ON:
                return processSpotOnAction(turnVO);
            case BET:
                nextTurn(turnVO);
                break;
        }
        return null;
    }

    /**
     * Scores the round with TurnUtils, then replaces the caller's bet values with those of the
     * record just before it: turn number 5 reads hashTurns entry 4. That entry must exist, so
     * turnNumber has to be set.
     */
    private VelvotixDiceTurnVO processLiarAction(VelvotixDiceTurnVO turnVO) {
        RoundResultVO roundResult = TurnUtils.getRoundResult(lstPlayer, turnVO);
        turnVO.setEndRound(true);
        turnVO.setRoundResult(roundResult);
        VelvotixDiceTurnVO lastTurn = hashTurns.get(turnVO.getTurnNumber() - 1);
        turnVO.setDieSide(lastTurn.getDieSide());
        turnVO.setQuantityDice(lastTurn.getQuantityDice());
        nextRound(turnVO);
        return turnVO;
    }

    /**
     * Same steps as processLiarAction; only the action inside turnVO, which
     * TurnUtils.getRoundResult receives, tells the two apart.
     */
    private VelvotixDiceTurnVO processSpotOnAction(VelvotixDiceTurnVO turnVO) {
        RoundResultVO roundResult = TurnUtils.getRoundResult(lstPlayer, turnVO);
        turnVO.setEndRound(true);
        turnVO.setRoundResult(roundResult);
        VelvotixDiceTurnVO lastTurn = hashTurns.get(turnVO.getTurnNumber() - 1);
        turnVO.setDieSide(lastTurn.getDieSide());
        turnVO.setQuantityDice(lastTurn.getQuantityDice());
        nextRound(turnVO);
        return turnVO;
    }

    /**
     * Stores the played record at the current turn index, replacing its placeholder, then picks
     * the next player: the round result's starting player after a challenge, otherwise
     * TurnUtils.nextPlayer. Finally advances turn and stores a new placeholder.
     */
    private void nextTurn(VelvotixDiceTurnVO turnVO) {
        turnVO.setRound(round);
        Integer lastPlayer = playerTurn;
        turnVO.setPlayerId(lastPlayer);
        Integer nextPlayerId;
        //se for o inicio de uma rodada
        if (turnVO.getRoundResult() != null) {
            nextPlayerId = turnVO.getRoundResult().getStartingPlayerId();
            playerTurn = nextPlayerId;
        } else {
            //avança pro proximo jogador
            nextPlayerId = TurnUtils.nextPlayer(lstPlayer, playerTurn);
            playerTurn = nextPlayerId;
        }

        turnVO.setTurnNumber(turn);
        hashTurns.put(turn, turnVO);

        //se o jogador que deveria ser escolhido não estiver vivo, use o próximo
        while (!lstPlayer.get(playerTurn).isAlive() && !lastPlayer.equals(playerTurn)) {
            nextPlayerId = TurnUtils.nextPlayer(lstPlayer, playerTurn);
            playerTurn = nextPlayerId;
        }

        turnVO.setNextPlayerId(nextPlayerId);
        turn++;
        generateNextTurn();
    }

    /**
     * Placeholder that clients polling processTurnInfo receive until the current player acts;
     * newRound marks the first turn of a round.
     */
    private void generateNextTurn(Boolean newRound) {
        VelvotixDiceTurnVO nextTurnVO = new VelvotixDiceTurnVO();
        nextTurnVO.setRound(round);
        nextTurnVO.setPlayerId(playerTurn);
        nextTurnVO.setAction(VelvotixDiceAction.THINKING);
        nextTurnVO.setTurnNumber(turn);
        nextTurnVO.setNewRound(newRound);
        hashTurns.put(turn, nextTurnVO);
    }

    private void generateNextTurn(){
        generateNextTurn(false);
    }

    /**
     * Each loser drops its last die, and one left with none is marked dead: a loser with 1 die
     * goes to 0 and playersAlive falls from, say, 4 to 3. nextTurn then records the challenge
     * under the old round; after rerolling, round is raised and the placeholder nextTurn stored is
     * replaced by one flagged newRound.
     */
    private void nextRound(VelvotixDiceTurnVO turnVO) {

        for (Integer idPlayer : turnVO.getRoundResult().getLoserPlayerId()) {
            lstPlayer.get(idPlayer).getLstDice().pop();
            //se o jogador não tiver mais dados
            if (lstPlayer.get(idPlayer).getLstDice().size == 0) {
                lstPlayer.get(idPlayer).setAlive(false);
                playersAlive--;
            }
        }

        nextTurn(turnVO);

        //critério de vitória

        if (playersAlive == 1) {
            turnVO.setEndGame(true);
            gameEnded = true;
        }
        rollAllDices();
        round++;
        generateNextTurn(true);
    }

    private VelvotixDicePlayer fitPlayerInGame() {
        return lstPlayer.get(playerPosition);
    }

    /**
     * Uniform over all seats, eliminated ones included.
     */
    private VelvotixDicePlayer getRandomPlayer() {
        Integer rnd = MathUtils.random(0, lstPlayer.size - 1);
        return lstPlayer.get(rnd);
    }


    //<editor-fold desc="Requests e Responses Client">
    public InitServerObjResponseVO processRequestInitGameInfo(InitGameInfoRequest request) {
        InitServerObjResponseVO response = new InitServerObjResponseVO();
        // Before init finishes the client is told to wait; afterwards every call hands out the
        // playerPosition seat, clears its bot flag and raises humanPlayers, which lets process
        // start driving bot turns.
        if (status == ServerStatus.IS_INITIALIZING) {
            response.setResponseStatus(ResponseStatus.ON_HOLD);
        } else {
            VelvotixDicePlayer player = fitPlayerInGame();
            Integer playerId = player.getId();
            player.setBot(false);
            humanPlayers++;

            if (playerId == null) {
                response.setResponseStatus(ResponseStatus.ERROR);
            } else {
                response.setPlayerId(playerId);
                response.setResponseStatus(ResponseStatus.SUCESS);
                response.setLstAssets(lstAssets);
                Array<VelvotixDicePlayer> lstPlayerReturn = new Array<>();
                for (VelvotixDicePlayer playerReturn : lstPlayer) {
                    // The client receives new VelvotixDicePlayer objects built from the server's
                    // players, not the server's own instances.
                    lstPlayerReturn.add(new VelvotixDicePlayer(playerReturn));
                }
                response.setLstPlayer(lstPlayerReturn);
                // Map, spawn point and table file let the client rebuild the same scene the server
                // positioned players in.
                response.setMap(map);
                response.setSpawnPoint(spawnPoint);
                response.setTableFile(tableFile);
                response.setLstAssets(lstAssets);
            }
        }
        return response;

    }

    public GetPlayerTurnDiceInfoResponseVO processGetPlayerTurnDiceInfo(GetPlayerTurnDiceRequest request) {
        GetPlayerTurnDiceInfoResponseVO response = new GetPlayerTurnDiceInfoResponseVO();
        response.setResponseStatus(ResponseStatus.SUCESS);
        // The player id is used directly as an index, valid from 0 to nqtPlayers minus 1.
        response.setLstDice(lstPlayer.get(request.getPlayerId()).getLstDice());
        return response;
    }

    public TurnInfoResponseVO processTurnInfo(TurnInfoRequest request) {
        TurnInfoResponseVO response = new TurnInfoResponseVO();
        // A missing record means that turn number has not been reached; the record found may still
        // be a THINKING placeholder.
        VelvotixDiceTurnVO turnVO = hashTurns.get(request.getTurn());
        if (turnVO == null) {
            response.setResponseStatus(ResponseStatus.ON_HOLD);
        } else {
            response.setTurnVO(turnVO);
            response.setResponseStatus(ResponseStatus.SUCESS);
        }
        return response;
    }

    public SendTurnInfoResponseVO processClientTurn(SendTurnInfoRequest request) {

        // The client's bet becomes the standing bet even for a challenge, though processLiarAction
        // and processSpotOnAction then overwrite the record's bet from the previous turn.
        setNqtBetDice(request.getTurnVO().getQuantityDice());

        setDiceSide(request.getTurnVO().getDieSide());

        SendTurnInfoResponseVO response = new SendTurnInfoResponseVO();
        VelvotixDiceTurnVO turnVO = request.getTurnVO();
        VelvotixDiceTurnVO processedTurnVO = processTurn(turnVO);
        response.setTurnVO(processedTurnVO);
        // playerTurn already reflects the move just processed.
        response.setNextPlayerId(playerTurn);
        response.setResponseStatus(ResponseStatus.SUCESS);
        return response;
    }


    //</editor-fold>


    private void setNqtBetDice(Integer nqtBetDice) {
        this.nqtBetDice = nqtBetDice;
    }

    private void setDiceSide(Integer diceSide) {
        this.diceSide = diceSide;
    }

    public Integer getNqtBetDice() {
        return nqtBetDice;
    }

    public Integer getDiceSide() {
        return diceSide;
    }

    /**
     * Sum of getTotalDices over every seat, eliminated ones included.
     */
    public Integer getTotalDiceNumber() {
        Integer totalDiceNumber = 0;
        for (VelvotixDicePlayer player : lstPlayer) {
            totalDiceNumber += player.getTotalDices();
        }
        return totalDiceNumber;
    }

    public VelvotixDiceAction getLastTurnAction(){
        // Needs at least two records: after the first bet, turn is 1 and entries 0 and 1 exist, so
        // the action at entry 0, BET, is returned.
        return hashTurns.size > 1 ? hashTurns.get(turn-1).getAction() : null;
    }

    public Integer getNqtPlayersAlive() {
        // Counted by scanning players rather than read from playersAlive.
        Integer nqtPlayersAlive = 0;
        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isAlive()) {
                nqtPlayersAlive++;
            }
        }
        return nqtPlayersAlive;
    }

    public Boolean getGameEnded() {
        return gameEnded;
    }
}
