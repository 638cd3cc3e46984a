/*
 * Maps every screen point to LatLng(0,0) and every coordinate to a zero PointF. It reports a scale
 * of zero and a visible region collapsed to a single point.
 */
package app.belnelio;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.api.Projection;

public class StubProjection implements Projection {


    public StubProjection(String projectionId) {

    }

    @Override
    public LatLng fromScreenLocation(PointF pointF) throws MapNotExistApiException {

        return new LatLng(0,0);
    }

    @Override
    public PointF toScreenLocation(LatLng latLng) throws MapNotExistApiException {
        return new PointF();
    }

    @Override
    public double metersPerPixel(double zoomLevel) throws MapNotExistApiException {
        // This is zero for any zoom level, so dividing a distance in meters by it gives Infinity;
        // for example, 100 / 0.0 is Infinity.
        return 0;
    }

    @Override
    public VisibleRegion getVisibleRegion() throws MapNotExistApiException {
        return new VisibleRegion(new LatLng(0,0), new LatLng(0,0), new LatLng(0,0), new LatLng(0,0));
    }

    /**
     * The context is ignored, so this constructor behaves like the single-argument one.
     */
    public StubProjection(String projectionId, Context context) {

    }
}
