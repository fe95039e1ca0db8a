/*
 * Models one die whose value is drawn from a range and whose 3D pose follows that value. Rolling
 * or setting a value recomputes a quaternion from fixed Euler angles for values 1 through 6.
 * Unless the normalized flag is set, one of those angles is random, so the same value can show at
 * different spins. Rendering creates the model from the asset manager the first time it is needed,
 * then places it using the stored position and rotation. Clone builds a new die and then
 * overwrites its state field by field.
 */
package com.velvotix.games.object;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.entity.GameEntity;
import com.velvotix.games.object.interfaces.Dice;

import java.util.Random;

public class GenericDiceImpl implements Dice {

    /**
     * Shared by every die, so all rolls come from one sequence.
     */
    private static final Random rand = new Random();

    private Integer actualValue;
    private Integer minValue;
    private Integer maxValue;
    private Vector3 position;
    private Quaternion rotation;
    private Boolean normalized = false;
    private GameEntity model;
    private String modelFile;

    /**
     * GenericDiceImpl of six sides, representing a die in 3D with a specified position.
     *
     * @param position Position in 3D space.
     */
    public GenericDiceImpl(String modelFile, Vector3 position, Integer sides) {
        // Always builds a 1-to-6 die, whatever sides is passed.
        this(modelFile, position, 1, 6);
    }

    private GenericDiceImpl(String modelFile, Vector3 position, Integer minValue, Integer maxValue) {
        this.position = position;
        this.rotation = new Quaternion();
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.modelFile = modelFile;
        // Rolling here ensures actualValue and rotation are never null after construction.
        roll();
    }

    @Override
    public Integer roll() {
        // With the 1..6 range, nextInt(6) yields 0..5, so adding 1 gives 1..6.
        this.actualValue = rand.nextInt(this.maxValue - this.minValue + 1) + 1;
        setRotationToActualValue();
        return actualValue;
    }

    private void setRotationToActualValue() {
        Integer randomAngle = 0;
        if (!this.normalized) {
            // MathUtils.random(360) includes both ends, giving a whole-number angle from 0 to 360.
            randomAngle = MathUtils.random(360);
        }
        this.rotation = new Quaternion();
        // Any value outside 1..6 matches no case and leaves the identity rotation created just
        // above.
        switch (actualValue) {
            case 1:
                this.rotation.setEulerAngles(randomAngle, 0, 270f);
                break;
            case 2:
                this.rotation.setEulerAngles(0f, 90f, randomAngle);
                break;
            case 3:
                this.rotation.setEulerAngles(randomAngle, 0f, 90f);
                break;
            case 4:
                this.rotation.setEulerAngles(randomAngle, 180f, 0f);
                break;
            case 5:
                this.rotation.setEulerAngles(randomAngle, 0f, 0f);
                break;
            case 6:
                this.rotation.setEulerAngles(0f, 270f, randomAngle);
                break;
            default:
                break;
        }
    }

    @Override
    public Integer getSides() {
        // Counts the inclusive range; for 1..6 this is 6 - 0 = 6.
        return this.maxValue - (this.minValue - 1);
    }

    @Override
    public Integer getRolledValue() {
        return this.actualValue;
    }

    @Override
    public void setDiceValue(Integer value) throws IllegalArgumentException {
        // The bounds are inclusive, so a 1-to-6 die accepts 1 and 6 and rejects 0 and 7.
        if (value < this.minValue || value > this.maxValue) {
            throw new IllegalArgumentException("Invalid value, for this dice the values must be between " + this.minValue + " and " + this.maxValue + ".");
        }
        this.actualValue = value;
        setRotationToActualValue();
    }

    @Override
    public void render(VelvotixGames velvotixGames, Camera cam) {
        render(velvotixGames, cam, true);
    }

    @Override
    public void render(VelvotixGames velvotixGames, Camera cam, Boolean withFrustum) {
        if (this.model == null) {
            // The model file must already be loaded, because AssetManager.get throws for an asset
            // that is not loaded.
            init(velvotixGames.getAssets());
        }
        // The transform is rebuilt from position and rotation every frame, so changes to either
        // take effect on the next render.
        this.model.transform.set(this.position, this.rotation);
        this.model.render(velvotixGames.getModelBatch(), velvotixGames.getEnvironment(), cam, withFrustum);
    }

    /**
     * Creates the dice model from the loaded model file.
     *
     * @param assetManager asset manager holding the model.
     */
    @Override
    public void init(AssetManager assetManager) {
        this.model = new GameEntity(assetManager.get(this.modelFile, Model.class));
    }

    @Override
    public ModelInstance getModel() {
        return model;
    }

    @Override
    public Boolean getNormalized() {
        return normalized;
    }

    @Override
    public Vector3 getPosition() {
        return position;
    }

    @Override
    public void setNormalized(Boolean normalized) {
        this.normalized = normalized;
        // Re-applying the current value recomputes the rotation under the new flag; for example,
        // switching to normalized drops the random angle to 0.
        setDiceValue(this.actualValue);
    }

    @Override
    public Dice clone() {
        // The new die rolls in its constructor, and the calls below overwrite that result.
        Dice dieReturn = new GenericDiceImpl(this.modelFile, this.position, getSides());
        dieReturn.setDiceValue(actualValue);
        dieReturn.setNormalized(this.normalized);
        dieReturn.setModel(this.model);
        dieReturn.setModelFile(this.modelFile);
        dieReturn.setPosition(this.position);
        // This comes last so the copy keeps the original's exact rotation, including its random
        // angle, rather than the one just recomputed by setNormalized.
        dieReturn.setRotation(this.rotation);
        return dieReturn;
    }

    @Override
    public void setModel(GameEntity model) {
        this.model = model;
    }

    @Override
    public void setModelFile(String modelFile) {
        this.modelFile = modelFile;
    }

    @Override
    public void setPosition(Vector3 position) {
        this.position = position;
    }

    @Override
    public void setRotation(Quaternion rotation) {
        this.rotation = rotation;
    }
}
