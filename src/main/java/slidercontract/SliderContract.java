/*
 * Declares the slider view operations a presenter calls: setting the listener, clickability and
 * visibility, and the foreground and background resource ids.
 */
package slidercontract;

import sliderlistener.SliderViewListener;

/**
 * The slider bar as its presenter sees it.
 */
public interface SliderContract {

    interface SliderView {
        void setViewListener(SliderViewListener listener);

        void setClickable(boolean enabled);

        void setVisibility(int visibility);

        void setResources(int foregroundId, int backgroundId);
    }
}
