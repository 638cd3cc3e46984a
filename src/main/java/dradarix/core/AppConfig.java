/*
 * Contract for host settings: application context, enabled flag, optional channel.
 */
package dradarix.core;

import android.content.Context;

public interface AppConfig {
    default String getChannel() {
        return "";
    }

    Context getAppContext();

    boolean isEnabled();
}
