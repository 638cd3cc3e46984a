package af;

/**
 * Base type of a capture page's view, as its controllers see it.
 */
public interface BaseView {
}
