/*
 * Lets a caller stop voice output by type and read the session's NaviFlag.
 */
package app.camera;

import o3.NaviFlag;

/**
 * The navigation session's camera and voice side.
 */
public interface CameraManager {
    void stopVoice(int type);

    NaviFlag getNaviFlag();
}
