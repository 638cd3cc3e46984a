package za

/** Marks the app's plugin host. */
interface PluginContract
