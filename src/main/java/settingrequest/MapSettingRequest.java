package settingrequest;

/**
 * A request to the map settings service.
 */
public class MapSettingRequest {
}
