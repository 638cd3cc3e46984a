/*
 * Mutable stage record of name, index and stage code. The no-arg constructor leaves name empty,
 * index 0 and stage at STAGE_PICKUP.
 */
package navi.data;

public class StageInfo {
    /**
     * StageInfo's STAGE_PICKUP is 3, while TextInfo's is 1, so the two constants are not
     * interchangeable.
     */
    public static final int STAGE_PICKUP = 3;
    public static final int STAGE_ON_TRIP = 4;

    public String name = "";
    public int index;
    public int stage = STAGE_PICKUP;

    public int getStage() {
        return stage;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public StageInfo(String name, int index, int stage) {
        this.name = name;
        this.index = index;
        this.stage = stage;
    }

    public StageInfo() {

    }
}
