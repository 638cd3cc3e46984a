package app.ui;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.EventDetail;

import java.util.HashMap;

/**
 * 上报数据模型类
 * 
 * 功能：
 * 1. 存储上报事件相关数据
 * 2. 控制上报行为参数
 * 3. 提供数据访问接口
 */
public class ReportData {

    // 上报参数集合
    public HashMap<String, String> params;

    // 上报来源
    public int source;

    // 上报事件详细信息
    public EventDetail eventDetail;

    // 事件名称
    public String eventName;

    // 是否启用上报
    public boolean enabled;
    
    // 修复信息
    public FixInfo fixInfo;

    /**
     * 设置上报事件详细信息
     * @param eventDetail 事件详细信息
     */
    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    /**
     * 设置事件名称
     * @param eventName 事件名称
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 设置上报参数
     * @param params 参数集合
     */
    public void setParams(HashMap<String, String> params) {
        // Keeps the caller's map by reference, so later changes the caller makes to it show up
        // here.
        this.params = params;
    }

    /**
     * 获取上报事件详细信息
     * @return 事件详细信息
     */
    public EventDetail getEventDetail() {
        return eventDetail;
    }

    /**
     * 获取事件名称
     * @return 事件名称
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * 获取上报来源
     * @return 来源标识
     */
    public int getSource() {
        return source;
    }

    /**
     * 获取上报参数
     * @return 参数集合
     */
    public HashMap<String, String> getParams() {
        // Returns the stored map itself, so edits made through it change this object's parameters.
        return params;
    }

    /**
     * 是否启用上报
     * @return 启用状态
     */
    public boolean isEnabled() {
        // false until setEnabled(true) is called, because the field has no initializer.
        return enabled;
    }

    /**
     * 设置上报来源
     * @param source 来源标识
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 设置启用状态
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 获取修复信息
     * @return 修复信息
     */
    public FixInfo getFixInfo() {
        // null until setFixInfo is called.
        return fixInfo;
    }

    /**
     * 设置修复信息
     * @param fixInfo 修复信息
     */
    public void setFixInfo(FixInfo fixInfo) {
        this.fixInfo = fixInfo;
    }
}
