/*
 * Stand-in for the cross-platform tracking SDK's engine item (com.didi.crossplatform.track): the
 * indicators a module reports, each by name.
 */
package com.didi.crossplatform.track.model;

public class EngineItem {

    public static class CommonIndicator {
        private final String name;

        public CommonIndicator(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
