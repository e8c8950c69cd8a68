/*
 * Holds one achievement: its id, name, matching identifier, progress counter against a limit, two
 * message lines, asset name and achieved flag.
 */
package uk.me.toolazy.slots.gemstones.datastore;

public class AchievementObject {
	public Integer id;
	public String name;
	public String identifier;
	public int counter;
	public int limits;
	public String message1;
	public String message2;
	public String assetName;
	public Boolean achieved;

	public AchievementObject() {
		
	}
	
	/**
	 * Starts progress at zero and not achieved.
	 */
	public AchievementObject(Integer id, String name, String identifier, int limits, String message1, String message2, String assetName)
	{
		this.id = id;
		this.name = name;
		this.identifier = identifier;
		counter = 0;
		this.limits = limits;
		this.message1 = message1;
		this.message2 = message2;
		this.assetName = assetName;
		achieved = false;
	}
}
