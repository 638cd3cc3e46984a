package app.spi;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Keep;
import ui.PermissionHost;

/**
 * 通过主工程类似service的机制加载的activity相关回调
 */
@Keep
public interface ActivityLifecycleHook {
    /**
     * activity恢复时执行相关恢复操作
     *
     * @param activity activity
     */
    void onActivityCreated(Activity activity);

    /**
     * 执行activity的关闭操作
     *
     * @param activity 需要关闭的activity
     */
    void onActivityDestroyed(FragmentActivity activity);

    /**
     * 将back键事件传递给top fragment判断是否需要进行返回操作
     *
     * @param activity 用于查找topFragment的activity
     * @return true表示找到topFragment且该fragment响应了返回事件
     */
    boolean handleBackPress(FragmentActivity activity);

    /**
     * 每次新的fragment attach到导航业务的activity时进行回调
     *
     * @param fragment 新attach进的导航业务fragment
     */
    void onFragmentAttached(Fragment fragment);


    /**
     * 权限回调结果
     *
     * @param callback     权限回调接口
     * @param requestCode  请求码
     * @param permissions  权限别名
     * @param grantResults 授权结果集合
     */
    void onRequestPermissionsResult(PermissionHost callback, int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults);
}
