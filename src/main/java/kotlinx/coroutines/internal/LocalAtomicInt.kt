/*
 * Gives AtomicInteger the name LocalAtomicInt and adds no behaviour.
 */
package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicInteger

public typealias LocalAtomicInt = AtomicInteger
