/*
 * Supplies permission-tip texts as plain strings, each accessor reading one string resource
 * through a single Resources object taken from the application context held by BusinessApi. That
 * Resources object is fetched on the first accessor call and reused; the string itself is looked
 * up anew on every call rather than stored. Resource ids fall into location, storage, camera and
 * microphone tips, plus location-toggle tips for three cases.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessApi

class KFPermissionConstants {
    /**
     * Kotlin callers reach these accessors as KFPermissionConstants.locWindowTitle() with no
     * instance; the class carries no state of its own.
     */
    companion object {
        // Application resources, resolved on first use
        private val res: Resources by lazy { BusinessApi.getInstance().getAppContext().resources }

        @JvmStatic
        fun locWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun locWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * Location card tips come in two title and content pairs, one using foreground resources
         * and one using background resources.
         */
        @JvmStatic
        fun locFullForegroundCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun locFullForegroundCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun locFullBackgroundCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun locFullBackgroundCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)

        /**
         * The location dialog pair reads the background-named resources.
         */
        @JvmStatic
        fun locDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun locDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @JvmStatic
        fun sdcardWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun sdcardWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun sdcardDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun sdcardDialogContent(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        @JvmStatic
        fun cameraWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        fun cameraWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun cameraDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun cameraDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        fun micWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun micWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)

        /**
         * One microphone dialog title pairs with three contents named for different cases (auto
         * end off, trip check, start off); nothing here chooses among them, so the caller picks
         * one.
         */
        @JvmStatic
        fun micDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)

        @JvmStatic
        fun micDialogContentAutoEndOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun micDialogContentTripCheck(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun micDialogContentStartOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        /**
         * The same four strings (card and dialog, title and content) repeat for each toggle case:
         * off, GPS only, network only.
         */
        @JvmStatic
        fun locToggleCardTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun locToggleCardContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun locToggleDialogTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun locToggleDialogContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun locToggleCardTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun locToggleCardContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleDialogTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun locToggleDialogContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun locToggleCardTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun locToggleCardContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun locToggleDialogTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * Resources.getString throws NotFoundException when an id has no value for the current
         * configuration, so each accessor either returns a string or throws, never null.
         */
        @JvmStatic
        fun locToggleDialogContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

    }
}
