/*
 * Runs one table of a dice bidding game on libGDX, driven once per frame by process. init creates
 * the client, the UI and the timed-event map. process then holds back until the client reports
 * FINISHED_INIT and the asset manager has finished loading. At that point it builds the scene from
 * the map, the table and one chair per player, then places the camera. Once every player reports
 * loaded, it installs input handling and runs the keyed timed events on each unpaused frame.
 * Server turns arrive through processTurn, which updates the bet, animations, camera and UI and
 * schedules those timed events.
 */
package com.velvotix.games.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.velvotix.games.callback.StartGameCallback;
import com.velvotix.games.client.VelvotixDiceClient;
import com.velvotix.games.entity.GameEntity;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.enums.ClientStatus;
import com.velvotix.games.enums.TimedEventEnum;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.input.CameraInputProcessor;
import com.velvotix.games.input.InitGameInputProcessor;
import com.velvotix.games.interfaces.Callback;
import com.velvotix.games.interfaces.Player;
import com.velvotix.games.interfaces.TimedEvent;
import com.velvotix.games.object.GameObject;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.player.VelvotixDicePlayer;
import com.velvotix.games.server.VelvotixDiceTurnVO;
import com.velvotix.games.timer.EndGameTimedEvent;
import com.velvotix.games.timer.GenericTimedEvent;
import com.velvotix.games.timer.NextTurnTimedEvent;
import com.velvotix.games.timer.PresentDiceTimedEvent;
import com.velvotix.games.ui.VelvotixDiceUi;
import com.velvotix.games.utils.CameraUtils;
import com.velvotix.games.utils.ModelUtils;
import com.velvotix.games.utils.PositionUtils;

import java.util.Iterator;

public class VelvotixDiceGameLogicImpl implements GameLogic {

    /**
     * Model paths that loadAssets queues on the asset manager as Model assets.
     */
    private Array<String> lstAssets;

    /**
     * The client must be initialised before the UI. initEvents runs last so the event map exists
     * before anything, such as startGame(), puts into it.
     */
    @Override
    public void init(MainGame game, Integer nqtPlayer, String mapFile) {
        this.game = game;
        shapeRenderer = new ShapeRenderer();
        client = new VelvotixDiceClient();
        client.init(game, nqtPlayer, mapFile);
        mainUI = new VelvotixDiceUi();
        mainUI.init(game);
        logic = this;
        initEvents();
    }

    /**
     * Only NEXT_TURN is registered up front; fireTimedEvent only resets this entry, while the
     * other keys are added later by turn handling and startGame().
     */
    private void initEvents() {
        hshTimedEvent = new ObjectMap<TimedEventEnum, TimedEvent>();
        hshTimedEvent.put(TimedEventEnum.NEXT_TURN, new NextTurnTimedEvent(game));
    }

    /**
     * Texture settings that generate mipmaps, use MipMap for both minification and magnification,
     * and repeat textures in U and V.
     */
    public class ModelParameters extends ModelLoader.ModelParameters {
        public TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();

        public ModelParameters() {
            textureParameter.genMipMaps = true;
            textureParameter.minFilter = textureParameter.magFilter = Texture.TextureFilter.MipMap;
            textureParameter.wrapU = textureParameter.wrapV = Texture.TextureWrap.Repeat;
        }
    }

