/*
 * Mutable holder for one skin choice: a skin texture path and its pixel-map path, lists of color
 * options keyed by string, hat options and a sex. Setters store values as given, with no
 * validation or copying. getRandomSkinColor is the only method with logic: it picks one color for
 * a PixelColorMap region.
 */
package com.velvotix.games.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.velvotix.games.enums.PixelColorMap;
import com.velvotix.games.enums.Sex;

public class PlayerBaseSkin {

    private String skinFilePath;
    private String skinPxmFilePath;
    private ObjectMap<String, Array<Color>> colorVariation;
    private Array<String> hatVariation;
    private Sex sex;

    public String getSkinFilePath() {
        return skinFilePath;
    }

    public void setSkinFilePath(String skinFilePath) {
        this.skinFilePath = skinFilePath;
    }

    public String getSkinPxmFilePath() {
        return skinPxmFilePath;
    }

    public void setSkinPxmFilePath(String skinPxmFilePath) {
        this.skinPxmFilePath = skinPxmFilePath;
    }

    public ObjectMap<String, Array<Color>> getColorVariation() {
        return colorVariation;
    }

    public void setColorVariation(ObjectMap<String, Array<Color>> colorVariation) {
        this.colorVariation = colorVariation;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }
    /**
     * Looks up the list under the enum constant's name, so keys in colorVariation must match
     * PixelColorMap names exactly. Returns null when no list is stored for that name, and libGDX
     * Array.random also returns null for an empty list. colorVariation must be set before this is
     * called.
     */
    public Color getRandomSkinColor(PixelColorMap pxColorMap){
        Array<Color> aColor = colorVariation.get(pxColorMap.name());
        return aColor == null ? null : aColor.random();
    }

    public Array<String> getHatVariation() {
        return hatVariation;
    }

    public void setHatVariation(Array<String> hatVariation) {
        this.hatVariation = hatVariation;
    }
}
