/*
 * Holds one process-wide key, which is volatile so that a write by the host is seen on detector
 * threads.
 */
package app.common;

/**
 * Speech recognition settings: the public key the detector sends with its params, set by the
 * host at start (empty until then).
 */
public final class AsrConfig {

    public static volatile String PUBLIC_ASR_KEY = "";

    private AsrConfig() {
    }
}
