/*
 * Mutable holder for one piece of synthesized audio, with its index, progress and error fields.
 */
package app.tts;

public class AudioChunk {
    public byte[] audioData;
    public int index;
    public int progress;
    public String serialNumber;
    public int totalLength;
    public int errorNumber;
    public String errorMessage;

}
