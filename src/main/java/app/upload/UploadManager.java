/*
 * Lifecycle contract: supply status source and connection, then start, query, and stop uploading.
 */
package app.upload;

public interface UploadManager {
   boolean isRunning();

   void setParamGetter(ParamGetter paramGetter);

   void setConnection(LongConnection connection);

   void start();

   void stop();
}
