/*
 * Derives a stereo pan and a distance-based volume for a sound at a world position, relative to a
 * camera. Both methods write shared static scratch vectors, so they must not run concurrently.
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class SoundUtils {

    private static Vector3 up = new Vector3();
    private static Vector3 direction = new Vector3();
    private static Vector3 side = new Vector3();
    private static Vector3 cameraPos = new Vector3();
    private static Vector3 target = new Vector3();
    private static float angle;
    private static float x;
    private static float z;

    public static Float getAudioPan(Camera camera, Vector3 position) {
        target.set(position);
        up.set(camera.up);
        direction.set(camera.direction);

        // With up (0,1,0) and direction (0,0,-1), side is (-1,0,0). A source at (1,0,0) seen from
        // the origin then gives x = 1, z = 0 and a pan of sin(atan2(1,0)) = 1.
        side.set(up).crs(direction).nor();
        cameraPos.set(camera.position).sub(position);
        x = cameraPos.dot(side);
        z = cameraPos.dot(direction);

        angle = MathUtils.atan2(x, z);
        return MathUtils.clamp(MathUtils.sin(angle), -1, 1);
    }

    public static Float getAudioVolume(Camera camera, Vector3 position, Float maxDistance) {
        cameraPos.set(camera.position);
        target.set(position);

        // Volume falls off linearly: with maxDistance 20, a source 5 away gives 0.75, and one at
        // 20 or beyond gives 0. maxDistance must be positive.
        float distance = (float) Math.sqrt(Math.pow(position.x - cameraPos.x, 2) + Math.pow(position.y - cameraPos.y, 2)
                + Math.pow(position.z - cameraPos.z, 2));
        return MathUtils.clamp((1 - (distance / maxDistance)), 0, 100);
    }
}
