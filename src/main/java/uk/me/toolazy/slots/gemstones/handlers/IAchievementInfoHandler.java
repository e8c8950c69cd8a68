package uk.me.toolazy.slots.gemstones.handlers;

public interface IAchievementInfoHandler {
	void onUpdateCounters(int cheevoIds, int cheeveCount);
	void onUpdate(String message, Integer cheevoID);

}
