/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** What a place-selection page is opened with. */
public class PoiSelectParam<T, C> implements Cloneable {
    public int addressType;
    public String searchHint;
    public String entrancePageId;
    public String confirmEntrancePage;
    public int entranceDepartureConfirmPageType;
    public PoiUserInfoCallback getUserInfoCallback;
    public AddressManagerCallback managerCallback;
    public String callerId;
    public String accKey;
    public String accessKeyId;
    public int productid;
    public String requesterType;
    public String departure_time;
    public String order_type;
    public String mapType;
    public String coordinateType;
    public int city_id;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo searchTargetAddress;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public boolean showSelectCity;
    public boolean showAllCity;
    public boolean isDisplayTrafficReport;
    public boolean isShowWayPointNewGuidebubble;
    public boolean isDispalyDestinationMapEntranceV6;
    public int commonAddressControlType;
    private List<C> cityList;

    public void setCityList(List<C> cityList) {
        this.cityList = cityList == null ? null : new ArrayList<>(cityList);
    }

    public List<C> getCityList() {
        return cityList;
    }

    public boolean isEndPoiValid() {
        return endPoiAddressPair != null && endPoiAddressPair.isRpcPoiValid();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<T, C> clone() {
        try {
            return (PoiSelectParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
