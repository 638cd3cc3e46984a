/*
 * Loads a native library with System.loadLibrary and returns false, printing the stack trace, when
 * linking fails.
 */
package com.kwai.koom.javaoom.common;

public class NativeLibLoader implements LibraryLoader {
    @Override
    public boolean tryLoadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return false;
    }
}
