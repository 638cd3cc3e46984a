/*
 * Declares the callbacks for a finished image request, one for success and one for failure, each
 * returning a Boolean.
 */
package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 *
 * 请求listener
 *
 */

interface RequestListener<R> {
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
    fun onException(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
