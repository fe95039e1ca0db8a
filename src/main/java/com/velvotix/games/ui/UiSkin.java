/*
 * Builds the game's scene2d Skin in a fixed order. Two fonts generated from a TrueType file at
 * sizes scaled to the window width are registered first, then the button atlas regions and JSON
 * styles are loaded, and last the normal-text and buttons-text label styles from that JSON are
 * given the generated fonts. generateSkinFonts regenerates only when the width has changed since
 * its last run. The label styles keep the fonts they were given, so generateLabelStyles has to run
 * again to pick up new ones.
 */
package com.velvotix.games.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;

public class UiSkin {

    private Skin uiSkin;
    private TextureAtlas atlas;
    private FreeTypeFontGenerator generator;

    /**
     * Zero makes the first call generate fonts for any non-zero width.
     */
    private Integer lastWidth = 0;

    private Label.LabelStyle labelStyle;
    private Label.LabelStyle buttonLabelStyle;
    private Label.LabelStyle titleLabelStyle;

    private ObjectMap<String, BitmapFont> hashFonts;


    public UiSkin() {
        hashFonts = new ObjectMap<String, BitmapFont>();
        uiSkin = new Skin();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Sancreek-Regular.ttf"));
        generateSkinFonts();
        atlas = new TextureAtlas(Gdx.files.internal("gui/velvotix_dice/ui_buttons_pack.atlas"));
        uiSkin.addRegions(atlas);
        uiSkin.load(Gdx.files.internal("gui/velvotix_dice/ui_buttons_pack.json"));
        generateLabelStyles();
    }


    public void generateSkinFonts(){

        if(Gdx.graphics.getWidth() != lastWidth) {

            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // Integer scaling against a 1920 reference: a 1280-wide window gives 1280 * 90 / 1920
            // = 60 px here and 40 px for the button font.
            parameter.size = Gdx.graphics.getWidth() * 90 / 1920;
            parameter.borderColor = Color.BLACK;
            parameter.borderWidth = 3F;
            BitmapFont mainFont = generator.generateFont(parameter);
            // Adding under the same name replaces the skin's earlier entry; the map mirrors it for
            // getFont, which returns null for any other name.
            uiSkin.add("mainFont", mainFont);
            hashFonts.put("mainFont", mainFont);


            FreeTypeFontGenerator.FreeTypeFontParameter parameterButtonTxt = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameterButtonTxt.size = Gdx.graphics.getWidth() * 60 / 1920;
            parameterButtonTxt.borderColor = Color.BLACK;
            parameterButtonTxt.borderWidth = 1F;
            BitmapFont buttonFont = generator.generateFont(parameterButtonTxt);
            uiSkin.add("buttonFont", buttonFont);
            hashFonts.put("buttonFont", buttonFont);
            lastWidth = Gdx.graphics.getWidth();
        }

    }

    public void generateLabelStyles(){
        // Changes the style object held by the skin, so labels built from it by this name
        // afterwards use the generated font.
        labelStyle = getSkin().get("normal-text", Label.LabelStyle.class);
        labelStyle.font = uiSkin.getFont("mainFont");

        buttonLabelStyle = getSkin().get("buttons-text", Label.LabelStyle.class);
        buttonLabelStyle.font = uiSkin.getFont("buttonFont");
    }

    /*
     *
     * ACCESSORS
     */
    public Skin getSkin() {
        return uiSkin;
    }

    public BitmapFont getFont(String fontName) {
        return hashFonts.get(fontName);
    }

    public Label.LabelStyle getLabelStyle() {
        return labelStyle;
    }

    public Label.LabelStyle getButtonLabelStyle() {
        return buttonLabelStyle;
    }

    public Label.LabelStyle getTitleLabelStyle() {
        return titleLabelStyle;
    }

    public void dispose() {
        generator.dispose();
        uiSkin.dispose();
        atlas.dispose();
    }
}
