package app.locsdk;

/** The collector's scheduler slot; the collector keeps the field but posts through its handler. */
public final class Scheduler {
}
