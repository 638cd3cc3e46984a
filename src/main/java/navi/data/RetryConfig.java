/*
 * Retry and map-recovery settings, defaulting to 5000 for both delays and 10 retries.
 */
package navi.data;

public class RetryConfig {

    public int reTryDelayTime = 5000;
    public int mapRecoverAfterTouch = 5000;
    public int retryCount = 10;
}
