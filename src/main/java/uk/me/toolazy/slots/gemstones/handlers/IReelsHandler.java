/*
 * Reel callbacks: a spin is starting, and a winning pay line should be shown.
 */
package uk.me.toolazy.slots.gemstones.handlers;

import uk.me.toolazy.slots.gemstones.PayLineDirectionAndAmounts;

public interface IReelsHandler {
	void startSpin();
	void showPayLine(PayLineDirectionAndAmounts pda);
}
