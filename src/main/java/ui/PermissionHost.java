package ui;

/**
 * A screen that asks for runtime permissions and gets their results.
 */
public interface PermissionHost {
}
