/*
 * Robolectric tests of the activity as a whole: what a fresh start shows, the rotating adverts and
 * their link, releasing the game on back and keeping the balance across launches, pausing the
 * music, and the region taken from the locale. Each test begins from launchNewProcess, except the
 * second launch in the back test, which keeps the static state as a restart in the same process
 * would.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.me.toolazy.slots.gemstones.Player.get;
import static uk.me.toolazy.slots.gemstones.Player.text;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.GameScene;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheSlotMachine() {
		Player player = Player.launchNewProcess();
		// After 3 s the slots are the current scene with the console HUD, a balance of 1,000,000
		// and a total bet of 10,000.
		player.play(3);

		GameScene slots = SceneManager.getManager().getGameScene();
		assertSame(slots, SceneManager.getManager().getCurrScene());
		assertSame(slots, player.scene());
		ConsoleHud hud = Environment.instance().getConsoleHud();
		assertSame(hud, Environment.instance().getCamera().getHUD());
		assertEquals("Coins:     1,000,000", Player.text(hud, "balance"));
		assertEquals("Bet:     10,000", Player.text(hud, "totalBet"));
		assertEquals("Press Spin to Play", Player.text(hud, "message"));
	}

	@Test
	public void advertsTakeTurnsAndATapOpensTheTrackingLink() {
		Player player = Player.launchNewProcess();
		GameScene slots = SceneManager.getManager().getGameScene();
		// Only the first advert is attached to the game scene at the start; the second is detached
		// until its turn comes.
		List<AdvertSprite> adverts = get(get(slots, "advertBanner"), "adverts");
		assertSame(slots, get(adverts.get(0), "mParent"));
		assertNull(get(adverts.get(1), "mParent"));
		// The card game scene has its own banner, whose first advert is attached to that scene.
		Object cards = get(SceneManager.getManager(), "mCardGameScene");
		assertSame(cards, get(((List<?>) get(get(cards, "advertBanner"), "adverts")).get(0), "mParent"));

		// The first advert is still showing at 4.5 s; by 6 s it is detached and hidden and the
		// second is attached in its place.
		player.play(4.5);
		assertSame(slots, get(adverts.get(0), "mParent"));
		player.play(1.5);
		assertNull(get(adverts.get(0), "mParent"));
		assertFalse((Boolean) get(adverts.get(0), "mVisible"));
		assertSame(slots, get(adverts.get(1), "mParent"));

		// A tap at (60, 620) on the banner starts an ACTION_VIEW activity for the environment's
		// tracking URL.
		player.tap(60, 620);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Environment.instance().gettrackingURL(), intent.getDataString());
	}

	@Test
	public void backReleasesTheGameAndTheNextLaunchKeepsTheBalance() {
		Player player = Player.launchNewProcess();
		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		player.play(5);
		String balance = text(Environment.instance().getConsoleHud(), "balance");
		GameScene slots = SceneManager.getManager().getGameScene();

		// Back finishes the activity, releases the music and unloads the sounds; destroying the
		// activity then clears the loaded-resources flag.
		player.activity.onBackPressed();
		assertTrue(player.activity.isFinishing());
		assertTrue(ResX.FX().backgroundMusic.isReleased());
		assertFalse(ResX.FX().buttonDown.isLoaded());
		player.controller.pause().stop().destroy();
		assertFalse(ResX.hasLoadedResources);

		// launch rather than launchNewProcess keeps the static state, yet a new game scene is
		// built, sounds are loaded again and the saved balance is shown.
		Player next = Player.launch();
		assertSame(next.activity, MainActivity.getSharedInstance());
		assertNotSame(slots, next.scene());
		assertSame(SceneManager.getManager().getGameScene(), next.scene());
		assertTrue(ResX.FX().buttonDown.isLoaded());
		assertEquals(balance, text(Environment.instance().getConsoleHud(), "balance"));
	}

	@Test
	public void pausingPausesTheMusic() {
		Player player = Player.launchNewProcess();
		// The spin is tapped first so that the music is playing before the pause.
		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		assertTrue(ResX.FX().backgroundMusic.isPlaying());
		player.controller.pause();
		assertFalse(ResX.FX().backgroundMusic.isPlaying());
	}

	@Test
	@Config(qualifiers = "en-rGB")
	public void regionFollowsTheLocalesCountry() {
		Player.launchNewProcess();
		assertTrue(Environment.instance().isUK());
		assertFalse(Environment.instance().isEurope());
		assertFalse(Environment.instance().isROW());

		// The qualifiers are changed after launch and the region checks follow them, so they must
		// read the current configuration: France counts as Europe and the US as the rest of the
		// world.
		RuntimeEnvironment.setQualifiers("fr-rFR");
		assertFalse(Environment.instance().isUK());
		assertTrue(Environment.instance().isEurope());
		assertFalse(Environment.instance().isROW());

		RuntimeEnvironment.setQualifiers("en-rUS");
		assertFalse(Environment.instance().isEurope());
		assertTrue(Environment.instance().isROW());
	}
}
