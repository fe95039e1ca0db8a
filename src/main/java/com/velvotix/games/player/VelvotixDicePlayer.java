/*
 * Models one seated dice-game player: its config, placement, dice in hand and dice it has lost.
 * The first process call loads the cup, body and hat models, applies the look stored in the config
 * and renders a portrait, then returns without drawing. Later calls advance the body and cup
 * animations, sync transforms and head turn, and render. Every customize method writes its value
 * into the config before changing a material, so the config can re-apply the whole look, as it
 * does on a sex change. process must run while the game's ModelBatch is begun, because loading
 * ends and re-begins that batch with the given camera.
 */
package com.velvotix.games.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.animation.PlayerAnimation;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.entity.GameEntity;
import com.velvotix.games.enums.Animation;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.PixelColorMap;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.interfaces.Player;
import com.velvotix.games.object.interfaces.Dice;
import com.velvotix.games.utils.ColorUtils;
import com.velvotix.games.utils.ModelUtils;
import com.velvotix.games.utils.PositionUtils;
import com.velvotix.games.utils.TextureUtils;

public class VelvotixDicePlayer implements Player {

    private PlayerConfig config;
    private Integer id;
    private Vector3 position;
    private Quaternion rotation;
    private Vector3 cupPos;

    /**
     * lstDice holds the dice in hand. lstLostDice receives dice from loseDie and keeps rendering
     * them at the table, even after removePlayer.
     */
    private Array<Dice> lstDice = new Array<Dice>();
    private Array<Dice> lstLostDice = new Array<Dice>();
    private Boolean bot = false;
    private PlayerAnimation playerAnimation;
    private PlayerAnimation cupAnimation;
    private Boolean isAlive = true;

    /**
     * Target orientation for the head bone: lookAt sets it, handleTransforms eases toward it, and
     * initBaseModel resets it to identity.
     */
    private Quaternion headRotation = new Quaternion();

    private Boolean renderPlayer = true;
    private Boolean showDice = false;
    /**
     * Becomes true only at the end of initModels; the copy constructor carries it over.
     */
    private Boolean loaded = false;

    private Float debugController = 0f;

    private Boolean showCup = true;
    private Boolean renderEnv = true;
    /**
     * Picked once per instance in the range 1 to 1.4 and given to both the body and cup
     * PlayerAnimation, so a player's two controllers share a base speed.
     */
    private Float defaultAnimSpeed = MathUtils.random(1f,1.4f);
    private TextureRegion portrait;

    float yaw = 0;

    /**
     * Loads no models here: they are created lazily by the first process call, which needs the
     * game's assets and an active batch.
     */
    public VelvotixDicePlayer(PlayerConfig config) {
        this.config = config;
        setPosition(config.getStartingPosition());
        setRotation(config.getStartingRotation());
    }

    /* copy constructor */
    public VelvotixDicePlayer(VelvotixDicePlayer player) {
        // Position, rotation, cupPos, config, the models, their animations and the portrait are
        // the same objects as the source's. Only the hand dice are cloned; lost dice are not
        // carried over. Because baseModel is copied, process treats the copy as already
        // initialized.
        this.id = player.id;
        this.position = player.position;
        this.rotation = player.rotation;
        this.bot = player.bot;
        this.cupPos = player.getCupPos();
        this.baseModel = player.getBaseModel();
        this.cupModel = player.cupModel;
        this.hatModel = player.hatModel;
        this.headBone = player.headBone;
        this.headRotationSpeed = player.headRotationSpeed;
        this.playerAnimation = player.playerAnimation;
        this.cupAnimation = player.cupAnimation;
        this.portrait = player.portrait;
        this.loaded = player.loaded;
        this.config = player.config;
        for (Dice d : player.getLstDice()) {
            this.lstDice.add(d.clone());
        }
    }

    public void addDie(Dice die) {
        lstDice.add(die);
    }

    /**
     * Array.pop removes the last die added, not a random one, and throws when the hand is empty.
     */
    public void removeRandomDie() {
        lstDice.pop();
    }

