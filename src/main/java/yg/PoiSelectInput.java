/*
 * Plain mutable holder a caller fills in before opening place selection; no field is checked, and
 * the city list comes from a callback that is handed a Context when the list is needed instead of
 * being stored.
 */
package yg;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.util.List;

/**
 * What a caller opens the place selection with: the role (1 start, 2 destination), the places
 * already chosen, the cities to offer and who asks.
 */
public class PoiSelectInput {
    public int type;
    public String productId;
    public String accKey;
    public String callerId;
    public RpcPoi startPoi;
    public RpcPoi endPoi;
    public CitySource cities;

    /** Where the city list comes from. */
    public interface CitySource {
        List<RpcCity> getCityList(Context context);
    }
}
