package sdk.base.service;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * 可用性检查器接口。
 */
@Keep
public interface AvailabilityChecker {
    /**
     * 检查模块是否可用。
     *
     * @param context 上下文
     * @return true 表示可用，false 表示不可用
     */
    boolean isAvailable(Context context);
}
