/*
 * Shared lifecycle and state handling for voice-assistant presenters, which subclasses specialize
 * through abstract hooks. onCreate takes the callback, session info and container from Params and
 * checks whether voice is allowed. If it is, it either reports voice readiness at once or
 * downloads resources before the engine is initialized. It then registers a local settings
 * broadcast receiver and an EventBus subscriber, both of which onDestroy removes. A status code
 * flows through setStatus to the listener and the callback, and canResumeAssistant reads it back.
 * attachKeyboardView places a floating view in the activity's content layout, and the check
 * methods turn ActionStateChecker readings into an exeStatus on an ActionExecResult.
 */
package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.MapSettingManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import checker.ActionStateChecker;
import checker.StatReporter;
import config.AssistantConfig;
import engine.AccountRequest;
import engine.AssistantHelper;
import engine.VoiceEngine;
import event.AccountEvent;
import helper.VoiceHelper;
import logger.AssistantLogger;
import session.SessionInfo;
import session.SessionState;

public abstract class BaseOrangePresenter implements OrangePresenter {
    /**
     * Held weakly so the presenter does not keep a fragment alive; stays null when the presenter
     * is built without a fragment.
     */
    public WeakReference<Fragment> fragmentRef;
    /**
     * Read by the resource-download callback and by isInitialized; nothing in this class sets it
     * to true, so that transition belongs to subclasses.
     */
    public boolean initialized = false;

    public SessionInfo sessionInfo;

    public ViewGroup containerView;

    public Context context;

    public OrangeCallback callback;

    public VoiceHelper voiceHelper;

    /**
     * Starts at -1 until setStatus runs. onCreate sets 400 when voice is not allowed, and 200,
     * 300, 400 and 500 all make canResumeAssistant return false.
     */
    public int status = -1;

    public OrangeStatusListener statusListener;

    public String pageName;

    public boolean paused = false;

    public boolean hidden = false;

    /**
     * Bound to the main looper so posted work runs on the UI thread; onDestroy drops everything
     * pending on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public RpcPoiBaseInfo poiInfo;
    public RpcPoiBaseInfo targetPoiInfo;

    public AssistantHelper assistantHelper;

    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";
    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";

    public SessionState sessionState;

    /**
     * Passes a null fragment, so getFragment will return null for presenters built this way.
     */
    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        logWithState("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        logWithState("*****init end****");
    }


    /**
     * Returns null both when no fragment was given and when the weak reference has already been
     * cleared, so callers must check.
     */
    @Nullable
    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    @Override
    @CallSuper
    public void onCreate(OrangePresenter.Params params) {
        logWithState("onCreate params=" + params);
        // With null params nothing is set up: helpers, callback and session info stay null and
        // neither the receiver nor the EventBus subscriber is registered.
        if (params == null) {
            logWithState("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        assistantHelper = new AssistantHelper(context);
        voiceHelper = new VoiceHelper();
        callback = params.getCallback();
        sessionInfo = params.getSessionInfo();
        containerView = params.getContainerView();
        // When voice is disallowed, onVoiceInit and the engine download are skipped and only
        // status 400 is published.
        if (isVoiceAllowed(context)) {
            onVoiceInit();
            if (VoiceEngine.getInstance(context).isResourceReady(context)) {
                // Both branches call onVoiceStateChanged, and the base version sends an account
                // request whether the flag is true or false.
                onVoiceStateChanged(true);
            } else {
                onVoiceStateChanged(false);
                // 资源未就绪时先下载，下载完成后再初始化
                VoiceManager.getInstance().downloadResource(context, new Runnable() {
                    @Override
                    public void run() {
                        // The download can finish before a subclass marks the presenter
                        // initialized, or after it is gone; engine init is skipped in that case
                        // rather than run on a half-ready presenter.
                        if (!initialized) {
                            logWithState("download ok but isInit is false");
                            return;
                        }
                        VoiceEngine.getInstance(context).init();
                    }
                });
            }
        } else {
            setStatus(400);
        }
        // Registered even when voice is disallowed, so a later voice_assist setting change can
        // still reach onVoiceAllowed.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(settingReceiver, new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @CallSuper
    public void onHide() {
        logWithState("onHide");
    }

    @Override
    @CallSuper
    public void onShow() {
        logWithState("onShow");
    }

    @Override
    @CallSuper
    public void onDestroy() {
        logWithState("onDestroy");
        // A null token removes every pending runnable and message, so nothing posted earlier runs
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        logWithState("onPause");
    }

    @Override
    @CallSuper
    public void onResume() {
        logWithState("onResume");
    }

    @Override
    @CallSuper
    public void setStatusListener(OrangeStatusListener statusListener) {
        // A null listener is ignored; otherwise the listener is given a reference back to this
        // presenter.
        if (statusListener != null) {
            statusListener.bindPresenter(this);
        }
    }

    public abstract String getActionName();

    /**
     * 是否允许语音助手，子类可在这里检查
     */
    public boolean isVoiceAllowed(Context context) {
        // Consulted both in onCreate and on every voice_assist settings broadcast, so an override
        // should read the current setting each time rather than a cached value.
        return true;
    }

    /**
     * The skip text is captured before any change. The generic failure text is filled in only when
     * both the skip and failure texts are empty, so an existing skip text suppresses the default.
     * The report carries session status 3 and the current VoiceManager session id.
     */
    public void reportActionResult(ActionResult result) {
        String actionSkipTts = result.actionSkipTts;
        if (TextUtils.isEmpty(actionSkipTts)
                && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "抱歉，执行失败，请重试";
        }
        int sessionStatus = 3;
        ActionResultReporter.report(result, VoiceManager.getInstance().mCurSessionId,
                sessionStatus, actionSkipTts);
    }

    /**
     * The order is fixed: store the value first so getStatus is current, then notify the listener,
     * then the callback; either may be null and is then skipped.
     */
    public void setStatus(int status) {
        logWithState("setStatus status=" + status);
        this.status = status;
        if (statusListener != null) {
            statusListener.setStatus(status);
        }
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Each field falls back separately: a non-empty subclass override wins, otherwise the global
     * config is used. For example, if getProductId returns "" and the config product id is 260,
     * the concatenation turns it into "260".
     */
    public void sendAccountRequest() {
        AccountRequest request = new AccountRequest();
        request.requestType = "2";
        request.productId = TextUtils.isEmpty(getProductId()) ? "" + AssistantConfig.getInstance().getConfig().getProductId() : getProductId();
        request.accKey = TextUtils.isEmpty(getAccKey()) ? AssistantConfig.getInstance().getConfig().getAccKey() : getAccKey();
        VoiceEngine.getInstance(context).requestAccount(request);
    }

    //录音权限被拒绝时，由presenter通知给view
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        // Only request code 1004 is handled, and only when the first permission is RECORD_AUDIO;
        // just that first grant result is checked.
        if (requestCode == 1004 && permissions.length > 0
                && Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0])) {
            // A granted permission is silent; the callback hears only about a denial.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
            }
        }
    }

