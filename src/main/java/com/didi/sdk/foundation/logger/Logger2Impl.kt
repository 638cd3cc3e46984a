/*
 * Adapts the Logger2 interface onto SlaveLogger by overriding each Logger2 method with one call to
 * an inherited SlaveLogger method, passing the tag, then the message, then the throwable. Methods
 * without a tag parameter pass the literal "default" as the tag, and methods without a Throwable
 * parameter pass null. The class keeps no state of its own, so calls can arrive in any order, and
 * all output decisions happen in SlaveLogger. Several Logger2 methods make the same SlaveLogger
 * call, and a method's name does not always match the level it reaches, so check the super call
 * before relying on one.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Forwards every [Logger2] call to the matching [SlaveLogger] method,
 * using the tag "default" when the caller gives no tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class Logger2Impl : SlaveLogger(), Logger2 {
    /**
     * Tagged variants forward the caller's tag exactly as given, with no fallback to "default"
     * even when the tag is null.
     */
    override fun logWtfTagged(tag: String?, msg: String?) {
        super.wtf(tag, msg, null)
    }

    override fun logDefaultVerboseOnly(msg: String?) {
        super.verbose("default", msg, null)
    }

    override fun logVerboseTaggedMessage(tag: String?, msg: String?) {
        super.verbose(tag, msg, null)
    }

    /**
     * Routes to severe, the same SlaveLogger method that logFatalTagged reaches with its own tag.
     */
    override fun logDefaultSevere(msg: String?) {
        super.severe("default", msg, null)
    }

    override fun logDefaultNoticeThrowable(msg: String?, e: Throwable?) {
        super.notice("default", msg, e)
    }

    override fun logDefaultLogWithThrowable(msg: String?, e: Throwable?) {
        super.log("default", msg, e)
    }

    /**
     * Reaches debugDetail, whereas logDebugTaggedMessage reaches debug; the two differ only in
     * which SlaveLogger method they call.
     */
    override fun logDebugTagged(tag: String?, msg: String?) {
        super.debugDetail(tag, msg, null)
    }

    override fun logDefaultErrorThrowable(msg: String?, e: Throwable?) {
        super.errorDetail("default", msg, e)
    }

    override fun logInfoTaggedMessage(tag: String?, msg: String?) {
        super.info(tag, msg, null)
    }

    override fun logDefaultVerboseDetail(msg: String?) {
        super.verboseDetail("default", msg, null)
    }

    /**
     * Goes to infoDetail, while logInfoTaggedMessage is the tagged path into info.
     */
    override fun logInfoTagged(tag: String?, msg: String?) {
        super.infoDetail(tag, msg, null)
    }

    override fun logVerboseTagged(tag: String?, msg: String?) {
        super.verboseDetail(tag, msg, null)
    }

    override fun logDefaultVerboseThrowable(msg: String?, e: Throwable?) {
        super.verbose("default", msg, e)
    }

    override fun logDefaultError(msg: String?) {
        super.error("default", msg, null)
    }

    override fun logDefaultTraceWithThrowable(msg: String?, e: Throwable?) {
        super.trace("default", msg, e)
    }

    /**
     * Calls severe, not fatal; fatal is reached only through logErrorThrowable and
     * logDefaultFatal.
     */
    override fun logFatalTagged(tag: String?, msg: String?) {
        super.severe(tag, msg, null)
    }

    /**
     * Makes the same call as logDefaultTraceWithThrowable, so both give identical output for the
     * same arguments.
     */
    override fun logDefaultTraceThrowable(msg: String?, e: Throwable?) {
        super.trace("default", msg, e)
    }

    override fun logLogTagged(tag: String?, msg: String?) {
        super.log(tag, msg, null)
    }

    override fun logDefaultDebug(msg: String?) {
        super.debugDetail("default", msg, null)
    }

    override fun logWarnTaggedMessage(tag: String?, msg: String?) {
        super.warn(tag, msg, null)
    }

    override fun logWarnThrowable(msg: String?, e: Throwable?) {
        super.warn("default", msg, e)
    }

    /**
     * Sends the message to trace, not verbose, with a null throwable. The two-argument overload
     * further down uses the caller's tag instead of "default".
     */
    override fun logDefaultVerboseMessage(msg: String?) {
        super.trace("default", msg, null)
    }

    override fun logDefaultVerbose(msg: String?) {
        super.verbose("default", msg, null)
    }

    override fun logDefaultWtf(msg: String?) {
        super.wtf("default", msg, null)
    }

    override fun logWarnTagged(tag: String?, msg: String?) {
        super.warnDetail(tag, msg, null)
    }

    override fun logDefaultDebugThrowable(msg: String?, e: Throwable?) {
        super.debug("default", msg, e)
    }

    /**
     * logErrorDefaultThrowable and logDefaultErrorWithThrowable make the identical error call.
     */
    override fun logErrorDefaultThrowable(msg: String?, e: Throwable?) {
        super.error("default", msg, e)
    }

    override fun logDefaultErrorWithThrowable(msg: String?, e: Throwable?) {
        super.error("default", msg, e)
    }

    override fun logDefaultWarnThrowable(msg: String?, e: Throwable?) {
        super.warn("default", msg, e)
    }

    override fun logErrorDetailTagged(tag: String?, msg: String?) {
        super.errorDetail(tag, msg, null)
    }

    override fun logDefaultInfoDetail(msg: String?) {
        super.infoDetail("default", msg, null)
    }

    override fun logNoticeTagged(tag: String?, msg: String?) {
        super.notice(tag, msg, null)
    }

    override fun logErrorTaggedMessage(tag: String?, msg: String?) {
        super.error(tag, msg, null)
    }

    override fun logDefaultDebugWithThrowable(msg: String?, e: Throwable?) {
        super.debugDetail("default", msg, e)
    }

    /**
     * Reaches write rather than log; logDefaultLogWithThrowable is the method that calls log with
     * a throwable.
     */
    override fun logDefaultLogThrowable(msg: String?, e: Throwable?) {
        super.write("default", msg, e)
    }

    /**
     * Overload of the one-argument logDefaultVerboseMessage in which the given tag replaces
     * "default". For example, ("net", "x") becomes trace("net", "x", null).
     */
    override fun logDefaultVerboseMessage(tag: String?, msg: String?) {
        super.trace(tag, msg, null)
    }

    override fun logDefaultWrite(msg: String?) {
        super.write("default", msg, null)
    }

    override fun logDefaultWtfMessage(msg: String?) {
        super.wtf("default", msg, null)
    }

    override fun logWriteTagged(tag: String?, msg: String?) {
        super.write(tag, msg, null)
    }

    override fun logDebugTaggedMessage(tag: String?, msg: String?) {
        super.debug(tag, msg, null)
    }

    override fun logInfoThrowable(msg: String?, e: Throwable?) {
        super.info("default", msg, e)
    }

    /**
     * Maps to notice, not info; the untagged path into info is logInfoThrowable.
     */
    override fun logDefaultInfo(msg: String?) {
        super.notice("default", msg, null)
    }

    override fun logDefaultAssert(msg: String?) {
        super.assertion("default", msg, null)
    }

    override fun logDefaultWarnMessage(msg: String?) {
        super.warn("default", msg, null)
    }

    override fun logDefaultWarnDetailThrowable(msg: String?, e: Throwable?) {
        super.warnDetail("default", msg, e)
    }

    override fun logDefaultWarn(msg: String?) {
        super.warn("default", msg, null)
    }

    override fun logDefaultVerboseWithThrowable(msg: String?, e: Throwable?) {
        super.verboseDetail("default", msg, e)
    }

    override fun logDefaultInfoWithThrowable(msg: String?, e: Throwable?) {
        super.infoDetail("default", msg, e)
    }

    override fun logDefaultAssertThrowable(msg: String?, e: Throwable?) {
        super.assertion("default", msg, e)
    }

    override fun logDefaultWarnDetail(msg: String?) {
        super.warnDetail("default", msg, null)
    }

    override fun logAssertTagged(tag: String?, msg: String?) {
        super.assertion(tag, msg, null)
    }

    /**
     * Takes no Throwable despite its name and passes null as the throwable to fatal, together with
     * the caller's tag.
     */
    override fun logErrorThrowable(tag: String?, msg: String?) {
        super.fatal(tag, msg, null)
    }

    override fun logDefaultFatal(msg: String?) {
        super.fatal("default", msg, null)
    }

    /**
     * Calls debug, while logDefaultDebug with the same argument goes to debugDetail.
     */
    override fun logDefaultDebugMessage(msg: String?) {
        super.debug("default", msg, null)
    }
}
