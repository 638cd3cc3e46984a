package app.spi;

import annotation.Keep2;

/**
 *
 * poll相关listener
 */
@Keep2
public interface PollListener {

    /**
     * 停止poll
     */
    void onStop();

    /**
     * Unlike PollDispatcher.PollListener, this variant takes no delay argument.
     */
    void onStart();

}
