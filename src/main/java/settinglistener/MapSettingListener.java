package settinglistener;

/**
 * Listens for map setting changes on the driver's behalf.
 */
public class MapSettingListener {

    /** Told when a setting changes. */
    public interface Callback {
    }
}
