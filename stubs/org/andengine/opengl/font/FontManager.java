// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.opengl.font;

/* No GL here: fonts are not uploaded. */
public class FontManager {
}
