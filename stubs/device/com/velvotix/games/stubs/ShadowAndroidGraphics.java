// Stand-in for the device's EGL check: Robolectric has no EGL, so AndroidGraphics is told that
// OpenGL ES 2.0 is there. Registered in src/test/resources/robolectric.properties.
package com.velvotix.games.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
