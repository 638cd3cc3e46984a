/*
 * Contract for the map's current-speed indicator: it hands out its view, toggles and reports
 * visibility, and draws a speed in normal or over-speed style.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.view.View;

public interface IMapNavSpeedView {

    public final int SPEEDKIND_DAY = 1;
    public final int SPEEDKIND_NIGHT = 2;

    public View getSpeedView();

    public void hide();

    public void show();

    public void showNormalSpeed(int speed, boolean isNight);

    public void showOverSpeed(int speed, boolean isNight);

    public boolean isSpeedVisible();

}
