/*
 * Holds one city parsed from JSON with Gson; each annotated field reads the named key, and openCar
 * stays 0 when absent.
 */
package app.city;

import com.google.gson.annotations.SerializedName;

/**
 * 城市实体类
 */
public class City {

    @SerializedName("cityid")
    public int cityID;
    @SerializedName("name")
    public String cityName;
    @SerializedName("tags")
    public String tags;
    @SerializedName("open_wanliu")
    public int openCar = 0;
    public String groupName;
}