    public Integer getTotalDices() {
        return lstDice.size;
    }

    /**
     * The first call with renderPlayer true and no base model only loads and returns, so that
     * frame draws nothing, not even lost dice or the cup. With act false, animations and
     * transforms stay frozen but the models are still drawn. After removePlayer, only lost dice
     * and the cup keep rendering.
     */
    public void process(VelvotixGames velvotixGames, Boolean act, Camera camera) {
        if (renderPlayer) {
            if (baseModel == null) {
                initModels(velvotixGames, camera);
                return;
            } else {
                if (act) {
                    // Both controllers advance by the same frame delta before handleTransforms, so
                    // the hat is placed from the head bone's updated pose.
                    playerAnimation.update(Gdx.graphics.getDeltaTime());
                    cupAnimation.update(Gdx.graphics.getDeltaTime());
                    handleTransforms();
                }

                if(renderEnv) {
                    renderModels(velvotixGames.getModelBatch(), camera, velvotixGames.getEnvironment());
                }else{
                    // A null environment draws the player without scene lighting.
                    renderModels(velvotixGames.getModelBatch(), camera, null);
                }

                if (showDice) {
                    for (Dice die : lstDice) {
                        die.render(velvotixGames, camera);
                    }
                }
            }
        }
        //render lost dice
        for (Dice die : lstLostDice) {
            die.render(velvotixGames, camera);
        }
        //render player cup
        if(showCup) {
            // The cup goes straight to the batch with the environment, whatever renderEnv is set
            // to.
            velvotixGames.getModelBatch().render(cupModel, velvotixGames.getEnvironment());
        }
    }

    private GameEntity cupModel;
    private GameEntity baseModel;
    private GameEntity hatModel;
    private Node headBone;
    private Node handBone;
    /**
     * Set by newRandomHeadAnimationSpeed to a value from 0.1 to 0.7. It scales how fast the head
     * eases toward headRotation.
     */
    private Float headRotationSpeed;

    /**
     * The order matters. initBaseModel must run before customizeModel, which needs the body's
     * materials and creates the hat. The hat is then placed on the head bone before the portrait
     * is taken. The batch is ended because TextureUtils renders the portrait with the same batch,
     * then begun again with the camera so the caller's frame can go on.
     */
    private void initModels(VelvotixGames velvotixGames, Camera camera) {

        AssetManager assets = velvotixGames.getAssets();

        //init cup
        cupModel = new GameEntity(assets.get("models/player/cup.g3db", Model.class));
        ModelUtils.normalizeAlphaTextures(cupModel);
        cupModel.transform.set(position, rotation);
        cupAnimation = new PlayerAnimation(velvotixGames,this, new AnimationController(cupModel), defaultAnimSpeed,false);

        //player base model
        initBaseModel(velvotixGames, velvotixGames.assets);

        customizeModel(assets, config);

        //player portret
        Array<ModelInstance> aModels = new Array<>();
        aModels.add(baseModel);
        if(hatModel != null){
            aModels.add(hatModel);
            // handleTransforms has not run yet, so the hat is attached here for the portrait to
            // show it on the head.
            hatModel.transform.set(baseModel.transform).mul(headBone.globalTransform);
        }

        velvotixGames.getModelBatch().end();
        portrait = TextureUtils.getPortraitFromModels(velvotixGames.getModelBatch(),aModels);
        velvotixGames.getModelBatch().begin(camera);

        loaded = true;
    }

    /**
     * playAnimation does nothing while playerAnimation is null, so the controller must exist
     * before SITTED is requested. The model must contain nodes named "head" and "Bone.028": libGDX
     * getNode returns null for a missing name, and handleTransforms reads headBone every frame.
     */
    private void initBaseModel(VelvotixGames velvotixGames, AssetManager assets){
		//player base model
        baseModel = new GameEntity(assets.get(config.getBaseModel().getPath(), Model.class));
        playerAnimation = new PlayerAnimation(velvotixGames,this, new AnimationController(baseModel), defaultAnimSpeed,true);
        playAnimation(Animation.SITTED);
        //init bones
        headBone = baseModel.getNode("head");
        handBone = baseModel.getNode("Bone.028");
        // A fresh identity target means a rebuilt body starts with its head facing forward, not at
        // the old look direction.
        headRotation = new Quaternion();
        newRandomHeadAnimationSpeed();
        ModelUtils.normalizeAlphaTextures(baseModel);
    }

