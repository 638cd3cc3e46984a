/*
 * Drives a map page where the user picks a drop-off point by moving a pin. A SearchPin reports
 * fetched addresses and camera moves back through the MapPageCallback methods, and each result
 * updates the bottom confirm card, the drop-off bubble over the pin, the logo position and
 * sometimes a best-view camera fit. Entry comes through onPageEnter, which slides the card in, and
 * through handleEntrance or selectRpcPoi, which move the pin to a chosen point; onPageResume
 * resets the pin and slides the card out. The last address result in curCommonAddressResult and
 * the chosen poi in sugRecPoi are shared state, read later by best-view and failure handling.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapPadding
import com.didi.sdk.map.common.base.MapPageCallback
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.bubble.PoiBubbleTracker
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.tools.utils.UiThreadHandler
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout.OnDestinationBottomLayoutListener
import com.sdk.address.fastframe.CollectionUtils
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.poi.AddressAttribute
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import `is`.LocaleUtil
import util.DisplayUtil
import dropoff.DropoffAddressHelper
import de0.DropoffMapPageType
import util.LogUtil
import mapelement.SearchMapElementController
import anim.InterpolatorFactory

/**
 * The page receives the pin's callbacks itself, because initSearchPin passes this to
 * SearchPin.setMapPageCallback; the map, param, search view and element controller go to
 * BaseSearchPage, while the confirm card is also kept here.
 */
