/*
 * Checks how ShareHelper fills share requests and hands them off. Four paths are covered: a mini
 * program share, a page share with a temporary share view, a share with a callback, and the
 * screenshot tracking events. OneKeyShareSdk keeps the last info, view and callback it received,
 * and each method reads those back. The activity is shared by all methods and only supplies a
 * context and its class name.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.OneKeyShareSdk;
import com.didi.onekeyshare.ShareConfig;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.foundation.share.view.DefaultShareView;
import com.didi.sdk.foundation.share.view.NoopShareView;
import com.didichuxing.omega.sdk.Omega;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import sharecallback.ShareCallbacks;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void miniProgramCarriesPlatformTypeAndExtras() throws Exception {
        JSONObject extra = new JSONObject().put("appId", "wx1").put("path", "/p").put("miniprogramType", "0");

        // The JSON extra becomes a map of its keys and string values. The chosen platform is the
        // only target, and the type is miniApp.
        ShareHelper.shareMiniProgram(activity, "t", "c", "u", "i", extra, SharePlatform.WECHAT_FRIEND, null);

        ShareInfo sent = OneKeyShareSdk.getLastInfo();
        assertEquals(Collections.singletonList(SharePlatform.WECHAT_FRIEND), sent.platforms);
        assertEquals("miniApp", sent.type);
        assertEquals(Map.of("appId", "wx1", "path", "/p", "miniprogramType", "0"), sent.extra);

        // Without an extra, both type and extra stay null, so the share is not marked as a mini
        // program.
        ShareHelper.shareMiniProgram(activity, "t", "c", "u", "i", null, SharePlatform.WECHAT_MOMENTS, null);
        assertNull(OneKeyShareSdk.getLastInfo().type);
        assertNull(OneKeyShareSdk.getLastInfo().extra);
    }

    @Test
    public void pageShareUsesNoopViewThenRestoresDefault() {
        ShareInfo info = new ShareInfo();

        // The page attribute is the activity's simple class name, FragmentActivity.
        ShareHelper.shareWithPage(activity, info);

        assertEquals("FragmentActivity", info.extra.get("page"));
        // The share went out with NoopShareView, yet afterwards ShareConfig holds DefaultShareView
        // again. The swap is undone once the share is handed off.
        assertTrue(OneKeyShareSdk.getLastShareView() instanceof NoopShareView);
        assertTrue(ShareConfig.getInstance().getShareView() instanceof DefaultShareView);
    }

    @Test
    public void callbackShareGoesThroughLauncher() {
        OneKeyShareInfo info = new OneKeyShareInfo();
        ShareCallbacks.ShareCallback callback = new ShareCallbacks.ShareCallback() { };

        ShareHelper.shareWithCallback(activity, info, callback);

        // The same info and callback objects reach the share sdk, not copies.
        assertSame(info, OneKeyShareSdk.getLastInfo());
        assertSame(callback, OneKeyShareSdk.getLastCallback());
    }

    @Test
    public void screenshotTrackerSendsPage() {
        Omega.clearRecentEvents();

        ScreenshotShareTracker.trackCardSwitch("p");
        ScreenshotShareTracker.trackCancel("p");
        ScreenshotShareTracker.trackMomentShare("p");
        // Each tracker method records one event, in call order, and every event carries the page
        // it was given.
        ScreenshotShareTracker.trackWechatShare("p");

        List<Omega.Event> events = Omega.recentEvents();
        String[] ids = {"kf_screenshot_share_card_sw", "kf_screenshot_share_cancel_ck",
                "kf_screenshot_share_moment_ck", "kf_screenshot_share_wechat_ck"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], events.get(i).getEventId());
            assertEquals("p", events.get(i).getAllAttrs().get("page"));
        }
    }
}
