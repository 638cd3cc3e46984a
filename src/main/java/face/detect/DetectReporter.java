/*
 * Collects one detection session's hint counts in a shared singleton and sends a single summary
 * event through BuryPoint.reportDetectResult. init must run first: it sizes the counter array,
 * clears the flags and re-arms the one-shot guard. During detection, recordResult and
 * recordFallback feed the state and markFinished marks completion. report then derives a status,
 * attaches the counts and timing, and sends once. Timing, error tracking, fallback capture,
 * finishing and reporting are active only when init received isVolumeOcr true.
 */
package face.detect;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DetectReporter {

    /**
     * getInstance returns this object, so all callers share one session's fields until the next
     * init resets them.
     */
    public static final DetectReporter instance = new DetectReporter();

    public static final int LAST_INDEX = -1;
    public static final String FAIL_STATUS = "fail";
    public static final String SUCCESS_STATUS = "success";
    public static final String FALLBACK_STATUS = "fallback";
    public static final String INTERRUPT_STATUS = "interrupt";

    public boolean initialized;
    public boolean recordEnabled;
    public boolean finished;
    public boolean fallbackTriggered;
    public BuryPoint buryPoint;
    public ErrorTracker errorTracker;
    public int[] counts;
    public int type;
    public long startTime;
    public RandomPositionParam randomParam;
    public int fallbackCode;
    /**
     * report flips this with compareAndSet, so only the first report after each init sends, even
     * when callers race.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Sets errorCount to 1 only when an index 0 arrives after an error-coded index. Once it is 1,
     * a later record never resets it. For example, record(3) then record(0) gives 1, but record(0)
     * alone leaves 0.
     */
    public static final class ErrorTracker {

        public boolean hasError;
        public int errorCount;

        public void record(int index) {
            if (index == 0) {
                if (hasError) {
                    errorCount = 1;
                }
                return;
            }
            if (isErrorCode(index)) {
                hasError = true;
            }
        }

        /**
         * Indexes -1, 1 to 12 and 15 to 19 count as errors; 0, 13, 14 and 20 do not.
         */
        public final boolean isErrorCode(int index) {
            return index == LAST_INDEX
                    || (index >= 1 && index <= 12)
                    || (index >= 15 && index <= 19);
        }

        public int getErrorCount() {
            return errorCount;
        }

    }

    public DetectReporter() {
    }

    public static DetectReporter getInstance() {
        return instance;
    }

    /**
     * 记录检测结果
     *
     * @param index 结果索引
     */
    public void recordResult(int index) {
        // Calls before init are dropped. The start time is taken from the first recorded result,
        // and only when recording is enabled.
        if (!initialized) return;
        if (recordEnabled) {
            if (startTime < 0L) {
                startTime = System.currentTimeMillis();
            }
            errorTracker.record(index);
        }

        // Counting runs even when recordEnabled is false. Index -1 goes to the last slot: 18 with
        // 19 slots, 20 with 21 slots. Other negative indexes and out-of-range indexes are ignored.
        if (index >= 0) {
            increment(index);
        } else if (index == LAST_INDEX && counts.length > 0) {
            increment(counts.length - 1);
        }
    }

    /**
     * The mapped code is sent only when report's status comes out as fallback.
     */
    public void recordFallback(int code) {
        if (!recordEnabled) return;
        fallbackTriggered = true;
        fallbackCode = mapFallbackCode(code);
    }

    /**
     * For example, 4 and 19 both become 8, while 5, 6 and 7 pass through unchanged. Any other
     * code, such as 3, becomes -1.
     */
    public final int mapFallbackCode(int code) {
        switch (code) {
            case 4:
            case 19:
                return 8;
            case 5:
            case 6:
            case 7:
                return code;
            default:
                return -1;
        }
    }

    public final int getCount(int index) {
        // Returns 0 before init, when counts is null, and for any index outside the array.
        if (counts == null || index < 0 || index >= counts.length) return 0;
        return counts[index];
    }

    /**
     * Returns the live array, not a copy, so a caller's writes change the reported counts.
     */
    public int[] getCounts() {
        return counts;
    }

    /**
     * 构建计数映射表
     */
    public final Map<String, Integer> getCountMap() {
        // LinkedHashMap keeps this insertion order in the report. Keys do not follow index order:
        // tooClose reads slot 3 and tooFar reads slot 2. Slots 8 to 12 are never exported, and
        // slot 19 reads 0 when only 19 slots exist.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("noFaceCount", getCount(0));
        map.put("notCenterCount", getCount(1));
        map.put("tooCloseCount", getCount(3));
        map.put("tooFarCount", getCount(2));
        map.put("wrongPoseCount", getCount(4));
        map.put("blurCount", getCount(6));
        map.put("faceCoverCount", getCount(5));
        map.put("tooDarkCount", getCount(7));
        map.put("randomErrorCount", getCount(13));
        map.put("randomOverCount", getCount(14));
        map.put("tooCloseNewCount", getCount(15));
        map.put("tooFarNewCount", getCount(16));
        map.put("notFrontCount", getCount(17));
        map.put("multipleFacesCount", getCount(18));
        map.put("yawErrorCount", getCount(19));
        return map;
    }

    /**
     * 增加计数
     */
    public void increment(int index) {
        if (counts == null || index < 0 || index >= counts.length) return;
        counts[index]++;
    }

    /**
     * 初始化上报器
     *
     * @param type                采集类型
     * @param isVolumeOcr         是否音量OCR
     * @param randomPositionParam 随机位置参数
     * @param buryPoint           埋点
     */
    public void init(int type, boolean isVolumeOcr, RandomPositionParam randomPositionParam, BuryPoint buryPoint) {
        this.type = type;
        // Replacing null with a new instance means report always passes a non-null parameter
        // object.
        this.randomParam = randomPositionParam != null ? randomPositionParam : new RandomPositionParam();
        this.buryPoint = buryPoint;
        // Volume OCR sessions get 21 slots; all others get 19.
        this.counts = new int[isVolumeOcr ? 21 : 19];
        this.errorTracker = new ErrorTracker();
        this.finished = false;
        this.fallbackTriggered = false;
        this.fallbackCode = -1;
        // -1 marks the start as unset. report then uses the end time as the start, which gives a
        // zero duration.
        this.startTime = -1L;
        reported.set(false);
        this.recordEnabled = isVolumeOcr;
        // Set last; recordResult ignores calls until this flag is true.
        this.initialized = true;
    }

    /**
     * These three cancel codes yield the interrupt status instead of fail.
     */
    public final boolean isCancelCode(ye.ResultCode result) {
        int code = result.code;
        return code == ye.ResultCode.USER_CANCEL.code
                || code == ye.ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || code == ye.ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * After this, report treats the session as successful whatever result code it receives.
     */
    public void markFinished() {
        if (!recordEnabled) return;
        finished = true;
    }

    public void report(ye.ResultCode result, BuryPoint buryPoint) {

        // The bury point given to init takes precedence over the argument.
        BuryPoint reportPoint = this.buryPoint != null ? this.buryPoint : buryPoint;
        if (!recordEnabled || result == null || reportPoint == null) return;

        if (!reported.compareAndSet(false, true)) return;

        try {
            // For example, finished with a fallback gives status fallback, code 1 and a null
            // message. An unfinished USER_CANCEL result gives interrupt, with that result's code
            // and message.
            boolean isSuccess = finished
                    || result.code == ye.ResultCode.SUCCESS.code;
            String status;
            if (isSuccess) {
                status = fallbackTriggered ? FALLBACK_STATUS : SUCCESS_STATUS;
            } else {
                status = isCancelCode(result) ? INTERRUPT_STATUS : FAIL_STATUS;
            }

            long endTime = System.currentTimeMillis();
            long startTimeMs = startTime > 0L ? startTime : endTime;

            // The last three arguments are 1 if any no-face hint (slot 0) was counted, 1 if slot
            // 18 was counted, and the tracker's 0 or 1 error count.
            reportPoint.reportDetectResult(
                    isSuccess ? 1 : result.code,
                    isSuccess ? null : result.message,
                    type,
                    startTimeMs,
                    endTime,
                    randomParam,
                    getCountMap(),
                    status,
                    FALLBACK_STATUS.equals(status) ? fallbackCode : -1,
                    getCount(0) > 0 ? 1 : 0,
                    getCount(18) > 0 ? 1 : 0,
                    errorTracker.getErrorCount()
            );
        } catch (Throwable th) {
        }
    }

}
