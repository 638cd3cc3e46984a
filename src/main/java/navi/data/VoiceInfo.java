/*
 * Voice settings: type starts at -1, matching none of the constants 0, 1 and 2; both speeds start
 * at 0.
 */
package navi.data;

public class VoiceInfo {
    public static final int sVoiceElectronic = 0;  // 电子语音
    public static final int sVoiceRoute = 1;
    public static final int sVoiceDengDeng = 2;


    public int type = -1;
    public int limitSpeed = 0; //限速限值
    public int currentSpeed = 0; //当前车速

    public VoiceInfo() {
    }
}
