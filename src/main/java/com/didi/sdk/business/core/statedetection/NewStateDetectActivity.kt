/*
 * A list screen: onCreate registers DetailItemBinder for DetailItem rows and attaches the adapter
 * to a vertical list, and showItems replaces every row.
 */
package com.didi.sdk.business.core.statedetection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import am.DetailModels.DetailItem
import me.drakeet.multitype.MultiTypeAdapter
import ui.ralbera.DetailItemBinder

/** The state-detection screen: one row per detected state, bound by [DetailItemBinder]. */
class NewStateDetectActivity : FragmentActivity() {
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_state_detection_activity)
        // Registration must come before any items are set, or the adapter finds no binder for
        // DetailItem.
        adapter.register(DetailItem::class.java, DetailItemBinder(this))
        findViewById<RecyclerView>(R.id.hh_state_detection_list).apply {
            layoutManager = LinearLayoutManager(this@NewStateDetectActivity)
            adapter = this@NewStateDetectActivity.adapter
        }
    }

    fun showItems(items: List<DetailItem>) {
        adapter.items = items
        // notifyDataSetChanged redraws the whole list, because the new list is not compared with
        // the old one.
        adapter.notifyDataSetChanged()
    }
}
