/*
 * Carries one spin's outcome: each reel's visible top, middle and bottom symbols, plus the winning
 * directions and their prizes.
 */
package uk.me.toolazy.slots.gemstones;

import java.util.ArrayList;
import java.util.List;

public class SlotResult {
    public int[] reelSet1;
    public int[] reelSet2;
    public int[] reelSet3;
    public int[] reelSet4;
    public int[] reelSet5;
    public List<PayLineDirectionAndAmounts> payLineDirectionAndAmounts = new ArrayList<PayLineDirectionAndAmounts>();

}
