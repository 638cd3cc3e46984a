/*
 * Keeps a locally cached set of splash-screen entries and their images, and picks one to show at
 * startup. When the online-state service reports going online, refreshSplash applies a three-hour
 * throttle and then requests fresh data. The response is handled on a background scheduler, which
 * records the refresh time, stores the response as JSON in preferences, deletes image files no
 * longer referenced and downloads missing ones under their URL-MD5 names. loadSplash reads the
 * stored JSON on a background thread, picks the first entity whose time segment covers the current
 * time, and decodes its cached file. It then posts either onSplashImageReady or onSplashShow to
 * the main thread, using a callback field that clearCallback can null at any time.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextLocator;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.ScreenUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.foundation.util.FileUtil;
import com.didichuxing.foundation.util.IoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashRequest;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.EventTrackUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * Splash Manager
 */
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener, OnlineStateBusinessServiceProvider.Keep {
    private static final String TAG = "SplashManager";
    // splash缓存文件
    private static final String PREFS_NAME = "HH_SplashSetting";
    /**
     * Preference key holding the whole last valid response serialized by Gson; it is removed when
     * a response is invalid.
     */
    private static final String SPLASH_DATA_KEY = "splash_data";
    /**
     * Despite the word interval, this key stores the last refresh timestamp in milliseconds,
     * written by updateRefreshTime and read in the constructor.
     */
    private static final String REFRESH_INTERVAL_KEY = "splash_refresh_interval";
    /**
     * Images are written to "<md5>.tmp" first and renamed to the final name only after a
     * successful save, so loadBitmap never reads a half-written file under the final name.
     */
    private static final String TEMP_SUFFIX = ".tmp";
    /**
     * Quality argument passed to Bitmap.compress; the only format used here is PNG, which is
     * lossless and ignores this value.
     */
    private static final int COMPRESS_QUALITY = 100;
    // 刷新间隔为3小时
    private static final int REFRESH_INTERVAL_MS = 3 * 60 * 60 * 1000;
    // 启动页图片缓存文件夹名
    private final static String PIC_DIR = "Pic";
    // 本地配置存储
    private final StorageService.Storage prefs;

    // 上次刷新启动页接口的时间
    private long lastRefreshTime;
    // 使用时应切换回主线程回调
    private Handler mainHandler;
    // Splash图片存放正式目录
    private File cacheDir;
    /**
     * Subfolder under the internal files directory, used only when getExternalFilesDir returns
     * null.
     */
    private final static String SPLASH_PIC_DIR = "/splash/pic/";
    /**
     * Set by loadSplash and nulled by clearCallback; it is read both on a worker thread and on the
     * main thread, so each posted runnable checks it again before calling.
     */
    private SplashCallback callback;

    /**
     * 单例模式
     */
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, on the first getInstance call, without
         * explicit locking.
         */
        static final SplashManager INSTANCE = new SplashManager();
    }

    public static SplashManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 私有构造
     */
    private SplashManager() {
        prefs = StorageServiceProvider.getInstance().getStorage(SplashManager.PREFS_NAME);
        // A stored 0 means never refreshed, which shouldRefresh treats as due.
        lastRefreshTime = prefs.getLong(REFRESH_INTERVAL_KEY, 0);
        mainHandler = new Handler(Looper.getMainLooper());
        // cacheDir is set before registering the listener, so any refresh triggered by a state
        // callback already has a folder to write into.
        initCacheDir();
        // The singleton starts listening the first time getInstance is called.
        OnlineStateBusinessService.getInstance().addOnlineStateListener(this);
    }

    @Override
    public void onStartOff(boolean isSetOnline, @Nullable Bundle bundle) {
        // Only a switch to online triggers a refresh, and the throttle in refreshSplash still
        // applies.
        if (isSetOnline) {
            refreshSplash();
        }
    }

    @Override
    public void onEndOff(boolean b, @Nullable Bundle bundle) {

    }

    /**
     * Both methods run on the main looper through mainHandler; each loadSplash call posts exactly
     * one of them, unless the callback is null at that moment.
     */
    public interface SplashCallback {
        /**
         * 展示Splash图片
         *
         * @param entity entity
         * @param bitmap bitmap
         */
        void onSplashImageReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap);

        /**
         * 没有可展示的Splash图片时回调
         */
        void onSplashShow();
    }

    /**
     * Update the startup page
     */
    public void refreshSplash() {
        // Example: with the last refresh at 10:00, a call at 12:59 is skipped and a call at 13:00
        // or later sends a request.
        if (shouldRefresh()) {
            requestSplash();
            logInfo(TAG, "start refresh splash cache.");
        } else {
            logInfo(TAG, "skip refresh splash cache.");
        }
    }

    /**
     * 加载启动页图片
     */
    public void loadSplash(@NonNull SplashCallback callback) {
        // Storing the callback before scheduling lets clearCallback, called while the task runs,
        // suppress the result; a second loadSplash replaces the earlier callback.
        this.callback = callback;
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it parses JSON, may rewrite preferences and
                // decodes an image file.
                SplashResponse.Entity entity = getValidEntity();
                if (entity != null && !TextUtil.isEmpty(entity.getImageUrlMd5())) {
                    Bitmap bitmap = loadBitmap(entity.getImageUrlMd5());
                    if (bitmap != null) {
                        postSplashReady(entity, bitmap);
                        return;
                    }
                    // Tracked with code 1 when an entity is valid but its file is missing or fails
                    // to decode; control then falls through to the no-image callback.
                    EventTrackUtil.trackEvent("d_swan_startpage", 1, entity.logData);
                }
                notifyCallbackShow();
            }
        });
    }

    /**
     * Clear callback
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * 当前是否需要刷新启动页接口
     *
     * @return true or false
     */
    private boolean shouldRefresh() {
        // Both values are epoch milliseconds; REFRESH_INTERVAL_MS equals 10,800,000.
        return lastRefreshTime == 0
                || System.currentTimeMillis() - lastRefreshTime >= SplashManager.REFRESH_INTERVAL_MS;
    }

    /**
     * 请求启动页
     */
    private void requestSplash() {
        // 请求启动页接口
        new SplashRequest().request(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveResponse(String url, SplashResponse splashResponse) {
                // A null body is only logged; the refresh time is not updated, so the next
                // refreshSplash sends a new request.
                if (splashResponse == null) {
                    logInfo(TAG, "Splash pic: update picture exception.");
                    return;
                }
                logInfo(TAG, "requestSplash resp: " + splashResponse);
                processResponse(splashResponse);
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse baseNetResponse) {
                if (baseNetResponse == null) {
                    return;
                }
                logInfo(TAG, "Splash pic: update picture err. msg is " + baseNetResponse.errno + ", msg = " +
                        (TextUtils.isEmpty(baseNetResponse.errmsg) ? "empty" : baseNetResponse.errmsg));
                String errMsg = baseNetResponse.errmsg;
                // An error whose message equals the local no-network string is not tracked; every
                // other error with a response object is tracked with code 2.
                if (!AppContextLocator.getInstance().getAppContext().getString(R.string.hh_main_driver_sdk_local_err_network).equals(errMsg)) {
                    EventTrackUtil.trackEvent("d_swan_startpage", 2, null);
                }
            }
        });
    }

    /**
     * 处理响应数据
     *
     * @param response response
     */
    private void processResponse(final SplashResponse response) {
        // Runs on the scheduler because it writes preferences, lists and deletes files, and
        // downloads images.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // 更新刷新间隔
                updateRefreshTime();
                // 保存数据
                saveSplashData(response);
                // 清理缓存
                List<SplashResponse.Entity> nextList = clearStaleImages(response);
                // 预下载下一个启动页
                preDownloadImages(nextList);
            }
        });
    }

    /**
     * 保存更新时间
     */
    private void updateRefreshTime() {
        // Recorded for any non-null response, even an invalid one, so an invalid response still
        // starts a new three-hour wait.
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(REFRESH_INTERVAL_KEY, lastRefreshTime);
    }

    /**
     * 保存启动页数据
     *
     * @param response response
     */
    private void saveSplashData(SplashResponse response) {
        logInfo(TAG, "saveSplashData");
        // Clearing the stored data makes a later loadSplash find nothing and report onSplashShow.
        if (!response.isValid()) {
            prefs.remove(SPLASH_DATA_KEY);
        } else {
            prefs.putString(SPLASH_DATA_KEY, new Gson().toJson(response));
        }
    }

    /**
     * 清理不再使用的图片缓存，并返回需要下载图片的实体
     *
     * @param response res
     * @return next list
     */
    private List<SplashResponse.Entity> clearStaleImages(SplashResponse response) {
        logInfo(TAG, "clearSplashImgCache");
        // For an invalid response the image folder is passed to FileUtil.delete and null is
        // returned, which makes preDownloadImages do nothing.
        if (!response.isValid()) {
            // 删除已缓存的全部数据
            FileUtil.delete(cacheDir);
            return null;
        }
        // 获得旧的文件列表
        String[] array = cacheDir.list();
        // With an empty or unreadable folder, every entity needs downloading.
        if (array == null || array.length == 0) {
            return response.entities;
        }
        // 文件名数组转成list
        final List<String> cachedNames = Arrays.asList(array);
        List<SplashResponse.Entity> nextList = null;
        for (SplashResponse.Entity uri : response.entities) {
            // File names are image URL MD5s. Example: cached [a, b, c] and entities with MD5s b
            // and d: b's slot becomes null, d goes into nextList, and a and c remain for deletion.
            final int i = cachedNames.indexOf(uri.getImageUrlMd5());
            if (i != -1) {
                cachedNames.set(i, null);
            } else {
                // 不存在则需要下载
                if (nextList == null) {
                    nextList = new ArrayList<>();
                }
                nextList.add(uri);
            }
        }

        // Deletion is scheduled as its own task so the caller can go on to downloads without
        // waiting for it.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                clearImageCache(cachedNames);
            }
        });
        return nextList;
    }

    /**
     * 删除已经不需要的图片缓存
     *
     * @param deletePicture deletePicture
     */
    private void clearImageCache(List<String> deletePicture) {
        logInfo(TAG, "start clear splash image cache.");
        for (int i = 0; i < deletePicture.size(); i++) {
            final String md5 = deletePicture.get(i);
            // Null slots mark names still referenced by the new response.
            if (md5 != null) {
                markForDelete(getCacheFile(md5));
            }
        }
    }

    /**
     * 立即删除文件
     *
     * @param file file
     */
    private void markForDelete(final File file) {
        // getCacheFile returns null when there is no cache directory, hence the null check.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 返回一个有效的实体
     *
     * @return SplashResponse.Entity
     */
    private SplashResponse.Entity getValidEntity() {
        SplashResponse splashCache = loadSplashData();
        return splashCache != null ? findValidEntity(splashCache) : null;
    }

    /**
     * 加载本地数据
     *
     * @return SplashResponse
     */
    private SplashResponse loadSplashData() {
        // An empty default means nothing is stored; a parse failure is logged and treated as no
        // data.
        String json = prefs.getString(SPLASH_DATA_KEY, "");
        if (!TextUtil.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, SplashResponse.class);
            } catch (JsonParseException e) {
                logError(TAG, "Failed to loadSplashData.", e);
            }
        }
        return null;
    }

    /**
     * 查询有效的一项数据
     *
     * @param splashCache splashCache
     * @return SplashResponse.Entity
     */
    private SplashResponse.Entity findValidEntity(SplashResponse splashCache) {
        SplashResponse.Entity validEntity = null;
        SplashResponse.Entity.TimeSegment s;
        // Converted to seconds, so TimeSegment.contains receives epoch seconds.
        final long curTime = System.currentTimeMillis() / 1000;
        if (splashCache.entities == null) {
            return null;
        }

        ListIterator<SplashResponse.Entity> iterator = splashCache.entities.listIterator();
        boolean needReCache = false;
        // Stops at the first entity with a covering segment, so list order sets priority; entities
        // after it are not checked or pruned.
        while (validEntity == null && iterator.hasNext()) {
            SplashResponse.Entity entity = iterator.next();
            List<SplashResponse.Entity.TimeSegment> timeSegments = entity.timeSegments;
            // Entities without time segments are removed and the pruned response is saved back, so
            // later loads do not meet them again.
            if (timeSegments == null) {
                iterator.remove();
                needReCache = true;
                continue;
            }

            for (int length = timeSegments.size(), i = 0; i < length; i++) {
                s = timeSegments.get(i);
                // 当前时间处于该时间段内则有效
                if (s.contains(curTime)) {
                    validEntity = entity;
                    break;
                }
            }
        }
        if (needReCache) {
            // Goes through saveSplashData, which rechecks isValid and clears the stored key if the
            // pruned response no longer passes.
            saveSplashData(splashCache);
        }
        return validEntity;
    }

    /**
     * 提供加载本地启动页数据
     *
     * @param imgUrlMd5 imgUrlMd5
     * @return 通过url定义获得文件
     */
    private Bitmap loadBitmap(@NonNull String imgUrlMd5) {
        try {
            // Decodes the cached file scaled to the screen size; any exception, such as a missing
            // file, yields null.
            return ImageLoader.loadLocalBitmap(AppContextLocator.getInstance().getAppContext(),
                    getCacheFile(imgUrlMd5), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        } catch (Exception e) {
            logError(TAG, "Failed to loadFileAsBitmap.", e);
        }
        return null;
    }

    /**
     * 获得图片缓存文件
     *
     * @return 缓存目录不存在时返回null
     */
    private File getCacheFile(String imageUrlMd5) {
        // The path is cacheDir/md5, the same naming that clearStaleImages matches against the
        // directory listing.
        return cacheDir != null ? new File(cacheDir.getAbsolutePath(), imageUrlMd5) : null;
    }

    /**
     * 预下载下一个启动页
     *
     * @param nextList nextList
     */
    private void preDownloadImages(List<SplashResponse.Entity> nextList) {
        if (nextList == null || nextList.isEmpty()) {
            return;
        }
        Bitmap bitmap;
        String tempPath;
        Context c = AppContextLocator.getInstance().getAppContext();
        // System display metrics are read once and reused as the target size for every download.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < nextList.size(); i++) {
            SplashResponse.Entity entity = nextList.get(i);
            try {
                logInfo(TAG, "preDownloadSplashImage: " + entity.imageUrl);
                // A failed download is tracked with code 1; saveBitmap then returns false for the
                // null bitmap, so no file is renamed.
                bitmap = ImageLoader.downloadBitmap(c, entity.imageUrl,
                        metrics.widthPixels, metrics.heightPixels);
                if (bitmap == null) {
                    EventTrackUtil.trackEvent("d_swan_startpage", 1, entity.logData);
                }
                File cacheFile = getCacheFile(entity.getImageUrlMd5());
                builder.append(cacheFile.getAbsolutePath()).append(TEMP_SUFFIX);
                tempPath = builder.toString();
                File file = new File(tempPath);
                // Resetting the builder after each use keeps each temp path from carrying the
                // previous one.
                builder.setLength(0);
                // Only a temp file that saveBitmap reports as written is moved to the final name.
                if (saveBitmap(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    file.renameTo(cacheFile);
                }
            } catch (Exception e) {
                logError(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    /**
     * 将图片压缩保存到文件
     *
     * @param bitmap      bitmap
     * @param fileName    fileName
     * @param compressFmt 压缩文件格式
     * @return 是否保存成功
     */
    private static boolean saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFmt) {
        FileOutputStream fos = null;
        // A null or recycled bitmap or an empty path returns false without opening a file;
        // otherwise the stream is closed by the finally block on both success and failure.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(fileName)) {
            try {
                fos = new FileOutputStream(fileName);
                bitmap.compress(compressFmt, COMPRESS_QUALITY, fos);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtil.closeQuietly(fos);
            }
        }
        return false;
    }

    /**
     * 传递Entity对象
     *
     * @param entity entity
     * @param bitmap bitmap
     */
    private void postSplashReady(final SplashResponse.Entity entity, final Bitmap bitmap) {
        // This early check avoids posting when nobody listens; the second check inside the
        // runnable covers clearCallback running before the post executes.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onSplashImageReady(entity, bitmap);
            }
        });
    }

    /**
     * 通知没有可展示的图片
     */
    private void notifyCallbackShow() {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onSplashShow();
            }
        });
    }

    /**
     * 创建目录
     */
    private void initCacheDir() {
        final Context c = AppContextLocator.getInstance().getAppContext();
        // The app-specific external folder is preferred; getExternalFilesDir returns null when
        // external storage is unavailable.
        cacheDir = c.getExternalFilesDir(PIC_DIR);
        if (cacheDir == null) {
            cacheDir = new File(c.getFilesDir(), SPLASH_PIC_DIR);
        }
        // The mkdirs result is only logged, and the directory is still used afterwards.
        if (!cacheDir.exists()) {
            boolean isDirSuc = cacheDir.mkdirs();
            logInfo(TAG, "setup splashImgCacheDir " +
                    (isDirSuc ? "succeed." : "failed."));
        }
    }

    private void logInfo(String tag, String message) {
        // Info messages reuse logError with a null throwable.
        logError(tag, message, null);
    }

    private void logError(String tag, String message, Throwable e) {
        // Messages reach the business logger only when the application reports that it is not
        // debuggable.
        if (!com.peltelin.driver.app.HHDriverApplication.getInstance().isDebuggable()) {
            BusinessApiProvider.getLogger().log(tag, message, e);
        }
    }

}