class MapSearchPoiPage(mMap: Map,
                       mPoiSelectParam: PoiSelectParam<*, *>,
                       searchView: SearchView,
                       mBottomConfirmCard: SearchBottomLayout,
                       searchMapElementControlIer: SearchMapElementController?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControlIer), MapPageCallback {
    /**
     * Address changes are ignored here; results are handled through onFetchAddressSuccess and
     * onFetchAddressFailed.
     */
    override fun onAddressChanged(address: CommonAddressResult) {
        // noop
    }


    /**
     * Also handed to the pin as its recommended poi and passed into failed-result building.
     */
    private var sugRecPoi: RpcPoi? = null //sug/rec入口进入地图选点页或选中的RpcPoi
    /**
     * Built during property initialization with this page and the constructor's card; init then
     * registers it on the card.
     */
    private val mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener = SearchPoiBottomLayoutListener(searchView, mPoiSelectParam, this, mBottomConfirmCard)
    private val mBottomConfirmCard: SearchBottomLayout? = mBottomConfirmCard
    private var curCommonAddressResult: CommonAddressResult? = null
    private var mSearchPin: SearchPin? = null
    /**
     * Assigned in init from the card's application context, not from any caller-supplied context.
     */
    private val mContext: Context
    /**
     * Bottom offset for the map logo; it starts at defaultLogoBottom and is replaced by the
     * confirm card height in postPaddingUpdate.
     */
    private var logoBottom: Int = defaultLogoBottom

    /**
     * Builds a failure result at the given point from the drag state and the current sugRecPoi,
     * then sends it down the same path as a successful fetch, so the card and tracking still
     * update.
     */
    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        curCommonAddressResult = DropoffAddressHelper.buildFailedAddressResult(mContext, mSearchPin!!.isDrag(), latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult, "onFetchAddressFailed")
    }


    /**
     * Does nothing while the search view is hidden; otherwise it reads the card height 100 ms
     * later, after the card has been given the new result.
     */
    private fun postPaddingUpdate() {
        if (!searchView.isShowing()) {
            return
        }
        UiThreadHandler.postDelayed(
                Runnable {
                    if (mMap != null && mMap.getView() != null && mBottomConfirmCard != null) {
                        // In full-screen mode the logo is left where it is. Example: a 600 px card
                        // at density 3 places the logo at 600 - 18 = 582 px, with a second
                        // argument of 24 px.
                        if (!searchView.isFullScreen()) {
                            val confirmCardHeight = mBottomConfirmCard.getConfirmCardHeight()
                            logoBottom = confirmCardHeight
                            updateLogoPosition(logoBottom - DisplayUtil.dp2px(mBottomConfirmCard.context, 6.0f), DisplayUtil.dp2px(mBottomConfirmCard.context, 8.0f))
                        }
                    }
                }, 100L
        )
    }


    override fun onPagePause() {
        super.onPagePause()
    }

    /**
     * Returning to this page resets the pin and slides the card out, ending with the card GONE.
     */
    override fun onPageResume() {
        super.onPageResume()
        mSearchPin?.reset()
        hideConfirmCard()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        mSearchPin?.destroy()
    }

    /**
     * Registering this page as the pin's callback routes the pin's address and camera events into
     * the handlers in this class.
     */
    private fun initSearchPin() {
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtils.log(TAG, "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null))
        mSearchPin?.setPoiSelectParam(mPoiSelectParam)
        mSearchPin?.setMapPageCallback(this)
    }

    /**
     * Slides the card down by its own height over 360 ms. At the end it restores translation to 0,
     * hides the guide card and sets the card GONE, so the next show starts from its resting
     * position.
     */
    private fun hideConfirmCard() {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(mBottomConfirmCard!!, "translationY", 0f, mBottomConfirmCard.getConfirmCardHeight().toFloat())
        animator.setDuration(360)
        animator.setInterpolator(InterpolatorFactory.getInstance().getInterpolator())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                mBottomConfirmCard.setTranslationY(0f)
                mBottomConfirmCard.hideBottomGuideCard()
                mBottomConfirmCard.setVisibility(View.GONE)
            }
        })
        animator.start()
    }

    /**
     * Places the card cardDefaultHeight px below its resting place and slides it up to 0 after a
     * 360 ms delay, using the same 360 ms duration as the hide.
     */
    private fun showConfirmCard() {
        mBottomConfirmCard?.setTranslationY(cardDefaultHeight.toFloat())
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY", cardDefaultHeight.toFloat(), 0f)
        animator.setDuration(360)
        animator.setStartDelay(360)
        animator.setInterpolator(InterpolatorFactory.getInstance().getInterpolator())
        animator.start()
    }

    /**
     * Traffic and indoor layers are turned off before the base page entry runs. The logo goes back
     * to defaultLogoBottom with no extra offset, and the card is made visible before the slide-in
     * starts.
     */
    override fun onPageEnter(isAnimDelay: Boolean) {
        mMap?.setTrafficEnabled(false)
        mMap?.setIndoorEnabled(false)
        super.onPageEnter(isAnimDelay)
        updateLogoPosition(defaultLogoBottom, 0)
        mBottomConfirmCard?.visibility = View.VISIBLE
        showConfirmCard()
    }

    /**
     * Animates map padding from its current value to paddingByCardHeight over 200 ms on the UI
     * thread. It returns early when there is no camera position, no current padding, or the bottom
     * already matches the target, so a difference in top alone is not animated.
     */
    fun postPaddingAnimation() {
        UiThreadHandler.post(
                Runnable {
                    val targetPadding = paddingByCardHeight
                    if (mMap == null || mMap.getCameraPosition() == null) {
                        return@Runnable
                    }
                    val curPadding = mMap.getPadding()
                    if (curPadding == null || curPadding.bottom == targetPadding.bottom) {
                        return@Runnable
                    }
                    val animationUtils = ValueAnimator.ofInt(0, 100)
                    animationUtils.setDuration(200)
                    // left/right 直接取目标值，只对 top/bottom 做插值
                    animationUtils.addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        // Interpolates linearly in percent steps; for example, top 100 to 300 at
                        // value 25 gives 100 + 200 * 25 / 100 = 150.
                        val top: Int = curPadding.top + (targetPadding.top - curPadding.top) * value / 100
                        val bottom: Int = curPadding.bottom + (targetPadding.bottom - curPadding.bottom) * value / 100
                        mMap.setPadding(targetPadding.left, top, targetPadding.right, bottom)
                    }
                    animationUtils.start()
                })
    }

    /**
     * An explicit search target wins; otherwise the end poi is used only when the param reports it
     * valid, and the result is null when neither applies.
     */
    private val targetPoi: RpcPoi?
        get() {
            val searchTargetAddress: RpcPoiBaseInfo? = mPoiSelectParam.searchTargetAddress
            if (searchTargetAddress != null) {
                return RpcPoi(searchTargetAddress)
            } else if (mPoiSelectParam.isEndPoiValid()) {
                return mPoiSelectParam.endPoiAddressPair.rpcPoi
            }
            return null
        }

    /**
     * Returns the position of the result's own address in its poi list by matching poi_id, or -1
     * when the list is empty, the address or its base_info is missing, or nothing matches. With
     * three pois whose second shares the address poi_id, it returns 1.
     */
    fun findPoiIndex(commonAddressResult: CommonAddressResult): Int {
        if (CollectionUtils.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() == null || commonAddressResult.getAddress().base_info == null) {
            return -1
        }
        for (poi: RpcPoi in commonAddressResult.getPoiList()) {
            if (poi.base_info != null && poi.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                return commonAddressResult.getPoiList().indexOf(poi)
            }
        }
        return -1
    }

    /**
     * Central handler for every fetched or failed address. A null result is only logged. Otherwise
     * it records a move event with the index from findPoiIndex, schedules the logo update, stores
     * the result, and refreshes the card and bubble. It fits the camera only when the result
     * source is backend or none, ignoring case.
     */
    private fun onCommonAddressChanged(commonAddressResult: CommonAddressResult?, source: String) {
        val isDrag: Boolean = mSearchPin!!.isDrag()
        LogUtil.d(TAG, "$source:onCommonAddressChanged--isDrag =$isDrag--result=$commonAddressResult")
        if (commonAddressResult == null) {
            return
        }
        DropoffMapPageType.trackDropoffMove(
                mPoiSelectParam,
                commonAddressResult.getAddress().base_info.poi_id,
                commonAddressResult.getAddress().base_info.displayname,
                findPoiIndex(commonAddressResult).toString(),
                commonAddressResult.getOperation(),
                commonAddressResult.getSource(),
                commonAddressResult.getAddress().searchId
        )
        postPaddingUpdate()

        // Stored before postDoBestView, so the posted runnable reads this result as its center.
        curCommonAddressResult = commonAddressResult
        if (mBottomConfirmCard != null) {
            mBottomConfirmCard.showConfirmCard(mSearchPin!!.isDrag(), commonAddressResult)
        }
        showDropOffBubble(commonAddressResult)
        if (mSearchPin!!.isDrag()) {
        }
        if ("backend".equals(commonAddressResult.getSource(), ignoreCase = true) || "none".equals(commonAddressResult.getSource(), ignoreCase = true)) {
            postDoBestView("handleAddressResult")
        }
    }

    override fun onFetchAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    /**
     * Camera movement disables the confirm button, which is not re-enabled here; the bubble is
     * hidden as soon as movement starts.
     */
    override fun onCameraMoveStart() {
        disableConfirmButton()
        mSearchPin?.hideBubble(true)
    }

    override fun onCameraMove(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    /**
     * Reports mode 3 while the pin is being dragged and 2 otherwise, including before the pin
     * exists.
     */
    override fun getPageMode(): Int {
        return if (mSearchPin != null && mSearchPin!!.isDrag()) 3 else 2
    }

    override fun onPageStop() {
        super.onPageStop()
    }

    /**
     * The work is posted to the UI thread, so it uses the card padding and curCommonAddressResult
     * as they are when it runs, together with the controller's best-view elements.
     */
    private fun postDoBestView(source: String) {
        UiThreadHandler.post(Runnable {
            LogUtil.d(TAG, "doBestView...: $paddingByCardHeight")
            if (mSearchPin != null) {
                mSearchPin!!.doBestView(paddingByCardHeight, LatLng(curCommonAddressResult!!.getAddress().base_info.lat, curCommonAddressResult!!.getAddress().base_info.lng), searchMapElementControlIer.getBestViewElements(), source)
            }
        })
    }


    /**
     * Picks the pin's first position and operation from the entry type. The top tab entry prefers
     * a valid end poi and keeps type default, falling back to a valid start poi with type
     * rec_tab_head. The rec and sug entries use the end poi, store it in sugRecPoi and show it on
     * the map. Unknown types or missing pois leave initLatLng null, so the pin does not move.
     */
    fun handleEntrance(param: PoiSelectParam<*, *>?, entranceType: String) {
        var initLatLng: LatLng? = null
        var type = "default"
        when (entranceType) {
            "top_tab_map_choose_t" -> {
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.isRpcPoiValid()) {
                    val baseInfo: RpcPoiBaseInfo = param.endPoiAddressPair.rpcPoi.base_info
                    initLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                } else if (param != null && param.startPoiAddressPair != null && param.startPoiAddressPair.isRpcPoiValid()) {
                    val baseInfo: RpcPoiBaseInfo = param.startPoiAddressPair.rpcPoi.base_info
                    initLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                    type = "rec_tab_head"
                }
            }
            "rec_map_choose_t","sug_map_choose_t" -> {
                if (param != null && param.endPoiAddressPair != null && param.endPoiAddressPair.rpcPoi != null) {
                    sugRecPoi = param.endPoiAddressPair.rpcPoi
                    searchMapElementControlIer.showSearchPoi(true, SearchPoiDataPair.createSearchPoiDataPair(sugRecPoi, "second_page_poi_type"))
                    val baseInfo: RpcPoiBaseInfo = sugRecPoi!!.base_info!!
                    initLatLng = LatLng(baseInfo.lat, baseInfo.lng)
                    type = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) {
                        "sug_poi"
                    } else {
                        "rec_poi"
                    }
                }
            }
        }
        LogUtil.d(TAG, "entranceType =" + entranceType + "--initLatLng =" + initLatLng)
        // The pin receives sugRecPoi, which keeps any earlier value for the top tab entry.
        if (initLatLng != null) {
            mSearchPin?.setRecommendPoi(sugRecPoi)
            mSearchPin?.setOperation(type)
            mSearchPin?.moveToLocation(initLatLng, true, LocaleUtil.getMapLevel("normal_maplevel"), true, "gcj02")
        }
    }

    /**
     * Hides any current bubble first. It shows a new one only when the address has valid base info
     * and drop-off bubble data and the pin supplies a CommonPoiSelectBubble.
     */
    private fun showDropOffBubble(result: CommonAddressResult?) {
        val rpcPoi: RpcPoi? = result?.getAddress()
        mSearchPin?.hideBubble(true)
        if (rpcPoi != null && mSearchPin != null && rpcPoi.isBaseInfoValid() && null != rpcPoi.extend_info
                && null != rpcPoi.extend_info!!.dropOffBubbleInfo) {
            val dropOffBubbleInfo: StartBubbleInfo = rpcPoi.extend_info!!.dropOffBubbleInfo!!
            val topBubbleInfo: ContentAndColor? = dropOffBubbleInfo.bubbleTop
            val bottomBubbleInfo: ContentAndColor? = dropOffBubbleInfo.bubbleBottom

            val mCommonPoiSelectBubble: CommonPoiSelectBubble? = mSearchPin?.getBubble(CommonPoiSelectBubble::class.java)
            if (mCommonPoiSelectBubble != null) {
                val ext = PoiBubbleTracker.ExtOmegaParam()
                ext.pageId = "dropoff_confirm"
                mCommonPoiSelectBubble.setExtOmegaParam(ext)

                if (topBubbleInfo != null) {
                    mCommonPoiSelectBubble.setText(topBubbleInfo.content).setTextColor(topBubbleInfo.contentColor)
                }
                if (bottomBubbleInfo != null) {
                    mCommonPoiSelectBubble.setTipsText(bottomBubbleInfo.content)
                }

                // The bottom tip color comes from contentColor when set; otherwise it comes from
                // the first contentattribute entry's color, if that is non-empty.
                if (null != bottomBubbleInfo) {
                    if (!TextUtils.isEmpty(bottomBubbleInfo.contentColor)) {
                        mCommonPoiSelectBubble.setTipsTextColor(bottomBubbleInfo.contentColor)
                    } else if (!CollectionUtils.isEmpty(bottomBubbleInfo.contentattribute)) {
                        val attribute: AddressAttribute = bottomBubbleInfo.contentattribute.get(0)
                        if (!TextUtils.isEmpty(attribute.color)) {
                            mCommonPoiSelectBubble.setTipsTextColor(attribute.color)
                        }
                    }
                }
                val adsorbLatLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
                var delay: Long = 0
                // Click operations delay the bubble by 400 ms; other results are posted with no
                // delay, and the bubble is placed at the address's own coordinates.
                if ("click_poi" == result?.getOperation() || "click_card_list_poi" == result?.getOperation()) {
                    delay = 400
                }
                mCommonPoiSelectBubble.setShowRightArrow(false)
                UiThreadHandler.postDelayed(
                        Runnable {
                            mCommonPoiSelectBubble.show(mMap, adsorbLatLng, false)
                        }, delay
                )
            }
        }
    }

    /**
     * Called on every camera move event, so it runs many times during a drag.
     */
    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * Recomputed on each read from the current guide card height. Example at density 3 with a 300
     * px guide card: top = 192 + 20 = 212 and bottom = 300 + 285 = 585, with 20 px left and right.
     */
    private val paddingByCardHeight: MapPadding
        get() {
            val left = 20
            val top = AddressUtils.dpToPx(mContext, 64.0f) + DEFAULT_BEST_VIEW_PADDING
            val right = 20
            val bottom = mBottomConfirmCard!!.getGuideBestViewCardHeight() + AddressUtils.dpToPx(mContext, 95.0f)
            return MapPadding(left, top, right, bottom)
        }

    /**
     * Moves the pin to a poi picked elsewhere and stores it as sugRecPoi, so later failed results
     * and the pin's recommendation refer to it. It uses the same map level and coordinate type as
     * handleEntrance.
     */
    fun selectRpcPoi(rpcPoi: RpcPoi, operation: String?) {
        sugRecPoi = rpcPoi
        mSearchPin?.setOperation(operation)
        mSearchPin?.setRecommendPoi(rpcPoi)
        mSearchPin?.moveToLocation(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), true, LocaleUtil.getMapLevel("normal_maplevel"), true, "gcj02")
    }

    /**
     * Runs after the property initializers above. mContext must be assigned before initSearchPin,
     * because SearchPin is built with it. cardDefaultHeight lives in the companion, so this
     * overwrites the shared value for every instance: 400dp at density 3 gives 1200 px in place of
     * 700.
     */
    init {
        cardDefaultHeight = AddressUtils.dpToPx(mBottomConfirmCard.context, 400.0f)
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        mContext = mBottomConfirmCard.context.applicationContext
        initSearchPin()
    }

    companion object {
        private const val TAG = "MapSearchPoiPage"
        private const val DEFAULT_BEST_VIEW_PADDING: Int = 20
        /**
         * Written by each page's init and read by showConfirmCard as the slide-in start offset.
         */
        private var cardDefaultHeight: Int = 700
    }
}
