/*
 * Builds, posts and cancels status-bar notifications on one fixed channel, and collapses the
 * notification shade by reflection. buildNotification does the real work: the convenience builders
 * pass it a formatted title and ask for an ongoing notification that opens StartActivity, and
 * showNotification posts its result. Every build ends with createChannel, the only place
 * notificationManager is assigned. Cancelling or posting therefore does nothing until a build has
 * run on this instance.
 */
package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.util.ServiceLocator;
import com.peltelin.driver.util.TimeUtil;
import com.peltelin.driver.util.StringUtil;
import com.didi.beatles.im.access.notify.ChannelFactory;

import app.settings.AppContextProvider;
import settings.AppSettings;

public class NotificationHelper {
    private static final String CHANNEL_DESCRIPTION = "example-driver";
    /**
     * Shared by the builder and the channel, so notifications post to the channel created here.
     */
    private static final String CHANNEL_ID = "channel-1";

    /**
     * Assigned only in createChannel; every use in this class checks it for null.
     */
    public NotificationManager notificationManager;

    @SuppressLint({"WrongConstant"})
    public static void collapseStatusBar(Context context) {
        // Calls collapsePanels by reflection on the object returned for the "statusbar" service;
        // any failure, including a null service making getClass throw, is caught and only printed.
        try {
            Object statusBar = ServiceLocator.getSystemService(context, "statusbar");
            statusBar.getClass().getMethod("collapsePanels", new Class[0]).invoke(statusBar, new Object[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final Notification buildNotification(String contentTitle, String contentText, boolean isAutoCancel, Class<?> cls) {
        Application context = AppContextProvider.getApplication();
        Intent clickIntent = new Intent();
        // Only StartActivity gets the main action and launcher category, so its click intent takes
        // the same form as a launcher intent.
        if (cls == StartActivity.class) {
            clickIntent.setAction(Intent.ACTION_MAIN);
            clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        clickIntent.setClass(context, cls);
        clickIntent.addFlags(270532608);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, clickIntent, 201326592);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentIntent(contentIntent).setContentTitle(contentTitle);
        // When StringUtil.isEmpty reports the text empty, ticker and body stay unset and only the
        // title shows.
        if (!StringUtil.isEmpty(contentText)) {
            builder.setTicker(contentText);
            builder.setContentText(contentText);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        // isAutoCancel picks the mode: true gives a notification dismissed by tapping, false an
        // ongoing one.
        builder.setAutoCancel(isAutoCancel);
        builder.setOngoing(!isAutoCancel);
        builder.setWhen(TimeUtil.now());

        Notification notification = builder.build();
        // The assignment replaces every flag the builder set rather than adding to them, leaving
        // only ongoing, no-clear and foreground-service.
        if (!isAutoCancel) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR
                    | Notification.FLAG_FOREGROUND_SERVICE;
        }
        createChannel();
        return notification;
    }

    public final Notification buildResNotification(int contentResId) {
        Context context = AppContextProvider.getApplication();
        String contentText = context.getString(contentResId);
        return buildNotification(
                HHDriverApplication.getInstance().getString(R.string.hh_main_push_notification_title, AppSettings.getAppName()),
                contentText, false, StartActivity.class);
    }

    public Notification buildTextNotification(String contentText) {
        return buildNotification(
                HHDriverApplication.getInstance().getString(R.string.hh_main_push_notification_title, AppSettings.getAppName()),
                contentText, false, StartActivity.class);
    }

    /**
     * Looks up the manager on every call and before the version check, so devices below 26 still
     * get one without a channel.
     */
    public void createChannel() {
        this.notificationManager = (NotificationManager) ServiceLocator.getSystemService(AppContextProvider.getApplication(),
                "notification");
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationChannel channel = ChannelFactory.newChannel(CHANNEL_ID, CHANNEL_DESCRIPTION, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(AppContextProvider.getApplication().getResources().getString(R.string.hh_main_push_notification_title, AppSettings.getAppName()));
        if (this.notificationManager != null) {
            this.notificationManager.createNotificationChannel(channel);
        }
    }

    public void cancelNotification(int notifyId) {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(notifyId);
        }
    }

    /**
     * Building first also refreshes notificationManager for the post right after; posting again
     * with the same notifyId replaces the earlier notification.
     */
    public void showNotification(String title, String content, Class<?> cls, boolean isAutoCancel, int notifyId) {
        Notification notification = buildNotification(title, content, isAutoCancel, cls);
        if (this.notificationManager != null) {
            this.notificationManager.notify(notifyId, notification);
        }
    }

    public Notification buildResourceNotification(int contentResId) {
        return buildResNotification(contentResId);
    }
}
