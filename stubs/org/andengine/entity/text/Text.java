// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/* Its width follows its font's size and its text. */
public class Text extends Entity {

	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		this.mFont = pFont;
		this.setText(pText);
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.mWidth = pText.length() * this.mFont.getSize() / 2;
	}
}
