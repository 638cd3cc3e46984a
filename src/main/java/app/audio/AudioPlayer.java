/*
 * Shared control surface for players: play, pause, stop, release and volume.
 */
package app.audio;

/**
 * 播放器公共接口
 */

public interface AudioPlayer {
    void play();

    void pause();

    void stop();

    void release();

    void setVolume(int volume);

}
