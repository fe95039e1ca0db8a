/*
 * Declares what the player code needs from a die. A die renders itself with a camera, optionally
 * with a frustum flag. It rolls and reports values, loads its model through an AssetManager, and
 * carries a position, a rotation and a normalized flag.
 */
package com.velvotix.games.object.interfaces;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.VelvotixGames;
import com.velvotix.games.entity.GameEntity;

public interface Dice {
    void render(VelvotixGames velvotixGames, Camera camera);

    public void render(VelvotixGames velvotixGames,Camera camera, Boolean withFrustum);

    public Integer roll();

    public Integer getSides();

    public void init(AssetManager assetsManager);

    public ModelInstance getModel();

    public void setModelFile(String modelFile);

    public Integer getRolledValue();

    public void setDiceValue(Integer value) throws IllegalArgumentException;

    public Boolean getNormalized();

    public void setRotation(Quaternion rot);

    public void setModel(GameEntity model);

    public void setNormalized(Boolean normalized);

    public Vector3 getPosition();

    public void setPosition(Vector3 position);

    /**
     * The VelvotixDicePlayer copy constructor calls this for every die in the source's hand to
     * fill the copy's hand.
     */
    public Dice clone();
}
