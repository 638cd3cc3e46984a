/*
 * Re-cuts incoming audio byte arrays into fixed 6240-byte chunks and hands them to a consumer
 * through a blocking queue. addData adds bytes to a pending buffer and queues every full chunk,
 * stamping each with a running index. setLastPackageReceived(true) sends the leftover tail as a
 * final, shorter chunk. pollChunk waits briefly for a chunk and counts each one it takes in
 * playedIndex. isAllDataFetched reports the end once the last package is flagged, the consumer
 * count has reached index and the queue is empty. clearCache wipes the queue, the counters and the
 * pending bytes before a new stream.
 */
package tts.stream;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.tts.AudioChunk;
import tts.StreamCache;

/**
 * 流式数据缓存类，用于管理TTS合成过程中的音频数据流
 * 该类负责将音频数据按固定大小分块处理，并通过队列进行异步传输
 */
public class BufferedStreamCache implements StreamCache {
    /**
     * Size in bytes of every chunk that addData emits; only the final flushed chunk may be
     * shorter.
     */
    public final static int chunkSize = 6240;
    public LinkedBlockingQueue<AudioChunk> queue = new LinkedBlockingQueue<>();
    /**
     * Bytes received but not yet emitted; between calls its length stays below chunkSize.
     */
    public byte[] pendingData = new byte[0];
    /**
     * Number of full chunks queued since the last reset; the flushed tail chunk reuses the current
     * value without raising it.
     */
    public int index;
    public int progress;
    /**
     * Count of chunks taken by pollChunk; compared against index to decide whether the consumer
     * has caught up.
     */
    public int playedIndex;
    public boolean lastPackageReceived;

    @Override
    public synchronized void reset() {
        // Clears only the counters and the flag; queued chunks and pending bytes stay, unlike
        // clearCache.
        index = 0;
        progress = 0;
        playedIndex = 0;
        lastPackageReceived = false;
    }

    public synchronized int getPlayedIndex() {
        return playedIndex;
    }

    /**
     * 将音频数据追加到缓存中
     * 当数据累积到固定大小(chunkSize)时，自动打包成AudioChunk并放入队列
     *
     * @param audioData 待添加的音频数据
     */
    @Override
    public synchronized void addData(byte[] audioData) {
        // 合并新数据到待处理数据缓冲区
        if (audioData == null) {
            return;
        }
        int audioDataLength = audioData.length;
        if (audioDataLength == 0) {
            return;
        }

        SpeechLogger.logD("add package=" + audioDataLength);

        // Every call copies the whole pending tail plus the new data into a fresh array, so
        // pendingData is never changed in place.
        byte[] merged = new byte[pendingData.length + audioDataLength];
        System.arraycopy(pendingData, 0, merged, 0, pendingData.length);
        System.arraycopy(audioData, 0, merged, pendingData.length, audioDataLength);
        pendingData = merged;

        // 当数据达到块大小时，打包并入队
        while (pendingData.length >= chunkSize) {
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(pendingData, 0, chunk, 0, chunkSize);
            AudioChunk chunkModel = new AudioChunk();
            chunkModel.audioData = chunk;
            chunkModel.index = index;
            chunkModel.progress = progress;
            enqueueChunk(chunkModel);
            index++;

            // 更新剩余数据
            byte[] remaining = new byte[pendingData.length - chunkSize];
            System.arraycopy(pendingData, chunkSize, remaining, 0, remaining.length);
            pendingData = remaining;
        }
    }

    /**
     * 设置最后一个数据包是否已接收完成
     * 当设置为true时，会将缓存中剩余的所有数据打包成最后一个块
     */
    @Override
    public synchronized void setLastPackageReceived(boolean flag) {
        SpeechLogger.logD("StreamQueueCache setLastPackageReceived, flag=" + flag
                + ", mPlayedIndex=" + playedIndex + ", mIndex=" + index
                + ", bufferSize=" + queue.size());

        this.lastPackageReceived = flag;
        // 如果是最后一个包，将缓存中剩余的数据打包发送
        if (flag) {
            // Runs only for true, so marking the end also sends the sub-chunk tail; the 520-byte
            // tail above would go out with index 2.
            flushRemaining();
            SpeechLogger.logD("StreamQueueCache flush remain data completed, bufferSize after flush="
                    + queue.size());
        }
    }

    @Override
    public synchronized void clearCache() {
        if (queue != null) {
            queue.clear();
        }
        // resetState is the unsynchronized twin of reset; the lock is already held here.
        resetState();
        pendingData = new byte[0];
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }


    public synchronized void enqueue(AudioChunk chunk) {
        queue.add(chunk);
    }

    public synchronized boolean isLastPackageReceived() {
        return lastPackageReceived;
    }

    /**
     * Not synchronized itself and relies on its callers holding the lock; a LinkedBlockingQueue
     * accepts adds from any thread.
     */
    public final void enqueueChunk(AudioChunk chunk) {
        queue.add(chunk);
    }

    @Override
    public synchronized boolean isClosed() {
        return false;
    }

    /**
     * 将缓存中剩余的所有音频数据打包成最后一个AudioChunk并发送
     * 该方法在音频流结束时被调用，确保所有数据都被发送
     */
    public final void flushRemaining() {
        // Needs the caller to hold the lock, as setLastPackageReceived does; flush is the
        // self-locking variant.
        if (pendingData.length > 0) {
            AudioChunk chunk = new AudioChunk();
            chunk.audioData = pendingData;
            chunk.index = index;
            chunk.progress = progress;
            enqueueChunk(chunk);
            pendingData = new byte[0];
        }
    }

    /**
     * 加锁后将缓存中剩余的音频数据打包入队
     */
    public synchronized void flush() {
        if (pendingData.length > 0) {
            AudioChunk chunk = new AudioChunk();
            chunk.audioData = pendingData;
            chunk.index = index;
            chunk.progress = progress;
            enqueueChunk(chunk);
            pendingData = new byte[0];
        }
    }

    public final void resetState() {
        index = 0;
        progress = 0;
        playedIndex = 0;
        lastPackageReceived = false;
    }

    public synchronized int getIndex() {
        return index;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 检查所有音频数据是否已经获取完毕
     * 判断条件：最后一个数据包已接收 + 播放索引追上生成索引 + 队列为空
     *
     * @return 如果所有数据已获取完毕返回true，否则返回false
     */
    @Override
    public synchronized boolean isAllDataFetched() {
        // The flushed tail chunk does not raise index, so after the consumer takes it playedIndex
        // can exceed index by one; hence >= rather than ==.
        boolean isDataExhausted = isLastPackageReceived()
                && getPlayedIndex() >= getIndex() && queue.isEmpty();

        if (isDataExhausted) {
            SpeechLogger.logD("StreamQueueCache isAllDataFetchedByPlayer=" + isDataExhausted
                    + ", mPlayedIndex=" + playedIndex + ", mIndex=" + index
                    + ", bufferSize=" + queue.size());
        }

        return isDataExhausted;
    }

    /**
     * 从队列中获取下一个音频片段
     * 使用阻塞获取方式，最多等待10毫秒
     *
     * @return 音频片段对象，如果获取失败则返回null
     */
    @Override
    public AudioChunk pollChunk() {
        AudioChunk chunk = null;
        try {
            // Polls outside the lock so producers can keep adding while the consumer waits; it
            // returns null after 10 ms with no chunk, or on interrupt, without counting.
            chunk = queue.poll(10, TimeUnit.MILLISECONDS);
            if (chunk != null) {
                synchronized (this) {
                    playedIndex++;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return chunk;
    }
}
