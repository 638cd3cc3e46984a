/*
 * Plain voice event record whose public fields start null, zero or false and are never validated.
 */
package navi.data;

/**
 * 语音事件
 */
public class VoiceEvent {
    public String eventId;
    public int type;
    //语音路径
    public String path;
    //播报文案
    public String text;
    //是否提高优先级
    public boolean isIncreasePriority;
    public String voiceId;
}
