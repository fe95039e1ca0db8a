/*
 * Enumerates mouth images for player heads, each constant holding its asset path. At class load
 * all constants are copied into MOUTH_TEXTURES. That array is then split by constant name into a
 * male list (names without "FEMALE") and a female list, and getRandomMouth draws from one of them
 * by sex. nextTexture and previousTexture step through every constant in declaration order with
 * wrap-around, and getFromString maps a stored path back to its constant.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public enum MouthTexture {
    
    MOUTH_1 ("models/player/head/mouth_1.png"),
    MOUTH_2 ("models/player/head/mouth_2.png"),
    MOUTH_3 ("models/player/head/mouth_3.png"),
    MOUTH_4 ("models/player/head/mouth_4.png"),
    MOUTH_5 ("models/player/head/mouth_5.png"),
    MOUTH_6 ("models/player/head/mouth_6.png"),
    MOUTH_7 ("models/player/head/mouth_7.png"),
    MOUTH_8 ("models/player/head/mouth_8.png"),
    MOUTH_9 ("models/player/head/mouth_9.png"),
    MOUTH_10 ("models/player/head/mouth_10.png"),
    MOUTH_11 ("models/player/head/mouth_11.png"),
    MOUTH_12 ("models/player/head/mouth_12.png"),
    MOUTH_13 ("models/player/head/mouth_13.png"),
    MOUTH_14 ("models/player/head/mouth_14.png"),
    MOUTH_15 ("models/player/head/mouth_15.png"),
    MOUTH_16 ("models/player/head/mouth_16.png"),
    MOUTH_17 ("models/player/head/mouth_17.png"),
    MOUTH_18 ("models/player/head/mouth_18.png"),
    MOUTH_19 ("models/player/head/mouth_19.png"),
    MOUTH_20 ("models/player/head/mouth_20.png"),
    MOUTH_21 ("models/player/head/mouth_21.png"),
    MOUTH_22 ("models/player/head/mouth_22.png"),
    MOUTH_23 ("models/player/head/mouth_23.png"),
    FEMALE_MOUTH_1 ("models/player/head/f_mouth_1.png"),
    FEMALE_MOUTH_2 ("models/player/head/f_mouth_2.png"),
    FEMALE_MOUTH_3 ("models/player/head/f_mouth_3.png"),
    FEMALE_MOUTH_4 ("models/player/head/f_mouth_4.png");
    
    /**
     * Must stay declared before the two lists below: static fields initialize in order, and both
     * builders iterate this array.
     */
    private static final Array<MouthTexture> MOUTH_TEXTURES = new Array<>(values());
    private static final Array<MouthTexture> MOUTH_TEXTURES_MALE = getMouthTexturesMale();
    private static final Array<MouthTexture> MOUTH_TEXTURES_FEMALE = getMouthTexturesFeMale();

    /**
     * Asset path of this mouth image; getRandomMouth reads it directly.
     */
    String mouthTexture;

    /**
     * MathUtils.random(n) returns 0 to n inclusive, so size-1 keeps the index valid. The male list
     * has 23 entries, giving random(22), and the female list has 4, giving random(3). The result
     * stays null if sex matches neither case.
     */
    public static String getRandomMouth(Sex sex){
        String mouthTexture = null;
        switch (sex) {
            case MALE:
                mouthTexture = MOUTH_TEXTURES_MALE.get(MathUtils.random(MOUTH_TEXTURES_MALE.size-1)).mouthTexture;
                break;
            case FEMALE:
                mouthTexture = MOUTH_TEXTURES_FEMALE.get(MathUtils.random(MOUTH_TEXTURES_FEMALE.size-1)).mouthTexture;
                break;
            default:
        }
        return mouthTexture;
    }

    private MouthTexture(String mouthTexture){
        this.mouthTexture = mouthTexture;
    }
    
    public final static Array<MouthTexture> getMouthTexturesMale(){
        Array<MouthTexture> aMale =new Array<>();
        for(MouthTexture mouthTexture:MOUTH_TEXTURES){
            // Uses contains, not equals, so any name with FEMALE anywhere in it is left out,
            // leaving MOUTH_1 to MOUTH_23.
            if(!mouthTexture.name().contains("FEMALE")){
                aMale.add(mouthTexture);
            }
        }
        return aMale;
    }

    /**
     * Keeps every constant whose name contains "FEMALE": FEMALE_MOUTH_1 to FEMALE_MOUTH_4.
     */
    public final static Array<MouthTexture> getMouthTexturesFeMale(){
        Array<MouthTexture> aFemale =new Array<>();
        for(MouthTexture mouthTexture:MOUTH_TEXTURES){
            if(mouthTexture.name().contains("FEMALE")){
                aFemale.add(mouthTexture);
            }
        }
        return aFemale;
    }

    public String getMouthTexture(){
        return this.mouthTexture;
    }

    /**
     * Walks the full constant list, so both sexes mix: MOUTH_23 goes to FEMALE_MOUTH_1, and
     * FEMALE_MOUTH_4 wraps to MOUTH_1.
     */
    public MouthTexture nextTexture(){
        return (ordinal()<values().length-1)? values()[ordinal()+1]:values()[0];
    }

    /**
     * Mirror of nextTexture: MOUTH_1 wraps back to FEMALE_MOUTH_4.
     */
    public MouthTexture previousTexture(){
        return (ordinal()>0)? values()[ordinal()-1]:values()[values().length-1];
    }

    /**
     * Linear search comparing each stored path with equals; a path matching no constant, or null,
     * gives null.
     */
    public static MouthTexture getFromString(String mouthTextureString){
        Iterator<MouthTexture> iterator = MOUTH_TEXTURES.iterator();
        while(iterator.hasNext()){
            MouthTexture texture = iterator.next();
            if(texture.getMouthTexture().equals(mouthTextureString)){
                return texture;
            }
        }
        return null;
    }

	/**
	 * Hands out the shared array itself, so changes made through it also change what getFromString
	 * searches.
	 */
	public static Array<MouthTexture> getMouthTextures() {
		return MOUTH_TEXTURES;
	}

}
