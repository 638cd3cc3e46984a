package app.msg.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A message-list row that a ViewHolderFactory creates. */
abstract class MsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
