// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/* Each region takes its size from its image in assets, under the base path set. */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options size = readSize(pAssetManager, pAssetPath);
		final TextureRegion textureRegion = new TextureRegion(size.outWidth, size.outHeight);
		pBuildableBitmapTextureAtlas.addSource(textureRegion);
		return textureRegion;
	}

	/**
	 * The atlas, pTextureX and pTextureY are ignored, so nothing is placed in it, where AndEngine
	 * draws the image into the atlas at that position.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readSize(pContext.getAssets(), pAssetPath);
		return new TiledTextureRegion(size.outWidth / pTileColumns, size.outHeight / pTileRows, pTileColumns * pTileRows);
	}

	private static BitmapFactory.Options readSize(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap asset: " + sAssetBasePath + pAssetPath, e);
		}
		return options;
	}
}
