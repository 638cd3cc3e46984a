package res;

/**
 * A resource package that the wake-up downloader fetches.
 */
public class ResInfo {
}
