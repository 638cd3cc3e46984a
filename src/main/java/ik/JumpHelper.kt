/*
 * Picks a URL from the message by type and hands it to UrlRouter with the context; a missing
 * button or bottom gives a null URL, which is still passed on.
 */
package ik

import android.content.Context
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** Opens where a home message leads: type 1 its button's url, 2 its bottom's url, else the card's own. */
object JumpHelper {

    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, type: Int) {
        val url = when (type) {
            1 -> msg.mActionButton?.mUrl
            2 -> msg.mBottom?.mUrl
            else -> msg.mUrl
        }
        UrlRouter.getInstance().open(context, url)
    }
}
