/*
 * Shows a dialog where the user picks one car from a horizontal list and a seat count from a
 * four-column grid, then hands the pick back with a display string. show() builds the dialog for
 * the top activity, attaches the listener and passes it to DialogManager. onCreateView sets up the
 * lists and binders, wires the confirm button, then fills and preselects carItems and seatItems.
 * The binders' click callbacks and onConfirmClick all read and rewrite the isSelected flags in
 * those two shared lists.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.SfcTravelConfirmDialogBinding
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.toDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.formattedString
import com.didi.sdk.tools.utils.ktx.string
import basedialog.SimpleBaseDialogFragment
import selection.SelectionItems
import binder.CarItemViewBinder
import binder.SeatItemViewBinder
import kotlin.jvm.JvmOverloads
import kotlin.math.min
import me.drakeet.multitype.MultiTypeAdapter
import decoration.GridSpaceDecoration
import decoration.LinearSpaceDecoration

/**
 * @Description 出行确认弹窗
 *
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo? = null, private val selectCarItem: ConfirmInfo.CarItem? = null,
    private val selectSeatCount:Int? = null,private val disableSeatCount:Int? = null,
    ) : SimpleBaseDialogFragment() {

    /**
     * Inflated once when the dialog is constructed, using the application context rather than the
     * fragment's context, and the same root is returned from onCreateView.
     */
    private val binding = SfcTravelConfirmDialogBinding.inflate(LayoutInflater.from(appContext))
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    companion object {
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener:SelectionListener,
        ) {
            // If the top activity is not a FragmentActivity, the cast gives null and a null
            // fragment manager is passed to showDialog.
            val activity = BusinessContext.getInstance().topActivity as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(confirmInfo,selectCarItem,selectSeatCount,disableSeatCount)
            dialog.setSelectionListener(listener)
            DialogManager.getInstance().showDialog(activity?.supportFragmentManager, dialog, 0)
        }
    }

    private var selectConfirmChangedListener:SelectionListener? = null
    private val carItems = mutableListOf<SelectionItems.CarItem>()
    private val seatItems = mutableListOf<SelectionItems.SeatItem>()

     interface SelectionListener{
        fun onConfirm(carItem: SelectionItems.CarItem?,seatItem: SelectionItems.SeatItem,display:String)
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.selectConfirmChangedListener = listener
    }

    private fun bindConfirmClick() {
        binding.layoutBottom.tvConfirm.setOnClickListener {onConfirmClick(it)  }
    }

    private fun onConfirmClick(it: View?) {
        // A car is required only when cars were offered, but a seat is always required, so an
        // empty car list still lets confirm go through with a null car.
        val currentCarItem = carItems.firstOrNull{ it.isSelected}
        if (carItems.isNotEmpty() && currentCarItem == null){
            ToastHelper.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        val currentSeatItem = seatItems.firstOrNull{ it.isSelected}
        if (currentSeatItem == null){
            ToastHelper.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }
        val seat = R.string.hh_sfc_travel_confirm_info_seat_template.formattedString(currentSeatItem.seatCount)
        val carName = currentCarItem?.carItem?.name
        // For a car named "A" with 2 seats chosen, the display is "A·" followed by the seat
        // template filled with 2. With no car or an empty name, only the seat text is sent.
        val carItemTemplate = if (TextUtil.isEmpty(carName)) "" else "${carName}·"
        val selectionDisplayInfo = "${carItemTemplate}${seat}"
        selectConfirmChangedListener?.onConfirm(currentCarItem, currentSeatItem,selectionDisplayInfo)
        // Dismissed only after the listener has run, and only when both checks passed.
        dismiss()
    }

    private fun bindData() {
        binding.layoutTitle.tvTitle.text =
            if (TextUtil.isEmpty(this.confirmInfo?.title)) R.string.hh_sfc_travel_confirm_info_title.string else this.confirmInfo?.title
        binding.tvSeatTitle.text =
            if (TextUtil.isEmpty(this.confirmInfo?.seatInfo?.title)) R.string.hh_sfc_travel_confirm_info_seat_title.string else this.confirmInfo?.seatInfo?.title
        binding.layoutBottom.tvConfirm.text = R.string.hh_sfc_btn_confirm.string

        var existEqualItem = false

        // Every offered car whose id matches the preselected car's id is marked selected.
        confirmInfo?.carItems?.forEach{
            val isEqualItem = TextUtil.isEqual(it.id,this.selectCarItem?.id)
            if (isEqualItem) existEqualItem = true
            val carItem = SelectionItems.CarItem(it,isEqualItem)
            carItems.add(carItem)
        }
        // With no match (or no preselected car), the first car becomes the default, so a non-empty
        // list always starts with a selection.
        if (!existEqualItem){
            carItems.firstOrNull()?.apply { isSelected = true }
        }

        carListAdapter.setItems(carItems)
        carListAdapter.notifyDataSetChanged()

        binding.rvCarList.visibility = if (carItems.isEmpty())  View.GONE else  View.VISIBLE

        val seatCount = getSeatCount()
        // With 4 seats: a null or sub-1 request selects position 3 (seat 4), a request of 2
        // selects position 1 (seat 2), and a request of 6 is clamped to position 3.
        val defaultPosition =  if(this.selectSeatCount == null || this.selectSeatCount < 1) seatCount - 1  else min(seatCount - 1,this.selectSeatCount - 1)

        for (i in 0 until seatCount){
            // Seat items are numbered 1 through seatCount, one per grid cell.
            val seatItem = SelectionItems.SeatItem( i + 1,i == defaultPosition )
            seatItems.add(seatItem)
        }
        seatListAdapter.setItems(seatItems)
        seatListAdapter.notifyDataSetChanged()
    }

    /**
     * A missing count or one below 1 falls back to 4. For example, 0 gives 4 and 3 stays 3.
     */
    private fun getSeatCount():Int{
        return (confirmInfo?.seatInfo?.count ?: 4).run {
            if(this >=1 ) this else  4
        }
    }

    private fun initView() {
        setDialogConfig(
            DialogConfig.Builder().apply {
            setCancelable(true)
            // Back can close the dialog, but tapping outside it cannot.
            setCanceledOnTouchOutside(false)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        }.build())

        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        binding.rvCarList.addItemDecoration(LinearSpaceDecoration(0,R.dimen._11_dp.toDimenPx()))
        binding.rvCarList.adapter = carListAdapter

        carListAdapter.register(
            SelectionItems.CarItem::class.java,
            CarItemViewBinder { selectItem ->
                carItems.forEach {
                    // Single choice: clicking a car clears every other car's flag by id
                    // comparison, then redraws the whole list.
                    it.isSelected = it.carItem.id == selectItem.carItem.id
                }
                carListAdapter.notifyDataSetChanged()
            }
        )


        // The span of 4 here must match the span given to GridSpaceDecoration so spacing lines up
        // with the columns.
        binding.rvSeatList.layoutManager = GridLayoutManager(context,4)
        binding.rvSeatList.addItemDecoration(GridSpaceDecoration(4,R.dimen._11_dp.toDimenPx(),R.dimen._11_dp.toDimenPx()))
        binding.rvSeatList.adapter = seatListAdapter

        val seatCount = getSeatCount()
        val disableSeatCount = this.disableSeatCount ?: 0
        // Clamped so it never exceeds the seats shown. For example, 6 disabled with 4 seats gives
        // 4, and a null value gives 0.
        val realDisableSeatCount = min(disableSeatCount,seatCount)

        seatListAdapter.register(
            SelectionItems.SeatItem::class.java,
            SeatItemViewBinder(realDisableSeatCount){ selectItem ->
                seatItems.forEach {
                    // Seats are matched by seatCount, which is unique per item, so exactly one
                    // seat stays selected after a click.
                    it.isSelected = it.seatCount == selectItem.seatCount
                }
                seatListAdapter.notifyDataSetChanged()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before bindData so the adapters have their binders registered before
        // items are set. The confirm handler reads the lists only at click time.
        initView()
        bindConfirmClick()
        bindData()

        return binding.root
    }
}
