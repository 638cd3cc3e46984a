package app.spi;

import androidx.annotation.Keep;

/**
 * It is kept under Keep like the other service interfaces in this package.
 */
@Keep
public interface Lifecycle2 {

    void onCreate();

    void onDestroy();

}
