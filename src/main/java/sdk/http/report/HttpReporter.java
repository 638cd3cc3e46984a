/*
 * Reports HTTP events by key or name, with an optional error string or parameter map.
 */
package sdk.http.report;

import java.util.Map;

public interface HttpReporter {
  void reportEvent(String name, String error);

  void reportEvent(String key);

  /**
   * params is a raw Map, so no key or value types are enforced.
   */
  void reportEventWithParams(String key, String name, Map params);

  /** 上报空实现 */
  HttpReporter NONE =
      new HttpReporter() {
        // NONE ignores every report and suits places where a reporter is required but nothing
        // should be sent.
        @Override
        public void reportEvent(String name, String error) {}

        @Override
        public void reportEvent(String key) {}

        @Override
        public void reportEventWithParams(String key, String name, Map params) {}
      };
}
