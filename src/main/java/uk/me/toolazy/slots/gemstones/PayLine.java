/*
 * Holds five positions and a prize as public mutable fields, set by the constructor in argument
 * order.
 */
package uk.me.toolazy.slots.gemstones;

public class PayLine {
	public int pos1;
	public int pos2;
	public int pos3;
	public int pos4;
	public int pos5;
	public int prize;

	public PayLine(int pos1, int pos2, int pos3, int pos4, int pos5, int prize) {
		this.pos1 = pos1;
		this.pos2 = pos2;
		this.pos3 = pos3;
		this.pos4 = pos4;
		this.pos5 = pos5;
		this.prize = prize;
	}
}
