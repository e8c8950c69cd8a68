/*
 * Mutable holder pairing a payline direction with its prize amount.
 */
package uk.me.toolazy.slots.gemstones;

public class PayLineDirectionAndAmounts {
	public int paylineDirection;
	public int prize;
}
