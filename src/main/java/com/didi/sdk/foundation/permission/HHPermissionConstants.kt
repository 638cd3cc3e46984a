/*
 * Supplies the localized text for permission and location-toggle prompts through static getters,
 * each a single lookup in the app's Resources. Every getter goes through the lazily built res
 * property, so the first call of any getter fixes the Resources object, and the app context must
 * be available by then. Four getters also splice in the app name, which is read through a second
 * lazy value on the first of those calls. The strings themselves are not cached here: each call
 * reads the resource again.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import app.settings.AppContextProvider
import settings.AppSettings

/**
 * Holds no instance state; every member sits in the companion object, so creating an instance
 * gives nothing to call.
 */
class HHPermissionConstants {

    /**
     * Both lazy values use Kotlin's default synchronized mode, so concurrent first calls from
     * different threads run each initializer once and share the result.
     */
    companion object {
        /**
         * Resolved on the first getter call, not at class load. The app context must already be
         * set by then. If the initializer throws, Kotlin's lazy does not cache
         * the failure and retries on the next access.
         */
        private val resDelegate = lazy {
            AppContextProvider.getContext().resources
        }

        /**
         * Reads through the delegate on every access instead of using a by delegation; the effect
         * is the same, and a failed first resolution surfaces as an exception from whichever
         * getter triggered it.
         */
        private val res get() = resDelegate.value

        /**
         * Read once and kept for the life of the process, so a later change to the value in
         * the settings is never seen here.
         */
        private val appNameDelegate = lazy {
            AppSettings.getAppName()
        }

        /**
         * Only the four getters that format with the app name touch this property, so a process
         * that never calls them never reads the setting.
         */
        private val appName get() = appNameDelegate.value


        @JvmStatic
        fun getSdcardPermissionTipsWindowContent(): String {
            // The app name is passed as a format argument, so the resource text is run through
            // String.format. If the text held %1$s and the name were Demo, that slot would read
            // Demo. A resource with no placeholder ignores the extra argument.
            return res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogContentForStartOff(): String {
            // Called without format arguments, getString returns the resource text as stored, so
            // any format specifier in it would appear literally rather than being filled.
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        fun getCameraPermissionTipsDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getCalendarPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleTipsDialogContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        fun getMicPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        @JvmStatic
        fun getCameraPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsCardTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getSdcardPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun getMicPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

        @JvmStatic
        fun getSdcardPermissionTipsDialogContent(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getNotificationPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_notification_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_content)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogContentForTripCheck(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsCardContent(): String {
            // Like the sdcard window content, this formats the app name into the text. The
            // background dialog content further down does the same, while the background card and
            // dialog titles take no argument.
            return res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getCameraPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocToggleTipsDialogTitleForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsDialogContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getBluetoothPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        @JvmStatic
        fun getLocToggleTipsDialogContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        fun getBluetoothPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        @JvmStatic
        fun getNotificationPermissionTipsWindowContent(): String {
            // Formats with the app name; the notification window title above takes no argument, so
            // only the content carries the name.
            return res.getString(R.string.hh_notification_permission_tips_window_content, appName)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun getCalendarPermissionTipsWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        @JvmStatic
        fun getLocPermissionTipsWindowTitle(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForModeNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocForegroundPermissionTipsCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun getLocToggleTipsCardContentForModeGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleTipsCardTitleForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun getLocBackgroundPermissionTipsDialogContent(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        @JvmStatic
        fun getLocForegroundPermissionTipsCardTitle(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun getSdcardPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getMicPermissionTipsDialogContentForAutoEndOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        /**
         * This is the last getter. Each getter here follows the same pattern, passing appName only
         * where the text is formatted with the app name.
         */
        @JvmStatic
        fun getCameraPermissionTipsDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }
    }

}
