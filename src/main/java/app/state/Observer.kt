package app.state

/**
 * Watches an [Observable].
 */
public interface Observer
