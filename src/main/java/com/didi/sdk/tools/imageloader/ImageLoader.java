package com.didi.sdk.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bitmaps from a file or a url, scaled down (by powers of two) to about the size asked for.
 */
public final class ImageLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ImageLoader() {
    }

    /** The picture in the file, null when it is missing or unreadable. */
    public static Bitmap loadLocalBitmap(Context context, File file, int width, int height) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        return decode(Files.readAllBytes(file.toPath()), width, height);
    }

    /** Fetches the picture (on the calling thread); null when it cannot be had. */
    public static Bitmap downloadBitmap(Context context, String url, int width, int height) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return decode(body.bytes(), width, height);
        }
    }

    private static Bitmap decode(byte[] bytes, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static int sampleSize(int outWidth, int outHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
