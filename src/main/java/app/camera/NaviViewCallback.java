/*
 * Callbacks through which the navigation view reports map readiness, sound, preview, overview,
 * night mode, camera list and selection, and lifecycle changes. DAY and NIGHT are int codes 0 and
 * 1, while onNightModeChanged reports the mode as a boolean.
 */
package app.camera;

import com.didi.map.outer.model.NaviMapStatus;

import ca.NavigationCameraDescriptor;

import java.util.List;

public interface NaviViewCallback {

    int DAY = 0;
    int NIGHT = 1;

    void onMapReady(NaviMapStatus mapView);

    void onSoundChanged(boolean isMute);

    void onPreviewChanged(boolean isPreview);

    void onOverviewChanged(boolean currentOverviewStatus);

    void onCameraListChanged(List<NavigationCameraDescriptor> navigationCameraDescriptorList);

    void onCameraSelected(NavigationCameraDescriptor m_currentCameraDescriptor);

    void onNaviStarted();

    void onMapStateChanged(NaviMapStatus mapView);

    void onNightModeChanged(boolean b);

    void onDestroy();

    void onRouteRefreshed();

}
