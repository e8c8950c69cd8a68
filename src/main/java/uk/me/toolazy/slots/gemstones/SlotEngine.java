/*
 * Simulates one spin of a five-reel slot with three visible rows and scores it. A spin picks a
 * random stop on each reel strip and takes the symbol there plus its wrap-around neighbours. It
 * then tests every prize pattern against every row path, collecting each match as a direction and
 * prize pair. Only the highest prize per direction goes into the returned result. The pattern list
 * is built once in the constructor and must be filled before generateResult runs; after that, a
 * spin changes no state other than the random generator.
 */
package uk.me.toolazy.slots.gemstones;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlotEngine {
    /**
     * SecureRandom picks each reel's stop; nextInt(length) gives a uniform index from 0 to length
     * - 1, so every position on a strip is equally likely.
     */
    private Random rng = new SecureRandom();
    /**
     * Each strip is a circular sequence of symbol numbers, and a symbol's share of positions sets
     * how often it lands. Reels one to four hold 30 symbols and reel five holds 41; lengths may
     * differ because each reel is spun against its own length.
     */
    private int[] reel1 = new int[] { 13, 9, 10, 1, 9, 7, 3, 8, 2, 9, 6, 8, 5, 11, 2, 12, 4, 11, 6, 9, 11, 4, 10, 7, 5, 11, 9, 3, 12, 11 };
    private int[] reel2 = new int[] { 6, 12, 9, 4, 8, 2, 10, 3, 11, 2, 12, 13, 7, 5, 11, 8, 3, 10, 9, 6, 10, 5, 9, 10, 4, 9, 7, 1, 9, 10 };
    private int[] reel3 = new int[] { 4, 8, 10, 1, 9, 11, 4, 12, 10, 2, 7, 11, 5, 7, 8, 2, 12, 11, 3, 9, 12, 5, 8, 6, 12, 13, 8, 12, 6, 11 };
    private int[] reel4 = new int[] { 5, 12, 10, 3, 12, 10, 1, 8, 12, 6, 7, 3, 10, 2, 11, 5, 10, 4, 9, 6, 10, 11, 5, 10, 9, 13, 11, 8, 4, 10 };
    private int[] reel5 = new int[] { 3, 8, 11, 1, 8, 12, 2, 11, 6, 7, 10, 13, 12, 10, 5, 9, 10, 5, 11, 10, 9, 4, 12, 1, 10, 3, 9, 8, 6, 10, 11, 4, 9, 5, 12, 2, 7, 12, 4, 11, 10 };
    /**
     * Prize patterns; this list stays empty until makePayLines runs from the constructor.
     */
    private List<PayLine> payLines = new ArrayList<PayLine>();
    /**
     * Each entry is an id followed by one row per reel (0 top, 1 middle, 2 bottom), used as an
     * index into that reel's three-symbol window. For example, id 3 reads the middle row on reels
     * one to four and the top row on reel five. Ids 0 to 19 are what results report, and any row
     * outside 0 to 2 would throw in comparePayLine.
     */
    private PayLineDirection[] payLineDirections = { 
            new PayLineDirection(0, 0, 0, 0, 0, 0),
            new PayLineDirection(1, 1, 1, 1, 1, 1),
            new PayLineDirection(2, 2, 2, 2, 2, 2),
            new PayLineDirection(3, 1, 1, 1, 1, 0),
            new PayLineDirection(4, 1, 1, 1, 1, 2),
            new PayLineDirection(5, 0, 1, 1, 1, 1),
            new PayLineDirection(6, 2, 2, 1, 0, 0),
            new PayLineDirection(7, 0, 0, 1, 2, 2),
            new PayLineDirection(8, 2, 1, 1, 2, 0),
            new PayLineDirection(9, 0, 1, 1, 1, 0),
            new PayLineDirection(10, 1, 1, 0, 1, 1),
            new PayLineDirection(11, 1, 1, 2, 1, 1),
            new PayLineDirection(12, 0, 0, 1, 0, 0),
            new PayLineDirection(13, 2, 2, 1, 2, 2),
            new PayLineDirection(14, 2, 1, 0, 0, 0),
            new PayLineDirection(15, 2, 2, 1, 0, 1),
            new PayLineDirection(16, 2, 1, 2, 1, 2),
            new PayLineDirection(17, 1, 0, 1, 2, 2),
            new PayLineDirection(18, 1, 2, 2, 2, 2),
            new PayLineDirection(19, 0, 1, 2, 1, 2),
            
    };

	public SlotEngine() {
	    // Patterns must be loaded here, because generateResult iterates payLines and would find no
	    // wins in an empty list.
	    this.makePayLines();
	}

    /**
     * Each pattern gives a required symbol per reel and a prize, where 0 accepts any symbol.
     * Longer runs are listed alongside shorter ones, so a five-of-a-kind also matches its four-,
     * three- and two-symbol patterns, and findLargestmatchedPayLine later keeps only the highest.
     * The symbol 13 rows cover every placement of two, three and four of that symbol across the
     * five reels, not just runs from the left.
     */
    private void makePayLines() {
        this.payLines.add(new PayLine(1, 1, 1, 1, 1, 10000));
        this.payLines.add(new PayLine(1, 1, 1, 1, 0, 2000));
        this.payLines.add(new PayLine(1, 1, 1, 0, 0, 200));
        this.payLines.add(new PayLine(1, 1, 0, 0, 0, 10));
        this.payLines.add(new PayLine(2, 2, 2, 2, 2, 750));
        this.payLines.add(new PayLine(2, 2, 2, 2, 0, 100));
        this.payLines.add(new PayLine(2, 2, 2, 0, 0, 25));
        this.payLines.add(new PayLine(2, 2, 0, 0, 0, 2));
        this.payLines.add(new PayLine(3, 3, 3, 3, 3, 750));
        this.payLines.add(new PayLine(3, 3, 3, 3, 0, 100));
        this.payLines.add(new PayLine(3, 3, 3, 0, 0, 25));
        this.payLines.add(new PayLine(3, 3, 0, 0, 0, 2));
        this.payLines.add(new PayLine(4, 4, 4, 4, 4, 400));
        this.payLines.add(new PayLine(4, 4, 4, 4, 0, 100));
        this.payLines.add(new PayLine(4, 4, 4, 0, 0, 15));
        this.payLines.add(new PayLine(5, 5, 5, 5, 5, 250));
        this.payLines.add(new PayLine(5, 5, 5, 5, 0, 75));
        this.payLines.add(new PayLine(5, 5, 5, 0, 0, 10));
        this.payLines.add(new PayLine(6, 6, 6, 6, 6, 250));
        this.payLines.add(new PayLine(6, 6, 6, 6, 0, 50));
        this.payLines.add(new PayLine(6, 6, 6, 0, 0, 10));
        this.payLines.add(new PayLine(7, 7, 7, 7, 7, 125));
        this.payLines.add(new PayLine(7, 7, 7, 7, 0, 50));
        this.payLines.add(new PayLine(7, 7, 7, 0, 0, 10));
        this.payLines.add(new PayLine(8, 8, 8, 8, 8, 100));
        this.payLines.add(new PayLine(8, 8, 8, 8, 0, 50));
        this.payLines.add(new PayLine(8, 8, 8, 0, 0, 5));
        this.payLines.add(new PayLine(9, 9, 9, 9, 9, 100));
        this.payLines.add(new PayLine(9, 9, 9, 9, 0, 25));
        this.payLines.add(new PayLine(9, 9, 9, 0, 0, 5));
        this.payLines.add(new PayLine(10, 10, 10, 10, 10, 100));
        this.payLines.add(new PayLine(10, 10, 10, 10, 0, 25));
        this.payLines.add(new PayLine(10, 10, 10, 0, 0, 5));
        this.payLines.add(new PayLine(11, 11, 11, 11, 11, 100));
        this.payLines.add(new PayLine(11, 11, 11, 11, 0, 25));
        this.payLines.add(new PayLine(11, 11, 11, 0, 0, 5));
        this.payLines.add(new PayLine(12, 12, 12, 12, 12, 100));
        this.payLines.add(new PayLine(12, 12, 12, 12, 0, 25));
        this.payLines.add(new PayLine(12, 12, 12, 0, 0, 5));
        this.payLines.add(new PayLine(13, 13, 13, 13, 13, 100));
        this.payLines.add(new PayLine(13, 13, 13, 13, 0, 20));
        this.payLines.add(new PayLine(13, 13, 13, 0, 13, 20));
        this.payLines.add(new PayLine(13, 13, 0, 13, 13, 20));
        this.payLines.add(new PayLine(13, 0, 13, 13, 13, 20));
        this.payLines.add(new PayLine(0, 13, 13, 13, 13, 20));
        this.payLines.add(new PayLine(13, 13, 13, 0, 0, 5));
        this.payLines.add(new PayLine(13, 13, 0, 13, 0, 5));
        this.payLines.add(new PayLine(13, 13, 0, 0, 13, 5));
        this.payLines.add(new PayLine(13, 0, 13, 13, 0, 5));
        this.payLines.add(new PayLine(13, 0, 13, 0, 13, 5));
        this.payLines.add(new PayLine(13, 0, 0, 13, 13, 5));
        this.payLines.add(new PayLine(0, 13, 13, 13, 0, 5));
        this.payLines.add(new PayLine(0, 13, 13, 0, 13, 5));
        this.payLines.add(new PayLine(0, 13, 0, 13, 13, 5));
        this.payLines.add(new PayLine(0, 0, 13, 13, 13, 5));
        this.payLines.add(new PayLine(13, 13, 0, 0, 0, 2));
        this.payLines.add(new PayLine(13, 0, 13, 0, 0, 2));
        this.payLines.add(new PayLine(13, 0, 0, 13, 0, 2));
        this.payLines.add(new PayLine(13, 0, 0, 0, 13, 2));
        this.payLines.add(new PayLine(0, 13, 13, 0, 0, 2));
        this.payLines.add(new PayLine(0, 13, 0, 13, 0, 2));
        this.payLines.add(new PayLine(0, 13, 0, 0, 13, 2));
        this.payLines.add(new PayLine(0, 0, 13, 13, 0, 2));
        this.payLines.add(new PayLine(0, 0, 13, 0, 13, 2));
        this.payLines.add(new PayLine(0, 0, 0, 13, 13, 2));
    }
    
    /**
     * A reel passes when the pattern symbol equals the reel symbol, when the pattern symbol is 0,
     * or when the reel shows 1; all five reels must pass. Example: direction 0 reads the top row,
     * and tops {2, 1, 2, 5, 7} against pattern (2, 2, 2, 0, 0) pass as 2=2, reel shows 1, 2=2,
     * then two zeros, so it matches. A reel showing 1 also equals a pattern of 1 directly, so five
     * 1s match the 10000 pattern.
     */
    private boolean comparePayLine(PayLine payLine, ReelIndexes reelIndexes, PayLineDirection payLineDirection) {
        int paylinePos1 = payLineDirection.paylines[0];
        int paylinePos2 = payLineDirection.paylines[1];
        int paylinePos3 = payLineDirection.paylines[2];
        int paylinePos4 = payLineDirection.paylines[3];
        int paylinePos5 = payLineDirection.paylines[4];
        return (payLine.pos1 == reelIndexes.reel1[paylinePos1] || payLine.pos1 == 0 || reelIndexes.reel1[paylinePos1] == 1) && 
                (payLine.pos2 == reelIndexes.reel2[paylinePos2] || payLine.pos2 == 0 || reelIndexes.reel2[paylinePos2] == 1) &&
                (payLine.pos3 == reelIndexes.reel3[paylinePos3] || payLine.pos3 == 0 || reelIndexes.reel3[paylinePos3] == 1) &&
                (payLine.pos4 == reelIndexes.reel4[paylinePos4] || payLine.pos4 == 0 || reelIndexes.reel4[paylinePos4] == 1) &&
                (payLine.pos5 == reelIndexes.reel5[paylinePos5] || payLine.pos5 == 0 || reelIndexes.reel5[paylinePos5] == 1);
    }
    
    /**
     * Each reel gets its own independent stop, and fillReelSet turns that stop into the visible
     * top, middle and bottom symbols.
     */
    private ReelIndexes generateReelIndexes() {
        ReelIndexes indexes = new ReelIndexes();
        indexes.reel1 = fillReelSet(this.reel1, this.rng.nextInt(this.reel1.length));
        indexes.reel2 = fillReelSet(this.reel2, this.rng.nextInt(this.reel2.length));
        indexes.reel3 = fillReelSet(this.reel3, this.rng.nextInt(this.reel3.length));
        indexes.reel4 = fillReelSet(this.reel4, this.rng.nextInt(this.reel4.length));
        indexes.reel5 = fillReelSet(this.reel5, this.rng.nextInt(this.reel5.length));
        return indexes;
    }

    /**
     * Every pattern is tested on every direction, 64 by 20 checks per spin. A pattern may match on
     * several directions at once, and each such match adds its own entry. The three-symbol windows
     * go into the result so callers can draw the stopped reels.
     */
    public SlotResult generateResult() {
        SlotResult slotResult = new SlotResult();
        ReelIndexes reelIndexes = generateReelIndexes();
        List<MatchedPayLine> matchedPayLines = new ArrayList<MatchedPayLine>();
        for (PayLine p : payLines) {
            for (PayLineDirection direction : payLineDirections) {
                if (this.comparePayLine(p, reelIndexes, direction)) {
                    matchedPayLines.add(new MatchedPayLine(direction.id, p.prize));
                }
            }
        }
        // Several patterns can hit the same direction, such as (2, 2, 2, 0, 0) for 25 and (2, 2,
        // 0, 0, 0) for 2; the reduction leaves one entry for that direction with prize 25.
        slotResult.payLineDirectionAndAmounts = findLargestmatchedPayLine(matchedPayLines);
        slotResult.reelSet1 = reelIndexes.reel1;
        slotResult.reelSet2 = reelIndexes.reel2;
        slotResult.reelSet3 = reelIndexes.reel3;
        slotResult.reelSet4 = reelIndexes.reel4;
        slotResult.reelSet5 = reelIndexes.reel5;
        return slotResult;
    }

    /**
     * The strip is treated as a loop: the symbol above index 0 is the last one, and the symbol
     * below the last index is the first. Example on reel1 at index 0: above is index 29 (11),
     * middle is 13, and below is index 1 (9), giving {11, 13, 9}.
     */
    private int[] fillReelSet(int[] sourceReelSet, int reelIndex) {
        int aboveIndex;
        if (reelIndex == 0) {
            aboveIndex = sourceReelSet.length - 1;
        } else {
            aboveIndex = reelIndex - 1;
        }
        int belowIndex;
        if (reelIndex == sourceReelSet.length - 1) {
            belowIndex = 0;
        } else {
            belowIndex = reelIndex + 1;
        }
        int above = sourceReelSet[aboveIndex];
        int middle = sourceReelSet[reelIndex];
        int below = sourceReelSet[belowIndex];
        return new int[] { above, middle, below };
    }

    /**
     * Matches are merged by direction id through a linear search that keeps the larger prize.
     * Entries appear in the order in which their direction first matched. An empty input gives an
     * empty list, which means the spin won nothing.
     */
    private List<PayLineDirectionAndAmounts> findLargestmatchedPayLine(List<MatchedPayLine> matchedPayLines) {
        List<PayLineDirectionAndAmounts> payLineDirectionAndAmounts = new ArrayList<PayLineDirectionAndAmounts>();
        for (MatchedPayLine matchedPayLine : matchedPayLines) {
            boolean matched = false;
            for (PayLineDirectionAndAmounts payLineDirectionAndAmount : payLineDirectionAndAmounts) {
                if (matchedPayLine.paylineDirection == payLineDirectionAndAmount.paylineDirection) {
                    if (matchedPayLine.prize > payLineDirectionAndAmount.prize) {
                        payLineDirectionAndAmount.prize = matchedPayLine.prize;
                    }
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                PayLineDirectionAndAmounts newPayLineDirectionAndAmounts = new PayLineDirectionAndAmounts();
                newPayLineDirectionAndAmounts.paylineDirection = matchedPayLine.paylineDirection;
                newPayLineDirectionAndAmounts.prize = matchedPayLine.prize;
                payLineDirectionAndAmounts.add(newPayLineDirectionAndAmounts);
            }
        }
        return payLineDirectionAndAmounts;
    }

    /**
     * Holds the three visible symbols of each reel, top to bottom, as built by fillReelSet, rather
     * than positions on the strips.
     */
    class ReelIndexes {
        public int[] reel1;
        public int[] reel2;
        public int[] reel3;
        public int[] reel4;
        public int[] reel5;
    }

    /**
     * One row path through the five reels, where paylines[i] is the row read on reel i + 1.
     */
    class PayLineDirection {
        public int id;
        public int[] paylines;

        public PayLineDirection(int id, int pos1, int pos2, int pos3, int pos4, int pos5) {
            this.id = id;
            this.paylines = new int[] { pos1, pos2, pos3, pos4, pos5 };
        }
    }
}
