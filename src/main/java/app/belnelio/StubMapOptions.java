/*
 * Accepts every map UI and gesture setting and discards it: the setters have empty bodies and each
 * query returns false. Because nothing is stored, a setter followed by its matching query still
 * yields false; for example, setCompassEnabled(true) followed by isCompassEnabled() returns false.
 * Callers therefore cannot use these queries to confirm that a setting took effect. None of the
 * methods throws MapNotExistApiException, despite the declarations.
 */
package app.belnelio;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.api.MapOptions;

public class StubMapOptions implements MapOptions {
    /**
     * The uid is not kept, and construction has no side effects.
     */
    public StubMapOptions(String uid) {

    }

    @Override
    public void setScaleAndLogoMode(int scaleMode) {

    }

    /**
     * Both the position reason and the dp margin are ignored, as are the separate logo margin and
     * scale-view padding setters below.
     */
    @Override
    public void setLogoPosition(int positionReason, int logoBottomMarginDp) throws MapNotExistApiException {

    }

    @Override
    public void setLogoBottomMargin(int marginBottom) {

    }

    @Override
    public void setLogoEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewBottom(int paddingBottomDp) {

    }

    @Override
    public void setScaleViewTop(int paddingTop) {

    }

    @Override
    public void setScaleViewLeft(int paddingLeft) {

    }

    @Override
    public void setScaleViewRight(int paddingRight) {

    }

    @Override
    public void setScaleViewEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewLayoutParams(RelativeLayout.LayoutParams params) {

    }

    /**
     * The zoom bounds are neither recorded nor checked, so a minimum above the maximum is accepted
     * without complaint.
     */
    @Override
    public void setMaxZoomLevel(int maxZoomLevel) throws MapNotExistApiException {

    }

    @Override
    public void setMinZoomLevel(int minZoomLevel) throws MapNotExistApiException {

    }

    @Override
    public void setCompassEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isCompassEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isTiltGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isScrollGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * This has no matching setter here and no throws clause, and it returns false on every call.
     */
    @Override
    public boolean isIndoorEnabled() {
        return false;
    }

    /**
     * The animation duration is ignored along with the four insets, so nothing is animated
     * whatever durationMs is, including zero or negative values.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom, int durationMs) throws MapNotExistApiException {

    }

    @Override
    public void setTrafficEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setContentPadding(int left, int top, int right, int bottom, int durationMs) throws MapNotExistApiException {

    }

    /**
     * This does not forward to the individual gesture setters, and those record nothing anyway, so
     * each gesture query still returns false.
     */
    @Override
    public void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
        return false;
    }
}
