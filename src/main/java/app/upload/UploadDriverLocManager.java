/*
 * Uploads the driver status from a ParamGetter each time UploadService runs uploadTask, which acts
 * only while running is true and posts doUpload to the main looper. doUpload sends the status as a
 * PersistentConnMsg over the LongConnection when the long-connection switch is on and the
 * connection is connected, and otherwise hands it to StatusSender on a single background thread.
 * start builds any missing service or executor and begins uploading; stop tears both down so the
 * next start makes fresh ones.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didi.nav.sdk.driver.utils.DriverSwitches;
import com.didi.nav.sdk.driver.utils.ErrorReporter;
import com.didi.nav.sdk.driver.utils.StatusSender;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.SdkLog;

import okio.ByteString;

import app.settings.AppContextProvider;

/**
 * Uploads the driver status, over the long connection when it is available
 * and otherwise on a single background executor.
 */
public class UploadDriverLocManager implements UploadManager
{
    public UploadService uploadService;
    public ExecutorService executor;
    public LongConnection connection;
    public ParamGetter paramGetter;
    /**
     * Set by start and cleared by stop; read by uploadTask on whatever thread UploadService runs
     * it, hence volatile.
     */
    public volatile boolean running;

    public Handler mainHandler;
    public Runnable uploadTask;

    public static final String TAG = "sixtyonenmsubbvjw";

    public static final class Holder {
        /**
         * The JVM initializes Holder on the first getInstance call, so this shared instance is
         * built lazily and once.
         */
        public static UploadDriverLocManager INSTANCE = new UploadDriverLocManager();
    }

    public UploadDriverLocManager() {
        super();
        this.running = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.uploadTask = new Runnable() {
            public void run() {
                // running is read only when the task fires; the runnable posted below does not
                // read it again.
                if (UploadDriverLocManager.this.running) {
                    final Handler handler = UploadDriverLocManager.this.mainHandler;
                    if (handler != null) {
                        // the upload itself is started from the main thread
                        handler.post(new Runnable() {
                            public void run() {
                                if (UploadDriverLocManager.this.paramGetter == null) {
                                    SdkLog.log(UploadDriverLocManager.TAG, "UploadDriverLocManager - mParamGetter is null");
                                } else {
                                    // Exceptions from doUpload are printed and swallowed so they
                                    // do not escape the main-thread message.
                                    try {
                                        UploadDriverLocManager.this.doUpload();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                    }
                }
            }
        };
        // Builds the service and executor up front; start rebuilds them only after stop has nulled
        // them or shut the executor down.
        this.initialize();
    }

    public static UploadDriverLocManager getInstance() {
        return Holder.INSTANCE;
    }

    public final void initialize() {
        if (uploadService == null) {
            uploadService = new UploadService(uploadTask);
            uploadService.init();
        }

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

    }

    @Override
    public void setParamGetter(ParamGetter paramGetter) {
        this.paramGetter = paramGetter;
    }

    @Override
    public void setConnection(LongConnection connection) {
        this.connection = connection;
    }

    public final void doUpload() {
        // Read once into a local so a concurrent setParamGetter cannot null it between the check
        // and the call.
        final ParamGetter getter = paramGetter;
        if (getter == null) {
            SdkLog.log(TAG, "UploadDriverLocManager - doUpload - mParamGetter is null");
        } else {
            final DriverStatus driverStatus = getter.getDriverStatus();
            if (driverStatus == null) {
                SdkLog.log(TAG, "UploadDriverLocManager - doUpload - uploadParam is null");
            } else {
                final LongConnection currentConnection = connection;
                // If any of the three conditions fails, the status goes to the executor instead;
                // if stop has nulled the executor, the status is dropped without a log.
                if (DriverSwitches.isLongConnectionEnabled() && currentConnection != null && currentConnection.isConnected()) {
                    byte[] pbBuffer = driverStatus.toByteArray();
                    // The msg payload is the whole status buffer, offset 0 through its full
                    // length, tagged ReportDrvStatus.
                    PersistentConnMsg pConnMsg = new PersistentConnMsg.Builder().type(PersistentConnMsg.Type.ReportDrvStatus).msg(ByteString.of(pbBuffer, 0, pbBuffer.length)).build();
                    ConnMessage brUploadMsg = new ConnMessage();
                    brUploadMsg.dispatcherNum = 31;
                    brUploadMsg.data = pConnMsg.toByteArray();
                    connection.send(brUploadMsg);

                    SdkLog.log(TAG, "UploadDriverLocManager - doUpload - use Long Connection ");
                } else if (executor != null) {
                    // The single thread runs these sends one at a time in submission order, off
                    // the main thread.
                    executor.submit(new Runnable() {
                        public void run() {
                            try {
                                // The switch value is only logged here; it is not passed to
                                // StatusSender.
                                boolean useStaticApi = DriverSwitches.isUseStaticApi();
                                String logMessage = "doUpload: isUseStaticApi = " + useStaticApi;
                                SdkLog.log(UploadDriverLocManager.TAG, logMessage);
                                StatusSender.send(AppContextProvider.getContext(), driverStatus.toByteArray());
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorReporter.report("reportstatus", 2);
                            }

                        }
                    });
                }

            }
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // With this switch off, start returns before setting running, so uploadTask stays inert.
        if (!DriverSwitches.isApolloEnabled()) {
            SdkLog.log(TAG, "UploadDriverLocManager - start - apollo toggle closed!");
            return;
        }

        if (uploadService == null) {
            uploadService = new UploadService(uploadTask);
            uploadService.init();
        }

        // stop shuts the executor down and nulls it, and a shut-down executor rejects submissions,
        // so a new one is made.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Set before startUpload so the first run of uploadTask already sees true.
        running = true;
        uploadService.startUpload();
        SdkLog.log(TAG, "UploadDriverLocManager - start - mUploadService is running...");
    }

    @Override
    public void stop() {
        if (uploadService != null && running) {
            uploadService.stopUpload();
        }

        // shutdownNow interrupts a running send and discards queued ones; nulling both afterwards
        // makes the next start build fresh instances.
        if (executor != null) {
            executor.shutdownNow();
        }

        uploadService = null;
        executor = null;
        running = false;
        SdkLog.log(TAG, "UploadDriverLocManager - stop - shutdown mUploadService");
    }
}
