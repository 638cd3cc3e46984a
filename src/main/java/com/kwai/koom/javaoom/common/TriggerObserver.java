package com.kwai.koom.javaoom.common;

import androidx.lifecycle.LifecycleObserver;

import com.kwai.koom.javaoom.monitor.TriggerReason;

/**
 * 触发器接口
 */
public interface TriggerObserver extends LifecycleObserver {

    // 启动触发器
    void start();

    // 停止触发器
    void stop();

    //触发器触发时的回调
    void onTrigger(TriggerReason reason);

    // 获取触发策略
    KTriggerStrategy getTriggerStrategy();

}
