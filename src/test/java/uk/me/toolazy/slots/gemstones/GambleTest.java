/*
 * Robolectric tests of the gamble path: a winning spin lights the gamble button, which opens a
 * chooser offering a card game or a wheel. Each test starts with a fresh process in launch, and
 * the helpers chain together: winAndGamble spins until there is a win and presses gamble, then
 * playCards or spinTheWheelTo picks a game. Each game's random source is replaced by reflection
 * with a Random that always gives the chosen outcome, so every guess and every wheel stop is
 * fixed. Balances are read from the console HUD's text.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static uk.me.toolazy.slots.gemstones.Player.get;
import static uk.me.toolazy.slots.gemstones.Player.text;
import static uk.me.toolazy.slots.gemstones.SlotMachineTest.achievementCounter;
import static uk.me.toolazy.slots.gemstones.SlotMachineTest.coins;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.CardGameScene;
import uk.me.toolazy.slots.gemstones.scenes.GameScene;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;
import uk.me.toolazy.slots.gemstones.scenes.SpinTheWheelScene;

@RunWith(RobolectricTestRunner.class)
public class GambleTest {

	/**
	 * Set anew before each test by launch, so no player or HUD carries over between tests.
	 */
	private Player player;
	private ConsoleHud hud;

	@Before
	public void launch() {
		player = Player.launchNewProcess();
		hud = Environment.instance().getConsoleHud();
	}

	private int balance() {
		// Strips every character that is not a digit from the balance text, so "Coins:
		// 1,000,000" gives 1000000.
		return Integer.parseInt(text(hud, "balance").replaceAll("[^0-9]", ""));
	}

	/* Spins until a win lights the gamble button, then presses it; returns the win. */
	private int winAndGamble() {
		// A tile index of 0 means the gamble button is not lit; the loop spins, letting each spin
		// run 5 s to stop, until a win lights it, and fails after 60 spins without a win.
		AnimatedSprite gamble = get(SceneManager.getManager().getGameScene(), "gambleButton");
		for (int spin = 0; gamble.getCurrentTileIndex() == 0; spin++) {
			assertTrue("no win in 60 spins", spin < 60);
			player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
			player.play(5);
		}
		// (327, 535) is the gamble button; the win the game records is returned as the stake the
		// games will play with.
		player.tap(327, 535);
		return Environment.instance().getLastWinAmount();
	}

	/* The chooser's cards button: the card game shows the win in play. */
	private CardGameScene playCards(boolean redCardComes, int win) {
		// (41, 164) is the chooser's cards button, and 0.2 s lets the card game scene replace the
		// slots.
		player.tap(41, 164);
		player.play(0.2);
		CardGameScene cards = (CardGameScene) SceneManager.getManager().getCurrScene();
		assertSame(cards, player.scene());
		// Opening the card game clears the chooser, which was the game scene's child scene.
		assertEquals(null, get(SceneManager.getManager().getGameScene(), "mChildScene"));
		assertEquals(win + " coins", text(cards, "inPlayText"));
		// Every call to nextBoolean now returns redCardComes, so each card the game draws is
		// decided by the test.
		Player.set(cards, "rng", new Random() {
			@Override
			public boolean nextBoolean() {
				return redCardComes;
			}
		});
		return cards;
	}

	private void assertBackOnTheSlots() {
		assertSame(SceneManager.getManager().getGameScene(), player.scene());
		assertSame(hud, Environment.instance().getCamera().getHUD());
		assertTrue(ResX.FX().backgroundMusic.isPlaying());
	}

	@Test
	public void gambleButtonOpensTheChooserAndItsWheelButtonTheWheel() {
		int win = winAndGamble();
		GameScene slots = SceneManager.getManager().getGameScene();
		// While the chooser is shown as the game scene's child scene, the console HUD is swapped
		// out and hidden, and the gamble button goes back to tile 0.
		assertSame(get(slots, "chooseGameScene"), get(slots, "mChildScene"));
		assertNotSame(hud, Environment.instance().getCamera().getHUD());
		assertFalse((Boolean) get(hud, "mVisible"));
		assertEquals(0, ((AnimatedSprite) get(slots, "gambleButton")).getCurrentTileIndex());

		// (276, 164) is the chooser's wheel button; the wheel scene opens showing the win in play.
		player.tap(276, 164);
		player.play(0.2);
		SpinTheWheelScene wheel = (SpinTheWheelScene) SceneManager.getManager().getCurrScene();
		assertSame(wheel, player.scene());
		assertEquals("In Play " + win + " coins", text(wheel, "resultText"));
	}

	@Test
	public void rightGuessDoublesTheStakeAndTakeWinReturns() {
		int win = winAndGamble();
		CardGameScene cards = playCards(true, win);
		int before = balance();

		// The button at (48, 528) leaves win - win / 2 in play, and a second tap does not halve it
		// again: a win of 5,001 leaves 2,501. The balance does not change.
		player.tap(48, 528);
		player.tap(48, 528);
		int stake = win - win / 2;
		assertEquals(stake + " coins", text(cards, "inPlayText"));
		assertEquals(before, balance());

		// With red forced, the guess at (151, 538) is right: the stake is banked, double the stake
		// stays in play, achievement 18 counts 1, the history's newest card is 1 and its sprite
		// turns red.
		player.tap(151, 538);
		assertTrue((Boolean) get(get(cards, "aceOfHearts"), "mVisible"));
		assertEquals(before + stake, balance());
		assertEquals(stake * 2 + " coins", text(cards, "inPlayText"));
		assertEquals(1, achievementCounter(18));
		assertEquals(Integer.valueOf(1), Environment.instance().getCardHistory().get(0));
		assertSame(ResX.GameResources().getResourceTextureRegion("mainhistoryred"), get(get(cards, "mainHistorySprite"), "mTextureRegion"));

		// A guess straight after a win changes nothing; after 4.1 s the take-win button lights
		// (tile 1) and the next right guess banks the doubled stake, so the balance reaches before
		// + 3 * stake.
		player.tap(151, 538);
		assertEquals(before + stake, balance());
		player.play(4.1);
		assertEquals(1, ((AnimatedSprite) get(cards, "takeWinButton")).getCurrentTileIndex());
		player.tap(151, 538);
		assertEquals(before + stake * 3, balance());

		// A tap at (48, 528) on a stake of 2 * stake leaves 2 * stake in play, and the next right
		// guess banks it, giving before + 5 * stake.
		player.play(4.1);
		player.tap(48, 528);
		assertEquals(stake * 2 + " coins", text(cards, "inPlayText"));
		player.tap(151, 538);
		assertEquals(before + stake * 5, balance());
		player.play(4.1);
		// (359, 528) leaves the card game and must return to the slots.
		player.tap(359, 528);
		assertBackOnTheSlots();
	}

	@Test
	public void wrongGuessSaysSorryAndReturnsAfterFiveSeconds() {
		int win = winAndGamble();
		CardGameScene cards = playCards(true, win);
		int before = balance();

		// With red forced, the guess at (257, 538) is wrong: the whole win is taken from the
		// balance and achievement 18 is not counted.
		player.tap(257, 538);
		assertEquals("Sorry!", text(cards, "inPlayText"));
		assertEquals(before - win, balance());
		assertEquals(0, achievementCounter(18));
		// The game still shows the card game at 4.5 s and is back on the slots at 5.5 s.
		player.play(4.5);
		assertSame(cards, player.scene());
		player.play(1);
		assertBackOnTheSlots();

		// A second round after a loss shows that the card game can be entered and the stake halved
		// again.
		win = winAndGamble();
		cards = playCards(true, win);
		player.tap(48, 528);
		assertEquals(win - win / 2 + " coins", text(cards, "inPlayText"));
	}

	private SpinTheWheelScene spinTheWheelTo(int segment) {
		player.tap(276, 164);
		player.play(0.2);
		SpinTheWheelScene wheel = (SpinTheWheelScene) SceneManager.getManager().getCurrScene();
		// nextInt ignores its bound and always returns the segment, so the wheel stops on the
		// segment the test chooses.
		Player.set(wheel, "rng", new Random() {
			@Override
			public int nextInt(int bound) {
				return segment;
			}
		});
		// (15, 470) spins the wheel; after 12 s the wheel has stopped at 20 full turns plus 30
		// degrees per segment plus 15, so segment 3 gives 7200 + 90 + 15 = 7305.
		player.tap(15, 470);
		player.play(0.1);
		assertEquals("Spinning ... ", text(wheel, "resultText"));
		player.play(12);
		assertEquals(360 * 20 + 30 * segment + 15, (Float) get(get(wheel, "wheel"), "mRotation"), 0.01);
		return wheel;
	}

	@Test
	public void spinTheWheelPaysTheSegmentsMultiplier() {
		int win = winAndGamble();
		int before = balance();
		SpinTheWheelScene wheel = spinTheWheelTo(3);
		// Segment 3 pays three times the win and counts achievement 15 once.
		assertEquals("You Win " + win * 3 + " coins", text(wheel, "resultText"));
		assertEquals(before + win * 3, balance());
		assertEquals(1, achievementCounter(15));
		player.play(5);
		assertBackOnTheSlots();

		winAndGamble();
		before = balance();
		wheel = spinTheWheelTo(1);
		// Segment 1 pays nothing, leaves the balance as it was and does not count achievement 15
		// again.
		assertEquals("Better Luck Next Time!", text(wheel, "resultText"));
		assertEquals(before, balance());
		assertEquals(1, achievementCounter(15));
		player.play(5);
		assertBackOnTheSlots();
	}
}
