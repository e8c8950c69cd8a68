// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.audio.music;

/* No audio device: keeps playing, paused or stopped, looping, volume and released. */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;
	private boolean mReleased;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
