/*
 * Static helpers that set a window's status bar color and the decor view's system UI flags that
 * choose light or dark status bar icons. setWhiteStatusBar and setTranslucentStatusBar each set a
 * color and then hand the icon color to setStatusBarFlags, the one place that edits
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The default variants only forward with fixed arguments.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 * <p>
 * 提供沉浸式状态栏相关功能
 */
public final class StatusBarUtil {

    /**
     * 白色状态栏，字体颜色参见 {@link StatusBarUtil#setStatusBarFlags(View, boolean, boolean)}
     */
    public static void setWhiteStatusBar(final Window window) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.WHITE);
        // Passing false sets the light-status-bar flag, which gives dark icons on the white
        // background.
        setStatusBarFlags(window.getDecorView(), false, false);
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param darkStatusBar     true=白色字体 false=黑色字体
     * @param transparentStatus true=布局延伸到状态栏下方
     */
    public static void setStatusBarFlags(final View decorView,
            final boolean darkStatusBar, final boolean transparentStatus) {
        if (decorView == null) {
            return;
        }
        // Starts from the current flags so bits set elsewhere survive; only the layout and
        // light-status-bar bits change.
        int flags = decorView.getSystemUiVisibility();
        if (transparentStatus) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkStatusBar) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 透明状态栏
     *
     * @param darkStatusBar true=白色字体 false=黑色字体
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(final Window window, final boolean darkStatusBar) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all earlier visibility flags; setStatusBarFlags below then reads them back
        // and adds only the icon-color bit, so the order of these calls matters.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarFlags(window.getDecorView(), darkStatusBar, true);
    }

    /**
     * @param darkStatusBar true=白色字体 false=黑色字体
     */
    public static void setTranslucentStatusBarDefault(final Window window, final boolean darkStatusBar) {
        setTranslucentStatusBar(window, darkStatusBar);
    }

    /**
     * 默认状态栏透明，黑色字体
     */
    public static void setDefaultStatusBar(final Window window) {
        setTranslucentStatusBarDefault(window, false);
    }
}
