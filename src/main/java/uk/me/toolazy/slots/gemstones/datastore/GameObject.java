/*
 * Holds the player's coins, the achievement list and a short history of card results, and advances
 * achievements as game events arrive. initialise builds the fixed achievement table and seeds the
 * history. contributeToAchievment then bumps each entry whose identifier matches an event name,
 * and notifies the registered IAchievementsEvents handler when an entry first reaches its limit. A
 * handler must be registered before any counter reaches its limit, because the notification is
 * called on it directly.
 */
package uk.me.toolazy.slots.gemstones.datastore;

import java.util.ArrayList;
import java.util.List;

import uk.me.toolazy.slots.gemstones.handlers.IAchievementsEvents;

public class GameObject {
	public int coins;

	public GameObject() {

	}

	/**
	 * When true, the first-spin achievement needs two spins instead of one.
	 */
	private Boolean debug = false;
	private Boolean initialised = false;
	private IAchievementsEvents achievementEventHandler;
	
	public void initialise()
	{
		initialise(false);
	}
	
	/**
	 * Rebuilds only on the first call unless always is true; a rebuild clears all counters and
	 * achieved flags and reseeds the card history.
	 */
	public void initialise(Boolean always)
	{
		if (!initialised || always == true)
		{
			initAchievments();
			initHistory();
			initialised = true;
		}
	}
	private void initHistory() {
		cardHistory.clear();
		
		for (int i = 0; i < 10; i++)
		{
			cardHistory.add(2);
		}
	}

	public void registerAchievementEvents(IAchievementsEvents achievementEvents)
	{
		achievementEventHandler = achievementEvents;
	}

	/**
	 * Several entries share an identifier, so one event advances them together: six use spin, five
	 * winner, two bigwin, three spinthewheel, three cards and one reload.
	 */
	private void initAchievments() {
		achievements.clear();
		if (debug == true)
		{
			achievements.add(new AchievementObject(1, "First Spin", "spin", 2  , "You've done a Spin", "", "cheevo1"));	
		}
		else
		{
			achievements.add(new AchievementObject(1, "First Spin", "spin", 1  , "You've done a Spin", "", "cheevo1"));
		}
		achievements.add(new AchievementObject(2, "Spin Tastic"  , "spin", 10 , "You have done 10 Spins", "", "cheevo2"));
		achievements.add(new AchievementObject(3, "Junior Spinner" , "spin", 25 , "You have done 25 Spins", "", "cheevo3"));
		achievements.add(new AchievementObject(4, "Top Spinner"  , "spin", 50 , "You have done 50 Spins", "", "cheevo4"));
		achievements.add(new AchievementObject(5, "Spin Meister" , "spin", 75 , "You have done 75 Spins", "", "cheevo5"));		
		achievements.add(new AchievementObject(6, "Spin King"  , "spin", 100  , "You have done 100 Spins", "", "cheevo6"));
		
		achievements.add(new AchievementObject(7, "Spent it All" , "reload", 1 , "You've Reloaded", "", "cheevo7"));

		achievements.add(new AchievementObject(8, "Winner"  , "winner", 1  , "You have won a prize", "", "cheevo8"));
		achievements.add(new AchievementObject(9, "On a Roll"  , "winner", 5  , "You have Won 5 times", "", "cheevo9"));
		achievements.add(new AchievementObject(10, "I'm a Winner"  , "winner", 10  , "You have Won 10 times", "", "cheevo10"));
		achievements.add(new AchievementObject(11, "Top Winner"  , "winner", 25  , "You have Won 25 times", "", "cheevo11"));
		achievements.add(new AchievementObject(12, "Big Winner"  , "winner", 50  , "You have Won 50 times", "", "cheevo12"));

		achievements.add(new AchievementObject(13, "Jackpot Joy", "bigwin", 1    , "You've had a 100,000", "coins payout", "cheevo13"));
		achievements.add(new AchievementObject(14, "High Roller", "bigwin", 5    , "You've had 5 Big Wins", "", "cheevo14"));
		
		achievements.add(new AchievementObject(15, "Wheel man", "spinthewheel", 1    , "You won a Spin and Win", "", "cheevo15"));
		achievements.add(new AchievementObject(16, "Lucky Spins", "spinthewheel", 5    , "You won 5 times", "on Spin and Win", "cheevo16"));
		achievements.add(new AchievementObject(17, "Wheel King", "spinthewheel", 10    , "You won 10 times", "on Spin and Win", "cheevo17"));
		
		achievements.add(new AchievementObject(18, "Gambler", "cards", 1    , "You have won a Double", "or Nothing", "cheevo18"));
		achievements.add(new AchievementObject(19, "Card Shark", "cards", 5    , "You have won 5 Double", "or Nothings", "cheevo19"));
		achievements.add(new AchievementObject(20, "Card King", "cards", 10    , "You have won 10 double", "or Nothings", "cheevo20"));

	}

