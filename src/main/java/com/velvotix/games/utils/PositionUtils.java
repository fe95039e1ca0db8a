/*
 * Converts between bearings around a table and world positions on the XZ plane. Points on a circle
 * use x = r·sin(a), z = r·cos(a) and a fixed height, offset by the table position. getAngle gives
 * the matching bearing in degrees, and calcShortestRot picks the wrap of a target angle nearest
 * the current one.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class PositionUtils {

    public static Vector3 returnPlayerPosForTable(Vector3 tablePos, Integer playerNumber, Integer totalPlayers, Float tableRadius, Float tableHeight) {
        // Seats are evenly spaced and jittered by up to 5 degrees: with 4 players, player 1 sits
        // near 90 degrees, so near (r, height, 0) from the table.
        Float angle = (360f / totalPlayers) * playerNumber;
        Integer rand = MathUtils.random(-5, 5);
        angle += rand;
        angle = angle * MathUtils.degreesToRadians;
        Vector3 position = new Vector3();
        position.set(tableRadius * MathUtils.sin(angle), tableHeight, tableRadius * MathUtils.cos(angle));

        position.add(tablePos);
        return position;
    }

    public static Vector3 returnDiePlayerPosForTable(Vector3 tablePos, Vector3 playerPos, Float tableRadius, Float tableHeight) {
        // A player at (5, 0, 0) with the table at the origin gives 270 - 180 = 90 degrees, so the
        // point lands at (r, height, 0) on the player's side.
        Float angle = getAngle(playerPos, tablePos);
        angle = angle * MathUtils.degreesToRadians;
        Vector3 position = new Vector3();
        position.set(tableRadius * MathUtils.sin(angle), tableHeight, tableRadius * MathUtils.cos(angle));
        position.add(tablePos);
        return position;
    }

    public static Vector3 returnRandomPositionFromTable(Vector3 tablePos, Float tableRadius, Float tableHeight) {
        Float angle = MathUtils.random(360f);
        angle = angle * MathUtils.degreesToRadians;
        Vector3 position = new Vector3();
        position.set(tableRadius * MathUtils.sin(angle), tableHeight, tableRadius * MathUtils.cos(angle));
        position.add(tablePos);
        return position;
    }

    public static Vector3 returnPolarToCartesian(Float angle, Float radius) {
        angle = angle * MathUtils.degreesToRadians;
        Vector3 position = new Vector3();
        position.set(radius * MathUtils.sin(angle), 0f, radius * MathUtils.cos(angle));
        return position;
    }

    public static float getAngle(Vector3 from, Vector3 target) {
        // atan2 spans -180 to 180, so results run from 90 to 450: a target straight along +x gives
        // 270, and one along +z gives 180.
        float angle = (float) (Math.atan2(target.z - from.z, target.x - from.x) * 180.0 / Math.PI);
        return 270f - angle;
    }

    public static float getPitchAngle(Vector3 from, Vector3 target) {
        float angle = (float) (Math.atan2(-target.y - from.y, target.x - from.x) * 180.0 / Math.PI);
        angle = 270f - angle;

        while (angle <= -15f) {
            angle += 5f;
        }

        while (angle > 360f) {
            angle -= 360f;
        }

        return -angle;
    }

    public static float getAngle(Quaternion from, Vector3 target) {
        // Treats target as an axis and returns the rotation's angle around it in degrees.
        return from.getAngleAround(target);
    }

    private static Vector2 toVector2(Vector3 v) {
        return new Vector2(v.x, v.z);
    }

    /**
     * Returns to shifted by one 360 when the gap exceeds 180; from 10 to 350 gives -10, a
     * 20-degree turn. The result is not folded back into 0 to 360.
     */
    public static float calcShortestRot(float from, float to) {

        // A gap of exactly 180 leaves the target unchanged; from 350 to 10 is a 340 gap, so the
        // target becomes 370.
        float modSub = to - from;
        if (modSub < 0) {
            modSub = -modSub;
        }

        // wrap the target so the rotation takes the short way round
        if (modSub > 180f) {
            if (to < from)
                to += 360f;
            else
                to -= 360f;
        }

        return to;
    }

}
