package app.spi;

import annotation.Keep2;

/**
 * It is kept under Keep2 like the other service interfaces in this package.
 */
@Keep2
public interface Lifecycle2 {

    void onCreate();

    void onDestroy();

}
