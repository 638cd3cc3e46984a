/*
 * Presents one logging front that forwards every Logger2 call, unchanged, to a Logger2 delegate
 * chosen at construction, which is DefaultLogger unless another is supplied. A shared instance is
 * reached through getInstance, which hands out one Logger built lazily with the default delegate;
 * any Logger built directly with its constructor is a separate object with its own delegate.
 * Configuration takes one of two paths: initialize checks that the config carries a context and
 * then calls setConfig, while setConfig passes the config straight to the delegate with no check.
 * No state is kept here beyond the delegate reference, so all logging behaviour, buffering and
 * filtering live in the delegate.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects

/**
 * The delegate is fixed for the life of the object because slave is a private val, so changing
 * where logs go means building a new Logger rather than swapping the target on this one.
 */
class Logger(private val slave: Logger2 = DefaultLogger()) : Logger2 {

    companion object {
        /**
         * Exposes getInstance as a static method on the Logger class for Java callers, so they
         * need not go through the Companion field.
         */
        @JvmStatic
        fun getInstance(): Logger = SingletonHolder.defaultInstance
    }

    /**
     * The holder object is initialised only on first access, which happens on the first
     * getInstance call, and the JVM runs that initialisation once even if threads race, so every
     * caller receives the same instance.
     */
    private object SingletonHolder {
        val defaultInstance = Logger()
    }

    /**
     * Does not check config.context, so a config without one reaches the delegate through this
     * path; initialize is the only entry that enforces it.
     */
    override fun setConfig(config: LogConfig) {
        slave.setConfig(config)
    }

    /**
     * For example, a config whose context is null throws here and the delegate keeps whatever
     * configuration it had before.
     */
    fun initialize(config: LogConfig) {

        // Throws NullPointerException carrying this message when the context is null, and it runs
        // before setConfig so a config that fails the check is never handed on.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")

        // Goes through this class's own setConfig, which forwards to the delegate, so initialize
        // and setConfig end in the same delegate call.
        setConfig(config)

    }

    /**
     * Tag, message and throwable are passed on as they are, nulls included; any null handling or
     * formatting is left to the delegate.
     */
    override fun logErrorTagged(tag: String?, msg: String?, e: Throwable?) {
        slave.logErrorTagged(tag, msg, e)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        slave.logInfoTagged(tag, msg)
    }

    override fun logWarn(msg: String?) {
        slave.logWarn(msg)
    }

    override fun logVerbose(msg: String?) {
        slave.logVerbose(msg)
    }

