// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.scene.background;

/* Nothing is drawn. */
public class Background {

	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
