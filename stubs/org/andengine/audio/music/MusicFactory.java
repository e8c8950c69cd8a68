// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/* Needs no audio file. */
public class MusicFactory {

	public static void setAssetBasePath(final String pAssetBasePath) {
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music();
	}
}
