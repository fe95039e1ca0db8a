/*
 * Builds a random PlayerConfig for one sex. The base skin is picked first because the hat, skin
 * texture paths and primary and secondary colours are all read from it. The eyes, mouth, hat
 * colour, skin colour and name are chosen separately.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.BaseModel;
import com.velvotix.games.enums.EyeTexture;
import com.velvotix.games.enums.HairColor;
import com.velvotix.games.enums.MouthTexture;
import com.velvotix.games.enums.PixelColorMap;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.enums.SkinColor;
import com.velvotix.games.factory.NameFactory;

import java.io.IOException;

public class PlayerUtils {

    public static PlayerConfig getRandomConfig(Vector3 startingPosition, Quaternion startingRotation, Sex sex) {
        PlayerConfig config = new PlayerConfig();
        config.setSex(sex);
        config.setStartingPosition(startingPosition);
        config.setStartingRotation(startingRotation);

        config.setBaseModel(BaseModel.getBySex(sex));

        // random() picks one entry from the skins listed for this sex.
        config.setBaseSkin(SkinUtils.getBasePlayerSkins(sex).random());

        config.setEyeTexture(EyeTexture.getRandomEye(sex));
        config.setMouthTexture(MouthTexture.getRandomMouth(sex));

        // A skin with no hat variations leaves hatModel unset, though a hat colour is still
        // chosen.
        if(config.getBaseSkin().getHatVariation() != null) {
            config.setHatModel(config.getBaseSkin().getHatVariation().random());
        }

        config.setSkinTexture(config.getBaseSkin().getSkinFilePath());
        config.setSkinPxmTexture(config.getBaseSkin().getSkinPxmFilePath());

        config.setHatColor(HairColor.getRandomColor());

        config.setPrimaryColor(config.getBaseSkin().getRandomSkinColor(PixelColorMap.PRIMARY));
        config.setSecondaryColor(config.getBaseSkin().getRandomSkinColor(PixelColorMap.SECONDARY));

        config.setSkinColor(SkinColor.getRandomColor());

        // A failed name read falls back to a fixed name, so a config is still returned.
        try {
            config.setName(NameFactory.getRandomFullName(sex));
        } catch (IOException e) {
            config.setName("I am Error.");
        }

        return config;
    }
}
