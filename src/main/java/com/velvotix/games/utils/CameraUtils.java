/*
 * Static helpers that place and aim a GameCamera around a table for particular views: facing a
 * player, looking at or presenting dice, a high table view, a player's-eye view and a starting
 * view, plus three near and far clipping presets. Most yaw angles come from PositionUtils.getAngle
 * and go through calcShortestRot against the camera's current yaw, so a turn takes the short way
 * round. Each method changes the camera it is given and finishes with c.update().
 */
package com.velvotix.games.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.camera.GameCamera;
import com.velvotix.games.entity.GameEntity;
import com.velvotix.games.interfaces.Player;

public class CameraUtils {

    /**
     * Scratch objects shared by every caller: the quaternion returned by rotationLookAtVector is
     * overwritten by the next call, so copy it to keep it.
     */
    private static final Quaternion rotLookAtVector = new Quaternion();
    private static Vector3 position = new Vector3();

    public static void lookAtPlayer(Player playerTo, GameCamera c){
        Float angle = getShortestAngle(c.getCamRotation().getAngle(), c.getCamPos(), playerTo.getPosition());
        // MathUtils.random(-15, -20) gives a pitch between -20 and -15.
        c.rotateTo(angle, MathUtils.random(-15f, -20f), MathUtils.random(2f, 2f));
        c.update();
    }

    public static Quaternion rotationLookAtVector(GameCamera c, Vector3 target){
        Float shortestPitchAngle = MathUtils.random(-15f, -5f);
        return rotationLookAtVector(c, target, shortestPitchAngle);
    }

    public static Quaternion rotationLookAtVector(GameCamera c, Vector3 target, Float pitch){
        Float angle = getShortestAngle(c.getCamRotation().getAngle(), c.getCamPos(), target);
        rotLookAtVector.setEulerAngles(angle, pitch, 0);
        return rotLookAtVector;
    }

    private static Float getShortestAngle(Float fromAngle, Vector3 posFrom, Vector3 posTo){
        Float angle = PositionUtils.getAngle(posFrom, posTo);
        return PositionUtils.calcShortestRot(fromAngle, angle);
    }

    public static void lookAtDice(Vector3 spawnPoint, Player player, GameCamera c) {
        // Puts the camera on the 0.80 circle around the spawn point at the player's bearing, 0.84
        // above it, then pitches it 45 degrees down at the dice.
        Vector3 pos = PositionUtils.returnDiePlayerPosForTable(spawnPoint, player.getPosition(), .80f, .84f);
        c.setCamPos(pos.x, pos.y, pos.z);
        Float angle = getShortestAngle(c.getCamRotation().getAngle(), c.getCamPos(), spawnPoint);
        c.setCamRotation(angle, -45f, 0);
        c.update();
    }

    public static void presentDice(Vector3 spawnPoint, Player player, GameCamera c) {
        presentDice(spawnPoint, player, c, .55f, .82f, 10f);
    }

    public static void presentDice(Vector3 spawnPoint, Player player, GameCamera c, Float tableRadius, Float tableHeight, Float pitch) {
        Vector3 pos = PositionUtils.returnDiePlayerPosForTable(spawnPoint, player.getPosition(), tableRadius, tableHeight);
        c.setCamPos(pos.x, pos.y, pos.z);
        Float angle = getShortestAngle(c.getCamRotation().getAngle(), spawnPoint, c.getCamPos());
        c.setCamRotation(angle, pitch, 0);
        c.fieldOfView = 100f;
        c.update();
    }

    public static void setToTableTop(Vector3 spawnPoint, GameCamera c) {
        // A random point on a 1.9 circle, 3 above the spawn point, aimed down at -55 degrees.
        Vector3 pos = PositionUtils.returnRandomPositionFromTable(spawnPoint, 1.9f, 3f);
        c.setCamPos(pos.x, pos.y, pos.z);

        Quaternion rot = CameraUtils.rotationLookAtVector(c, spawnPoint, -55f);
        c.setCamRotation(rot.getYaw(), rot.getPitch(), rot.getRoll());
        c.update();
    }

    public static void setCameraToPlayer(GameCamera c, Player player, Vector3 spawnPoint) {
        // Uses raw getAngle here, without the shortest-rotation wrap, and keeps the pitch level.
        Vector3 pos = player.getHeadPosition();
        c.setCamPos(pos.x, pos.y, pos.z);
        float angle = PositionUtils.getAngle(c.getCamPos(), spawnPoint);
        c.setCamRotation(angle, 0, 0);
        c.update();
    }

    public static void setCameraToStartingPosition(GameCamera c, Player player, Vector3 spawnPoint) {
        // player's angle around the table, shifted by 12 degrees
        float anglePosRad = ((float) (Math.atan2(player.getPosition().z - spawnPoint.z,
                player.getPosition().x - spawnPoint.x) * 180.0 / Math.PI) - 12f) * MathUtils.degreesToRadians;
        // Circle of radius 1.8 at height 2, later shifted onto the spawn point; a player straight
        // along +x gives -12 degrees, so the camera sits about (1.76, 2, -0.37) from the spawn
        // point.
        c.setCamPos(MathUtils.cos(anglePosRad) * 1.8f, 2f, MathUtils.sin(anglePosRad) * 1.8f);
        c.getCamPos().add(spawnPoint);
        float angle = PositionUtils.getAngle(c.getCamPos(), spawnPoint);
        c.setCamRotation(angle, -30f, 0f);
        c.update();
    }

    /**
     * Smaller near values let very close objects show, at the cost of depth precision spread over
     * the range.
     */
    public static void setCameraFarNormalGame(GameCamera c) {
        c.near = .30f;
        c.far = 80f;
        c.update();
    }

    public static void setCameraNearGame(GameCamera c) {
        c.near = .03f;
        c.far = 30f;
        c.update();
    }

    public static void setCameraVeryNearGame(GameCamera c) {
        c.near = .001f;
        c.far = 5f;
        c.update();
    }

    public static boolean isVisible(final Camera cam, final GameEntity instance) {
        // The center offset is added to the translation only, without the transform's rotation or
        // scale, before the sphere test.
        instance.transform.getTranslation(position);
        position.add(instance.center);
        return cam.frustum.sphereInFrustum(position, instance.radius);
    }

}
