/*
 * Mutable text record with timestamp, label, text, kind, limit, state and offset, each read and
 * written through plain getters and setters. The defaults are empty text, kind 1 and limit 260,
 * with state, offset and timestamp at zero and label null.
 */
package navi.data;

public class TextInfo {
    /**
     * STAGE_PICKUP is 1 here but 3 in StageInfo; STAGE_ON_TRIP is 4 in both.
     */
    public static final int STAGE_PICKUP = 1;
    public static final int STAGE_ON_TRIP = 4;

    public long timestamp;
    public String label;
    public String text = "";
    public int kind = 1;
    public int limit = 260;
    public int state = 0;
    public long offset = 0;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public int getLimit() {
        return limit;
    }

    public String getText() {
        return text;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Takes any value; neither this setter nor setText relates limit to the text's length.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Sets every field except label, which stays null.
     */
    public TextInfo(String text, int kind, int limit, int state, long offset, long timestamp) {
        this.text = text;
        this.kind = kind;
        this.limit = limit;
        this.state = state;
        this.offset = offset;
        this.timestamp = timestamp;
    }

    public TextInfo() {
    }
}
