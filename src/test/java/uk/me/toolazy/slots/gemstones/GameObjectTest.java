/*
 * Plain JUnit tests of GameObject with no Android runtime: how contributions count toward
 * achievements, when the whole set counts as complete, and how the card history is kept. Each test
 * starts from a newly initialised game whose achievement listener records the name of each
 * achievement as it is earned.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import uk.me.toolazy.slots.gemstones.datastore.GameObject;

public class GameObjectTest {

	private GameObject game;
	private List<String> earned;

	@Before
	public void newGame() {
		game = new GameObject();
		game.initialise();
		earned = new ArrayList<String>();
		// The listener keeps only the name, so earned lists the achievements in the order they
		// fire.
		game.registerAchievementEvents((asset, name, description1, description2) -> earned.add(name));
	}

	@Test
	public void eachAchievementCountsItsIdentifierAndIsEarnedOnceAtItsLimit() {
		// The "winner" identifier feeds both ids 8 and 9: after four contributions 8 ("Winner") is
		// earned while 9 stands at 4 of 5.
		for (int win = 0; win < 4; win++) {
			game.contributeToAchievment("winner");
		}
		assertEquals(Arrays.asList("Winner"), earned);
		assertTrue(game.hasAchieved(8));
		assertFalse(game.hasAchieved(9));
		assertEquals(4, game.howManyHaveBeenAchieved(9));
		assertEquals(5, game.howManyAreThere(9));

		// The fifth contribution earns "On a Roll" and the sixth earns nothing new, so each
		// achievement fires only once; an id past the last, 21, reports a limit of 0.
		game.contributeToAchievment("winner");
		game.contributeToAchievment("winner");
		assertEquals(Arrays.asList("Winner", "On a Roll"), earned);
		assertFalse(game.hasAchieved(1));
		assertEquals(0, game.howManyAreThere(21));
	}

	@Test
	public void allAreCompletedOnlyWhenTheLastIsEarned() {
		// The cheat leaves the set incomplete until one "spin" contribution earns the last
		// achievement, and initialise(true) clears everything again.
		game.setCompletedCheat();
		assertFalse(game.hasCompletedAllAchievements());
		game.contributeToAchievment("spin");
		assertTrue(game.hasCompletedAllAchievements());

		game.initialise(true);
		assertFalse(game.hasCompletedAllAchievements());
		assertFalse(game.hasAchieved(1));
	}

	@Test
	public void cardHistoryKeepsTheLastTenCardsNewestFirst() {
		for (int card = 0; card < 12; card++) {
			// Twelve cards alternating 0 and 1 are added; only the ten newest are kept, newest
			// first, so the list starts with card 11's value of 1.
			game.addCardHistory(card % 2);
		}
		assertEquals(Arrays.asList(1, 0, 1, 0, 1, 0, 1, 0, 1, 0), game.getCardHistory());
	}
}
