// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.audio.sound;

/* No audio device: keeps whether it is playing, its volume and whether it is still loaded. */
public class Sound {

	private boolean mPlaying;
	private float mVolume = 1;
	private boolean mLoaded = true;

	Sound() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void release() {
		this.mPlaying = false;
		this.mLoaded = false;
	}
}
