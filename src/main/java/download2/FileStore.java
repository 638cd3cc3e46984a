/*
 * Defines the file operations the downloader needs, with APK and SUFFIX as the shared extensions
 * for finished and in-progress files.
 */
package download2;

import java.io.File;
import java.io.IOException;

public interface FileStore {

    String APK = ".apk";
    String SUFFIX = ".temp";

    File rename(String fileName) throws IOException;

    boolean hasEnoughSpace(long bytes);

    boolean isReady();

    File getOrCreateFile(String name);

    File getVerifiedFile(String md5);

    File getTempFile(String name) throws IOException;

    File getExistingFile(String md5);
}
