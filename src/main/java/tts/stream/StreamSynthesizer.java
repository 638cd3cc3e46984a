/*
 * Drives a StreamEngine by task id and feeds its audio into a BufferedStreamCache, which cuts it
 * into fixed-size chunks for a consumer. setTaskId must come before prepare or startSynthesize,
 * because both pass the current taskId to the engine. onAudioData drops buffers whose index is
 * neither 0 nor that id. Each buffer it accepts goes resampled to the listener and raw into the
 * cache. The engine's finish callback marks the last package, which also flushes the cache's tail.
 * startSynthesize clears the cache for a new stream, or in append mode only lowers the
 * last-package flag so further audio extends the same stream.
 */
package tts.stream;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.weltetor.didispeech.jni.ResampleJni;

import app.tts.AudioChunk;
import tts.StreamCache;
import tts.StreamEngine;
import app.tts.Synthesizer;
import app.tts.SynthesizerListener;

import audio.AudioConfig;
import audio.Configurable;

public class StreamSynthesizer implements Synthesizer, StreamCache, Configurable {
    public final StreamCache streamCache = new BufferedStreamCache();
    public final StreamEngine engine;
    public ResampleJni resampler;
    public final int[] outLength = new int[1];
    /**
     * Id of the current engine task; set through setTaskId and checked against incoming buffers.
     */
    public int taskId;
    public SynthesizerListener listener;
    public boolean autoPlay;


    /**
     * 使用给定的上下文和配置创建流式语音合成器
     */
    public StreamSynthesizer(Context context, SynthesizerConfig config) {
        engine = new StreamEngine(context, config, this);
        engine.setOnFinishListener(new StreamEngine.OnFinishListener() {
            @Override
            public void onFinish() {
                SpeechLogger.logD("------  onFinish  receive ---------");
                // Setting the flag on the buffered cache also sends its remaining partial chunk.
                streamCache.setLastPackageReceived(true);
            }
        });
    }

    @Override
    public void synthesizeInner(String text, boolean needQueue, String speaker) {
        SpeechLogger.logD("tts stream server inner");
        // Always passes null session and uid to startSynthesize.
        startSynthesize(text, needQueue, speaker, null, null);
    }

    @Override
    public void synthesize(String text, String speaker) {
    }

    @Override
    public void addData(byte[] audio) {
        streamCache.addData(audio);
    }

    @Override
    public void setLastPackageReceived(boolean receive) {
        streamCache.setLastPackageReceived(receive);
        SpeechLogger.logD("stream set last data=" + receive);
    }

    @Override
    public void cancelTask(int taskId) {
        engine.cancelTask(taskId);
    }

    @Override
    public void clearCache() {
        streamCache.clearCache();
    }

    @Override
    public int onAudioData(byte[] audio, int index) {
        // With taskId 5, buffers with index 5 or 0 are accepted and one with index 4 is dropped
        // and reaches neither the listener nor the cache.
        if (index != 0 && index != taskId) {
            SpeechLogger.logD("tts stream discard data due to taskId mismatch: received=" + index + ", current=" + taskId);
            return 0;
        }

        if (null != listener) {
            listener.onAudio(null, resample(audio), false, index);
        }

        // The cache always gets the unconverted bytes; only the listener sees resampled audio.
        streamCache.addData(audio);
        return 0;
    }

    public void prepare(String text) {
        // Uses whatever taskId was last set.
        engine.prepareTask(text, taskId);
    }

    /**
     * 获取当前配置的采样率
     */
    private int getSampleRate() {
        return AudioConfig.getInstance().getSampleRate();
    }


    @Override
    public StreamCache getCache() {
        return this;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;

        SpeechLogger.logD("tts stream data set taskId: " + taskId);
    }

    @Override
    public boolean isClosed() {
        return streamCache.isClosed();
    }

    private byte[] resample(byte[] data) {
        // At a configured 16000 the input array is returned as is; otherwise a lazily created
        // 24000-to-16000 resampler writes into an array two thirds the input size, rounded up, so
        // 6240 bytes give 4160.
        if (getSampleRate() == 16000) {
            return data;
        }
        if (null == resampler) {
            resampler = new ResampleJni(24000, 16000);
        }

        byte[] out = new byte[(int) Math.ceil(data.length * (2d / 3))];
        resampler.resample(data, data.length, out, outLength);

        return out;
    }

    @Override
    public void reset() {
        streamCache.reset();
    }


    /**
     * 是否自动播放
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 获取合成的index
     */
    @Override
    public int getCurrentIndex(boolean synthesized) {
        return 0;
    }


    @Override
    public void cancel() {
        // Stops the engine first, then drops queued chunks, pending bytes and counters.
        engine.stop();
        streamCache.clearCache();

        SpeechLogger.logD("  ----------stream data cancel---------  ");
    }

    @Override
    public void release() {

    }


    @Override
    public int queryStatus(String sequence) {
        return 0;
    }


    @Override
    public void startSynthesize(String text, boolean isAppend, String speakerId, String sessionId, String uid) {
        // A new stream empties queue, pending bytes and counters so chunk numbering restarts at 0.
        if (!isAppend) {
            streamCache.clearCache();
        } else {
            // In append mode queued chunks and index carry on. The earlier finish already flushed
            // the tail, and lowering the flag keeps isAllDataFetched false until this task
            // finishes too.
            streamCache.setLastPackageReceived(false);
        }

        SpeechLogger.logD("tts stream data startSynthesize isAppend=" + isAppend + ", taskId=" + taskId
                + ", sessionId=" + sessionId + ", uid=" + uid);
        // The engine is started with the current taskId, the same id onAudioData accepts.
        engine.startTask(text, taskId, sessionId, uid);
    }

    @Override
    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
        engine.setListener(listener);
    }

    @Override
    public boolean isAllDataFetched() {
        return streamCache.isAllDataFetched();
    }

    @Override
    public AudioChunk pollChunk() {
        return streamCache.pollChunk();
    }

    @Override
    public int getType() {
        return 4;
    }
}
