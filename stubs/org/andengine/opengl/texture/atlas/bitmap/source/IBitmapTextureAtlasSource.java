// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.texture.atlas.bitmap.source;

/* An image read from assets; here each one becomes its TextureRegion straight away. */
public interface IBitmapTextureAtlasSource {
}
