/*
 * Tests the network location provider's polling cycle on a simulated main looper. After start, the
 * provider pushes the current fix to the model on a timer. When the model calls back with results,
 * one result is delivered to the listener stamped with the callback's timestamp. Three errors in a
 * row pause pushing for about ten minutes.
 */
package fused.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.flp.data_structure.NetLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NlpProviderTest {

    /**
     * Holds the timestamp of every push the provider makes to the model; the list size counts the
     * polls.
     */
    private final List<Long> pushes = new ArrayList<>();
    private ResultCallback callback;

    private void idle(Duration d) {
        // Advances the main looper's fake clock and runs whatever falls due, so twenty seconds or
        // ten minutes pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void pollsEvery20sDeliversBestFixAndPausesAfterThirdWifiError() {
        NlpProvider nlp = NlpProvider.getInstance();
        // The handler uses the main looper, so the provider's timed posts only run when idle
        // advances the clock.
        nlp.setHandler(new Handler(Looper.getMainLooper()));
        nlp.setModel(new LocationModel() {
            @Override
            public void registerCallback(ResultCallback cb) {
                callback = cb;
            }

            @Override
            public void pushLocation(long timestamp, Location location) {
                pushes.add(timestamp);
            }
        });
        List<NetLocation> delivered = new ArrayList<>();
        nlp.setListener(delivered::add);
        Location here = new Location("gps");
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // The provider needs a fix to push, so one is supplied before start.
        nlp.updateLocation(here);

        nlp.start();
        idle(Duration.ofSeconds(20));
        // Two pushes are expected by the twenty-second mark of the poll.
        assertEquals(2, pushes.size());

        NetLocation weak = new NetLocation(116.40, 39.90, 50f, 0.4f);
        NetLocation strong = new NetLocation(116.401, 39.901, 40f, 0.9f);
        // Of the two results, only strong is expected to reach the listener, carrying the
        // callback's timestamp 777.
        callback.onResult(777L, Arrays.asList(weak, strong));
        // Idling with zero duration runs the delivery already posted to the looper without moving
        // the clock.
        idle(Duration.ZERO);
        assertEquals(Arrays.asList(strong), delivered);
        assertEquals(777L, strong.getTimeStamp());

        callback.onError(0);
        callback.onError(0);
        callback.onError(0);
        int pushed = pushes.size();
        // After the third error, nine more minutes pass with no push.
        idle(Duration.ofMinutes(9));
        assertEquals(pushed, pushes.size());
        idle(Duration.ofMinutes(1));
        // One more minute, ten in all, brings exactly one new push, so polling has resumed.
        assertEquals(pushed + 1, pushes.size());
        nlp.stop();
    }
}
