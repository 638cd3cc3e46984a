/*
 * Wraps VoiceManager for the navigation and side-panel screens. It keeps the current navigation
 * controller and POI search callback, switches VoiceManager's page when either is attached, and
 * stores per-user guide-bubble state in NavPrefs. One lazily created instance is shared by all
 * callers. Each per-user method first reads the user ID from UserInfo and returns early with a
 * warning when it is empty. shouldShowNavGuideBubble combines that stored state with a feature
 * toggle and the POI search callback to decide whether the guide bubble may appear.
 */
package app.voice;

import user.UserInfo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import navigation.NavLog;
import navigation.NavPrefs;
import navigation.TimeUtil;

/**
 * 对语音助手的二次封装，方便导航调用
 */

public class VoiceAssistManager  {

    /**
     * Set by attachNaviListener and cleared by clearNavi, clearListeners and release.
     */
    public NaviController navListener;
    public PoiSearchCallback selfDrivingListener;//侧边栏的监听接口
    public static final String TAG = "voas_VAManager";
    public static final String TAG_TITLE = "voas_";

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * threads from each building one.
     */
    public static VoiceAssistManager instance;

    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        VoiceManager.getInstance().release();
        // VoiceManager is released first, then both listeners are dropped.
        clearListeners();
    }

    /**
     * Drops both listeners without telling VoiceManager; clearNavi is the path that also detaches
     * navigation.
     */
    public void clearListeners() {
        if (null != selfDrivingListener) {
            selfDrivingListener = null;
        }

        if (null!=navListener){
            navListener=null;
        }

    }

    /**
     * Unlike clearListeners, keeps the POI search callback and calls VoiceManager.detachNavi.
     */
    public void clearNavi() {
        navListener = null;
        VoiceManager.getInstance().detachNavi();
    }

    /**
     * 侧边栏添加获取
     *
     * @param listener 侧边栏的监听器
     */
    public void setSelfDrivingListener(PoiSearchCallback listener) {
        this.selfDrivingListener = listener;
        // The page switches to main_page even when the listener passed is null.
        VoiceManager.getInstance().setPage("main_page");
    }

    public PoiSearchCallback getSelfDrivingListener() {
        return selfDrivingListener;
    }

    /**
     *侧边栏下次开启语音气泡提示时间
     */
    public void setSelfNavLastShowVoiceGuideTime(Context context,long lastShowTime) {
        // The user ID is read before the context check, but both must be present for the time to
        // be saved.
        String userId = UserInfo.getInstance().getUserId();
        if (context == null) {
            NavLog.warn(TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            NavLog.warn(TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        // Saved per user, so each user has a separate last-shown time.
        NavPrefs.getInstance(context).setLastShowVoiceGuideTime(userId,lastShowTime);
    }

    /**
     * 设置语音助手使用状态
     */
      public void setVoiceAssistUsed(Context context, boolean used) {
        String userId = UserInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            NavLog.warn(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
              return;
          }
        // Unlike setSelfNavLastShowVoiceGuideTime, the context is not checked before it reaches
        // NavPrefs.
        NavPrefs.getInstance(context).setVoiceAssistUsed(userId,used);
      }

    /**
     * 引导气泡展示
     *
     * @param address  当前地点
     * @param contents  气泡文案
     */
    public void onGuideBubbleShown(LatLng address, String contents) {
        String userId = UserInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            NavLog.warn(TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }
        // With no location nothing is reported and no warning is logged.
        if (address != null) {
            com.didi.map.sdk.assistant.business.GuideBubbleReporter.reportShown(address.latitude,
                    address.longitude, userId, contents);
        }
    }

    /**
     * 引导气泡点击
     *
     * @param address  当前地点
     * @param contents  气泡文案
     */
    public void onGuideBubbleClicked(LatLng address, String contents) {
        String userId = UserInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            NavLog.warn(TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        // Skipped without logging when the location is null, as in onGuideBubbleShown.
        if (address != null) {
            com.didi.map.sdk.assistant.business.GuideBubbleReporter.reportClicked(address.latitude,
                    address.longitude, userId, contents);
        }
    }

    /**
     * 设置导航界面监听器
     *
     * @param listener 导航监听接口
     */
    public void attachNaviListener(NaviController listener) {
        // The page is set and the listener stored before attachNavi runs, so getNavListener
        // already returns the new controller during that call.
        VoiceManager.getInstance().setPage("navi_page");
        navListener = listener;
        VoiceManager.getInstance().attachNavi();
    }

    public NaviController getNavListener() {
        return navListener;
    }

    /**
     * 判断是否应该显示侧边栏导航气泡
     *
     * @return
     */
    public boolean shouldShowNavGuideBubble( Context context) {
        // Checks run in order; the first failing one logs its reason and returns false, and true
        // comes only after all pass.
        if (context==null){
            NavLog.warn(TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }

        String userId= UserInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            NavLog.warn(TAG, "shouldShowNavGuideBubble return false for userId is null");
            return false;
        }
        IToggle t = Apollo.getToggle("map_hmi_didi_assistant_guide");
        // A missing toggle counts as turned off.
        if (t==null || !t.allow()) {
            NavLog.warn(TAG, "shouldShowNavGuideBubble return false for Apollo");
            return false;
        }

        if (NavPrefs.getInstance(context).isUsedVoiceAssist(userId)) {
            NavLog.info(TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
            return false;
        }


        // Read per user, as written by setSelfNavLastShowVoiceGuideTime.
        long lastShowTime = NavPrefs.getInstance(context).getLastShowVoiceGuideTime(userId);
        //同一天内不再弹出
        if(lastShowTime>0L&& TimeUtil.isToday(lastShowTime)){
            NavLog.info(TAG, "shouldShowNavGuideBubble return false for today have show");
            return false;
        }

        // Any POI search callback set through setSelfDrivingListener blocks the bubble, even after
        // every other check passed.
        if (selfDrivingListener != null) {
            NavLog.info(TAG, "shouldShowNavGuideBubble return false for current is self driving ");
            return false;
        }
        return true;
    }
}