	public List<AchievementObject> achievements = new ArrayList<AchievementObject>();
	private List<Integer> cardHistory = new ArrayList<Integer>();
	

	public final List<AchievementObject> getAchievements() {
		return achievements;
	}

	/**
	 * Marks every achievement except id 1 as achieved without touching counters or firing any
	 * event.
	 */
	public void setCompletedCheat() {
		for (AchievementObject c : achievements)
		{
			if (c.id != 1)
			{
				c.achieved = true;
			}
		}
	}

	/**
	 * Counters keep rising past their limit, but the achieved check makes each notification fire
	 * once. Example: the tenth spin call takes First Spin to 10, which is already achieved, and
	 * Spin Tastic to 10, so only Spin Tastic fires.
	 */
	public void contributeToAchievment(String name) 
	{
		for (AchievementObject c : achievements)
		{
			if (c.identifier.equals(name))
			{
				c.counter++;
				if (c.counter >= c.limits && c.achieved == false)
				{
					c.achieved = true;
					achievementEventHandler.onAchievement(c.assetName, c.name, c.message1, c.message2);
				}
			}
		}
	}

	/**
	 * True only when every entry is achieved; an empty list also yields true.
	 */
	public Boolean hasCompletedAllAchievements() {
		int c = 0;
		for (AchievementObject o : achievements)
		{
			if (o.achieved) c++;
		}
		return c == achievements.size() ? true : false;
	}

	/**
	 * Returns the raw counter, which can exceed the limit, or 0 for an unknown id.
	 */
	public int howManyHaveBeenAchieved(int id)
	{
		AchievementObject achievement = getAchievment(id);
		return achievement != null ? achievement.counter:0;
	}

	public int howManyAreThere(int id)
	{
		AchievementObject achievement = getAchievment(id);
		return achievement != null ? achievement.limits:0;
	}

	/**
	 * Linear search by id; returns null when the id is absent.
	 */
	private AchievementObject getAchievment(int id)
	{
		for (AchievementObject o : achievements)
		{
			if (o.id == id)
			{
				return o;
			}
		}
		return null;
	}
	
	 public Boolean hasAchieved(int id) 
	 {
	        for (AchievementObject c : achievements)
            {
                    if (c.achieved == true && c.id == id) return true;
            }
            return false;
	 }

	/**
	 * Inserts newest first, then drops the oldest entry once the list exceeds nine. After
	 * initHistory's ten entries, each insert makes eleven and one removal brings it back to ten.
	 */
	public void addCardHistory(Integer redBlack) 
	{
		cardHistory.add(0, redBlack);
		if (cardHistory.size() > 9)
		{
			cardHistory.remove(cardHistory.size() - 1);
		}
	}

	/**
	 * Returns the live list, newest first, not a copy.
	 */
	public List<Integer> getCardHistory() {
		return cardHistory;
	}

}
