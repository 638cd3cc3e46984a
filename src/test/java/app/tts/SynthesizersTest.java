/*
 * Exercises the synthesizers and the audio player through a shared listener that records the
 * errors and audio lengths it is given. Synthesis runs on TaskRunner.executor, so each test calls
 * drainWorker before it checks anything. Several tests mutate shared statics, namely the TtsEngine
 * model paths and init flag and the AudioConfig sample rate. The test that raises the sample rate
 * relies on the @After method to set it back.
 */
package app.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.config.SynthesizerConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.AudioTrackPlayer;
import audio.AudioConfig;
import jx.TaskRunner;
import tts.stream.ResamplingSynthesizer;
import tts.stream.StreamSynthesizer;

@RunWith(RobolectricTestRunner.class)
public class SynthesizersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> audioLengths = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onProgress(AbstractSynthesizer s, int progress) {
        }

        @Override
        public void onError(AbstractSynthesizer s, int errorNumber, String errorMessage) {
            errors.add(errorNumber);
        }

        @Override
        public void onAudio(AbstractSynthesizer s, byte[] audioData, boolean isLastData, int timeCost) {
            audioLengths.add(audioData.length);
        }
    };

    @After
    public void restoreRate() {
        // The resampling test raises the rate to 24000, and AudioConfig is a singleton. Without
        // this reset, later tests would run at the wrong rate.
        AudioConfig.getInstance().setSampleRate(16000);
    }

    /**
     * The empty task completes only after the tasks queued ahead of it, provided the executor runs
     * in order. The wait fails after 5 s.
     */
    private static void drainWorker() throws Exception {
        TaskRunner.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void bufferedSynthesizerHandsOutEngineChunksInOrderUntilTheNegativeIndex() throws Exception {
        BufferedSynthesizer synthesizer = new BufferedSynthesizer(context, new SynthesizerConfig());
        synthesizer.setListener(listener);
        synthesizer.setAutoPlay(true);

        synthesizer.speak("abc");
        drainWorker();

        // Chunks are numbered from 1 in the order the engine produced them. The last one carries
        // its index negated, here -3 for the third chunk of "abc", which marks the end.
        assertEquals(1, synthesizer.nextChunk().index);
        assertEquals(2, synthesizer.nextChunk().index);
        assertEquals(-3, synthesizer.nextChunk().index);
        assertNull(synthesizer.nextChunk());
        assertTrue(synthesizer.isEnd());
        // The run reports onError exactly once, with 0.
        assertEquals(List.of(0), errors);
    }

    @Test
    public void ttsEngineFailsOnABadModelThenFinishesWithCodeZero() throws Exception {
        // Clearing the static init flag makes the engine load its models again, from the paths set
        // next.
        TtsEngine.initialized = false;
        TtsEngine.textModelPath = new File(context.getFilesDir(), "missing.dat").getPath();
        TtsEngine.speechModelPath = TtsEngine.textModelPath;
        TtsEngine engine = new TtsEngine(context, new SpeechConfig());
        engine.setListener(listener);

        engine.synthesize("hi", null);
        drainWorker();

        // A one-byte file at the model paths is enough for the second synthesize call to finish
        // with 0.
        File model = new File(context.getFilesDir(), "model.dat");
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(1);
        }
        TtsEngine.textModelPath = model.getPath();
        TtsEngine.speechModelPath = model.getPath();
        engine.synthesize("hi", null);
        drainWorker();

        // The missing model produces 2010 on the first call. The second call produces 0.
        assertEquals(List.of(2010, 0), errors);
    }

    @Test
    public void streamSynthesizerDropsOtherTasksAndRechunksWithTheTailFlushedAtFinish() throws Exception {
        StreamSynthesizer synthesizer = new StreamSynthesizer(context, new SynthesizerConfig());
        synthesizer.setTaskId(3);
        synthesizer.startSynthesize("abc", false, null, null, null);
        // This audio belongs to task 9, not the current task 3, so it is dropped. None of its 100
        // bytes appear in the chunks below.
        synthesizer.onAudioData(new byte[100], 9);
        drainWorker();

        assertEquals(6240, synthesizer.pollChunk().audioData.length);
        assertEquals(6240, synthesizer.pollChunk().audioData.length);
        // Three 4800-byte pieces give 14400 bytes. Two full 6240-byte chunks use 12480 of them,
        // leaving a 1920-byte tail that is flushed when synthesis finishes.
        assertEquals(3 * 4800 - 2 * 6240, synthesizer.pollChunk().audioData.length);
        assertTrue(synthesizer.isAllDataFetched());
    }

    @Test
    public void resamplingSynthesizerGivesListenersTwoThirdsOffSixteenKilohertz() throws Exception {
        // At 24000 Hz, listeners get audio scaled to 16000 Hz. Each 4800-byte piece becomes 4800 ×
        // 16000 / 24000 = 3200 bytes, while the polled chunk keeps the full 4800.
        AudioConfig.getInstance().setSampleRate(24000);
        ResamplingSynthesizer synthesizer = new ResamplingSynthesizer(context, new SynthesizerConfig());
        synthesizer.setListener(listener);

        synthesizer.synthesize("ab", null);
        drainWorker();

        assertEquals(List.of(3200, 3200), audioLengths);
        assertEquals(4800, synthesizer.pollChunk().audioData.length);
    }

    @Test
    public void audioTrackPlayerWritesPcm() {
        AudioTrackPlayer player = new AudioTrackPlayer(AudioManager.STREAM_MUSIC);
        player.play();

        // Once play has been called, write reports all 640 bytes as written.
        assertEquals(640, player.write(new byte[640]));
    }
}
