package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.me.toolazy.slots.gemstones.hud.ConsoleHud;
import uk.me.toolazy.slots.gemstones.scenes.GameScene;
import uk.me.toolazy.slots.gemstones.scenes.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheSlotMachine() {
		Player player = Player.launchNewProcess();
		player.play(3);

		GameScene slots = SceneManager.getManager().getGameScene();
		assertSame(slots, SceneManager.getManager().getCurrScene());
		assertSame(slots, player.activity.getEngine().getScene());
		ConsoleHud hud = Environment.instance().getConsoleHud();
		assertSame(hud, Environment.instance().getCamera().getHUD());
		assertEquals("Coins:     1,000,000", Player.text(hud, "balance"));
		assertEquals("Bet:     10,000", Player.text(hud, "totalBet"));
		assertEquals("Press Spin to Play", Player.text(hud, "message"));
		assertTrue(player.activity.getEngine().getScene() instanceof GameScene);
	}
}
