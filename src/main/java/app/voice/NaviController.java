package app.voice;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

import traffic.TrafficHelper;

/**
 * 导航需要接入的接口
 */
public interface NaviController {

    /**
     * 打开语音助手引导气泡
     */
    void onGuideStarted();

    /**
     * @param resultBusinessActionResult
     * @return 动作执行是否出错 true:未出错 false:出错
     */
    boolean isActionSucceeded(ActionResult resultBusinessActionResult);

    /**
     * 当前是否可以执行动作
     *
     * @param resultBusiness
     * @return 是否阻塞动作执行
     */
    boolean isActionBlocked(ActionResult resultBusiness);

    /**
     * 执行action异常或者拦截动作执行
     *
     * @param resultBusiness
     * @return 是否可以执行或者被拦截
     */
    boolean isActionHandled(ActionResult resultBusiness);

    /**
     * 判断执行step后动作执行结果是否有效
     *
     * @param resultStep
     * @return 结果是否有效
     */
    boolean isExecResultValid(ActionExecResult resultStep);

    /**
     * 获取还剩多少小时多少分钟
     *
     * @return 剩余时间
     */
    String getETAText();

    /**
     * 获取要到几点钟
     *
     * @return 到达时间
     */
    String getFormatETAText();

    /**
     * 获取还剩多少小时多少分钟和多少公里
     *
     * @return 到达时间与距离公里关键词
     */
    String getNaviText();

    /**
     * 获取要到几点钟和多少公里
     *
     * @return 到达时间与距离公里关键词
     */
    String getEDAText();

    /**
     * 获取路况信息
     *
     * @return 路况状况
     */
    TrafficHelper.TrafficInfo getTrafficInfo();

    /**
     * 重置引导气泡相关数据
     */
    void resetGuide();

    /**
     * 清空引导气泡相关数据
     */
    void clearGuide();

    /**
     * 判断可以展示哪个子类引导气泡
     *
     * @param baseContext 语境
     * @param naviText 文案
     * @return 可展示气泡的policy
     */
    int getGuideStatus(Context baseContext, String naviText);

    /**
     * 气泡展示
     *
     * @param type 气泡type
     */
    void setStatus(int type);

    /**
     * 气泡状态获取
     *
     * @return 当前气泡的type
     */
    int getStatus();

    /**
     * 气泡是否展示
     *
     * @param code code的值
     * @return 气泡是否已经展示
     */
    boolean isStatusOk(int code);

    /**
     * 气泡类型是否可用
     *
     * @param type type的值
     * @return 气泡是否可用
     */
    boolean isTypeEnabled(int type);

    /**
     * 关闭或者隐藏气泡
     */
    void dismissBubble();

    /**
     * 计算显示气泡的顺序
     * @return 创建次数
     */
    int getGuideCount();

    /**
     * @return 根据状态给到气泡显示的类型
     */
    int getBubbleStatus();

    /**
     * This checks a single engine sub-type; each implementation decides the answer.
     */
    boolean isSubTypeEnabled(int engineSubType);

    /**
     * 终止导航流程
     */
    void stopNavi();

    /**
     * 判断总开关和二级开关是否开启语音功能
     *
     * @param context 环境
     * @param openAll 是否开启语音引擎
     * @return status
     */
    int getVoiceStatus(Context context, boolean openAll);

    /**
     * 判断语音是否可以唤起
     * @param context 上下文
     * @param openAll 开启状态
     * @return 唤起状态
     */
    int speakStatus(Context context, boolean openAll);

    /**
     * 判断是否可以播放语音
     * @param context 上下文
     * @param voiceId 播放语言id
     * @return 播放状态
     */
    int playStatus(Context context, String voiceId);

    /**
     * The count is kept per context and sub-state, as each implementation defines it.
     */
    int getBubbleCount(Context context, int subState);

    /**
     * This is the counterpart of onGuideStarted. VoiceAssistManager holds one NaviController in
     * navListener and drops it through clearNavi, clearListeners or release.
     */
    void onGuideFinished();

    /**
     * 引导气泡是否展示过一次
     * @return true表示展示过，否则表示没有
     */
    boolean isGuideEnabled();

}
