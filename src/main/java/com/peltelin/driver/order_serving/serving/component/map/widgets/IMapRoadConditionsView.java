package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/**
 * Road-condition layer on the navigation map. getAppContext gives the application context, not an
 * activity one, so it carries no activity theme.
 */
public interface IMapRoadConditionsView {

    /**
     * 拥堵情况是否展示
     * @return true if road is showing, false not
     */
    boolean isRoadConditionShown();

    /**
     * 刷新拥堵情况
     */
    void refreshRoadConditions();


    int getActuallyHeight();


    /**
     * 拿到 applicationContext
     */
    Context getAppContext();

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 设置图层透明度
     */
    void setRoadConditionAlpha(float alpha);

    void setRoadConditionLevel(int index);

    void setRoadConditionVisible(boolean visible);

    /**
     * 销毁
     */
    void destroy();
}
