// Stand-in for AndEngine (GLES2 branch): not the real engine, only what the game calls.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
