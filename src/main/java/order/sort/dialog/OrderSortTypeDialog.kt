/*
 * Shows a bottom-sheet style picker for choosing one OrderSelectorSortType. The constructor builds
 * the title header and the cancel and confirm footer, and setSortTypes swaps in the list through a
 * filter. A selection can be requested through setSelection at any time: it is applied to the
 * pickers while the dialog is visible, or else kept in tempSelectIndex and replayed once the view
 * is created. onPickerSelected passes the first column's item and index to the SelectedListener.
 */
package order.sort.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.inflateView
import com.didi.sdk.foundation.tools.resString
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.PickerBase
import picker.DialogConfig
import picker.ItemFilter
import background.ShapeBackgroundUtil

class OrderSortTypeDialog(
    private var selectedListener: SelectedListener? = null
) : PickerBase<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * state
     */
    private var tempSelectIndex: Int? = null
    /**
     * Index the picker showed when its view was created; cancelling copies it back into
     * tempSelectIndex.
     */
    private var initSelectIndex: Int? = null

    private val cancelBtn: KfTextView
    private val confirmBtn: KfTextView

    init {
        val headerview = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflateView()
        val titleView = headerview.findViewById<KfTextView>(R.id.titleView)
        titleView.text = resString(R.string.hh_orderselector_pls_select_order_rank_type)
        headerview?.run {
            setHeaderView(this)
        }

        val bottomView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflateView()
        cancelBtn = bottomView.findViewById(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        ShapeBackgroundUtil.setShapeBackground(cancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)
        confirmBtn = bottomView.findViewById(R.id.confirmBtn)
        confirmBtn.text = confirmBtn.resources?.getString(R.string.confirm)
        confirmBtn.setOnClickListener(this)
        ShapeBackgroundUtil.setShapeBackground(confirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        bottomView?.run {
            setFooterView(this)
        }

        isCancelable = true
        applyConfig(DialogConfig().apply {
            backgroundResource = R.drawable.hh_bg_intercept_dialog
            paddingTop = 0
            paddingBottom = dimenPx(R.dimen._17_5_dp)
        })
    }

    /**
     * Fixes the height of the picker container before the base class builds the picker, so the
     * picker is laid out at that size.
     */
    override fun initPicker() {
        (contentView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.run {
            val layoutParams = layoutParams
            layoutParams.height = dimenPx(R.dimen._167_5_dp)
            setLayoutParams(layoutParams)
        }
        super.initPicker()
    }

    override fun onPickerSelected(columnData: List<OrderSelectorSortType>?, columnIndex: IntArray?) {
        // Only the first column is used, and the !! operators throw if the base class passes null
        // arrays.
        selectedListener?.onItemSelected(columnData!![0], columnIndex!![0])
    }

    override fun dismiss() {
        // Dismisses only while the dialog is added and not hidden. Any exception from the base
        // dismiss is swallowed, so a second or late call does nothing.
        if (isAdded && !isHidden) {
            runCatching {
                super.dismiss()
            }
        }
    }

    fun setSortTypes(data: List<OrderSelectorSortType>) {
        applyFilters(object : ItemFilter<OrderSelectorSortType> {
            // Ignores the incoming list and always returns the list given to setSortTypes, so that
            // list replaces the whole picker content.
            override fun filter(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
                return data
            }
        })
    }

    fun setSelectedListener(selectedListener: SelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.confirmBtn -> {
                // Closes the dialog first and then runs the base confirm handling.
                dismiss()
                onConfirm()
            }
            R.id.cancelBtn -> {
                // Clears any pending selection back to the opening index, so a cancelled choice is
                // not reused.
                tempSelectIndex = initSelectIndex
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        val selectIndex = tempSelectIndex
        if (selectIndex != null) {
            // Apply a selection requested before the pickers were shown
            initSelectIndex = selectIndex
            // Posting waits until the view has been laid out, so setSelection finds the dialog
            // visible and sets the pickers directly. The pending index is cleared only after that.
            view.post {
                setSelection(selectIndex)
                tempSelectIndex = null
            }
        } else {
            // With nothing pending, the first column's default index becomes the index to restore.
            initSelectIndex = defaultIndexes[0]
        }
    }

    fun setSelection(selectIndex: Int) {
        // Applies the index to every picker at once. Otherwise it stores the index, and the later
        // value replaces any earlier pending one.
        if (isVisible && !isRemoving) {
            pickers?.forEach { it.setSelectedIndex(selectIndex) }
        } else {
            tempSelectIndex = selectIndex
        }
    }

    interface SelectedListener {
        /**
         * The return value is not read by this dialog.
         */
        fun onItemSelected(item: OrderSelectorSortType, index: Int): Any
    }

    companion object {
        fun show(fragmentManager: FragmentManager, data: List<OrderSelectorSortType>, selectedListener: SelectedListener): OrderSortTypeDialog {
            // Creates the dialog, fills its list, and shows it under a fixed fragment tag.
            val timeDialog = OrderSortTypeDialog(selectedListener)
            timeDialog.setSortTypes(data)
            timeDialog.show(fragmentManager, "orderRankDialog")
            return timeDialog
        }
    }
}
