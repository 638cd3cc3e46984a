/*
 * Read-only contract for one route: availability, endpoints, shape and route points, road indices
 * and names, time, distance, markers, id, the recommended flag and way points. getWayPointIndexAt
 * maps a given index to the index of a way point. RouteWrapper forwards each of these calls.
 */
package navi.data;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * 表示一条路线的信息
 */
public interface RouteInfo {
    /**
     * 路线是否可用
     */
    boolean isAvailable();

    /**
     * 获取路线起点
     */
    LatLng getStartPoint();
    /**
     * 结束点坐标
     */
    LatLng getEndPoint();

    /**
     * 道路索引列表
     */
    List<Integer> getIndices();

    /**
     * 道路名称列表
     */
    List<String> getRoadNames();

    int getTime();

    /**
     * 路线的地址名
     */
    String getName();


    /**
     * 路线的详细信息
     */
    String getTitle();


    /**
     * 路线的道路坐标
     */
    List<LatLng> getShapePoints();
    /**
     * 获取路线的总长度
     */
    int getDistance();

    /**
     * 路线的标注点
     */
    com.didi.common.map.model.RouteModel.Marker[] getMarkers();

    List<LatLng> getRoutePoints();

    /**
     * 获取路线id
     */
    String getRouteId();

    /**
     * 指定索引计算该路线对应的WayPoint index
     * @param index
     * @return 目标WayPoint的Index
     */
    int getWayPointIndexAt(int index);

    /**
     * 是否是推荐路线
     */
    boolean isRecommended();


    /**
     * 获取路线经过的中间点
     */
    List<WayPoint> getWayPoints();
}
