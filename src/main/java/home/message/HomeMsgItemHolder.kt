/*
 * Base holder for message rows in the home list: bind accepts only message item types and passes
 * their HomeMsg payload to the subclass's bindMsg. The jump helpers open the message's target
 * through JumpHelper, then report its statistics content.
 */
package home.message

import android.view.View
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi.HomeItem
import com.didi.sdk.business.core.home.util.HomeStatistics
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import ik.JumpHelper

abstract class HomeMsgItemHolder(itemView: View) : HHHomeListAdapter.ItemHolder(itemView) {
    /**
     * Type codes passed to JumpHelper.jump to tell which part of the item started the jump.
     */
    private val jumpButtonType = 1
    private val jumpBottomType = 2
    private val jumpCardType = 3

    /**
     * Final, so subclasses bind only through bindMsg; any other type throws in debuggable builds
     * and is silently skipped otherwise.
     */
    final override fun bind(itemData: HomeItem, position: Int) {
        when (itemData.type) {
            // Item types that carry a HomeMsg payload
            3, 20, 5, 6 -> bindMsg(itemData.data as HomeMsg)
            else -> if (BusinessConfig.get().isDebuggable()) {
                throw IllegalStateException(
                    "The type(${itemData.type}) mismatch, " +
                            "expect type is 3 or 6 or 5"
                )
            }
        }
    }

    abstract fun bindMsg(msgHH: HomeMsg)


    protected open fun jumpCard(msgHH: HomeMsg) {
        JumpHelper.jump(itemView.context, msgHH, jumpCardType)
        HomeStatistics.report("home", msgHH.mStatisticsContent)
    }

    protected open fun jumpButton(msgHH: HomeMsg) {
        JumpHelper.jump(itemView.context, msgHH, jumpButtonType)
        HomeStatistics.report("home", msgHH.mStatisticsContent)
    }
}
