/*
 * Receives achievement screen updates: overall totals, and one achievement's message by id.
 */
package uk.me.toolazy.slots.gemstones.handlers;

public interface IAchievementInfoHandler {
	void onUpdateCounters(int cheevoTotal, int cheevoAchieved);
	void onUpdate(String message, Integer cheevoID);

}
