/*
 * Loads the base player skin list once from an internal JSON asset and keeps it in static fields,
 * along with one pre-filtered view per sex. Lookups hand back these shared arrays directly. The
 * next and previous helpers cycle through the full list rather than through a per-sex view.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.player.PlayerBaseSkin;

public class SkinUtils {

    /**
     * Static initializers run in declaration order, so this list must be filled before the two
     * views below, because their builder iterates it.
     */
    private static Array<PlayerBaseSkin> basePlayerSkin = loadBaseSkins();
    private static Array<PlayerBaseSkin> basePlayerSkinMale = getSkinsBySex(Sex.MALE);
    private static Array<PlayerBaseSkin> basePlayerSkinFemale = getSkinsBySex(Sex.FEMALE);

    private static Array<PlayerBaseSkin> loadBaseSkins() {
        // Retrieve and parse information file
        FileHandle handle = Gdx.files.internal("models/player/base/base_skin.json");
        Json json = new Json();
        Array<PlayerBaseSkin> baseSkin = json.fromJson(Array.class, handle);
        return baseSkin;
    }

    public static Array<PlayerBaseSkin> getBasePlayerSkins(Sex sex) {
        if (sex == null)
            return basePlayerSkin;

        // MALE and FEMALE get their cached subsets. Any other constant falls through to the full
        // list, as null does above.
        switch (sex) {
            case MALE:
                return basePlayerSkinMale;
            case FEMALE:
                return basePlayerSkinFemale;
        }
        return basePlayerSkin;
    }



    public static Array<PlayerBaseSkin> getBasePlayerSkins() {
        return getBasePlayerSkins(null);
    }

    public static PlayerBaseSkin getBaseSkin(String textureString, Sex sex) {

        // Returns the first skin whose file path and sex both match. With no match, or with a null
        // sex, it returns null.
        for (PlayerBaseSkin skin : basePlayerSkin)
            if (skin.getSkinFilePath().equals(textureString) && skin.getSex().equals(sex))
                return skin;

        return null;
    }

    public static PlayerBaseSkin getNextBaseSkin(PlayerBaseSkin skin) {

        // lastIndexOf with false compares by equals(). An unknown skin gives -1, so the first skin
        // is returned. With three skins, position 2 wraps to index 0. The list must be non-empty.
        PlayerBaseSkin[] aBasePlayerSkin = basePlayerSkin.<PlayerBaseSkin>toArray(PlayerBaseSkin.class);
        Integer position = basePlayerSkin.lastIndexOf(skin, false);
        if (position < aBasePlayerSkin.length - 1)
            return aBasePlayerSkin[position + 1];
        else
            return aBasePlayerSkin[0];
    }

    public static PlayerBaseSkin getPreviousBaseSkin(PlayerBaseSkin skin) {

        PlayerBaseSkin[] aBasePlayerSkin = basePlayerSkin.<PlayerBaseSkin>toArray(PlayerBaseSkin.class);
        // A position of 0, or -1 for an unknown skin, wraps to the last skin.
        Integer position = basePlayerSkin.lastIndexOf(skin, false);
        if (position > 0)
            return aBasePlayerSkin[position - 1];
        else
            return aBasePlayerSkin[aBasePlayerSkin.length - 1];
    }

    private static Array<PlayerBaseSkin> getSkinsBySex(Sex sex) {
        Array<PlayerBaseSkin> skins = new Array<PlayerBaseSkin>();
        for (PlayerBaseSkin baseSkin : basePlayerSkin)
            if (baseSkin.getSex().equals(sex))
                skins.add(baseSkin);
        return skins;
    }

}
