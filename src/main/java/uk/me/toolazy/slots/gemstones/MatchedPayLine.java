/*
 * Pairs a payline direction with the prize it won, both set once in the constructor.
 */
package uk.me.toolazy.slots.gemstones;

public class MatchedPayLine {
	public int paylineDirection;
	public int prize;

	public MatchedPayLine(int paylineDirection, int prize) {
		this.paylineDirection = paylineDirection;
		this.prize = prize;
	}
}
