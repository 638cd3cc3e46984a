package app.spi;

import android.content.Context;

import androidx.annotation.Keep;
import res.ResInfo;

/**
 * 语音唤醒处理service
 */
@Keep
public interface WakeupResDownloader {

    /**
     * 之前是否下载成功过，如果下载过就无需会重复下载
     * @param context Context
     * @return true or false
     */
    boolean isDownLoad(Context context);

    /**
     * 下载语音唤醒相关资源
     * @param context Context
     * @param resInfo    资源信息
     */
    void downloadRes(Context context, ResInfo resInfo);

}
