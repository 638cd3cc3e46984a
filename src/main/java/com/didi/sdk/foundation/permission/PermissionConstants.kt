/*
 * Picks user-facing permission texts from one of two text sets, HH or KF, depending on the
 * business type in the current config. Most select methods ask isHhEnabled, which reads
 * BusinessConfigManager's config on each call. They return a value from HHPermissionConstants when
 * it is true, or from KFPermissionConstants otherwise. Six methods skip the check and return an HH
 * value in both cases. Nothing is cached, so the chosen set follows the config as it stands at
 * call time, and no call order is needed.
 */
package com.didi.sdk.foundation.permission

import annotations.Export
import com.didi.sdk.business.api.BusinessConfigManager

/**
 * Holds no instance state; all behaviour lives in the companion object, so callers never need an
 * instance.
 */
class PermissionConstants {
    companion object {
        @JvmStatic
        @Export
        fun selectSettingsTitle(): String {
            // Each call re-evaluates the config, so a title fetched here and a message fetched
            // from selectSettingsMessage can come from different sets if the business type changes
            // between the two calls.
            return if (isHhEnabled()) {
                HHPermissionConstants.sdcardPermissionTipsWindowTitle
            } else {
                KFPermissionConstants.sdcardWindowTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectSettingsMessage(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.settingsMessage()
            } else {
                KFPermissionConstants.micDialogContentAutoEndOff()
            }
        }

        @JvmStatic
        @Export
        fun selectLocationHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locationHint()
            } else {
                KFPermissionConstants.locDialogTitle()
            }
        }

        /**
         * Returns the HH sdcard hint whatever the business type, so configs with business type 1
         * also see HH text here.
         */
        @JvmStatic
        @Export
        fun selectSdcardHint(): String {
            return HHPermissionConstants.sdcardHint()
        }

        @JvmStatic
        @Export
        fun selectLocationTitle(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locationTitle()
            } else {
                KFPermissionConstants.locWindowTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectDeniedMessage(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locToggleTipsDialogContentForOff
            } else {
                KFPermissionConstants.locToggleCardTitleOff()
            }
        }

