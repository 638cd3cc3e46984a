/*
 * Exposes a static entry point that starts the self-navigation screen, plus a callback interface
 * through which a POI lookup reports either a result object or an error message.
 */
package app.driverapi;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * - 司机项目对外开放的接口
 *
 */
@SuppressWarnings("ALL")
public class DriverApi {

    /** API-Name */
    public static final String API_NAME = "DidiDriverApi";

    public static void openSelfNavi() {
        SelfNaviActivity.start();
    }

    /**
     * POI 结果回调
     */
    public interface PoiCallback {

        /** 回调POI */
        void onPoiResult(RpcPoiBaseInfo rpcPoiBaseInfo);
        /** 回调错误 */
        void onPoiError(String errorMsg);
    }
}
