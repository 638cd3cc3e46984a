package o3;

/**
 * Flags of the current navigation session.
 */
public class NaviFlag {
}
