package com.kwai.koom.javaoom.common;

/**
 * 加载 so 库
 */

public interface LibraryLoader {
    /**
     * Returns whether libName could be loaded; NativeLibLoader reports link errors as false.
     */
    boolean tryLoadLibrary(String libName);
}
