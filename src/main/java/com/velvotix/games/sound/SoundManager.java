/*
 * Keeps one background Music track at a time in bgMusic and drives the effects listed by SoundFx
 * through a shared AssetManager. loadSounds queues every effect for loading, and every other
 * effect method fetches the loaded Sound by its asset path, so loading must have completed before
 * those calls. The 3D methods take volume and pan from SoundUtils, based on the camera and the
 * sound's position, while the 2D method plays at default settings.
 */
package com.velvotix.games.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.velvotix.games.enums.SoundFx;
import com.velvotix.games.utils.SoundUtils;

/**
 * Plays, pauses, resumes and stops the background music
 * and the sound effects loaded through the asset manager.
 * 
 */
public class SoundManager {

	private Music bgMusic;

	/**
	 * Each play method disposes and replaces bgMusic, so stop, pause and resume act only on the
	 * most recently started track. One of them must run before those calls.
	 */
	public void playMainScreenBgMusic() {
		// The previous track is disposed before being replaced so its resources are released.
		if (bgMusic != null)
			bgMusic.dispose();
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("music/magnetic_rag.mp3")); 
	    bgMusic.play();
	}
	
	public void playAmbianceBg() {
		if (bgMusic != null)
			bgMusic.dispose();
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("music/ambience.mp3")); 
		// Only the ambience track loops; the main screen track plays once.
		bgMusic.setLooping(true);
	    bgMusic.play();
	}
	
	public void stopMusic() {
		// Stops the track only while it is playing.
		if (bgMusic.isPlaying())
			bgMusic.stop();
	}
	
	public void pauseAllSounds(AssetManager assets) {
		bgMusic.pause();
		for (SoundFx sound : SoundFx.getSoundFxs()) {
			// AssetManager.get fails for an asset that is not loaded, so loadSounds and loading
			// must come first.
			Sound s = assets.get(sound.getAssetPath(), Sound.class);
			s.pause();
		}
	}
	
	public void stopAllSounds(AssetManager assets) {
		for (SoundFx sound : SoundFx.getSoundFxs()) {
			Sound s = assets.get(sound.getAssetPath(), Sound.class);
			s.stop();
		}
	}
	
	public void stopAll(AssetManager assets) {
		bgMusic.stop();
		stopAllSounds(assets);
	}
	
	public void resumeAllSounds(AssetManager assets) {
		bgMusic.play();
		for (SoundFx sound : SoundFx.getSoundFxs()) {
			Sound s = assets.get(sound.getAssetPath(), Sound.class);
			s.resume();
		}
	}
	
	public void loadSounds(AssetManager assets) {
		for (SoundFx sound : SoundFx.getSoundFxs()) {
			// load only queues the asset; it becomes available once the manager has finished
			// loading.
			assets.load(sound.getAssetPath(), Sound.class);
		}
	}
	
	// 3D version
	public Long playLoopSoundFx(Float maxSoundDistance, Camera camera, Vector3 position, AssetManager assets, SoundFx sound) {
		Sound s = assets.get(sound.getAssetPath(), Sound.class);
		// The returned id identifies this looping instance and is the one stopSoundFx needs; pitch
		// 1 means normal speed.
		Long soundId = s.loop(SoundUtils.getAudioVolume(camera, position,maxSoundDistance), 1, SoundUtils.getAudioPan(camera, position));
		return soundId;
	}
	
	public void playSoundFx(Float maxSoundDistance, Camera camera, Vector3 position, AssetManager assets, SoundFx sound, Float pitchValue) {
		Sound s = assets.get(sound.getAssetPath(), Sound.class);
		Long soundId = s.play();
	    // Pan and volume are applied to the instance started on the line above, through its id.
	    s.setPan(soundId, SoundUtils.getAudioPan(camera, position),  SoundUtils.getAudioVolume(camera, position,maxSoundDistance));
	    s.setPitch(soundId, pitchValue);
	}
	//2D version
	public void playSoundFx(AssetManager assets, SoundFx sound) {
		Sound s = assets.get(sound.getAssetPath(), Sound.class);
		s.play();
	}
	public void stopSoundFx(Long soundId, AssetManager assets, SoundFx sound) {
		Sound s = assets.get(sound.getAssetPath(), Sound.class);
		// Stops only the instance with this id, not other instances of the same sound.
		s.stop(soundId);
	}
}
