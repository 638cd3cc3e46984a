/*
 * Holds one int mode, set by the constructor or setMode; the two MODE_ statics are 0 and 1.
 */
package navi.data;

/**
 * 模式配置
 */
public class ModeInfo {


    public static int MODE_AUTO_PASS_NAVI  = 0;
    public static int MODE_MANUAL_PASS_NAVI = 1;

    public int mode;


    public ModeInfo(int mode) {
        this.mode = mode;
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    public int getMode(){
        return mode;
    }

}
