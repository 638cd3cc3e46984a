/*
 * Declares the operations a map-navigation status bar exposes to its callers: reading its height,
 * showing, hiding, expanding and collapsing it, click and loading state, icon and animation,
 * refresh and reset, clearing its items, and release through destroy.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.widget.ImageView;

/**
 * Only the contract appears here, so how these calls affect one another depends entirely on the
 * implementing class.
 */
public interface IMapNavCustomStatusBarView {

    /**
     * 获取状态栏高度
     */
    int getHeight();

    /**
     * 展开/关闭状态栏
     */
    void setStatusBarEnabled(boolean enable);

    /**
     * 重置状态栏item位置
     */
    void resetStatusBar();

    /**
     * 干掉栏中所有元素，显示内容空白
     */
    void clearStatusBar();

    /**
     * 显示状态栏
     */
    void showStatusBar();

    /**
     * 设置扩展功能状态栏展开状态
     */
    void setStatusBarExpanded(boolean isShow);

    /**
     * 隐藏状态栏
     */
    void hideStatusBar();

    /**
     * 开始动画
     */
    void startStatusBarAnimation();

    /**
     * 设置状态是否可点击
     */
    void setStatusBarClickable(boolean clickable);

    /**
     * 设置状态栏icon资源
     */
    void setStatusBarIcon(ImageView iconView);

    /**
     * 刷新各种义务状态栏
     */
    void refreshStatusBar();

    /**
     * 收起扩展功能状态栏
     */
    void collapseStatusBar();

    /**
     * 这个bar的状态
     * 显示和展开
     */
    void setStatusBarState(boolean isShown, boolean isExpanded);

    /**
     * 设置按钮loading状态
     */
    void setStatusBarLoading(boolean show);

    /**
     * 销毁
     */
    void destroy();
}
