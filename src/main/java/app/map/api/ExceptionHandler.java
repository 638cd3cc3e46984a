package app.map.api;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Both methods return normally for any argument, null included.
 */
public class ExceptionHandler {

  // Does nothing.
  public static void ignoreException(MapNotExistApiException exception) {
  }

  // Does nothing despite the throws clause.
  public static void rethrowException(MapNotExistApiException exception) throws MapNotExistApiException {
  }
}
