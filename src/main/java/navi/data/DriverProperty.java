package navi.data;

/**
 * What navigation knows of the driver.
 */
public class DriverProperty {
}
