package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.didi.sdk.tools.utils.ktx.AppHolderKt;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.util.NavUtils;
import com.peltelin.driver.util.helper.PhoneHelper;

import app.settings.AppStack;
import driverstatus.DriverStatusPolicy;
import policy.EmergencyPolicyImpl;

/**
 * The app's Application: keeps the one instance, tracks whether an activity is started, and
 * runs the start-time init entry points of the parts in the build.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    private int startedActivities;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppHolderKt.init(this);
        DownloadMgr.init(this);
        DriverStatusPolicy.setEmergencyPolicy(new EmergencyPolicyImpl());
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        registerActivityLifecycleCallbacks(AppStack.getInstance());
        NavUtils.getInstance().init(this, new NavBackCallback());
        PhoneHelper.getInstance().registerPhoneReceiver();
        app.bootstrap.SdkBootstrap.initialize(this);
        app.sdkinit.SdkInitializer.init(this);
        app.watermark.WatermarkSdk.init(this);
        app.watermark.WatermarkSdk.start();
        com.peltelin.driver.splash.SplashManager.getInstance();
        com.peltelin.driver.util.AppUtil.saveChannelIfEmpty();
        com.peltelin.driver.other.recoverreport.RecoverReportManager.reportAppTerminate();
        com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService.getInstance()
                .init(com.didi.sdk.foundation.core.audiorecorder.AppAudioRecordConfig.create(this));
        com.didi.sdk.foundation.tts.engine.TtsPlayer.INSTANCE.init(this);
        com.didiglobal.aivoiceagentkit.AIVoiceAgentKit.init();
        com.didi.speech.res.SpeechResManager.Companion.getInstance().init(this);
        com.didiglobal.lolly.data.RoomDb.Companion.init(this);
        app.tracker.storage.DatabaseManager.getStore().init(this);
        download2.FileProvider2.getInstance().initialize(this);
        new com.weltetor.didispeech.init.voiceprint.VoiceprintInitImpl().initVoiceprint(this);
        com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper.getInstance().init(this);
        com.didi.sdk.foundation.location.CityIdUtil.getInstance();
        fused.location.VdrManager.getInstance().init(this, new android.os.Handler(getMainLooper()));
        fused.location.VdrManager.getInstance().attachHandler(new android.os.Handler(getMainLooper()));
        com.didi.loc.btclient.btinfo.RemoteBLEInfoManager.getInstance().init(this, new android.os.Handler(getMainLooper()));
        com.didi.trackupload.sdk.utils.TrackLog.initFileLogger(getDir("tracksdk", MODE_PRIVATE));
        navigation.sdk.DensityScaler.init(this);
        new com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner().register();
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isRunningInForeground() {
        return startedActivities > 0;
    }

    private class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
