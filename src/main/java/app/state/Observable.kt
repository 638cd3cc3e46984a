package app.state

/**
 * T is covariant, so an Observable of a subtype can be used as an Observable of its supertype.
 */
public interface Observable<out T> {
    /**
     * @return the current value, or null if there is none
     */
    public fun current(): T?

    public fun addObserver(observer: Observer)

    public fun removeObserver(observer: Observer)
}
