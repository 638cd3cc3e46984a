package app.msg.ui

import android.view.ViewGroup
import uj.MsgCountInfo

/**
 * May return null; message counts reach the caller through the callback passed in.
 */
interface ViewHolderFactory {

    /**
     * 告知计数
     */
    interface MsgCountCallback {
        /**
         * 消息数统计
         */
        fun onMsgCount(msgCount: MsgCountInfo)
    }

    /**
     * 根据消息创建viewHolder
     * @param parent ViewGroup 父view
     * @param viewType 消息类型
     */
    fun createViewHolder(
        parent: ViewGroup, viewType: Int, callBack: MsgCountCallback
    ): MsgViewHolder?
}
