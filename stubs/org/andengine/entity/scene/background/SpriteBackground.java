// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {

	public SpriteBackground(final Sprite pSprite) {
		super(0, 0, 0);
	}
}
