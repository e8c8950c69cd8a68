/*
 * Robolectric tests of the slot machine screen: a spin from bet to payout, a spin refused for lack
 * of funds, stepping the bet up and down between its limits, and the two mute buttons. Its tap
 * positions and helpers are shared by the other test classes. Each test starts from
 * launchNewProcess, and the ones that need a balance store a GameObject first so the launch reads
 * it.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static uk.me.toolazy.slots.gemstones.Player.get;
import static uk.me.toolazy.slots.gemstones.Player.text;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.me.toolazy.slots.gemstones.datastore.GameObject;
import uk.me.toolazy.slots.gemstones.datastore.GameStore;
import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.GameScene;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {

	/**
	 * Game-screen coordinates of the spin and bet buttons, used by the other test classes too.
	 */
	static final float[] SPIN = { 204, 456 };
	static final float[] BET_UP = { 313, 438 };
	static final float[] BET_DOWN = { 107, 438 };

	static String coins(int amount) {
		// Formats with grouping commas as the HUD does, so 990000 gives "990,000".
		return new DecimalFormat("#,###,##0").format(amount);
	}

	static int achievementCounter(int id) {
		// The achievements list is zero-based, so id 1 is at index 0.
		return Environment.instance().getAchievements().get(id - 1).counter;
	}

	static boolean enabled(GameScene slots, String button) {
		// A button's enabled state is kept as a Boolean in its user data.
		return (Boolean) ((AnimatedSprite) get(slots, button)).getUserData();
	}

	@Test
	public void spinTakesTheBetStopsOnTheResultAndPaysTheWinningLines() {
		Player player = Player.launchNewProcess();
		GameScene slots = SceneManager.getManager().getGameScene();
		ConsoleHud hud = Environment.instance().getConsoleHud();

		player.tap(SPIN[0], SPIN[1]);
		Reels reels = get(slots, "reels");
		assertTrue(reels.isSpinning());
		// The default total bet of 10,000 is taken as soon as the spin starts, before the reels
		// stop: 1,000,000 becomes 990,000.
		assertEquals("Coins:     990,000", text(hud, "balance"));
		assertEquals("Good Luck", text(hud, "message"));
		assertFalse(enabled(slots, "spinButton"));
		assertFalse(enabled(slots, "betUpButton"));
		assertFalse(enabled(slots, "betDownButton"));

		// After 5 s the reels have stopped and the spin and bet-up buttons are enabled again.
		player.play(5);
		assertFalse(reels.isSpinning());
		assertTrue(enabled(slots, "spinButton"));
		assertTrue(enabled(slots, "betUpButton"));
		SlotResult result = reels.currentSlotResult;
		int[][] reelSets = { result.reelSet1, result.reelSet2, result.reelSet3, result.reelSet4, result.reelSet5 };
		// The glyphs are the window's children; for each of the 5 reels and 3 rows exactly one
		// glyph must sit at x = reel * 87, y = row * 80 and show "glyph" plus that reel's value
		// for the row.
		List<Entity> glyphs = get(get(slots, "slotMachineWindow"), "mChildren");
		for (int reel = 0; reel < 5; reel++) {
			for (int row = 0; row < 3; row++) {
				int matches = 0;
				for (Entity glyph : glyphs) {
					if ((Float) get(glyph, "mX") == reel * 87 && glyph.getY() == row * 80) {
						assertSame(ResX.GameResources().getResourceTextureRegion("glyph" + reelSets[reel][row]), get(glyph, "mTextureRegion"));
						matches++;
					}
				}
				assertEquals("reel " + reel + " row " + row, 1, matches);
			}
		}

		int prizes = 0;
		Map<String, Sprite> paylines = get(hud, "paylinesMap");
		// Each paying direction's payline sprite must be visible; removing them from the map
		// leaves only the non-paying ones, which must be hidden.
		for (PayLineDirectionAndAmounts line : result.payLineDirectionAndAmounts) {
			prizes += line.prize;
			assertTrue((Boolean) get(paylines.remove("payline" + line.paylineDirection), "mVisible"));
		}
		for (Sprite hidden : paylines.values()) {
			assertFalse((Boolean) get(hidden, "mVisible"));
		}
		// Prizes are multiplied by the per-line bet: the default total of 10,000 over 20 lines is
		// 500, so a prize of 2 pays 1,000.
		int win = prizes * 500;
		assertEquals("Coins:     " + coins(990000 + win), text(hud, "balance"));
		assertEquals(win > 0 ? "You Win " + coins(win) + " coins!" : "Play Again", text(hud, "message"));
		// A win lights the gamble button, and no win leaves it at tile 0.
		assertEquals(win > 0, ((AnimatedSprite) get(slots, "gambleButton")).getCurrentTileIndex() != 0);
		assertEquals(1, achievementCounter(1));
		assertEquals(win > 0 ? 1 : 0, achievementCounter(8));
		// Achievement 1 counts every spin, 8 each winning spin, and 13 only a win above 100,000.
		assertEquals(win > 100000 ? 1 : 0, achievementCounter(13));
	}

	@Test
	public void spinWithoutTheMoneyBeepsAndReloads() {
		// A balance of 5,000 is below the default total bet of 10,000, so the spin is refused.
		GameObject saved = new GameObject();
		saved.initialise();
		saved.coins = 5000;
		GameStore.store(RuntimeEnvironment.getApplication(), saved);
		Player player = Player.launchNewProcess();
		ConsoleHud hud = Environment.instance().getConsoleHud();

		player.tap(SPIN[0], SPIN[1]);
		// The refused spin beeps, toasts, reloads the balance to 1,000,000, counts achievement 7
		// and never starts the reels.
		assertTrue((Boolean) get(ResX.FX().beepNoFunds, "mPlaying"));
		assertEquals("You've Spent all your money - Reloading", ShadowToast.getTextOfLatestToast());
		assertEquals("Coins:     1,000,000", text(hud, "balance"));
		assertEquals(1, achievementCounter(7));
		assertFalse(((Reels) get(SceneManager.getManager().getGameScene(), "reels")).isSpinning());
	}

	@Test
	public void betUpAndDownStepThroughTheBetsAndStopAtTheLimits() {
		Player player = Player.launchNewProcess();
		GameScene slots = SceneManager.getManager().getGameScene();
		ConsoleHud hud = Environment.instance().getConsoleHud();

		// Per-line bets multiplied by 20 lines: from 500 the bet goes to 1,250 and then 2,500,
		// where it stops, so the third tap leaves 2,500 and the button is disabled on tile 1.
		int[] up = { 1250, 2500, 2500 };
		for (int bet : up) {
			player.tap(BET_UP[0], BET_UP[1]);
			assertEquals("Bet:     " + coins(bet * 20), text(hud, "totalBet"));
		}
		assertFalse(enabled(slots, "betUpButton"));
		assertEquals(1, ((AnimatedSprite) get(slots, "betUpButton")).getCurrentTileIndex());

		// Down steps 1,250, 500, 250, 100, 50, 20 and 10, and stays at 10 at the bottom with
		// bet-down disabled; bet-up is enabled after every step.
		int[] down = { 1250, 500, 250, 100, 50, 20, 10, 10 };
		for (int bet : down) {
			player.tap(BET_DOWN[0], BET_DOWN[1]);
			assertEquals("Bet:     " + coins(bet * 20), text(hud, "totalBet"));
			assertTrue(enabled(slots, "betUpButton"));
		}
		assertFalse(enabled(slots, "betDownButton"));

		// A spin at the lowest bet costs 10 * 20 = 200, leaving 999,800.
		player.tap(SPIN[0], SPIN[1]);
		assertEquals("Coins:     999,800", text(hud, "balance"));
	}

	@Test
	public void muteButtonsSilenceAndRestoreTheirMasterVolume() {
		Player player = Player.launchNewProcess();
		GameScene slots = SceneManager.getManager().getGameScene();

		// (18, 430) toggles the sound master volume between 0 and 1 and its button between tiles 1
		// and 0, leaving the music volume at 1.
		player.tap(18, 430);
		assertEquals(0f, player.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(1, ((AnimatedSprite) get(slots, "muteAudioButton")).getCurrentTileIndex());
		assertEquals(1f, player.activity.getMusicManager().getMasterVolume(), 0);
		player.tap(18, 430);
		assertEquals(1f, player.activity.getSoundManager().getMasterVolume(), 0);
		assertEquals(0, ((AnimatedSprite) get(slots, "muteAudioButton")).getCurrentTileIndex());

		// (415, 435) does the same for the music master volume, and its button returns to tile 0
		// when the music comes back.
		player.tap(415, 435);
		assertEquals(0f, player.activity.getMusicManager().getMasterVolume(), 0);
		assertNotEquals(0, ((AnimatedSprite) get(slots, "muteMusicButton")).getCurrentTileIndex());
		player.tap(415, 435);
		assertEquals(1f, player.activity.getMusicManager().getMasterVolume(), 0);
		assertEquals(0, ((AnimatedSprite) get(slots, "muteMusicButton")).getCurrentTileIndex());
	}
}
