/*
 * Callback pair for starting and stopping polling, which SpiLoader looks up as a service.
 */
package app.spi;

import androidx.annotation.Keep;

/**
 *
 * poll相关listener
 */
@Keep
public interface PollListener {

    /**
     * 停止poll
     */
    void onStop();

    void onStart();

}
