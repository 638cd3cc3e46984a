/*
 * Top-level city list payload read by Gson: a version number plus named groups, each carrying its
 * own list of City entries.
 */
package app.city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 全国城市列表实体类
 */
public class CityListResponse  {

    @SerializedName("groups")
    public ArrayList<Group> list = null;

    @SerializedName("version")
    public int version;


    /**
     * Returns true for every response, without looking at the list or the version.
     */
    public boolean isValid() {
        return true;
    }

    public class Group {
        @SerializedName("name")
        public String groupName;
        @SerializedName("cities")
        public ArrayList<City> allList = null;
    }
}
