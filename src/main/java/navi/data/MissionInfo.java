/*
 * Mutable mission record holding ids, title, picture URL, shape type, two coordinate lists and
 * buttons described by the nested MissionButton. All three lists start as empty ArrayLists, so
 * they stay non-null until reassigned.
 */
package navi.data;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MissionInfo {


    public static class MissionButton{
        public long buttonType;
        public long buttonValue;
        public String buttonTitle;
        public String buttonPicUrl;
    }
    public long missionId;
    public long routeId;
    public String missionTitle;
    public String missionPicUrl;
    public long shapeType;
    public List<LatLng> showPoss = new ArrayList<>();
    public List<LatLng> missionCoors = new ArrayList<>();

    public long missionType;
    public List<MissionButton> buttonInfo = new ArrayList<>();

}
