package download3;

/**
 * The outcome of one download, handed to a {@link ResultCallback}.
 */
public class DownloadResult {
}
