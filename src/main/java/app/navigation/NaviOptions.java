package app.navigation;

/**
 * Options of a navigation session.
 */
public class NaviOptions {
}
