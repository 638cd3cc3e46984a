/*
 * On creation the app stores itself for static access and registers the foreground counter and the
 * activity stack. It then starts each component in a fixed order on the main thread. Other
 * classes, such as the login store and the debug check, read the stored instance and the
 * foreground count afterwards.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.didi.loc.btclient.btinfo.RemoteBLEInfoManager;
import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.foundation.core.audiorecorder.AppAudioRecordConfig;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.location.CityIdUtil;
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.tools.utils.ktx.AppHolderKt;
import com.didi.speech.res.SpeechResManager;
import com.didi.trackupload.sdk.utils.TrackLog;
import com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didiglobal.aivoiceagentkit.AIVoiceAgentKit;
import com.didiglobal.lolly.data.RoomDb;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.splash.SplashManager;
import com.peltelin.driver.util.AppUtil;
import com.peltelin.driver.util.MemoryDetectManager;
import com.peltelin.driver.util.NavUtils;
import com.peltelin.driver.util.helper.PhoneHelper;
import com.weltetor.didispeech.init.voiceprint.VoiceprintInitImpl;

import java.io.File;

import app.bootstrap.SdkBootstrap;
import app.sdkinit.SdkInitializer;
import app.settings.AppStack;
import app.tracker.storage.DatabaseManager;
import app.watermark.WatermarkSdk;
import download2.FileProvider2;
import driverstatus.DriverStatusPolicy;
import fused.location.VdrManager;
import navigation.sdk.DensityScaler;
import policy.EmergencyPolicyImpl;

/**
 * The app's Application: keeps the one instance, tracks whether an activity is started, and
 * runs the start-time init entry points of the parts in the build.
 */
public class HHDriverApplication extends Application {

    /**
     * Null until onCreate runs; static readers such as DebugUtils treat null as not ready.
     */
    private static HHDriverApplication sInstance;

    private int startedActivities;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call, so components started below that call getInstance() already
        // see this app.
        sInstance = this;
        // Runs this early so that ContextHolder has a context to return during the later steps.
        AppHolderKt.init(this);
        DownloadMgr.init(this);
        // Needs FusionEngine's offline bundle config at this point; its cache root becomes the
        // offline package folder.
        OfflinePkgMgr.getInstance().init(new File(FusionEngine.getInstance().getOfflineBundleConfig().getCacheRootDir()));
        DriverStatusPolicy.setEmergencyPolicy(new EmergencyPolicyImpl());
        // Registered before any activity starts, so the started count begins at zero and stays
        // balanced.
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        registerActivityLifecycleCallbacks(AppStack.getInstance());
        NavUtils.getInstance().init(this, new NavBackCallback());
        PhoneHelper.getInstance().registerPhoneReceiver();
        SdkBootstrap.initialize(this);
        SdkInitializer.init(this);
        WatermarkSdk.init(this);
        WatermarkSdk.start();
        SplashManager.getInstance();
        AppUtil.saveChannelIfEmpty();
        RecoverReportManager.reportAppTerminate();
        MemoryDetectManager.startTimer();
        AudioRecordService.getInstance().init(AppAudioRecordConfig.create(this));
        TtsPlayer.INSTANCE.init(this);
        AIVoiceAgentKit.init();
        SpeechResManager.Companion.getInstance().init(this);
        RoomDb.Companion.init(this);
        DatabaseManager.getStore().init(this);
        FileProvider2.getInstance().initialize(this);
        new VoiceprintInitImpl().initVoiceprint(this);
        WifiManagerWrapper.getInstance().init(this);
        CityIdUtil.getInstance();
        // One main-thread handler is shared by VdrManager and RemoteBLEInfoManager, so the work
        // they post runs on the UI thread.
        Handler main = new Handler(getMainLooper());
        VdrManager.getInstance().init(this, main);
        VdrManager.getInstance().attachHandler(main);
        RemoteBLEInfoManager.getInstance().init(this, main);
        // getDir creates the app-private tracksdk folder if it is missing, and returns it.
        TrackLog.initFileLogger(getDir("tracksdk", MODE_PRIVATE));
        DensityScaler.init(this);
        new HhDmcDiPushListenerInner().register();
    }

    public boolean isDebuggable() {
        // True only when the installed build carries the debuggable flag in its manifest.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isRunningInForeground() {
        // Example: A starts (count 1), B starts (2), A stops (1), so the app is still in the
        // foreground; only when B stops does the count reach 0.
        return startedActivities > 0;
    }

    private class ForegroundCounter extends ActivityLifecycleAdapter {
        @Override
        public void onActivityStarted(Activity activity) {
            // Counts starts rather than resumes, so an activity that another screen only partly
            // covers still counts; only onStop lowers the count.
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }
    }
}
