// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/* FontFactory opens its font file as the engine does; only its size is kept, as nothing draws text here. */
public class Font implements ITexture {

	private final float mSize;

	Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	/**
	 * Does nothing here; AndEngine's Font.load loads its texture.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
