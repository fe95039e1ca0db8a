/*
 * Saves the player's config as JSON at the local path saves/player.json and reads it back, falling
 * back to a random config when no file exists.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.velvotix.games.config.PlayerConfig;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.player.VelvotixDicePlayer;

public class PlayerSaveUtils {

    private static Json serializer = new Json();

    public static PlayerConfig loadPlayer() {
        FileHandle fhp =  Gdx.files.local("saves/player.json");
        PlayerConfig config;
        if(fhp.exists()) {
            String playerConf = fhp.readString();
            config = serializer.fromJson(PlayerConfig.class, playerConf);

        } else {
            // The random config is not written, so a new one is made on each load until playerSave
            // runs.
            config = PlayerUtils.getRandomConfig(new Vector3(), new Quaternion(), Sex.getRandomSex());
        }

        return config;
    }

    public static void playerSave(VelvotixDicePlayer player){
        String playerConfig = serializer.toJson(player.getConfig());
        // The false argument overwrites the file rather than appending to it.
        Gdx.files.local("saves/player.json").writeString(playerConfig, false, "UTF-8");
    }
}
