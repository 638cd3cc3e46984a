/*
 * Mutable pair of up and down vote counts, set together at construction.
 */
package app.util;

public class VoteCounts {

    public int upNum;

    public int downNum;

    public VoteCounts(int upNum, int downNum) {
        this.upNum = upNum;
        this.downNum = downNum;
    }
}