    /**
     * Applies to the body and any hat, but not the cup. The base model must already be loaded.
     */
    public void setTransparent(Float alpha){
        ModelUtils.setAlpha(baseModel,alpha);
        if(hatModel != null) {
            ModelUtils.setAlpha(hatModel,alpha);
        }
    }

    public void renderModels(ModelBatch modelBatch, Camera camera, Environment env) {
        if (baseModel != null) {
            baseModel.render(camera, modelBatch, env);
        }
        if (hatModel != null) {
            hatModel.render(camera, modelBatch, env);
        }
    }

    /**
     * The slerp factor is speed times frame delta. For example, a speed of 0.5 at 60 fps gives
     * about 0.0083, so the head drifts toward its target over many frames instead of snapping.
     */
    private void handleTransforms() {
        if(hatModel != null) {
            hatModel.transform.set(baseModel.transform).mul(headBone.globalTransform);
        }
        baseModel.transform.set(position, rotation);
        cupModel.transform.set(position,rotation);
        headBone.rotation.slerp(headRotation, headRotationSpeed * Gdx.graphics.getDeltaTime());
    }

    /**
     * The hat color is applied after the hat, because customizeHatColor only touches a material
     * when a hat model exists. The hat is read from this.config, which is the same object whenever
     * the caller passes getConfig().
     */
    private void customizeModel(AssetManager assets, PlayerConfig config) {
        customizeSkinColor(config.getSkinColor());
        customizeEye(assets,config.getEyeTexture());
        customizeMouth(assets, config.getMouthTexture());
        customizeBodyTexture(assets,config.getPrimaryColor(), config.getSecondaryColor(), config.getSkinTexture(), config.getSkinPxmTexture());
        customizeHat(assets, this.config.getHatModel());
        customizeHatColor(config.getHatColor());
    }

