// Stand-in for the device around the game: the GL thread and the touch screen. It sets up
// AndroidLauncher in Robolectric, puts the GPU stand-in in place, gives libGDX a 1280x720 surface
// and then draws frame after frame, each one a fixed step of game time on Robolectric's clock,
// running what the backend posts to the UI thread in between. Touches and keys reach the game as
// Android events dispatched to its view.
package com.velvotix.games.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velvotix.games.AndroidLauncher;
import com.velvotix.games.VelvotixGames;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

public final class GameHost {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    /** Game time that one frame counts for. */
    private static final long FRAME_MILLIS = 50;

    private final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = StubGL.gl10();
    private final List<MediaPlayer> mediaPlayers = new ArrayList<>();

    private GameHost() {
        // The media player only needs to know how long a track is to prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.add(player));
        ShadowSpeaker.reset();
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        GL20 gl = StubGL.gl20();
        graphics.setGL20(gl);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    public static GameHost start() {
        return new GameHost();
    }

    public VelvotixGames game() {
        return (VelvotixGames) launcher.getApplicationListener();
    }

    /** How many times the sound in this asset file was played. */
    public int timesPlayed(String assetPath) {
        try (AssetFileDescriptor descriptor = launcher.getAssets().openFd(assetPath)) {
            return ShadowSpeaker.timesPlayed(descriptor.getStartOffset());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The music tracks that have not been released. */
    public List<MediaPlayer> musicOpen() {
        List<MediaPlayer> open = new ArrayList<>();
        for (MediaPlayer player : mediaPlayers) {
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) {
                open.add(player);
            }
        }
        return open;
    }

    /** The music tracks that are playing now. */
    public List<MediaPlayer> musicPlaying() {
        List<MediaPlayer> playing = new ArrayList<>();
        for (MediaPlayer player : musicOpen()) {
            if (player.isPlaying()) {
                playing.add(player);
            }
        }
        return playing;
    }

    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        graphics.onDrawFrame(gl10);
    }

    /** Draws frames until the condition holds; fails after maxFrames. */
    public void runUntil(String what, BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            frame();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached after " + maxFrames + " frames: " + what);
        }
    }

    /**
     * Draws frames until the condition holds, giving libGDX's loading threads real time between
     * frames; fails after half a minute.
     */
    public void loadUntil(String what, BooleanSupplier condition) {
        long giveUp = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > giveUp) {
                throw new AssertionError("not loaded: " + what);
            }
            frame();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void runFrames(int frames) {
        for (int i = 0; i < frames; i++) {
            frame();
        }
    }

    /** Where the centre of an actor is on the screen. */
    public static Vector2 screenCentre(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(centre);
    }

    public void tap(Actor actor) {
        Vector2 at = screenCentre(actor);
        tap(at.x, at.y);
    }

    public void tap(float x, float y) {
        press(x, y);
        release(x, y);
    }

    public void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
    }

    public void release(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void drag(float fromX, float fromY, float toX, float toY, int steps) {
        press(fromX, fromY);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
            frame();
        }
        release(toX, toY);
    }

    /** Two fingers around the centre of the screen, moving from one distance apart to another. */
    public void pinch(float fromDistance, float toDistance, int steps) {
        float cx = WIDTH / 2f, cy = HEIGHT / 2f;
        touch(MotionEvent.ACTION_DOWN, cx - fromDistance / 2, cy);
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, fromDistance);
        frame();
        for (int i = 1; i <= steps; i++) {
            twoFingers(MotionEvent.ACTION_MOVE, cx, cy, fromDistance + (toDistance - fromDistance) * i / steps);
            frame();
        }
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, toDistance);
        touch(MotionEvent.ACTION_UP, cx - toDistance / 2, cy);
        frame();
    }

    public void key(int keyCode) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void twoFingers(int action, float cx, float cy, float distance) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -distance / 2 : distance / 2);
            coords[i].y = cy;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }
}