    /**
     * Builds every GameEntity drawn by process. It needs map, spawnPoint, tableFile and lstPlayer
     * to be set, and every referenced model already loaded, because AssetManager.get fails for
     * assets that have not been loaded.
     */
    private void doneLoading(MainGame game) {
        for (GameObject obj : map) {
            switch (obj.getType()) {
                case MESH:
                    // Mesh names map to "models/<name>.g3db", for example the name "rock" resolves
                    // to "models/rock.g3db".
                    Model model = game.getAssets().get("models/" + obj.getName() + ".g3db", Model.class);
                    GameEntity modelInstance = new GameEntity(model);
                    // Translation, then rotations about X, Y and Z, then scale are multiplied in
                    // this order; reordering them changes the resulting placement because matrix
                    // products do not commute.
                    modelInstance.transform.setToTranslation(obj.getLocation_x().floatValue(), obj.getLocation_y().floatValue(),
                            obj.getLocation_z().floatValue());
                    // The factor is 180/π, turning the stored radians into the degrees rotate
                    // expects; for example 1.5708 becomes about 90.
                    modelInstance.transform.rotate(new Vector3(1, 0, 0), 57.295779513082320876798154814105f*obj.getRotation_x().floatValue());
					modelInstance.transform.rotate(new Vector3(0, 1, 0), 57.295779513082320876798154814105f*obj.getRotation_y().floatValue());
					modelInstance.transform.rotate(new Vector3(0, 0, 1), 57.295779513082320876798154814105f*obj.getRotation_z().floatValue());
                    modelInstance.transform.scale(obj.getScale_x(),obj.getScale_y(),obj.getScale_z());
                    instances.add(modelInstance);
                    break;

                // Non-mesh map objects produce no instance.
                default:
                    break;
            }
        }

        // tablePos refers to the same vector as spawnPoint, so the table sits exactly at the spot
        // players and the camera look at.
        Vector3 tablePos = spawnPoint;
        GameEntity table = new GameEntity(game.getAssets().get(tableFile, Model.class));
        table.transform.setToTranslation(tablePos.x, tablePos.y, tablePos.z);
        instances.add(table);

        // One chair per player, placed with that player's position and rotation.
        for(VelvotixDicePlayer tmpPlayer : lstPlayer){
            GameEntity chair = new GameEntity(game.getAssets().get(chairFile, Model.class));
            chair.transform.set(tmpPlayer.getPosition(), tmpPlayer.getRotation());
            instances.add(chair);
        }

        // Runs over table and chairs as well as map meshes, since all were added to instances
        // above.
        for (ModelInstance instance : instances) {
            ModelUtils.normalizeAlphaTextures(instance);
        }
    }

    @Override
    public void resize(int width, int height) {
        // UI is resized first so the stage camera is current when the background renderer copies
        // its combined matrix.
        mainUI.resize(game, this, width, height);
        shapeRenderer.setProjectionMatrix(mainUI.getStage().getCamera().combined);
    }

    /**
     * Resets the turn counter and installs input. InputMultiplexer offers each event to processors
     * in order until one handles it, so UI widgets take events before the init-game processor and
     * the camera controller.
     */
    private void startGame(MainGame game) {
        turnNumber = 0;
        cameraInputProcessor = new CameraInputProcessor(game.cam);
        inputmtpx = new InputMultiplexer();
        inputmtpx.addProcessor(mainUI.getStage());
        inputmtpx.addProcessor(new InitGameInputProcessor(mainUI, inputmtpx, game));
        inputmtpx.addProcessor(cameraInputProcessor);
        Gdx.input.setInputProcessor(inputmtpx);

        playersLookAtCenter();
    }

