/*
 * Picks the ABI list that matches the process's word size, so a 32-bit process on a 64-bit device
 * gets the 32-bit ABIs; Process.is64Bit needs API 23.
 */
package s40;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * The ABI the app's process runs with.
 */
public final class AbiLookup {

    private AbiLookup() {
    }

    /** The first ABI of the process's word size; "" when the device lists none. */
    public static String getCurrentAbi(Context context) {
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        return abis.length > 0 ? abis[0] : "";
    }
}
