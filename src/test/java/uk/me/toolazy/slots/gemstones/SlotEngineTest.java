/*
 * Plain JUnit tests of SlotEngine's prize rules. spinTo replaces the engine's random source by
 * reflection so each reel stops at a chosen index, then prizeByDirection gathers the result's
 * paying lines into a map from direction to prize, failing if a direction pays twice.
 */
package uk.me.toolazy.slots.gemstones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class SlotEngineTest {

	/* Stops the reels at the given indexes, the middle row of each. */
	private static SlotResult spinTo(final int... indexes) {
		SlotEngine engine = new SlotEngine();
		// Each nextInt call returns the next index in turn whatever its bound, so the calls fix
		// the reels one after another; more calls than indexes would throw.
		Player.set(engine, "rng", new Random() {
			private int reel = 0;

			@Override
			public int nextInt(int bound) {
				return indexes[reel++];
			}
		});
		return engine.generateResult();
	}

	private static Map<Integer, Integer> prizeByDirection(SlotResult result) {
		Map<Integer, Integer> prizes = new HashMap<Integer, Integer>();
		for (PayLineDirectionAndAmounts line : result.payLineDirectionAndAmounts) {
			// put returns the previous prize for that direction, so a non-null value means one
			// direction paid twice.
			assertEquals("one prize a direction", null, prizes.put(line.paylineDirection, line.prize));
		}
		return prizes;
	}

	@Test
	public void aWildStandsForAnyGlyphAndOnlyTheBestPrizeOfADirectionCounts() {
		// middle row 1, 2, 2, 2, 2: five 2s with the wild pay 750, not 100, 25 or 2 as well
		SlotResult result = spinTo(3, 5, 9, 13, 6);
		// reelSet1[1] is the first reel's middle row, here glyph 1, the wild; direction 1 then
		// pays only the single prize of 750.
		assertEquals(1, result.reelSet1[1]);
		assertEquals(Integer.valueOf(750), prizeByDirection(result).get(1));
	}

	@Test
	public void zeroInAPayLineMatchesAnyGlyph() {
		// middle row 2, 2, 4, 5, 8: only PayLine(2, 2, 0, 0, 0, 2) matches
		SlotResult result = spinTo(8, 5, 0, 0, 1);
		assertEquals(2, result.reelSet1[1]);
		// reelSet3 holds the third reel's rows top to bottom, so index 0 there gives 11 above, 4
		// in the middle and 8 below.
		assertArrayEquals(new int[] { 11, 4, 8 }, result.reelSet3);
		assertEquals(Integer.valueOf(2), prizeByDirection(result).get(1));
	}
}
