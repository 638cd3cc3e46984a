package app.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * SpiLoader.getPluginFactory returns the last registered implementation, or null when none exists.
 */
@Keep
public interface PluginFactory {


    /**
     * 创建插件
     * @param context context
     * @param name 插件命名
     * @param args 相关信息
     * @return  返回对应的插件
     */
    com.didi.map.sdk.assistant.orange.OrangePlugin createPlugin(Context context, String name, Bundle args);

}