    @Override
    public void process(MainGame game) {

        // Pausing skips client work, loading and timed events, but the drawing below still runs
        // every frame.
        if (!isPaused) {
            client.process(game, this);

            // First stage. Each frame it returns early until the client is FINISHED_INIT and
            // AssetManager.update reports everything loaded, so nothing is drawn by this method
            // meanwhile.
            if (!doneLoadingStage) {
                if (client.getStatus() == ClientStatus.FINISHED_INIT && game.getAssets().update()) {
                    doneLoading(game);
                    mainUI.doneLoading(game, this);
                    // Camera start point is derived from the spawn point with random arguments in
                    // 3–5 and 2–3.
                    Vector3 pos = PositionUtils.returnRandomPositionFromTable(spawnPoint, MathUtils.random(3.0f, 5.0f),
                            MathUtils.random(2.0f, 3.0f));
                    game.cam.setCamPos(pos.x, pos.y, pos.z);

                    // Yaw faces the spawn point, and pitch is a random downward tilt between -10
                    // and -15.
                    game.cam.setCamRotation(PositionUtils.getAngle(game.cam.getCamPos(), spawnPoint), MathUtils
                            .random(-10.0f, -15.0F), 0);
                    game.cam.update();
                    game.cam.lookAt(spawnPoint.x, 2, spawnPoint.z);
                    game.hideLoadingScreen();
                    doneLoadingStage = true;
                    // UI stays hidden until all players are loaded and showInfoBottom runs.
                    getMainUI().hideUI();
                }
                return;
            }

            // Second stage runs once. Clearing loading stops startGame and the music switch from
            // repeating on later frames.
            if (loading && allPlayersLoaded()) {
                startGame(game);
                getMainUI().showInfoBottom();
                this.game.stopMusic();
                this.game.playAmbianceBg();
                loading = false;
            }

            executeTimedEvents();
        }

        // Background fills the screen: for a 720-pixel-high window, rows 0–360 are plain white and
        // rows 360–720 blend from white at the middle to SKY at the top edge.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2);
        shapeRenderer.rect(0, Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2,
                Color.WHITE, Color.WHITE, Color.SKY, Color.SKY);
        shapeRenderer.end();

        // The shadow pass must finish before the main pass so that the shadow map is ready when
        // models are lit.
        game.getShadowLight().begin(Vector3.Zero, game.cam.direction);
        game.getShadowBatch().begin(game.getShadowLight().getCamera());
        for (GameEntity entity : instances) {
            entity.render(game.cam, game.getShadowBatch(), game.getEnvironment());
        }
        game.getShadowBatch().end();
        game.getShadowLight().end();


        game.getModelBatch().begin(game.cam);
        for (GameEntity entity : instances) {
            entity.render(game.cam, game.getModelBatch(), game.getEnvironment());
        }

        // Players are processed inside the model batch, so their models are drawn in the same pass
        // as the scene.
        for (VelvotixDicePlayer player : getLstPlayer()) {
            player.process(game.getVelvotixGames(), !isPaused(), game.cam);
        }

        game.getModelBatch().end();

        mainUI.process(game);

        game.cam.update();
    }

