/*
 * Checks that tapping a bound CityViewHolder returns the city to the hosting activity and finishes
 * it. The result carries RESULT_OK with the bound Address under result_city_data.
 */
package cityselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import citymodel.CityData;
import databinding.CityItemBinding;

@RunWith(RobolectricTestRunner.class)
public class CityViewHolderTest {

    @Test
    public void tapReturnsTheCityAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder is given no activity, so the result and finish can only reach it through the
        // context of the inflated views. That is why they are inflated from the activity.
        CityViewHolder holder = new CityViewHolder(CityItemBinding.inflate(LayoutInflater.from(activity), null, false));
        holder.bind(new BaseViewHolder.ItemData(new CityData(new CityData.Address("Beijing"))), 0);

        holder.itemView.performClick();

        // Robolectric's shadow records the result the click set, together with its intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CityData.Address address = (CityData.Address) shadowOf(activity).getResultIntent()
                .getSerializableExtra("result_city_data");
        assertEquals("Beijing", address.getName());
        assertTrue(activity.isFinishing());
    }
}
