// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.audio.music;

public class MusicManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
