package app.core;

public class NativeLoader {
    public static void load() {
        // Catching Throwable also covers UnsatisfiedLinkError, so a missing library never
        // propagates.
        try {
            System.loadLibrary("quiet");
        } catch (Throwable t) {
            // The error message is built but not logged.
            StringBuilder sb = new StringBuilder();
            sb.append("load elf error ").append(t);
        }
    }
}
