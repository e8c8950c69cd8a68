// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/* Returns the seconds that it used. */
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
}
