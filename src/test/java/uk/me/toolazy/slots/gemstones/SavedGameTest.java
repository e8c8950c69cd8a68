/*
 * Robolectric tests that a game outlives its process: a first launch creates the store, a spin's
 * coins and achievement counts are saved, and the next new process shows them. A second test
 * writes a GameObject through GameStore directly and reads it back, checking the stored form and
 * what is restored.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.me.toolazy.slots.gemstones.Player.text;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.me.toolazy.slots.gemstones.datastore.GameObject;
import uk.me.toolazy.slots.gemstones.datastore.GameStore;

@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

	@Test
	public void theNextStartRestoresCoinsAndAchievements() {
		Player player = Player.launchNewProcess();
		// The store exists right after the first launch, with nothing yet achieved.
		assertTrue(GameStore.storeExists(player.activity));
		for (int id = 1; id <= 20; id++) {
			assertFalse(Environment.instance().hasAchieved(id));
		}
		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		player.play(5);
		String balance = text(Environment.instance().getConsoleHud(), "balance");
		// Whether the one spin won decides whether achievement 8 is expected after the restart.
		boolean won = Environment.instance().getLastWinAmount() > 0;
		// The activity is taken through pause, stop and destroy before the next launch, and the
		// saved state must survive it.
		player.controller.pause().stop().destroy();

		Player.launchNewProcess();
		assertEquals(balance, text(Environment.instance().getConsoleHud(), "balance"));
		// The single spin earns achievement 1 and leaves achievement 2 at a count of 1 without
		// earning it.
		assertTrue(Environment.instance().hasAchieved(1));
		assertEquals(won, Environment.instance().hasAchieved(8));
		assertFalse(Environment.instance().hasAchieved(2));
		assertEquals(1, Environment.instance().howManyHaveBeenAchieved(2));
	}

	@Test
	public void storeKeepsCoinsAchievementsAndCardHistoryAsJson() {
		GameObject game = new GameObject();
		game.initialise();
		game.coins = 1234;
		// An empty listener is registered before contributing, so earning an achievement here
		// records nothing outside the game object.
		game.registerAchievementEvents((asset, name, description1, description2) -> { });
		// The "reload" identifier earns achievement 7, "Spent it All".
		game.contributeToAchievment("reload");
		game.addCardHistory(1);
		game.addCardHistory(0);
		GameStore.store(RuntimeEnvironment.getApplication(), game);

		String json = RuntimeEnvironment.getApplication().getSharedPreferences("StuntmanStevePreferences", 0).getString("stuntmansteveobject", "");
		// The stored value is a JSON object holding the coins as a number.
		assertTrue(json, json.startsWith("{") && json.contains("\"coins\":1234"));
		GameObject restored = GameStore.retrieve(RuntimeEnvironment.getApplication());
		assertEquals(1234, restored.coins);
		assertTrue(restored.hasAchieved(7));
		assertEquals(20, restored.achievements.size());
		assertEquals("Spent it All", restored.achievements.get(6).name);
		// The history is newest first: 0, then 1, then a 2 that the initialised history already
		// held, since only 1 and 0 were added.
		assertEquals(Arrays.asList(0, 1, 2), restored.getCardHistory().subList(0, 3));
	}
}
