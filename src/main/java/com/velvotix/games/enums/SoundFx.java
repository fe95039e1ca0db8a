/*
 * Maps thirteen sound effects to mp3 asset paths under sound/, and getSoundFxs returns one array
 * holding every constant in declaration order.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.utils.Array;

public enum SoundFx {

    SHAKE_DICE("sound/shake_dice.mp3"),//sound fx
    CUP_ON_TABLE("sound/cup_on_table.mp3"),
    TABLE_HIT("sound/table_hit.mp3"),
    INFO("sound/info.mp3"),
    NO("sound/no.mp3"),
    AHH("sound/ahh.mp3"),
    YES("sound/yes.mp3"),
    HUMM1("sound/humm1.mp3"),
    HUMM2("sound/humm2.mp3"),
    DISAPPOINTED("sound/disappointed.mp3"),
    DIE_ROLLING("sound/die_rolling.mp3"),
    WINNER("sound/winner.mp3"),

    CLICK("sound/click.mp3");

    /**
     * Built once at class load; getSoundFxs returns this same instance rather than a copy.
     */
    static final Array<SoundFx> SOUND_FXS = new Array<>(SoundFx.values());

    public static Array<SoundFx> getSoundFxs(){
        return SOUND_FXS;
    }

    private SoundFx(String path){
        this.assetPath = path;
    }

    String assetPath;

	public String getAssetPath() {
		return assetPath;
	}

    
}
