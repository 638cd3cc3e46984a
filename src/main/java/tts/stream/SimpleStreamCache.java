/*
 * Queue-backed cache that wraps each incoming buffer, unchanged, as one AudioChunk numbered by a
 * running index. pollChunk blocks until a chunk arrives and counts it in playedIndex.
 * isAllDataFetched reports the end once the last package is flagged, that count has reached index
 * and the queue is empty. Only addData locks the instance, and enqueue locks the queue; the
 * counters are read and reset without a lock.
 */
package tts.stream;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;

import app.tts.AudioChunk;
import tts.StreamCache;

public class SimpleStreamCache implements StreamCache {
    public LinkedBlockingQueue<AudioChunk> queue = new LinkedBlockingQueue<>();
    public int index;
    public int progress;
    public int playedIndex;
    public boolean lastPackageReceived;

    @Override
    public void reset() {
        index = 0;
        progress = 0;
        playedIndex = 0;
        lastPackageReceived = false;
    }

    public boolean isLastPackageReceived() {
        return lastPackageReceived;
    }

    public int getPlayedIndex() {
        return playedIndex;
    }

    @Override
    public synchronized void addData(byte[] audioData) {
        // No null or length check: every call, even with a null or empty array, yields a chunk and
        // raises index.
        AudioChunk chunk = new AudioChunk();
        chunk.audioData = audioData;
        chunk.index = index;
        chunk.progress = progress;
        enqueue(chunk);
        index++;
    }

    @Override
    public void setLastPackageReceived(boolean flag) {
        this.lastPackageReceived = flag;
    }

    @Override
    public void clearCache() {
        if (queue != null) {
            queue.clear();
        }

        // Empties the queue first, then zeroes the counters and the flag, so a fresh stream starts
        // at index 0.
        reset();
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }

    public void enqueue(AudioChunk chunk) {
        synchronized (queue) {
            queue.add(chunk);
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isAllDataFetched() {
        return isLastPackageReceived()
                && getPlayedIndex() >= getIndex() && queue.isEmpty();
    }

    @Override
    public AudioChunk pollChunk() {
        AudioChunk chunk = null;
        try {
            // take blocks with no timeout; on interrupt it returns null without raising
            // playedIndex.
            chunk = queue.take();
            playedIndex++;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return chunk;
    }
}
