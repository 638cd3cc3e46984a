/*
 * Checks that a city list JSON with groups of cities parses into the response's list and allList
 * fields, whose names differ from the JSON keys, so the test fails if the key mapping is lost.
 */
package app.city;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CityListResponseTest {

    @Test
    public void groupsCitiesParseWithTheirNames() {
        CityListResponse response = new Gson().fromJson("{\"groups\":[{\"cities\":[{\"name\":\"B\"}]}]}",
                CityListResponse.class);
        assertEquals("B", response.list.get(0).allList.get(0).cityName);
    }
}
