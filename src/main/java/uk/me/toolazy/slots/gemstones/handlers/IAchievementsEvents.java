/*
 * Called once when an achievement's counter first reaches its limit.
 */
package uk.me.toolazy.slots.gemstones.handlers;

public interface IAchievementsEvents 
{
	void onAchievement(String achievementAsset, String name, String description1, String description2);    
}
