// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/* Needs no audio file. */
public class SoundFactory {

	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound();
	}
}
