/*
 * Robolectric tests of achievements as a player meets them: the achievements screen opened after a
 * spin, the popup that appears when one is earned, and what happens when the last one is earned.
 * Each test starts with launchNewProcess, so the game's static state is empty and any saved game
 * is read afresh. Taps are in 480x800 game-screen coordinates, and play() lets the engine's frames
 * and timers run so that scene changes and timed effects take place.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static uk.me.toolazy.slots.gemstones.Player.get;
import static uk.me.toolazy.slots.gemstones.Player.text;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.me.toolazy.slots.gemstones.datastore.GameObject;
import uk.me.toolazy.slots.gemstones.datastore.GameStore;
import uk.me.toolazy.slots.gemstones.hud.AchievementHud;
import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.resources.ResX;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	@Test
	public void achievementsScreenShowsEachOneAndGoesBack() {
		Player player = Player.launchNewProcess();
		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		// The five seconds let the reels stop, so the first spin has been counted before the
		// screen opens.
		player.play(5);

		// The tap at (20, 510) is expected to open the achievements screen, and 0.1 s is enough
		// for the scene, the HUD and the music to switch.
		player.tap(20, 510);
		player.play(0.1);
		AchievementHud hud = Environment.instance().getAchievementHud();
		assertSame(hud, Environment.instance().getCamera().getHUD());
		assertSame(SceneManager.getManager().getCurrScene(), player.scene());
		assertTrue(ResX.FX().backgroundMusicCheevo.isPlaying());
		// The screen's list is read by reflection; it holds one row for each of the 20
		// achievements.
		List<Rectangle> items = get(SceneManager.getManager().getCurrScene(), "containerList");
		assertEquals(20, items.size());
		assertEquals(0, ((TiledSprite) items.get(0).getChildByTag(1)).getCurrentTileIndex());
		assertEquals(1, ((TiledSprite) items.get(1).getChildByTag(2)).getCurrentTileIndex());
		// The expected counter is built from hasAchieved over ids 1 to 20, so the check holds
		// whether or not the spin won: a spin that earned only id 1 gives "1 / 20".
		int earned = 0;
		for (int id = 1; id <= 20; id++) {
			earned += Environment.instance().hasAchieved(id) ? 1 : 0;
		}
		assertEquals(earned + " / 20", text(hud, "achievementCounters"));

		// Tapping a row shows its description on the first line and progress as counter "of" limit
		// on the second, so one spin reads 1 of 1 for the spin row and 1 of 10 for the ten-spins
		// row.
		player.tap(30, 40);
		assertEquals("You've done a Spin ", text(hud, "messageTextLine1"));
		assertEquals("You've Completed 1 of 1", text(hud, "messageTextLine2"));
		player.tap(150, 40);
		assertEquals("You have done 10 Spins ", text(hud, "messageTextLine1"));
		assertEquals("You've Completed 1 of 10", text(hud, "messageTextLine2"));

		// The tap at (30, 700) leaves the screen and must restore the game scene, the console HUD
		// and the main music, stopping the achievements music.
		player.tap(30, 700);
		assertSame(SceneManager.getManager().getGameScene(), player.scene());
		assertSame(Environment.instance().getConsoleHud(), Environment.instance().getCamera().getHUD());
		assertTrue(ResX.FX().backgroundMusic.isPlaying());
		assertFalse(ResX.FX().backgroundMusicCheevo.isPlaying());
	}

	@Test
	public void earningOneShowsThePopupForFiveSeconds() {
		Player player = Player.launchNewProcess();
		ConsoleHud hud = Environment.instance().getConsoleHud();

		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		// 0.1 s after the first spin the popup is already showing, before the reels have stopped.
		player.play(0.1);
		// The popup rectangle is reached through the HUD's achievementPopup and is attached to the
		// console HUD itself.
		Rectangle popup = get(get(hud, "achievementPopup"), "achievementRect");
		assertSame(hud, get(popup, "mParent"));
		// The popup's first child holds, in order, the achievement's icon, its name and its
		// description.
		Entity box = ((List<Entity>) get(popup, "mChildren")).get(0);
		List<Entity> shown = get(box, "mChildren");
		assertSame(ResX.GameResources().getResourceTextureRegion("cheevo1"), get(shown.get(0), "mTextureRegion"));
		assertEquals("First Spin", text(shown.get(1)));
		assertEquals("You've done a Spin", text(shown.get(2)));
		assertTrue((Boolean) get(ResX.FX().achieved, "mPlaying"));

		// At 4.9 s the popup is still there and at 5.2 s it has been cleared and detached, which
		// brackets its five-second life.
		player.play(4.8);
		assertNotNull(get(get(hud, "achievementPopup"), "achievementRect"));
		player.play(0.3);
		assertNull(get(get(hud, "achievementPopup"), "achievementRect"));
		assertNull(get(popup, "mParent"));
	}

	@Test
	public void earningTheLastOneToastsAndStartsAgain() {
		// setCompletedCheat leaves a single achievement unearned, and the first spin then earns
		// it; 20,000 coins cover the default total bet of 10,000, so the spin is taken rather than
		// refused for lack of funds.
		GameObject saved = new GameObject();
		saved.initialise();
		saved.setCompletedCheat();
		saved.coins = 20000;
		// The game is stored before launch, so the new process starts from this saved state.
		GameStore.store(RuntimeEnvironment.getApplication(), saved);
		Player player = Player.launchNewProcess();

		player.tap(SlotMachineTest.SPIN[0], SlotMachineTest.SPIN[1]);
		Toast toast = ShadowToast.getLatestToast();
		TextView message = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
		// Completing the set shows a toast with the game_complete text, drawn at a text size of
		// 30.
		assertEquals(player.activity.getString(R.string.game_complete), message.getText().toString());
		assertEquals(30f, message.getTextSize(), 0.01);
		// After the last one is earned, every achievement is cleared and the set no longer counts
		// as complete.
		assertFalse(Environment.instance().hasCompletedAllAchievements());
		for (int id = 1; id <= 20; id++) {
			assertFalse(Environment.instance().hasAchieved(id));
		}
		// The saved coins go back to 1,000,000 rather than the 10,000 that would remain after
		// paying the bet from 20,000.
		assertEquals(1000000, GameStore.retrieve(player.activity).coins);
	}
}
