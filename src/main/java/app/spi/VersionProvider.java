package app.spi;

import androidx.annotation.Keep;

/**
 *
 * 该类用来获取相关版本信息
 */
@Keep
public interface VersionProvider {

    /**
     * 获取当前版本
     * @return 当前版本version
     */
    int getVersion();

}
