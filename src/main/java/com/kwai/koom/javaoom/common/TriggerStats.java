/*
 * Keeps per-scene trigger counts and first-launch timestamps in SharedPreferences opened in
 * private mode. init opens them lazily, on first use, with the context from ContextHolder. Every
 * accessor checks the shared initialized flag first, so each call depends on ContextHolder
 * returning a usable context at that moment. Writes use apply, so later reads in this process see
 * a value at once while the disk write finishes asynchronously.
 */
package com.kwai.koom.javaoom.common;

import android.content.Context;
import android.content.SharedPreferences;

// 基于 SharedPreferences 持久化各场景的触发次数与首次启动时间
public class TriggerStats {

    // 本地偏好设置实例，用于存储首次启动时间
    public static SharedPreferences firstLaunchTimePrefs;

    // 本地偏好设置实例，用于存储触发次数
    public static SharedPreferences triggerTimesPrefs;

    // 标记是否已初始化
    public static boolean initialized = false;

    // 获取指定场景的触发次数
    public static int getTriggerTimes(String scene) {
        // 确保已初始化
        if (!initialized) {
            init();
        }
        // 从 SharedPreferences 中读取指定场景的触发次数，默认为 0
        return triggerTimesPrefs.getInt(scene, 0);
    }

    // 获取指定场景的首次启动时间
    public static long getFirstLaunchTime(String scene) {
        // 确保已初始化
        if (!initialized) {
            init();
        }
        // 从 SharedPreferences 中读取指定场景的首次启动时间，默认为 0
        long firstLaunchTime = firstLaunchTimePrefs.getLong(scene, 0);
        // 如果首次启动时间为 0，说明是第一次启动，记录当前时间
        if (firstLaunchTime == 0) {
            // A stored 0 counts as unset, so the first call for a scene fixes its time. For
            // example, a first call at 1000 stores 1000, and every later call returns 1000.
            firstLaunchTime = System.currentTimeMillis();
            // 异步保存首次启动时间到 SharedPreferences
            firstLaunchTimePrefs.edit().putLong(scene, firstLaunchTime).apply();
        }
        return firstLaunchTime;
    }

    // 增加指定场景的触发次数
    public static void incrementTriggerTimes(String scene) {
        // 确保已初始化
        if (!initialized) {
            init();
        }
        // 获取当前触发次数
        int triggerTimes = getTriggerTimes(scene);
        // 触发次数加 1，并异步保存到 SharedPreferences
        triggerTimesPrefs.edit().putInt(scene, triggerTimes + 1).apply();
    }

    // 初始化本地偏好设置实例
    public static void init() {
        // 获取全局应用上下文
        Context context = ContextHolder.getContext();
        // 从应用上下文中获取触发次数的 SharedPreferences 实例，使用指定的名称 TRIGGER_TIMES_NAME
        triggerTimesPrefs = context.getSharedPreferences(Constants.SharedPrefs.TRIGGER_TIMES_NAME, Context.MODE_PRIVATE);
        // 从应用上下文中获取首次启动时间的 SharedPreferences 实例，使用指定的名称 FIRST_LAUNCH_TIME_NAME
        firstLaunchTimePrefs = context.getSharedPreferences(Constants.SharedPrefs.FIRST_LAUNCH_TIME_NAME, Context.MODE_PRIVATE);
        // 标记为已初始化
        initialized = true;
    }
}
