/*
 * Layer identified by a string id that can be removed and refilled with overlay data.
 */
package app.map.api;

import com.didi.common.map.model.OverlayData;

import java.util.List;

/**
 * 图层类
 *
 */
public interface MapLayer {

    String getId();

    void remove();

    /**
     * @param overlayDataList overlay数据实体
     */
    void updateData(List<OverlayData> overlayDataList);
}