    /**
     * The config is updated first, even when the pixel map is not loaded. When it is loaded, each
     * pixel of the mask is classed as PRIMARY or SECONDARY, and the clothes pixmap pixel at the
     * same coordinates is painted with the chosen color. The loop runs over the mask's width and
     * height, so the mask and the clothes texture are expected to line up pixel for pixel.
     */
    public void customizeBodyTexture(AssetManager assets, Color primaryColor, Color secondaryColor, String texture, String pxMap){
        config.setPrimaryColor(primaryColor);
        config.setSecondaryColor(secondaryColor);
        config.setSkinTexture(texture);
        config.setSkinPxmTexture(pxMap);

        if(assets.isLoaded(pxMap)) {
            //parse colors
            Texture txClothes = assets.get(texture, Texture.class);
            Texture txClothesPxm = assets.get(pxMap, Texture.class);

            // TextureData requires prepare before consumePixmap.
            txClothes.getTextureData().prepare();
            txClothesPxm.getTextureData().prepare();

            Pixmap pixmapClothes = txClothes.getTextureData().consumePixmap();
            Pixmap pixmapClothesPxm = txClothesPxm.getTextureData().consumePixmap();

            // A null color leaves its region as it is in the source texture.
            Integer randColorPrimary = null;
            if (primaryColor != null) {
                randColorPrimary = ColorUtils.colorToRgba8888Int(primaryColor);
            }
            Integer randColorSecondary = null;
            if (secondaryColor != null) {
                randColorSecondary = ColorUtils.colorToRgba8888Int(secondaryColor);
            }

            for (int i = 0; i < pixmapClothesPxm.getWidth(); i++) {
                for (int j = 0; j < pixmapClothesPxm.getHeight(); j++) {
                    pixValue = pixmapClothesPxm.getPixel(i, j);
                    // Pixels with value -256 are skipped without a lookup. Mask colors that map to
                    // no region, or to any region other than PRIMARY or SECONDARY, also leave the
                    // pixel unchanged.
                    if (pixValue != -256) {
                        PixelColorMap pixelColorMap = PixelColorMap.getColorMapFromIntColor(pixValue);
                        if (pixelColorMap != null) {
                            switch (pixelColorMap) {
                                case PRIMARY:
                                    if (randColorPrimary != null) {
                                        pixmapClothes.drawPixel(i, j, randColorPrimary);
                                    }
                                    break;
                                case SECONDARY:
                                    if (randColorSecondary != null) {
                                        pixmapClothes.drawPixel(i, j, randColorSecondary);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            // Each call wraps the recolored pixmap in a new Texture and frees the one it replaces.
            if (clothesTexture != null) {
                clothesTexture.dispose();
            }
            clothesTexture = new Texture(pixmapClothes);
            customizeClothes(clothesTexture);
            pixmapClothes.dispose();
            pixmapClothesPxm.dispose();
        }else{
            // With no loaded mask, the plain skin texture named in the config is applied; it must
            // already be loaded in the assets.
            customizeClothes(assets.get(config.getSkinTexture(), Texture.class));
        }
    }
    /**
     * Scratch value for the mask loop; it holds no state between calls.
     */
    private Integer pixValue = 0;
    /**
     * The last recolored clothes texture created by this player. The next recolor frees it.
     */
    private Texture clothesTexture;

    /**
     * When the sex differs, the body is rebuilt through initBaseModel and the whole config look is
     * re-applied. Either way, the clothes diffuse is then set to the raw asset texture without
     * recoloring. The material is looked up as "clothes", then "clothes_female"; one of the two
     * must exist.
     */
    public void customizeClothes(VelvotixGames velvotixGames, AssetManager assets, Sex sex, String clothesTexure, String pmxClothesTexture) {
        // getSex reads the config, so this comparison must happen before config.setSex. For
        // example, a MALE config asked for FEMALE swaps the base model, while FEMALE asked for
        // FEMALE only changes the texture.
        if(!getSex().equals(sex)) {
            config.setSex(sex);
            config.setBaseModel(BaseModel.getBySex(sex));
            baseModel = new GameEntity(assets.get(config.getBaseModel().getPath(), Model.class));
            initBaseModel(velvotixGames, assets);
            customizeModel(assets,getConfig());
        }
        config.setSkinTexture(clothesTexure);
        config.setSkinPxmTexture(pmxClothesTexture);

        Material materialClothes = baseModel.getMaterial("clothes");
        if(materialClothes == null){
            materialClothes = baseModel.getMaterial("clothes_female");
        }
        materialClothes.set(TextureAttribute.createDiffuse(assets.get(clothesTexure, Texture.class)));
    }

    public void customizeClothes(Texture clothTexture) {
        Material materialClothes = baseModel.getMaterial("clothes");
        if(materialClothes == null){
            materialClothes = baseModel.getMaterial("clothes_female");
        }
        materialClothes.set(TextureAttribute.createDiffuse(clothTexture));
    }

    /**
     * MathUtils.random(float, float) returns a value in the range 0.1 to 0.7.
     */
    private void newRandomHeadAnimationSpeed() {
        headRotationSpeed = MathUtils.random(0.1f, 0.7f);
    }

    public Boolean isAlive() {
        return isAlive;
    }

    public void setAlive(Boolean alive) {
        isAlive = alive;
    }

    public void lookAt(Vector3 vecPos) {
        lookAt(vecPos, 0f);
    }

    /**
     * The head target is the heading to vecPos minus the body's yaw, so it is relative to where
     * the body faces. For example, a heading of 90 with a body yaw of 30 gives 60. The yaw
     * argument goes into the pitch slot of setEulerAngles.
     */
    public void lookAt(Vector3 vecPos, Float yaw) {
        Float angle = PositionUtils.getAngle(position, vecPos);
        headRotation.setEulerAngles(angle - rotation.getYaw(), yaw, 0);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Array<Dice> getLstDice() {
        return lstDice;
    }

    public Boolean isBot() {
        return bot;
    }

    public void setBot(Boolean bot) {
        this.bot = bot;
    }

    public String getName() {
        return config.getName();
    }

    public void setName(String name) {
        config.setName(name);
    }

    /**
     * Stores the caller's array itself, so later changes by either side are shared.
     */
    public void setLstDice(Array<Dice> lstDic) {
        this.lstDice = lstDic;
    }

    public Vector3 getCupPos() {
        return cupPos;
    }

    public void setCupPos(Vector3 cupPos) {
        this.cupPos = cupPos;
    }

    /**
     * Returns a new vector each call, 1.15 units above the player's position, whatever the model's
     * real head height is.
     */
    @Override
    public Vector3 getHeadPosition() {
        Vector3 headPos = new Vector3();
        headPos.set(getPosition().x, getPosition().y + 1.15f, getPosition().z);
        return headPos;
    }

    @Override
    public Vector3 getPosition() {
        return position;
    }

    @Override
    public void setPosition(Vector3 position) {
        this.position = position;
    }

    @Override
    public Quaternion getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(Quaternion rotation) {
        this.rotation = rotation;
    }

    /**
     * Private; the copy constructor reads it, and sharing the base model makes the copy skip
     * loading.
     */
    private GameEntity getBaseModel() {
        return baseModel;
    }

    public TextureRegion getPortrait() {
        return portrait;
    }

    public Boolean getShowDice() {
        return showDice;
    }

    public void setShowDice(Boolean showDice) {
        this.showDice = showDice;
    }

    /**
     * Only stops the body, hat and hand-dice drawing and animation updates. Lost dice and the cup,
     * if showCup is set, still render.
     */
    public void removePlayer() {
        renderPlayer = false;
    }

    /**
     * Does nothing before initBaseModel creates playerAnimation. Only SCRAMBLE_DICE, SHOW_DICE and
     * the two LOOK_DICE cases also drive the cup, with the same speed and repeat count, so the cup
     * moves in step with the hand. SPOT_ON and LIAR play the same lie animation.
     */
    public void playAnimation(Animation animation) {
        if (playerAnimation != null) {
            switch (animation) {
                case SITTED:
                    Float animSpeed = MathUtils.random(0.2f, 1.4f);
                    playerAnimation.playSittedAnimation(animSpeed);
                    break;
                case SCRAMBLE_DICE:
                    animSpeed = MathUtils.random(0.8f, 1.4f);
                    // The int overload is inclusive, so the scramble repeats 1, 2 or 3 times, the
                    // same for body and cup.
                    Integer timesRepeat = MathUtils.random(1, 3);
                    playerAnimation.playScrambleDiceAnimation(timesRepeat, animSpeed);
                    cupAnimation.playScrambleDiceAnimation(timesRepeat,animSpeed);
                    break;
                case BET:
                    animSpeed = MathUtils.random(0.8f, 1.4f);
                    playerAnimation.playBetAnimation();
                    break;
                case SPOT_ON:
                    playerAnimation.playLieAnimation();
                    break;
                case LIAR:
                    playerAnimation.playLieAnimation();
                    break;
                case SHOW_DICE:
                    animSpeed = MathUtils.random(0.2f, 1f);
                    playerAnimation.playShowDiceAnimation(animSpeed);
                    cupAnimation.playShowDiceAnimation(animSpeed);
                    break;
                case LOSE:
                    playerAnimation.playLoseAnimation();
                    break;
                case LOSE_DIE:
                    playerAnimation.playLoseDieAnimation();
                    break;
                case LOOK_DICE:
                    playerAnimation.playLookDiceAnimation();
                    cupAnimation.playLookDiceAnimation();
                    break;
                case LOOK_DICE_REVERSE:
                    playerAnimation.playLookDiceAnimationReverse();
                    cupAnimation.playLookDiceAnimationReverse();
                    break;
                case WIN:
                    playerAnimation.playWinAnimation();
                    break;
            }
        }
    }

    public Sex getSex() {
        return config.getSex();
    }

    /**
     * The angle counts the die being lost, because it is computed before the pop, and spreads lost
     * dice evenly around a small ring. For example, with 4 in hand and 1 already lost: 360 / 5 × 1
     * = 72 degrees, at a random radius from 0.013 to 0.02. The pop throws on an empty hand.
     */
    public void loseDie(Vector3 spawnPosition) {
        Vector3 dicePos = PositionUtils.returnPolarToCartesian(360f / (getLstDice().size + lstLostDice.size) * lstLostDice.size, MathUtils.random(0.013f, 0.02f));
        Dice die = getLstDice().pop();
        die.setPosition(PositionUtils.returnDiePlayerPosForTable(spawnPosition, position, 0.4f, 0.725f));
        // Adds the ring offset in place to the vector just set from PositionUtils.
        die.getPosition().add(dicePos);
        lstLostDice.add(die);
    }

    /**
     * Returns null when the config names "bald"; otherwise returns the stored hat model, which is
     * null when none is set.
     */
    public String getHatAsset() {
        if (config != null && config.getHatModel() != null && config.getHatModel().equals("bald")) {
            return null;
        }
        return config.getHatModel();
    }

    public Boolean isLoaded() {
        return loaded;
    }

    public void setRenderEnv(Boolean renderEnv) {
        this.renderEnv = renderEnv;
    }

    /**
     * Frees only the portrait texture, so initModels must have run first.
     */
    public void dispose() {
        portrait.getTexture().dispose();
    }

    public void setShowCup(Boolean showCup) {
        this.showCup = showCup;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The model must have an "eyes_alpha" material, and the texture must already be loaded.
     */
    public void customizeEye(AssetManager assets, String eyeTexture) {
        config.setEyeTexture(eyeTexture);
        Material materialEye = baseModel.getMaterial("eyes_alpha");
        materialEye.set(TextureAttribute.createDiffuse(assets.get(eyeTexture, Texture.class)));
    }

    /**
     * The model must have a "mouth_alpha" material, and the texture must already be loaded.
     */
    public void customizeMouth(AssetManager assets, String mouthTexture) {
        config.setMouthTexture(mouthTexture);
        Material materialMouth = baseModel.getMaterial("mouth_alpha");
        materialMouth.set(TextureAttribute.createDiffuse(assets.get(mouthTexture, Texture.class)));
    }

    /**
     * Both null and "bald" are stored as "bald" and clear the hat. Any other value must name a
     * loaded Model asset, and each call creates a new hat instance.
     */
    public void customizeHat(AssetManager assets, String hatModel){
        if(hatModel == null || hatModel.equals("bald")){
            config.setHatModel("bald");
            this.hatModel = null;
        }else {
            config.setHatModel(hatModel);
            this.hatModel = new GameEntity(assets.get(hatModel, Model.class));
            ModelUtils.normalizeAlphaTextures(this.hatModel);
        }
    }

    /**
     * Replaces the diffuse color on the body's "skin" material; the base model must be loaded.
     */
    public void customizeSkinColor(Color newColor) {
        config.setSkinColor(newColor);
        ColorAttribute skinColor = new ColorAttribute(ColorAttribute.Diffuse, newColor);
        Material materialSkinBody = baseModel.getMaterial("skin");
        materialSkinBody.set(skinColor);
    }

    /**
     * The color is kept in the config even with no hat, so customizeModel can apply it once a hat
     * exists.
     */
    public void customizeHatColor(Color newColor) {
        config.setHatColor(newColor);
        if(hatModel != null) {
            Material materialHair = hatModel.getMaterial("hat_material");
            ColorAttribute primaryColor = new ColorAttribute(ColorAttribute.Diffuse, newColor);
            materialHair.set(primaryColor);
        }
    }
}