    /**
     * Returns true for an empty player list, since 0 equals a size of 0.
     */
    private boolean allPlayersLoaded() {
        int playersLoaded = 0;
        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isLoaded()) {
                playersLoaded++;
            }
        }

        return playersLoaded == lstPlayer.size;
    }

    /**
     * Calls process on every registered event each frame; ObjectMap iteration order does not
     * follow insertion order.
     */
    private void executeTimedEvents() {
        Iterator<ObjectMap.Entry<TimedEventEnum, TimedEvent>> iterator = hshTimedEvent.iterator();

        while (iterator.hasNext()) {
            TimedEvent event = iterator.next().value;
            event.process();
        }
    }

    /**
     * Removing an absent key leaves the map unchanged.
     */
    public void killEvent(TimedEventEnum event) {
        hshTimedEvent.remove(event);
    }

    /**
     * Stored under the PRESENT_DICE key, so it replaces any pending dice-presentation event.
     */
    public void addEndGameEvent() {
        hshTimedEvent.put(TimedEventEnum.PRESENT_DICE, new EndGameTimedEvent(this, 6.0f));
    }

    /**
     * Everyone else turns toward the given player, while that player turns to the table centre.
     */
    private void playersLookAtPlayer(VelvotixDicePlayer player) {

        for (VelvotixDicePlayer tmpPlayer : lstPlayer) {
            if (!tmpPlayer.getId().equals(player.getId())) {
                tmpPlayer.lookAt(player.getPosition());
            } else {
                tmpPlayer.lookAt(spawnPoint);
            }
        }
    }

    public void playersLookAtCenter(Float yaw) {
        for (VelvotixDicePlayer tmpPlayer : lstPlayer) {
            tmpPlayer.lookAt(spawnPoint, yaw);
        }
    }

    public void playerLookAtCenter(VelvotixDicePlayer player, Float yaw) {
        player.lookAt(spawnPoint, yaw);
    }

    public void playersLookAtCenter() {
        playersLookAtCenter(0F);
    }

    /**
     * nextPlayerId is always overwritten, but dieSide and quantityDice keep their previous values
     * when the turn omits them, for example a standing bet of 3 fives survives a THINKING turn
     * with null fields. Player ids are used as list indexes throughout.
     */
    public void processTurn(VelvotixDiceTurnVO turnVO) {
        nextPlayerId = turnVO.getNextPlayerId();
        dieSide = (turnVO.getDieSide() != null ? turnVO.getDieSide() : dieSide);
        quantityDice = (turnVO.getQuantityDice() != null ? turnVO.getQuantityDice() : quantityDice);

        processPlayerAnimations(turnVO);

        switch (turnVO.getAction()) {
            case BET:
                processTurnBet(turnVO);
                playersLookAtPlayer(lstPlayer.get(turnVO.getPlayerId()));
                break;
            // LIAR and SPOT_ON are handled the same way; only the animation chosen earlier
            // differs.
            case LIAR:
                processEndTurn(turnVO);
                playersLookAtPlayer(lstPlayer.get(turnVO.getPlayerId()));
                break;
            case SPOT_ON:
                processEndTurn(turnVO);
                playersLookAtPlayer(lstPlayer.get(turnVO.getPlayerId()));
                break;
            // Advances the turn count and asks the client for the next turn.
            case INIT_TURN:
                listenToNextTurn();
                break;
            // When the thinking player is the local one, the UI is reset on a new round and the
            // action buttons appear; otherwise the client waits for that player's turn to end.
            case THINKING:
                playersLookAtPlayer(lstPlayer.get(turnVO.getPlayerId()));
                if (turnVO.getPlayerId().equals(playerId)) {

                    if(turnVO.getNewRound()){
                        mainUI.reset(this);
                    }

                    handlePlayerTurn();
                } else {
                    listenToTurnEnd();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The client waits for the next request while the camera turns to the local player and the
     * buttons are shown.
     */
    private void handlePlayerTurn() {
        client.waitForNextRequest();
        CameraUtils.lookAtPlayer(getPlayerById(playerId), game.cam);

        mainUI.showButtons();
    }

    /**
     * Info and camera focus appear only when the round ends, but revealed dice are always assigned
     * and a new PRESENT_DICE event replaces any earlier one.
     */
    private void processEndTurn(VelvotixDiceTurnVO turnVO) {
        if (turnVO.getEndRound()) {
            getMainUI().showTurnInfo(getPlayerNameById(turnVO.getPlayerId()), turnVO);
            CameraUtils.lookAtPlayer(getPlayerById(turnVO.getPlayerId()), game.cam);
        }

        setPlayersDices(turnVO.getRoundResult().getHashPlayersDice());
        hshTimedEvent.put(TimedEventEnum.PRESENT_DICE, new PresentDiceTimedEvent(game, turnVO));
    }

    /**
     * Only BET, LIAR and SPOT_ON play an animation; other actions leave the player's animation
     * unchanged.
     */
    private void processPlayerAnimations(VelvotixDiceTurnVO turnVO) {

        switch (turnVO.getAction()) {
            case BET:
                lstPlayer.get(turnVO.getPlayerId()).playAnimation(Animation.BET);
                break;
            case LIAR:
                lstPlayer.get(turnVO.getPlayerId()).playAnimation(Animation.LIAR);
                break;
            case SPOT_ON:
                lstPlayer.get(turnVO.getPlayerId()).playAnimation(Animation.SPOT_ON);
                break;
            default:
                break;
        }

    }

    private Player getPlayerById(Integer playerId) {
        return lstPlayer.get(playerId);
    }

    public String getPlayerNameById(Integer playerId) {
        return lstPlayer.get(playerId).getName();
    }

    /**
     * Shows the bet, adds its card, focuses the camera, then restarts the NEXT_TURN timer.
     */
    private void processTurnBet(VelvotixDiceTurnVO turnVO) {

        VelvotixDicePlayer playerTurn = lstPlayer.get(turnVO.getPlayerId());

        mainUI.showTurnInfo(playerTurn.getName(), turnVO);
        mainUI.addBetCard(playerTurn, turnVO.getQuantityDice(), turnVO.getDieSide());
        CameraUtils.lookAtPlayer(lstPlayer.get(turnVO.getPlayerId()), game.cam);

        fireTimedEvent(TimedEventEnum.NEXT_TURN);
    }

    /**
     * Only NEXT_TURN can be restarted this way; other values are ignored.
     */
    private void fireTimedEvent(TimedEventEnum event) {

        switch (event) {
            case NEXT_TURN:
                hshTimedEvent.get(event).reset();
                break;
            default:
                break;
        }

    }

    /**
     * Rounds and turns share turnNumber, so both listenToNextRound and listenToNextTurn advance
     * it.
     */
    public void listenToNextRound() {
        turnNumber++;
        client.listenToNextRound();
    }

    /**
     * Dead players neither animate nor reveal dice.
     */
    public void showAllPlayersDice() {
        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isAlive()) {
                player.playAnimation(Animation.SHOW_DICE);
                player.setShowDice(true);
            }
        }
    }

    public void hideAllPlayersDice() {
        for (VelvotixDicePlayer player : lstPlayer) {

            if (player.isAlive()) {
                player.setShowDice(false);
            }
        }
    }

    public void listenToTurnEnd() {
        client.listenToTurnEnd();
    }

    public void listenToNextTurn() {
        turnNumber++;
        client.listenToNextTurn();
    }

    /**
     * Hands the turn to the client to send; this class only sees the outcome when it comes back
     * through processTurn.
     */
    public void sendTurnInfo(MainGame game, VelvotixDiceTurnVO turn) {
        client.requestSendTurnInfo(game, turn);
    }

    public void setNextPlayerId(Integer nextPlayerId) {
        this.nextPlayerId = nextPlayerId;
    }

    /**
     * Setters for players, map, spawn point, table file and assets must run before the first stage
     * of process completes, since doneLoading reads them.
     */
    public void setLstPlayer(Array<VelvotixDicePlayer> lstPlayer) {
        this.lstPlayer = lstPlayer;
    }

    public void setMap(Array<GameObject> map) {
        this.map = map;
    }

    public void setSpawnPoint(Vector3 spawnPoint) {
        this.spawnPoint = spawnPoint;
    }

    public void setTableFile(String tableFile) {
        this.tableFile = tableFile;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public void setLstAssets(Array<String> lstAssets) {
        this.lstAssets = lstAssets;
    }

    public Array<VelvotixDicePlayer> getLstPlayer() {
        return lstPlayer;
    }

    public Array<GameObject> getMap() {
        return map;
    }

    public Array<String> getLstAssets() {
        return lstAssets;
    }

    public Boolean isLoading() {
        return loading;
    }

    /**
     * Resolves the local player by using playerId as the list index.
     */
    public String getPlayerName() {
        return lstPlayer.get(playerId).getName();
    }

    public Integer getTurnNumber() {
        return turnNumber;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getNextPlayerId() {
        return nextPlayerId;
    }

    public VelvotixDiceClient getClient() {
        return client;
    }

    public Boolean getGameStarted() {
        return gameStarted;
    }

    public void setGameStarted(Boolean gameStarted) {
        this.gameStarted = gameStarted;
    }

    public VelvotixDiceUi getMainUI() {
        return mainUI;
    }

    /**
     * Only clears the started flag; the scene, events and players are left as they are.
     */
    public void resetGame() {
        setGameStarted(false);
    }

    /**
     * The tween manager is static on MainGame, so this stops every tween in the game, not just
     * this table's.
     */
    public void killAllTween() {
        MainGame.tweenManager.killAll();
    }


    public VelvotixDicePlayer getPlayer() {
        return lstPlayer.get(playerId);
    }

    public MainGame getGame() {
        return game;
    }

    public Vector3 getSpawnPoint() {
        return spawnPoint;
    }

    /**
     * Every entity here is drawn twice per frame, once in the shadow pass and once in the model
     * pass.
     */
    private Array<GameEntity> instances = new Array<GameEntity>();
    private Array<GameObject> map;
    private Vector3 spawnPoint;
    private String tableFile;
    private String chairFile = "models/chair/chair.g3db";
    /**
     * Stays true until all players are loaded and startGame(MainGame) has run.
     */
    private Boolean loading = true;
    private VelvotixDiceGameLogicImpl logic;
    private VelvotixDiceClient client;
    private VelvotixDiceUi mainUI;
    private InputMultiplexer inputmtpx;
    private CameraInputProcessor cameraInputProcessor;
    private Integer playerId;
    private Boolean gameStarted = false;
    private Array<VelvotixDicePlayer> lstPlayer;
    private Integer nextPlayerId;
    /**
     * Set to 0 by startGame(MainGame) and incremented per new turn or round.
     */
    private Integer turnNumber;
    /**
     * Keyed by event kind, so at most one event of each kind is live and putting a new one
     * replaces the old.
     */
    private ObjectMap<TimedEventEnum, TimedEvent> hshTimedEvent;
    private ShapeRenderer shapeRenderer;
    private Integer dieSide;
    private Integer quantityDice;
    private Boolean isPaused = false;
    private MainGame game;
    private float timeStart = 0f;

    /**
     * Marks the end of the asset-loading stage in process.
     */
    private Boolean doneLoadingStage = false;

    /**
     * The dice map is keyed by player id; a player with no entry gets null, because ObjectMap.get
     * returns null for missing keys.
     */
    private void setPlayersDices(ObjectMap<Integer, Array<Dice>> playersDices) {
        for (VelvotixDicePlayer player : lstPlayer) {
            player.setLstDice(playersDices.get(player.getId()));
        }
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

    public Integer getNqtPlayersAlive() {
        Integer nqtPlayersAlive = 0;

        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isAlive()) {
                nqtPlayersAlive++;
            }
        }

        return nqtPlayersAlive;
    }

    /**
     * Returns the first living player in list order, or null when none are alive.
     */
    public VelvotixDicePlayer getFirstPlayerAlive() {
        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isAlive()) {
                return player;
            }
        }

        return null;
    }

    public void scrambleAllPlayersDice() {
        for (VelvotixDicePlayer player : lstPlayer) {
            if (player.isAlive()) {
                player.playAnimation(Animation.SCRAMBLE_DICE);
            }
        }
    }

    /**
     * Puts the client in WAIT and schedules StartGameCallback through a 5-second GenericTimedEvent
     * under START_GAME. That event only runs once loading is done, because executeTimedEvents is
     * reached only then.
     */
    public void startGame() {
        getClient().setStatus(ClientStatus.WAIT);
        Callback cb = new StartGameCallback(this);
        GenericTimedEvent gte = new GenericTimedEvent(5f, false, cb);
        hshTimedEvent.put(TimedEventEnum.START_GAME, gte);
    }

    /**
     * Only queues loads; the actual loading happens across frames through the asset manager
     * updates in process.
     */
    public void loadAssets() {
        for (String asset : getLstAssets()) {
            game.getAssets().load(asset, Model.class);
        }

        game.getAssets().load("gui/velvotix_dice/dice.png", Texture.class);
        game.getVelvotixGames().getSoundManager().loadSounds(game.getAssets());
    }

    public  void setPaused(Boolean paused){
        isPaused = paused;
    }

    public Boolean isPaused(){
        return isPaused;
    }

    /**
     * Null until startGame(MainGame) has created the multiplexer.
     */
    public InputMultiplexer getInputmtpx(){
        return inputmtpx;
    }
}
