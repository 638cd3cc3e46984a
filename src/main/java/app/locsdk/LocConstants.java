/*
 * Shared names and numeric constants: configuration key strings with the parameter names read
 * under them, default and invalid markers, experiment group numbers, source codes and sensor
 * sampling periods. It also has three mutable static flags; GnssCollector reads DEBUG to decide
 * whether to write debug log lines.
 */
package app.locsdk;

public class LocConstants {
    /**
     * A control key, followed by the name of its parameter and two marker values: 0 is the default
     * and -1 marks an invalid value.
     */
    public static final String LOCSDK_ESKF_OMEGA_UPLOAD_CONTROL = "eskf_omega_upload_control";
    public static final String LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE = "sample";
    public static final int LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE_DEFAULT = 0;
    public static final int LOCSDK_ESKF_OMEGA_UPLOAD_PARAM_SAMPLE_INVALID = -1;
    public static final String LOCSDK_ESKF_DEVICE_TYPE_CONTROL = "eskf_device_type_version_control";
    public static final String LOCSDK_ESKF_DEVICE_TYPE_PARAM_DEVICE_TYPE = "device_type";
    /**
     * Three distinct version codes, numbered 0 to 2.
     */
    public static final int AOE_VERSION_ANDROID_A = 0;
    public static final int AOE_VERSION_ANDROID_B = 1;
    public static final int AOE_VERSION_IOS_C = 2;
    public static final int VDR_TRACE_GPS_IMU_CLOSE = 0;
    /**
     * 3600 and 7200 are one and two hours counted in seconds.
     */
    public static final int VDR_TRACE_GPS_IMU_1_HOURS = 3600;
    public static final int VDR_TRACE_GPS_IMU_2_HOURS = 7200;
    public static final int VDR_TRACE_GPS_IMU_10_MINUTE = 600000;
    public static final int VDR_TRACE_NMEA_CLOSE = 0;
    public static final int VDR_TRACE_NMEA_OPEN = 1;
    public static final int VDR_TRACE_GNSS_CLOSE = 0;
    public static final int VDR_TRACE_GNSS_OPEN = 1;
    public static final int VDR_TRACE_GNSS_STATUS_CLOSE = 0;
    /**
     * Group values paired with the -1 invalid and 0 default markers used by the two group
     * parameters below.
     */
    public static final int LOC_ESKF_GROUP_PARAM_0 = 0;
    public static final int LOC_ESKF_GROUP_PARAM_1 = 1;
    public static final int SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP_INVALID = -1;
    public static final int SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP_DEFAULT = 0;
    public static final int SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP_INVALID = -1;
    public static final int SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP_DEFAULT = 0;
    public static final String OG_VDR_FILTER_LOCTION = "vdrsdk_filter_invalid_loc";
    public static final String OG_VDR_LOC_BEARING_ERROR = "vdr_change_gps_bearing";
    /**
     * Each AB_ key names a configuration entry, and the _PARAM_ constants after it are the field
     * names read inside that entry. The strings "sample_time", "group" and "loc_eskf_group" appear
     * under more than one key, so they are only unique together with their key.
     */
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE = "loc_sdk_vdr_sensor_sample";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SENSOR_DELAY = "sensor_delay";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SAMPLE_TIME = "sample_time";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NMEA_ENABLE = "nmea_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_ENABLE = "gnss_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_STATUS_ENABLE = "gnss_status_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_LOST_GPS_ENABLE = "lost_gps_enable";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_ORDER_TRACE_STRATEGY = "order_trace_strategy";
    public static final String AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NAV_RG_MAX_SIZE = "nav_rg_max_size";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT = "map_loc_duid_locsdk_use_eskf_experiment";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_DELAY_TIME = "delay_time";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_SAMPLE_TIME = "sample_time";
    public static final String AB_LOCSDK_VDR_ESKF_EXPERIMENT_PARAM_GROUP = "group";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_EXPERIMENT = "map_loc_duid_sfc_locsdk_use_eskf_experiment";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_EXPERIMENT_PARAM_LOC_ESKF_GROUP = "loc_eskf_group";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_MAP_DRIVE2 = "sfc_map_drive2";
    public static final String AB_LOCSDK_VDR_ESKF_SFC_MAP_DRIVE2_PARAM_LOC_ESKF_GROUP = "loc_eskf_group";
    /**
     * The default thresholds for this experiment are defined a few lines below, together with its
     * two group values.
     */
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT = "locsdk_eskf_mini_system_experiment";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_CONTINUOUS_FREQUENCY_THRESHOLD = "continuous_frequency_threshold";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_TIME_DIFF_THRESHOLD = "time_diff_threshold";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_GNSS_BLOCK_CONTINUOUS_COUNT_THRESHOLD = "gnss_block_continuous_count_threshold";
    public static final String AB_LOCSDK_ESKF_MINI_SYSTEM_EXPERIMENT_PARAM_GROUP = "group";
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_GROUP_0 = 0;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_GROUP_1 = 1;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_CONTINUOUS_FREQUENCY_THRESHOLD = 5;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_TIME_DIFF_THRESHOLD = 3000;
    public static final int AB_LOCSDK_ESKF_MINI_SYSTEM_DEFAULT_GNSS_BLOCK_CONTINUOUS_COUNT_THRESHOLD = 10;
    public static final int EXPERIMENT_GROUP_0 = 0;
    public static final int EXPERIMENT_GROUP_1 = 1;
    public static final int EXPERIMENT_GROUP_2 = 2;
    /**
     * Three consecutive source codes; each must stay distinct from the others.
     */
    public static final int GPS_SOURCE_VDR = 13;
    public static final int GPS_SOURCE_ESKF = 14;
    public static final int GPS_SOURCE_WIFI = 15;
    public static final int FLP_ALL_SCENE_DELAY_TIME_0_SECOND = 0;
    /**
     * Each value is one second in microseconds divided by the rate in the name: 1,000,000 / 100 =
     * 10000, / 200 = 5000, and / 50 = 20000.
     */
    public static final int IMU_SENSOR_DELAY_100HZ = 10000;
    public static final int IMU_SENSOR_DELAY_200HZ = 5000;
    public static final int IMU_SENSOR_DELAY_50HZ = 20000;
    /**
     * Mutable and false until some code sets it.
     */
    public static boolean isNeedUseEskfMinSystem;
    /**
     * Key strings that must match exactly wherever these values are written and read.
     */
    public static final String KEY_GPS_SOURCE = "didi_gps_source";
    public static final String KEY_NMEA_GGA_HDOP = "didi_nmea_gga_hdop";
    public static final String KEY_FIX_SATELLITE_NUM = "didi_fix_satellite_num";
    public static final String KEY_SIGNAL_LEVEL = "didi_signal_level";
    public static boolean useHongHu;
    public static final String GNSS_URL = "https://gnss-cdn.example/static/gnss_data/";
    public static final String URL = "https://locstorage.example/map/loc/wificell/collection";
    public static final String HONG_HU_URL = "https://locstorage-alt.example/map/loc/wificell/collection";
    /**
     * False by default; while it stays false, GnssCollector skips its debug log lines.
     */
    public static boolean DEBUG;
}
