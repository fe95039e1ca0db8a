// Stand-in for the device's speaker: SoundPool loads sounds from asset file descriptors in native
// code, which Robolectric does not have. This remembers which asset (by its place in the apk) each
// sound id was loaded from, and which of them were played. Registered in robolectric.properties.
package com.velvotix.games.stubs;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(SoundPool.class)
public class ShadowSpeaker extends ShadowSoundPool {

    private static final Map<Integer, Long> assetOfSound = new HashMap<>();
    private static final List<Long> played = new ArrayList<>();

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        int soundId = assetOfSound.size() + 1;
        assetOfSound.put(soundId, descriptor.getStartOffset());
        return soundId;
    }

    @Implementation
    protected int play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        played.add(assetOfSound.get(soundId));
        return played.size();
    }

    static int timesPlayed(long assetOffset) {
        int times = 0;
        for (Long offset : played) {
            if (offset == assetOffset) {
                times++;
            }
        }
        return times;
    }

    static void reset() {
        assetOfSound.clear();
        played.clear();
    }
}
