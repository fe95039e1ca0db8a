// Stand-in for libGDX's timer thread: it waited in real time, while the game here runs on
// Robolectric's clock one fixed step a frame. A scheduled task goes on the main looper after its
// delay on that clock and then, as libGDX does, runs on the render thread at the next frame.
// Registered in robolectric.properties.
package com.velvotix.games.stubs;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.utils.Timer", isInAndroidSdk = false)
public class ShadowTimer {

    @Implementation
    public static Timer.Task schedule(Timer.Task task, float delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> Gdx.app.postRunnable(task), (long) (delaySeconds * 1000));
        return task;
    }
}