    public abstract void onVoiceInit();

    @CallSuper
    public void onVoiceStateChanged(boolean voiceEnable) {
        // Subclasses that override must call super to keep the account request that follows every
        // voice readiness change.
        sendAccountRequest();
    }


    //某些场景下需要停止语音，调用此方法
    @Override
    public void stopVoice() {
        VoiceManager.getInstance().stop(2);
    }

    public abstract void refreshAccount();

    /**
     * An empty result makes sendAccountRequest use the configured product id instead.
     */
    public String getProductId() {
        return "";
    }

    /**
     * Same fallback as getProductId: empty means the configured key is used.
     */
    public String getAccKey() {
        return "";
    }

    /**
     * A factory hook used by attachKeyboardView; override it to supply a different FloatOrangeView
     * subclass.
     */
    public FloatOrangeView createFloatView(Bundle extraData) {
        return new FloatOrangeView(context, extraData);
    }

    @Override
    public boolean attachKeyboardView(Bundle extraData) {
        // An Activity is required to reach the window's decor view; an application or service
        // context ends here with false.
        if (!(context instanceof Activity)) {
            logWithState("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            logWithState("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            logWithState("attachKeyboardView for rootView is null");
            return false;
        }
        // Adding the view with FrameLayout.LayoutParams assumes the android.R.id.content container
        // is a FrameLayout.
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        logWithState("attachKeyboardView for contentView  is null");
        if (contentView == null) {
            return false;
        }
        int floatViewId = R.id.ddvoice_orange_icon_on_keyboard_id;
        // Removing any earlier view with the same id keeps at most one floating view in the
        // layout, so repeated calls replace it instead of stacking copies.
        View hasAttachView = contentView.findViewById(floatViewId);
        if (hasAttachView != null) {
            logWithState("attachKeyboardView has already attach");
            contentView.removeView(hasAttachView);
        }
        FloatOrangeView keyboardCardView = createFloatView(extraData);
        // Added as INVISIBLE, so attaching shows nothing yet, though unlike GONE the view still
        // takes part in layout.
        keyboardCardView.setVisibility(View.INVISIBLE);
        keyboardCardView.setId(floatViewId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with wrapped height, placed by getGravity, which is TOP unless a subclass
        // overrides it.
        params.gravity = getGravity();

        contentView.addView(keyboardCardView, params);
        // Only presenters that implement KeyboardAttachable bind the floating view as their status
        // listener.
        if (this instanceof KeyboardAttachable) {
            setStatusListener(keyboardCardView);
        }
        return true;
    }

    public int getGravity() {
        return Gravity.TOP;
    }


    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 使用子类定义的tag输出日志
     */
    public void logToServer(String log) {
        AssistantLogger.getInstance().log(getLogTag(), log);
    }

    /**
     * Appends a snapshot of init, hide, pause, page and status to each message, so log lines show
     * the state when they were written.
     */
    public void logWithState(String log) {
        AssistantLogger.getInstance().log(getLogTag(),
                log + " isInit=" + initialized + " isHide=" + hidden + " isPaused="
                        + paused + "mCurrentPageName=" + pageName
                        + " mCurrentState" + status + " this is " + this);
    }

    public abstract String getLogTag();

    /**
     * 优先级，子类可覆盖
     */
    public int getPriority() {
        return 1;
    }

    /**
     * 判断助手是否还能继续进行
     */
    public boolean canResumeAssistant() {
        logWithState("canResumeAssistant");
        // A status never set (-1) or set to any value other than these four allows the assistant
        // to continue.
        if (status == 400 || status == 200
                || status == 300 || status == 500) {
            logToServer("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    public boolean isSettingOff() {
        // Simply the inverse of the global map setting flag.
        return !MapSettingManager.isSettingOn();
    }

    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null || intent == null) {
                logWithState("can not receive mapsetting");
                return;
            }
            if (TextUtils.equals("android.intent.action.SettingDirectionReceiver", intent.getAction())) {
                String nav = intent.getStringExtra("setting_nav_tag");
                // Broadcasts without a tag are ignored, and only the voice_assist tag below
                // re-evaluates voice permission.
                if (TextUtils.isEmpty(nav)) {
                    return;
                }
                if ("voice_assist".equals(nav)) {
                    // Uses the presenter's own context rather than the receiver's context
                    // argument, matching the check made in onCreate.
                    boolean isAllowVoiceAssist = isVoiceAllowed(BaseOrangePresenter.this.context);
                    logWithState("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                    if (isAllowVoiceAssist) {
                        onVoiceAllowed();
                    } else {
                        onVoiceDisallowed();
                    }
                }
            }
        }
    };

    public abstract void onVoiceAllowed();

    public abstract void onVoiceDisallowed();

    @Subscribe
    public void onAssistantAccountEvent(AccountEvent event) {
        // Any non-null event triggers a refresh; its contents are not inspected.
        if (event != null) {
            refreshAccount();
        }
    }

    public Latlng getCurrentLatlng() {
        // Null before onCreate, or when onCreate received no params, because the callback is still
        // unset.
        return callback != null ? callback.getCurrentLatlng() : null;
    }

    /**
     * Each check builds a fresh checker, so no state carries over between calls. The mapping is: a
     * reading of -1 gives exeStatus 2, 0 gives 1, and anything else tries applyMicState, giving 0
     * on success and 2 on failure.
     */
    public void checkMicState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentState();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 0) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyMicState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }
    }

    /**
     * Same mapping as checkMicState, but it reads getCurrentMode and applies the GPS state.
     */
    public void checkGpsState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentMode();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 0) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyGpsState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }

    }

    /**
     * Same mapping as checkMicState, reading getCurrentState and applying the location state.
     */
    public void checkLocationState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentState();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 0) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyLocationState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }

    }

    /**
     * Same mapping as checkGpsState, applying the assistant state.
     */
    public void checkAssistantState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentMode();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 0) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyAssistantState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }
    }

    /**
     * Here 255, not 0, is the reading that gives exeStatus 1. For example, a mode of 0 would try
     * applyMapState.
     */
    public void checkMapState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentMode();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 255) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyMapState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }
    }

    /**
     * Compares the current reading with the target: -1 on either side gives 2, equal values give
     * 1, and otherwise the result of applyRouteState decides between 0 and 2.
     */
    public void checkRouteChanged(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int origin = checker.getCurrentState();
        int result = checker.getTargetState();
        if (origin == -1 || result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (origin == result) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyRouteState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }

    }

    /**
     * Same current-versus-target mapping as checkRouteChanged, applying the POI state.
     */
    public void checkPoiState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int origin = checker.getCurrentState();
        int result = checker.getTargetState();
        if (origin == -1 || result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (origin == result) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyPoiState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }
    }

    /**
     * Same mapping as checkMapState, with 255 as the reading that gives 1, applying the nav state.
     */
    public void checkNavState(ActionExecResult execResult) {
        ActionStateChecker checker = new ActionStateChecker(context);
        int result = checker.getCurrentMode();
        if (result == -1) {
            execResult.exeStatus = 2;
        } else {
            if (result == 255) {
                execResult.exeStatus = 1;
            } else {
                if (checker.applyNavState()) {
                    execResult.exeStatus = 0;
                } else {
                    execResult.exeStatus = 2;
                }
            }
        }
    }

    public void sendStatEvent() {
        // Skipped when the context is null, since StatReporter needs it to be obtained.
        if (context != null) {
            StatReporter.getInstance(context).report(4, 1);
        }
    }
}
