package app.voice;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

/**
 * poi搜索回调
 */
public interface PoiSearchCallback {

    /**
     * poi sug搜索
     * 
     * @param keyword 关键字
     * @param callback 回调接口
     * @return true 执行成功
     */
    boolean povaQuery(String keyword, SugPageCallBack callback);


    /**
     * VoiceAssistManager keeps the registered instance as selfDrivingListener, and while it is set
     * shouldShowNavGuideBubble returns false.
     */
    boolean setDestinationPoiData(EndPoiData.BaseInfo info);

    boolean povaSetWay(EndPoiData.BaseInfo info);

    int setTrafficEnabled(boolean isTrafficEventUp);
}
