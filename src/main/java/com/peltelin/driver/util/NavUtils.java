/*
 * Shows a clickable "back" view on app screens after a deep link with host "rebound" supplies a
 * return URL and label. parseIntent stores the link's values in this singleton's shared fields.
 * The lifecycle hook registered by init, and onFragmentShown, then add or remove the view on each
 * screen's root layout. The NavCallback set in init supplies the layout id and the label TextView,
 * so init must run before any view can be inflated. A click opens backUrl in targetPackage, and
 * reset() disables the feature so that later screens remove the view.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.peltelin.driver.R;

import java.util.HashMap;

public final class NavUtils {
    /**
     * Stored in navStyle when the rebound link carries style=1, and passed to the callback to
     * choose the layout and the label view.
     */
    public static final int STYLE_TOUTIAO = 1;
    /**
     * Set to true only by addNavView and never cleared, not even by reset(). Until it is set,
     * shouldAddNavBar returns true without inspecting the layout.
     */
    public boolean navAdded = false;
    /**
     * -1 means no style. findNavText then returns null, so no label is set, and the callback
     * receives -1 when it is asked for a layout.
     */
    public int navStyle = -1;
    public String backUrl = "";
    public String backText = "";
    public String targetPackage = "";
    public NavCallback callback;
    /**
     * Keys are simple class names; only containsKey is used, so the Boolean values do not matter.
     */
    public HashMap<String, Boolean> ignoredActivities = new HashMap<>();
    public static final String HOST_REBOUND = "rebound";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile NavUtils instance = null;
    public NavClickListener clickListener = new NavClickListener();

    // 通过 rebound 链接传入返回地址和文案后显示返回按钮
    public boolean backNavEnabled = false;

    /**
     * Without a callback, getLayoutIdForStyle returns -1 and inflateNavLayout inflates nothing, so
     * no view is ever added.
     */
    public interface NavCallback {
        /**
         * @param style 返回按钮样式，1、头条
         */
        int getLayoutIdForStyle(int style);

        TextView findTextView(int style, View navBackLayout);
    }

    /**
     * The cast to Activity relies on the view having been inflated through the activity's own
     * LayoutInflater in inflateNavLayout.
     */
    public class NavClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            performNavClick(NavUtils.this, (Activity) v.getContext());
        }
    }

    public static void performNavClick(NavUtils navUtils, Activity dsActivity) {
        navUtils.openBackUrl(dsActivity);
    }

    /**
     * Screens named StartActivity are skipped by onActivityShown and onFragmentShown.
     */
    public NavUtils() {
        ignoredActivities.put("StartActivity", true);
    }

    public static NavUtils getInstance() {
        if (instance == null) {
            synchronized (NavUtils.class) {
                if (instance == null) {
                    instance = new NavUtils();
                }
            }
        }
        return instance;
    }


    /**
     * A null application returns before the callback is stored. Only the resumed hook does work,
     * so the view is re-evaluated every time an activity comes back to the front.
     */
    public void init(Application application, NavCallback callBack) {
        if (application == null) {
            return;
        }
        callback = callBack;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                NavUtils.getInstance().onActivityShown(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Example: a data URI with host "rebound", query values backUrl, backText and packageName, and
     * style=1 sets navStyle to STYLE_TOUTIAO. Because backUrl and backText are both non-empty, it
     * also enables the view. A missing parameter is stored as null. This method never sets
     * backNavEnabled back to false and leaves navStyle unchanged when style is not "1", so earlier
     * values persist until reset().
     */
    public void parseIntent(Intent intent) {
        // 解析透传参数
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host) && host.equals(HOST_REBOUND)) {
            backUrl = uri.getQueryParameter("backUrl");
            backText = uri.getQueryParameter("backText");
            targetPackage = uri.getQueryParameter("packageName");
            String style = uri.getQueryParameter("style");
            if ("1".equals(style)) {
                navStyle = STYLE_TOUTIAO;
            }
            if (!TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(backText)) {
                backNavEnabled = true;
            }
        }
    }

    /**
     * Anonymous activity classes have an empty simple name and are skipped. The check works on the
     * window's content root, so the view sits on top of whatever layout the activity set.
     */
    public void onActivityShown(Activity activity) {
        if (activity == null) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        if (isIgnoredActivity(activityName)) {
            return;
        }
        ViewGroup rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        if (rootLayout == null) {
            return;
        }
        if (shouldAddNavBar(activity, null)) {
            addNavBar(activity, rootLayout);
        } else if (shouldRemoveNavBar(activity, null)) {
            removeNavBar(rootLayout);
        }
    }

    /**
     * The fragment's class name is checked against the same ignore map as activity names.
     */
    public void onFragmentShown(String clzName, View rootView, Activity dsActivity) {
        if (rootView == null || dsActivity == null || TextUtils.isEmpty(clzName) || !(rootView instanceof ViewGroup)) {
            return;
        }
        if (isIgnoredActivity(clzName)) {
            return;
        }
        ViewGroup rootLayout = (ViewGroup) rootView;
        if (shouldAddNavBar(dsActivity, rootLayout)) {
            addNavBar(dsActivity, rootLayout);
        } else if (shouldRemoveNavBar(dsActivity, rootLayout)) {
            removeNavBar(rootLayout);
        }
    }

    public void onTitleResId(Activity dsActivity, int titleResId) {
    }

    /**
     * Once any view has been added, this checks the fragment root if one is given, otherwise the
     * activity's content root. It returns true only where the view is missing.
     */
    public final boolean shouldAddNavBar(Activity dsActivity, ViewGroup fragmentRootLayout) {
        if (!backNavEnabled || dsActivity == null) {
            return false;
        }
        if (!navAdded) {
            return true;
        }
        if (fragmentRootLayout != null) {
            return !hasNavBar(fragmentRootLayout);
        }
        ViewGroup rootLayout = (ViewGroup) dsActivity.findViewById(android.R.id.content);
        if (rootLayout != null && !hasNavBar(rootLayout)) {
            return true;
        }
        return false;
    }


    /**
     * Returns true only after reset() or before enabling, and only if a view was added at some
     * point and is still present in the chosen root.
     */
    public final boolean shouldRemoveNavBar(Activity dsActivity, ViewGroup fragmentRootLayout) {
        if (backNavEnabled || dsActivity == null) {
            return false;
        }
        if (!navAdded) {
            return false;
        }
        if (fragmentRootLayout != null) {
            return hasNavBar(fragmentRootLayout);
        }
        ViewGroup rootLayout = (ViewGroup) dsActivity.findViewById(android.R.id.content);
        if (rootLayout != null && hasNavBar(rootLayout)) {
            return true;
        }
        return false;
    }

    /**
     * The hasNavBar guard prevents a second view when both the activity and fragment paths fire
     * for the same layout. The label is searched from rootView through the callback, after the
     * view is attached.
     */
    public final void addNavBar(Activity activity, ViewGroup rootView) {
        if (hasNavBar(rootView)) {
            return;
        }
        View navLayout = inflateNavLayout(getLayoutIdForStyle(navStyle), activity);
        if (navLayout == null) {
            return;
        }
        addNavView(rootView, navLayout);
        setBackText(rootView);
        bindClickListener(navLayout);
    }

    /**
     * navAdded is kept on purpose by this method, so shouldRemoveNavBar can still strip views from
     * screens shown later.
     */
    public void reset() {
        backNavEnabled = false;
        backText = "";
        navStyle = -1;
        backUrl = "";
        targetPackage = "";
    }

    /**
     * The whole inflated layout receives the shared listener, so any tap on it opens backUrl.
     */
    public final void bindClickListener(View navLayout) {
        View navBack = navLayout;
        navBack.setOnClickListener(clickListener);
    }


    /**
     * Only the activity's content root is searched. Views added after the back view would
     * otherwise draw over it.
     */
    public void bringNavToFront(Activity dsActivity) {
        if (dsActivity == null || !backNavEnabled) {
            return;
        }
        ViewGroup rootLayout = (ViewGroup) dsActivity.findViewById(android.R.id.content);
        if (rootLayout == null) {
            return;
        }
        View navLayout = rootLayout.findViewById(R.id.nav_back_layout);
        if (navLayout != null) {
            try {
                navLayout.bringToFront();
                rootLayout.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 when the activity has no Resources.
     */
    public final long getIntegerFromRes(Activity activity, int resId) {
        Resources res = activity.getResources();
        if (res != null) {
            return res.getInteger(resId);
        }
        return -1;
    }

    /**
     * -1 stands for "no layout" and makes inflateNavLayout return null.
     */
    public final int getLayoutIdForStyle(int style) {
        return callback != null ? callback.getLayoutIdForStyle(style) : -1;
    }

    public final View inflateNavLayout(int layoutId, Activity dsActivity) {
        if (layoutId == -1 || dsActivity == null) {
            return null;
        }

        LayoutInflater inflater = dsActivity.getLayoutInflater();

        if (inflater == null) {
            return null;
        }
        // Inflating with a null parent drops any layout params from the layout's root tag;
        // addToFrameLayout or addToRelativeLayout supplies its own instead.
        return inflater.inflate(layoutId, null);
    }

    public final void setBackText(View rootLayout) {
        TextView navBackText = findNavText(navStyle, rootLayout);
        if (navBackText != null) {
            navBackText.setText(backText);
        }
    }

    public final TextView findNavText(int style, View navBackLayout) {
        if (navBackLayout == null || style == -1) {
            return null;
        }
        return callback != null ? callback.findTextView(style, navBackLayout) : null;
    }

    /**
     * Only FrameLayout and RelativeLayout roots are handled. Other root types add nothing and
     * leave navAdded unchanged.
     */
    public final void addNavView(ViewGroup rootLayout, View navLayout) {
        if (rootLayout instanceof FrameLayout) {
            addToFrameLayout(rootLayout, navLayout);
            navAdded = true;
        } else if (rootLayout instanceof RelativeLayout) {
            addToRelativeLayout(rootLayout, navLayout);
            navAdded = true;
        }
    }

    public final boolean isIgnoredActivity(String activityName) {
        return ignoredActivities.containsKey(activityName);
    }

    /**
     * 判断是否已经添加了返回按钮
     */
    public final boolean hasNavBar(ViewGroup layout) {
        // findViewById also searches descendants, so a back view anywhere under the layout counts.
        return layout.findViewById(R.id.nav_back_layout) != null;
    }

    public final void removeNavBar(ViewGroup rootLayout) {
        if (hasNavBar(rootLayout)) {
            removeViewById(rootLayout, R.id.nav_back_layout);
        }
    }

    /**
     * The view is removed from its actual parent, which may be nested below vp.
     */
    public final void removeViewById(ViewGroup vp, int id) {
        if (vp == null) {
            return;
        }
        View view = vp.findViewById(id);
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view wraps its content and sits at the left edge, vertically centred. The id set here is
     * what hasNavBar and removeNavBar look for.
     */
    public final void addToFrameLayout(ViewGroup rootLayout, View navLayout) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        try {
            navLayout.setId(R.id.nav_back_layout);
            rootLayout.addView(navLayout, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This gives the same placement as addToFrameLayout, using RelativeLayout rules instead of
     * gravity.
     */
    public final void addToRelativeLayout(ViewGroup rootLayout, View navLayout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        try {
            navLayout.setId(R.id.nav_back_layout);
            rootLayout.addView(navLayout, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both backUrl and targetPackage are required, but backText is not. setPackage limits the
     * ACTION_VIEW intent to that app, and a failure to start it, for example when no matching
     * activity exists, is logged rather than thrown.
     */
    public final void openBackUrl(Activity activity) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(backUrl) || TextUtils.isEmpty(targetPackage)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            intent.setPackage(targetPackage);
            activity.startActivity(intent);
        } catch (Exception e) {
            BusinessApiProvider.getLogger().d("NavUtils", "dealclick error " + e.getMessage());
        }
    }
}
