/*
 * Singleton trace writer. init sets the directory, and start opens a fresh timestamped file in
 * append mode and records the start time. Each record method formats one comma-separated line and
 * passes it to write, which drops it when no file is open or the sample window has passed. All
 * file state is guarded by the instance lock, and record methods that are not synchronized take
 * that lock inside write. Write and close failures are swallowed, so a lost line leaves no mark in
 * the file.
 */
package yy;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Writes a GNSS/IMU trace: one text file per start() under files/vdr_trace, one line per record
 * ("L," location, "N," NMEA, "M," measurement event, "S," sensor, "K," state...). Records outside
 * start()..stop(), or after the sample interval (ms) since start, are dropped.
 */
public final class DataRecorder {
    private static final DataRecorder INSTANCE = new DataRecorder();

    private File dir;
    private BufferedWriter writer;
    private File file;
    /**
     * Zero or negative means no cutoff; with 60000, a line written 60000 ms after start is kept
     * and one at 60001 ms is dropped.
     */
    private long sampleInterval;
    /**
     * Taken from elapsedRealtime, so wall-clock changes do not move the sample window.
     */
    private long startedAt;
    /**
     * start sets this back to true, so stopNmea mutes NMEA lines only until the next start.
     */
    private boolean nmeaOn;

    private DataRecorder() {
    }

    public static DataRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        dir = new File(context.getFilesDir(), "vdr_trace");
    }

    public synchronized void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    /** Opens a new trace file; throws when init has not run or the file cannot be made. */
    public synchronized void start() throws IOException {
        // A second start while a file is open keeps the current file, window and NMEA flag
        // untouched.
        if (writer != null) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond timestamp names the file, so each start that gets this far makes a new
        // file instead of appending to the last one.
        file = new File(dir, "trace_" + System.currentTimeMillis() + ".txt");
        writer = new BufferedWriter(new FileWriter(file, true));
        startedAt = SystemClock.elapsedRealtime();
        nmeaOn = true;
    }

    public synchronized void stop() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        // Clearing the writer makes every later write a no-op, while file is kept so getFile still
        // returns the finished trace.
        writer = null;
    }

    /** The current (or last) trace file. */
    public synchronized File getFile() {
        return file;
    }

    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized void write(String line) {
        if (writer == null) {
            return;
        }
        // The open-file check comes first, so stopped records are dropped even when no interval is
        // set.
        if (sampleInterval > 0 && SystemClock.elapsedRealtime() - startedAt > sampleInterval) {
            return;
        }
        try {
            writer.write(line);
            writer.newLine();
        } catch (IOException ignored) {
        }
    }

    public void recordLocation(Location location) {
        write("L," + location.getTime() + "," + location.getLongitude() + "," + location.getLatitude() + ","
                + location.getAccuracy() + "," + location.getSpeed() + "," + location.getBearing() + ","
                + location.getProvider());
    }

    public synchronized void recordNmea(String nmea, long timestamp) {
        if (nmeaOn) {
            // A null sentence is written as an empty field, and trim strips the sentence's
            // surrounding whitespace, including a trailing line break, so each record stays on one
            // line.
            write("N," + timestamp + "," + (nmea == null ? "" : nmea.trim()));
        }
    }

    public synchronized void stopNmea() {
        nmeaOn = false;
    }

    public void recordGnssMeasurements(GnssMeasurementsEvent event, boolean locReceived) {
        write("M," + event.getClock().getTimeNanos() + "," + event.getMeasurements().size() + "," + locReceived);
    }

    public void recordGnssStatus(GnssStatus status) {
        // Counts satellites marked as used in the fix; with 10 reported and 6 used, the line is
        // "G,10,6".
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                used++;
            }
        }
        write("G," + status.getSatelliteCount() + "," + used);
    }

    public void recordGpsStatus(GpsStatus status) {
        write("P," + status.getMaxSatellites() + "," + status.getTimeToFirstFix());
    }

    public void recordSensorEvent(float x, float y, float z, int type, long timestamp) {
        write("S," + type + "," + timestamp + "," + x + "," + y + "," + z);
    }

    public void recordNavData(byte[] data, long[] values, long timestamp) {
        // Only the byte count of data is written, 0 when it is null, never its content; values is
        // written in Arrays.toString form, which is "null" for a null array.
        write("D," + timestamp + "," + (data == null ? 0 : data.length) + "," + Arrays.toString(values));
    }

    public void recordSatelliteCount(int count) {
        write("K,satellites," + count);
    }

    public void setOrderId(String orderId) {
        write("K,order," + orderId);
    }

    public void setDriverState(int driverState) {
        write("K,driverState," + driverState);
    }

    public void setTag(String tag) {
        write("K,tag," + tag);
    }

    public void setFlag(int flag) {
        write("K,flag," + flag);
    }

    public void setLevel(int level) {
        write("K,level," + level);
    }

    public void setDeviceInfo(String deviceInfo) {
        write("K,device," + deviceInfo);
    }

    public void setError(int code, String error) {
        write("E," + code + "," + error);
    }

    public void setAccuracy(int accuracy) {
        write("K,sensorAccuracy," + accuracy);
    }
}
