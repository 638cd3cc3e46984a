/*
 * Stand-in for the speech SDK's native resampler (com.weltetor.didispeech): converts 16-bit
 * little-endian mono PCM from one sample rate to another by linear interpolation, in Java.
 */
package com.weltetor.didispeech.jni;

public class ResampleJni {

    private final int inRate;
    private final int outRate;

    public ResampleJni(int inRate, int outRate) {
        this.inRate = inRate;
        this.outRate = outRate;
    }

    /**
     * Resamples inLen bytes of in into out; outLen[0] gets the bytes written. Returns 0, or -1
     * when out is too small.
     */
    public int resample(byte[] in, int inLen, byte[] out, int[] outLen) {
        int inSamples = inLen / 2;
        int outSamples = (int) ((long) inSamples * outRate / inRate);
        if (out == null || out.length < outSamples * 2) {
            return -1;
        }
        for (int i = 0; i < outSamples; i++) {
            double pos = (double) i * inRate / outRate;
            int j = (int) pos;
            double frac = pos - j;
            int a = sample(in, j);
            int b = j + 1 < inSamples ? sample(in, j + 1) : a;
            int v = (int) Math.round(a + (b - a) * frac);
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        if (outLen != null && outLen.length > 0) {
            outLen[0] = outSamples * 2;
        }
        return 0;
    }

    private static int sample(byte[] data, int i) {
        return (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
    }
}
