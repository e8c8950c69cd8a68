/*
 * Console display callbacks for balance, messages, win results and total bet.
 */
package uk.me.toolazy.slots.gemstones.handlers;

public interface IConsoleHandler {
	void balanceUpdated(int coinsLeft);
	void messageUpdated(String message);
	void messageUpdated(String string, int amount);
	void win(int amount);
	void totalBetUpdated(int totalBet);
}
