/*
 * Wraps a SynthEngine and exposes its audio both to a listener and through a SimpleStreamCache,
 * where each engine buffer becomes one chunk. The engine is built with this object, which receives
 * buffers in onAudioData: the listener gets a resampled copy and the cache gets the original
 * bytes. The engine's finish callback marks the cache's last package, so isAllDataFetched can turn
 * true once the consumer drains the queue. The cache-interface methods delegate to the inner
 * cache, and getCache returns this object itself.
 */
package tts.stream;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.weltetor.didispeech.jni.ResampleJni;

import app.tts.AudioChunk;
import tts.SynthEngine;
import tts.StreamCache;
import app.tts.Synthesizer;
import app.tts.SynthesizerListener;

import audio.AudioConfig;
import audio.Configurable;

public class ResamplingSynthesizer implements Synthesizer, StreamCache, Configurable {
    public StreamCache streamCache = new SimpleStreamCache();
    public SynthEngine engine;
    public ResampleJni resampler;
    /**
     * Single-element array passed to ResampleJni.resample on each call; nothing in this class
     * reads it back.
     */
    public final int[] outLength = new int[1];
    public SynthesizerListener listener;
    public boolean autoPlay;


    /**
     * 使用给定的上下文和配置创建语音合成器
     */
    public ResamplingSynthesizer(Context context, SynthesizerConfig config) {
        engine = new SynthEngine(context, config, this);
        engine.setOnFinishListener(new SynthEngine.OnFinishListener() {
            @Override
            public void onFinish() {
                // Without this flag isAllDataFetched stays false and the consumer never sees the
                // end of the stream.
                streamCache.setLastPackageReceived(true);
            }
        });
    }

    @Override
    public void synthesizeInner(String text, boolean needQueue, String speaker) {

    }

    @Override
    public void synthesize(String text, String speaker) {
        // The engine stops before chunks and counters from the previous text are dropped, so no
        // late audio of that text reaches the new one.
        engine.stop();
        streamCache.clearCache();
        engine.synthesize(text, speaker);
    }

    @Override
    public void addData(byte[] audio) {
        streamCache.addData(audio);
    }

    @Override
    public void setLastPackageReceived(boolean receive) {
        streamCache.setLastPackageReceived(receive);
    }

    @Override
    public void cancelTask(int taskId) {

    }

    @Override
    public void clearCache() {
        streamCache.clearCache();
    }

    @Override
    public int onAudioData(byte[] audio, int index) {
        if (null != listener) {
            // The listener may receive resampled audio, but the cache always keeps the engine's
            // original bytes.
            listener.onAudio(null, resample(audio), false, index);
        }

        streamCache.addData(audio);
        return 0;
    }

    /**
     * 获取当前配置的采样率
     */
    public final int getSampleRate() {
        return AudioConfig.getInstance().getSampleRate();
    }

    @Override
    public StreamCache getCache() {
        // Returns the wrapper rather than the inner cache, so callers go through the delegating
        // methods.
        return this;
    }

    @Override
    public boolean isClosed() {
        return streamCache.isClosed();
    }

    public final byte[] resample(byte[] data) {
        // At a configured 16000 the input array itself is returned; any other rate is converted
        // with a fixed 24000-to-16000 resampler.
        if (getSampleRate() == 16000) {
            return data;
        }
        if (null == resampler) {
            // Created lazily on first use and then kept for later calls.
            resampler = new ResampleJni(24000, 16000);
        }

        // Output is sized at two thirds of the input, rounded up: 4800 input bytes give a
        // 3200-byte array.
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
        return engine.getCurrentIndex(synthesized);
    }


    @Override
    public void release() {
        SpeechLogger.logD("  ----------releaseSynthesizer---------  ");

        // Stops the engine and empties the cache before the engine is destroyed.
        cancel();
        engine.destroy();
    }

    @Override
    public void cancel() {
        engine.stop();
        streamCache.clearCache();

        SpeechLogger.logD("  ----------cancel---------  ");
    }

    @Override
    public int queryStatus(String sequence) {
        return engine.queryStatus(sequence);
    }


    @Override
    public void startSynthesize(String text, boolean isAppend, String speakerId,  String sessionId, String uid) {
        synthesizeInner(text, isAppend, speakerId);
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
        return 1;
    }
}
