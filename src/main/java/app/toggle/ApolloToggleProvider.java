/*
 * ToggleProvider implementation that passes each key, and the mock flag where given, straight to
 * Apollo's static getToggle with no caching.
 */
package app.toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleProvider implements ToggleProvider {

    @Override
    public IToggle getToggle(String key, boolean isMock) {
        return Apollo.getToggle(key, isMock);
    }

    @Override
    public IToggle getToggle(String key) {
        return Apollo.getToggle(key);
    }
}