        @JvmStatic
        @Export
        fun selectSettingsAction(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locToggleTipsCardTitleForModeGpsOnly
            } else {
                KFPermissionConstants.locToggleCardContentGpsOnly()
            }
        }

        @JvmStatic
        @Export
        fun selectStoragePermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micPermissionTipsWindowContent
            } else {
                KFPermissionConstants.micDialogTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectCameraPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.cameraPermissionTipsWindowContent
            } else {
                KFPermissionConstants.cameraDialogTitle()
            }
        }

        /**
         * Under KF this returns the same text as selectBackgroundLocationPermission,
         * micDialogContentTripCheck(); only the HH branch tells the two apart.
         */
        @JvmStatic
        @Export
        fun selectPhonePermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micPermissionTipsDialogTitle
            } else {
                KFPermissionConstants.micDialogContentTripCheck()
            }
        }

        /**
         * Called by most select methods on every invocation; it holds no state and reads the
         * config fresh each time, so each text fetched costs one BusinessConfigManager lookup.
         */
        @JvmStatic
        @Export
        fun isHhEnabled(): Boolean {
            // Business type 1 selects the KF texts; any other type, or no config at all, selects the HH texts.
            val config = BusinessConfigManager.getInstance().getConfig()
            // The null check runs first and short-circuits, so getBusinessType is only called on a
            // present config; for example, type 2 gives !(true && false) = true (HH), while type 1
            // gives !(true && true) = false (KF).
            return !(config != null && config.getBusinessType() == 1)
        }

        @JvmStatic
        @Export
        fun selectAudioPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micPermissionTipsWindowTitle
            } else {
                KFPermissionConstants.micWindowContent()
            }
        }

        @JvmStatic
        @Export
        fun selectSensorPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locPermissionTipsWindowContent
            } else {
                KFPermissionConstants.locWindowContent()
            }
        }

        /**
         * Shares its KF result with selectPhonePermission; under HH it returns the trip-check
         * dialog content instead of the mic dialog title.
         */
        @JvmStatic
        @Export
        fun selectBackgroundLocationPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micPermissionTipsDialogContentForTripCheck
            } else {
                KFPermissionConstants.micDialogContentTripCheck()
            }
        }

        /**
         * The KF branch reads resourcesLazy as a property, the only KF value here not obtained
         * through a function call.
         */
        @JvmStatic
        @Export
        fun selectPermissionGroup(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.resDelegate
            } else {
                KFPermissionConstants.resourcesLazy
            }
        }

        @JvmStatic
        @Export
        fun selectPermissionHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locBackgroundPermissionTipsDialogTitle
            } else {
                KFPermissionConstants.locDialogContent()
            }
        }

        /**
         * Always returns the HH bluetooth window content; no business-type check is made, so KF
         * configs get the same text.
         */
        @JvmStatic
        @Export
        fun selectMediaPermission(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowContent
        }

        @JvmStatic
        @Export
        fun selectWifiPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locToggleTipsDialogContentForModeNetOnly
            } else {
                KFPermissionConstants.locToggleCardTitleNetOnly()
            }
        }

        /**
         * Like selectMediaPermission, this ignores the business type and always returns an HH
         * value, here the bluetooth window title.
         */
        @JvmStatic
        @Export
        fun selectBluetoothPermission(): String {
            return HHPermissionConstants.bluetoothPermissionTipsWindowTitle
        }

        /**
         * Unconditional as well: the HH notification window content is returned for every config,
         * including a missing one.
         */
        @JvmStatic
        @Export
        fun selectAlarmPermission(): String {
            return HHPermissionConstants.notificationPermissionTipsWindowContent
        }

        /**
         * Unconditional as well: the HH calendar window content is returned whether or not
         * isHhEnabled would be true.
         */
        @JvmStatic
        @Export
        fun selectOverlayPermission(): String {
            return HHPermissionConstants.calendarPermissionTipsWindowContent
        }

        /**
         * Under KF this matches selectLocationTitle and selectDefaultPermission, all three
         * returning locWindowTitle().
         */
        @JvmStatic
        @Export
        fun selectInstallPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locPermissionTipsWindowTitle
            } else {
                KFPermissionConstants.locWindowTitle()
            }
        }

        /**
         * Under KF this returns the same locToggleCardTitleNetOnly() as selectWifiPermission,
         * while the HH branches differ (a card title here, dialog content there).
         */
        @JvmStatic
        @Export
        fun selectPickerPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locToggleTipsCardTitleForModeNetOnly
            } else {
                KFPermissionConstants.locToggleCardTitleNetOnly()
            }
        }

        @JvmStatic
        @Export
        fun selectManageStoragePermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locForegroundPermissionTipsCardContent
            } else {
                KFPermissionConstants.locFullForegroundCardContent()
            }
        }

        /**
         * Shares its KF result, locToggleCardTitleOff(), with selectDeniedMessage; under HH this
         * returns the card title rather than the dialog content.
         */
        @JvmStatic
        @Export
        fun selectVibratePermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locToggleTipsCardTitleForOff
            } else {
                KFPermissionConstants.locToggleCardTitleOff()
            }
        }

        /**
         * Shares its KF result, locDialogContent(), with selectPermissionHint; the HH side returns
         * the background dialog content instead of its title.
         */
        @JvmStatic
        @Export
        fun selectNearbyPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locBackgroundPermissionTipsDialogContent
            } else {
                KFPermissionConstants.locDialogContent()
            }
        }

        @JvmStatic
        @Export
        fun selectSystemAlertPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locForegroundPermissionTipsCardTitle
            } else {
                KFPermissionConstants.locFullForegroundCardTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectBatteryPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.sdcardPermissionTipsWindowContent
            } else {
                KFPermissionConstants.sdcardWindowContent()
            }
        }

        /**
         * Under KF this yields the location window title, not a mic text, so its two branches draw
         * on different permission groups.
         */
        @JvmStatic
        @Export
        fun selectDefaultPermission(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micPermissionTipsDialogContentForAutoEndOff
            } else {
                KFPermissionConstants.locWindowTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectBackgroundCardContent(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.backgroundCardContent()
            } else {
                KFPermissionConstants.locFullBackgroundCardContent()
            }
        }

        @JvmStatic
        @Export
        fun selectCameraTitle(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.cameraTitle()
            } else {
                KFPermissionConstants.cameraWindowTitle()
            }
        }

        @JvmStatic
        @Export
        fun selectSdcardTitle(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.sdcardPermissionTipsDialogTitle
            } else {
                KFPermissionConstants.sdcardDialogTitle()
            }
        }

        /**
         * Returns the HH phone hint for every business type, as the other unconditional methods
         * do.
         */
        @JvmStatic
        @Export
        fun selectPhoneHint(): String {
            return HHPermissionConstants.phoneHint()
        }

        @JvmStatic
        @Export
        fun selectWifiHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.wifiHint()
            } else {
                KFPermissionConstants.locToggleDialogContentOff()
            }
        }

        @JvmStatic
        @Export
        fun selectMediaHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.mediaHint()
            } else {
                KFPermissionConstants.cameraWindowContent()
            }
        }

        @JvmStatic
        @Export
        fun selectLocationToggleHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locationToggleHint
            } else {
                KFPermissionConstants.locToggleDialogContentGpsOnly()
            }
        }

        @JvmStatic
        @Export
        fun selectSdcardContent(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.sdcardContent()
            } else {
                KFPermissionConstants.sdcardDialogContent()
            }
        }

        @JvmStatic
        @Export
        fun selectLocationContentNet(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.locationContentNet
            } else {
                KFPermissionConstants.locToggleDialogContentNetOnly()
            }
        }

        @JvmStatic
        @Export
        fun selectStorageHint(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.storageHint
            } else {
                KFPermissionConstants.locToggleDialogTitleGpsOnly()
            }
        }

        /**
         * Under KF this yields micWindowContent(), the same text as selectAudioPermission, while
         * the HH branches differ.
         */
        @JvmStatic
        @Export
        fun selectMicContent(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.micContent()
            } else {
                KFPermissionConstants.micWindowContent()
            }
        }

        @JvmStatic
        @Export
        fun selectCameraContent(): String {
            return if (isHhEnabled()) {
                HHPermissionConstants.cameraContent()
            } else {
                KFPermissionConstants.cameraDialogContent()
            }
        }
    }
}
