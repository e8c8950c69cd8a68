// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/* Places the sources in rows, left to right, with the spacing and padding given; fails when one doesn't fit. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	/**
	 * Sources go in shelf rows in list order, unlike AndEngine's Black Pawn tree packing, so the
	 * two can disagree on which sets of sources fit.
	 */
	@Override
	public void build(final BitmapTextureAtlas pTextureAtlas, final List<TextureRegion> pSources) throws TextureAtlasBuilderException {
		final int right = pTextureAtlas.getWidth() - this.mBorderSpacing;
		final int bottom = pTextureAtlas.getHeight() - this.mBorderSpacing;
		int x = this.mBorderSpacing;
		int y = this.mBorderSpacing;
		int rowHeight = 0;
		for(final TextureRegion source : pSources) {
			final int width = (int) source.getWidth() + 2 * this.mSourcePadding;
			final int height = (int) source.getHeight() + 2 * this.mSourcePadding;
			if(x + width > right) {
				x = this.mBorderSpacing;
				y += rowHeight + this.mSourceSpacing;
				rowHeight = 0;
			}
			if(x + width > right || y + height > bottom) {
				throw new TextureAtlasBuilderException("Could not build: a " + width + "x" + height + " source does not fit the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			x += width + this.mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
