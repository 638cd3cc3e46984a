package aa;

/**
 * A type of the navigation contracts; nothing in this build uses its members.
 */
public interface NaviStatusListener {
}
