// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}
}
