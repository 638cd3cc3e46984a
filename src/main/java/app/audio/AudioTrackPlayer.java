/*
 * Streams mono 16-bit PCM through an Android AudioTrack in stream mode. The constructors call
 * configure to build the track, and setAudioAttributes or setSpeechAttributes build it again.
 * Callers push raw bytes with write and drive it with play, pause and stop. After release the
 * track is null, so write returns 0 and the controls do nothing until setAudioAttributes builds a
 * new track. Position callbacks from each track go to the listener given to setPlaybackListener,
 * which can be set at any time.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

@SuppressWarnings("all")
public class AudioTrackPlayer implements AudioPlayer {

    /**
     * Floor for the buffer in bytes. At 16000 Hz mono 16-bit (32000 bytes per second) this is
     * about 195 ms of audio.
     */
    public final int minBufferBytes = 6240;
    /**
     * Size handed to AudioTrack: the larger of the platform minimum and minBufferBytes, then
     * doubled.
     */
    public int bufferSize;

    public AudioTrack audioTrack;
    public int sampleRate = 16000;
    public final int channelMask = AudioFormat.CHANNEL_OUT_MONO;
    public final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    public AudioTrack.OnPlaybackPositionUpdateListener playbackListener;
    public int streamType;
    public AudioAttributes audioAttributes;

    /**
     * Field initializers run before the constructor body, so this passes the default 16000 Hz.
     */
    public AudioTrackPlayer(int streamType) {
        configure(streamType, sampleRate);
    }
    public AudioTrackPlayer(int streamType, int sampleRate) {
        configure(streamType, sampleRate);
    }

    /**
     * Read on every callback by the forwarder installed in configure, so a listener set later
     * still receives events.
     */
    public static AudioTrack.OnPlaybackPositionUpdateListener getPlaybackListener(AudioTrackPlayer player) {
        return player.playbackListener;
    }

    @Override
    public void pause() {
        // The track is null after release and may be uninitialized if construction failed, so both
        // are checked before calling into it.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    @Override
    public void play() {
        // Skips the call and the log when the track is already playing.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    @Override
    public void release() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
        }
        // Cleared even when the track was not initialized, so later calls treat the player as
        // having no track.
        audioTrack = null;

    }

    @Override
    public void setVolume(int volume) {

    }

    public final void configure(int streamType, int sampleRateInHz) {
        this.sampleRate = sampleRateInHz;
        this.streamType = streamType;
        StringBuilder sb = new StringBuilder();
        sb.append("   streamType : ").append(streamType).append(", sampleRateInHz:")
                .append(sampleRateInHz);
        // The platform minimum depends on the rate, channel mask and encoding, and is logged
        // before the floor is applied.
        bufferSize = AudioTrack.getMinBufferSize(this.sampleRate, channelMask, audioEncoding);

        SpeechLogger.logD("min buffer size = " + bufferSize);

        //规定最小buffer
        bufferSize = minBufferBytes < bufferSize ? bufferSize : minBufferBytes;
        SpeechLogger.logV("buffer size = " + bufferSize);

        // For example, a platform minimum of 1280 is raised to 6240 and then doubled to 12480
        // bytes.
        bufferSize *= 2;

        // Attributes set through setAudioAttributes select the attribute-based constructor.
        // Otherwise the legacy stream-type constructor is used.
        if (audioAttributes != null) {
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setSampleRate(sampleRateInHz)
                    .setChannelMask(channelMask)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
            audioTrack = new AudioTrack(audioAttributes, audioFormat, bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            audioTrack = new AudioTrack(streamType, sampleRateInHz, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        }

        // Every new track gets this forwarder, so a rebuild keeps callbacks flowing to the stored
        // listener.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                if (AudioTrackPlayer.getPlaybackListener(AudioTrackPlayer.this) != null)
                    AudioTrackPlayer.getPlaybackListener(AudioTrackPlayer.this).onMarkerReached(audioTrack);
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
                if (AudioTrackPlayer.getPlaybackListener(AudioTrackPlayer.this) != null)
                    AudioTrackPlayer.getPlaybackListener(AudioTrackPlayer.this).onPeriodicNotification(audioTrack);
            }
        });
    }


    public void setPlaybackListener(AudioTrack.OnPlaybackPositionUpdateListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Tags output as media usage with speech content, which rebuilds the track.
     */
    public void setSpeechAttributes() {
        setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
    }

    /**
     * Returns AudioTrack's result: bytes written, or a negative error code. Returns 0 when there
     * is no track or the write throws. Synchronized with setAudioAttributes so a write never meets
     * a track being swapped.
     */
    public synchronized int write(byte[] audioData) {
        try {
            if(audioTrack!=null){
                return audioTrack.write(audioData, 0, audioData.length);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Releases any old track without a state check and rebuilds it with the stored stream type and
     * rate. The new track is not playing, so callers must call play again.
     */
    public synchronized void setAudioAttributes(AudioAttributes attributes) {
        SpeechLogger.logD("setAudioAttributes: " + attributes);
        audioAttributes = attributes;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }

        configure(streamType, sampleRate);
    }
    @Override
    public void stop() {
        if (audioTrack != null) {
            // Stopping is limited to initialized tracks, as in pause.
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
            }
        }
    }
}