    override fun logDebugTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logDebugTaggedThrowable(tag, msg, e)
    }

    override fun logWarnTagged(tag: String?, msg: String?) {
        slave.logWarnTagged(tag, msg)
    }

    override fun logErrorThrowable(msg: String?, e: Throwable?) {
        slave.logErrorThrowable(msg, e)
    }

    override fun logDebug(msg: String?) {
        slave.logDebug(msg)
    }

    /**
     * Only forwards the request, so whether buffered output is written, and whether this call
     * blocks, depends entirely on the delegate.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logInfo(msg: String?) {
        slave.logInfo(msg)
    }

    override fun logWarnTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logWarnTaggedThrowable(tag, msg, e)
    }

    override fun logFatalThrowable(msg: String?, e: Throwable?) {
        slave.logFatalThrowable(msg, e)
    }

    /**
     * Methods ending in B, C or Alt map one-to-one to delegate methods of the same name, so each
     * must keep calling its exact counterpart; pointing one at a similar-looking method would
     * change which delegate path handles the message.
     */
    override fun logInfoTaggedB(tag: String?, msg: String?) {
        slave.logInfoTaggedB(tag, msg)
    }

    override fun logInfoThrowable(msg: String?, e: Throwable?) {
        slave.logInfoThrowable(msg, e)
    }

    override fun logTraceTagged(tag: String?, msg: String?) {
        slave.logTraceTagged(tag, msg)
    }

    override fun logTraceThrowable(msg: String?, e: Throwable?) {
        slave.logTraceThrowable(msg, e)
    }

    override fun logWarnMessage(msg: String?) {
        slave.logWarnMessage(msg)
    }

    override fun logDebugThrowable(msg: String?, e: Throwable?) {
        slave.logDebugThrowable(msg, e)
    }

    override fun logInfoThrowableB(msg: String?, e: Throwable?) {
        slave.logInfoThrowableB(msg, e)
    }

    /**
     * Message-only methods such as this pass the message alone, with no tag or throwable added on
     * the way.
     */
    override fun logWtf(msg: String?) {
        slave.logWtf(msg)
    }

    override fun logWtfThrowable(msg: String?, e: Throwable?) {
        slave.logWtfThrowable(msg, e)
    }

    override fun logErrorThrowableAlt(msg: String?, e: Throwable?) {
        slave.logErrorThrowableAlt(msg, e)
    }

    override fun logFatalTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logFatalTaggedThrowable(tag, msg, e)
    }

    override fun logFatalTagged(tag: String?, msg: String?) {
        slave.logFatalTagged(tag, msg)
    }

    override fun logErrorTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logErrorTaggedThrowable(tag, msg, e)
    }

    override fun logTraceTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logTraceTaggedThrowable(tag, msg, e)
    }

    override fun logWtfTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logWtfTaggedThrowable(tag, msg, e)
    }

    override fun logTraceMessage(msg: String?) {
        slave.logTraceMessage(msg)
    }

    override fun logWarnThrowable(msg: String?, e: Throwable?) {
        slave.logWarnThrowable(msg, e)
    }

    override fun logTraceThrowableAlt(msg: String?, e: Throwable?) {
        slave.logTraceThrowableAlt(msg, e)
    }

    override fun logInfoTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logInfoTaggedThrowable(tag, msg, e)
    }

    override fun logWtfThrowableAlt(msg: String?, e: Throwable?) {
        slave.logWtfThrowableAlt(msg, e)
    }

    /**
     * Like every override here, this returns nothing and adds no try or catch, so any exception
     * the delegate throws reaches the caller.
     */
    override fun logFatalMessage(msg: String?) {
        slave.logFatalMessage(msg)
    }

    override fun logErrorTaggedThrowableAlt(tag: String?, msg: String?, e: Throwable?) {
        slave.logErrorTaggedThrowableAlt(tag, msg, e)
    }

    override fun logWtfTaggedThrowableB(tag: String?, msg: String?, e: Throwable?) {
        slave.logWtfTaggedThrowableB(tag, msg, e)
    }

    override fun logFatalTaggedB(tag: String?, msg: String?) {
        slave.logFatalTaggedB(tag, msg)
    }

    override fun logVerboseTaggedB(tag: String?, msg: String?) {
        slave.logVerboseTaggedB(tag, msg)
    }

    override fun logErrorTaggedAlt(tag: String?, msg: String?) {
        slave.logErrorTaggedAlt(tag, msg)
    }

    override fun logWtfTagged(tag: String?, msg: String?) {
        slave.logWtfTagged(tag, msg)
    }

    override fun logTraceTaggedThrowableAlt(tag: String?, msg: String?, e: Throwable?) {
        slave.logTraceTaggedThrowableAlt(tag, msg, e)
    }

    override fun logDebugTaggedThrowableAlt(tag: String?, msg: String?, e: Throwable?) {
        slave.logDebugTaggedThrowableAlt(tag, msg, e)
    }

    override fun logDebugTaggedC(tag: String?, msg: String?) {
        slave.logDebugTaggedC(tag, msg)
    }

    override fun logInfoTaggedC(tag: String?, msg: String?) {
        slave.logInfoTaggedC(tag, msg)
    }

    override fun logVerboseTaggedThrowableAlt(tag: String?, msg: String?, e: Throwable?) {
        slave.logVerboseTaggedThrowableAlt(tag, msg, e)
    }

    override fun logDebugMessage(msg: String?) {
        slave.logDebugMessage(msg)
    }

    override fun logDebugTaggedThrowableB(tag: String?, msg: String?, e: Throwable?) {
        slave.logDebugTaggedThrowableB(tag, msg, e)
    }

    override fun logInfoMessage(msg: String?) {
        slave.logInfoMessage(msg)
    }

    override fun logFatalThrowableB(msg: String?, e: Throwable?) {
        slave.logFatalThrowableB(msg, e)
    }

    /**
     * Only the message is forwarded; a message-only variant never gets a tag attached before it
     * reaches the delegate.
     */
    override fun logWarnMessageB(msg: String?) {
        slave.logWarnMessageB(msg)
    }

    override fun logDebugThrowableAlt(msg: String?, e: Throwable?) {
        slave.logDebugThrowableAlt(msg, e)
    }

    override fun logFatalTaggedAlt(tag: String?, msg: String?) {
        slave.logFatalTaggedAlt(tag, msg)
    }

    override fun logFatalTaggedThrowableAlt(tag: String?, msg: String?, e: Throwable?) {
        slave.logFatalTaggedThrowableAlt(tag, msg, e)
    }

    override fun logWtfAlt(msg: String?) {
        slave.logWtfAlt(msg)
    }

    override fun logTraceMessageB(msg: String?) {
        slave.logTraceMessageB(msg)
    }

    override fun logInfoThrowableAlt(msg: String?, e: Throwable?) {
        slave.logInfoThrowableAlt(msg, e)
    }

    override fun logErrorThrowableB(msg: String?, e: Throwable?) {
        slave.logErrorThrowableB(msg, e)
    }

    override fun logErrorAlt(msg: String?) {
        slave.logErrorAlt(msg)
    }

    override fun logVerboseMessage(msg: String?) {
        slave.logVerboseMessage(msg)
    }

    override fun logVerboseTaggedThrowable(tag: String?, msg: String?, e: Throwable?) {
        slave.logVerboseTaggedThrowable(tag, msg, e)
    }

    override fun logWarnThrowableAlt(msg: String?, e: Throwable?) {
        slave.logWarnThrowableAlt(msg, e)
    }

    override fun logFatalThrowableAlt(msg: String?, e: Throwable?) {
        slave.logFatalThrowableAlt(msg, e)
    }

    override fun logFatalTaggedThrowableB(tag: String?, msg: String?, e: Throwable?) {
        slave.logFatalTaggedThrowableB(tag, msg, e)
    }

    override fun logErrorTaggedB(tag: String?, msg: String?) {
        slave.logErrorTaggedB(tag, msg)
    }

    override fun logWtfTaggedAlt(tag: String?, msg: String?) {
        slave.logWtfTaggedAlt(tag, msg)
    }

    override fun logDebugAlt(msg: String?) {
        slave.logDebugAlt(msg)
    }

    override fun logTraceMessageC(msg: String?) {
        slave.logTraceMessageC(msg)
    }

    override fun logVerboseTaggedAlt(tag: String?, msg: String?) {
        slave.logVerboseTaggedAlt(tag, msg)
    }

    override fun logWarnTaggedB(tag: String?, msg: String?) {
        slave.logWarnTaggedB(tag, msg)
    }

    override fun logTraceThrowableB(msg: String?, e: Throwable?) {
        slave.logTraceThrowableB(msg, e)
    }

    override fun logDebugTaggedAlt(tag: String?, msg: String?) {
        slave.logDebugTaggedAlt(tag, msg)
    }

    override fun logErrorMessage(msg: String?) {
        slave.logErrorMessage(msg)
    }

    override fun logDebugTaggedThrowableC(tag: String?, msg: String?, e: Throwable?) {
        slave.logDebugTaggedThrowableC(tag, msg, e)
    }

    /**
     * When a method is added to Logger2, a forwarding override like this one has to be added here
     * too, or the class no longer fulfils the interface.
     */
    override fun logErrorTaggedC(tag: String?, msg: String?) {
        slave.logErrorTaggedC(tag, msg)
    }

}
