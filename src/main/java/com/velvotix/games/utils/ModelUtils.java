/*
 * Adjusts the materials of a model instance: normalizeAlphaTextures tunes specular, blending and
 * culling by material id, and setAlpha sets one opacity on every material.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

public class ModelUtils {

    public static void normalizeAlphaTextures(ModelInstance model) {
        for (Material material : model.materials) {
            material.set(new ColorAttribute(ColorAttribute.Specular, .1f, .1f, .1f, 0f));
            // Ids containing _alpha get alpha blending and no face culling, so both sides draw;
            // _cul ids get only the culling change.
            if (material.id.contains("_alpha")) {
                material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
                material.set(new ColorAttribute(ColorAttribute.Ambient, 1f, 1f, 1f, .1f));
                material.set(new IntAttribute(IntAttribute.CullFace, 0));
            }
            if(material.id.contains("_cul")){
                material.set(new IntAttribute(IntAttribute.CullFace, 0));
            }
        }
    }

    public static void setAlpha(ModelInstance model, Float alpha) {
        for (Material material : model.materials) {
            // Replaces any earlier blending on each material, including the _alpha ones, with this
            // opacity.
            material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, alpha));
        }
    }
}
