/*
 * Singleton easing curve that maps elapsed time to progress in two halves, each scaled into half
 * of the output range, meeting at 0.5 at the midpoint.
 */
package uk.me.toolazy.slots.gemstones;

import org.andengine.util.modifier.ease.IEaseFunction;

public class CustomEase implements IEaseFunction {

	private static CustomEase INSTANCE;

	private CustomEase() {

	}

	public static CustomEase getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CustomEase();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {

		// Example: 25% elapsed gives In(0.5) * 0.5 = 0.125; 75% gives p = 0.5, Out = 1 - 0.03125,
		// so about 0.984.
		float percentage = pSecondsElapsed / pDuration;
		
		if (percentage < 0.5f) {
			return In(percentage * 2) * 0.5f;
		} 

		percentage = (percentage * 2) - 1; // map to [0..1]
		return Out(percentage) * 0.5f + 0.5f;
		
	}

	// quadratic ease-in for the first half, quintic ease-out for the second
	public static float In(float pPercentage) {
		return pPercentage * pPercentage;
	}

	public static float Out(float pPercentage) {
		return 1 + ((pPercentage - 1) * (pPercentage - 1) * (pPercentage - 1) * (pPercentage - 1) * (pPercentage - 1));
	}

}
