/*
 * A FrameLayout that shows one reward item at a time and, when it holds more than one item, slides
 * to the next one on a timer. setData, or setDataInfo after converting entries, stops any running
 * cycle, replaces the list, renders position 0 and starts the timer. carouselRunnable then calls
 * advanceCarousel every carouselDuration: the row slides up out of view, updateItemViews swaps the
 * text when that exit ends, and the row slides back in from below. isPlaying, currentPosition and
 * the two animator fields are shared state that stopCarousel resets together, while setColor and
 * applyRewardInfo set isShow, which the next updateItemViews reads.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.foundation.tools.getColorOrDefault
import com.didi.sdk.tools.utils.SdkUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getDrawableOrNull
import com.didi.sdk.tools.widgets.NetImageView

import util.CollectionUtils

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.JvmOverloads

import ui.HomeVerticalCarouselBinding

class VerticalCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this view during construction, so the binding fields can already
     * be used in init.
     */
    private val binding: HomeVerticalCarouselBinding =
        HomeVerticalCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * currentPosition indexes into this list; after the list is replaced, updateItemViews and
     * advanceCarousel reset an out-of-range position to 0.
     */
    private var carouselData = CopyOnWriteArrayList<HomeRewardInfo.Display.Item>()
    private var currentPosition = 0
    /**
     * Milliseconds; init overwrites it from the attribute, whose default of 5 seconds also gives
     * 5000.
     */
    private var carouselDuration = 5000L
    /**
     * Length of each half of a transition, so the default slide takes 200 ms out plus 200 ms in.
     */
    private var animationDuration = 200L
    private var isPlaying = false
    /**
     * The exit listener compares against this field by identity, so a replaced or cancelled
     * animator does not swap the content.
     */
    private var currentExitAnim: ObjectAnimator? = null
    private var currentEnterAnim: ObjectAnimator? = null
    /**
     * When true, binding.view is shown for items that have a title.
     */
    private var isShow: Boolean = false
    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VerticalCarouselView)
        // The attribute is in seconds, so a value of 3 becomes 3000 ms.
        carouselDuration =
            typedArray.getInteger(R.styleable.VerticalCarouselView_carouselDuration, 5) * 1000L
        animationDuration =
            typedArray.getInteger(R.styleable.VerticalCarouselView_animationDuration, 200)
                .toLong()
        // Values are copied into fields first, because the TypedArray cannot be read after
        // recycle.
        typedArray.recycle()
        // The arrow stays hidden until updateItemViews finds an item with a jumpUrl.
        hideArrow()
    }

    /**
     * Reposts itself while playing with at least two items, otherwise clears isPlaying so
     * startCarousel can schedule it again. If carouselDuration is shorter than two
     * animationDurations, the next exit animator replaces currentExitAnim and the older one's end
     * is ignored.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            if (isPlaying && carouselData.size > 1) {
                advanceCarousel()
                postDelayed(this, carouselDuration)
            } else {
                isPlaying = false
            }
        }
    }

    /**
     * Converts seconds to ms. While playing, the restart drops the pending tick and any running
     * slide, so the new delay applies at once; otherwise it waits for the next startCarousel.
     */
    fun setCarouselDuration(seconds: Int) {
        carouselDuration = seconds * 1000L
        if (isPlaying) {
            stopCarousel()
            startCarousel()
        }
    }

    /**
     * Fixed brown title and bold black content. The title image hidden here is shown again by
     * updateItemViews for any item with a title.
     */
    fun setColor(isShow: Boolean) {
        this.isShow = isShow
        binding.hhHomeVerticalCarouselTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_683920
            )
        )
        binding.hhHomeVerticalCarouselContent.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.black
            )
        )
        binding.hhHomeVerticalCarouselContent.setTypeface(
            binding.hhHomeVerticalCarouselContent.typeface,
            Typeface.BOLD
        )
        binding.hhHomeVerticalCarouselTitle.textSize = 12f
        binding.hhHomeVerticalCarouselRightImg.visibility = GONE

        binding.hhHomeVerticalCarouselImg.visibility = GONE
        // 获取资源颜色并应用
        val arrowTint = ContextCompat.getColor(context, R.color.color_683920)
        // SRC_IN paints the arrow's pixels in the tint and keeps their alpha.
        binding.hhHomeVerticalCarouselArrow.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Stops first so a pending tick or animation cannot act on the new list. A single item is
     * rendered without a timer, and an empty list blanks the views.
     */
    fun setData(data: List<HomeRewardInfo.Display.Item>) {
        stopCarousel()
        carouselData.clear()
        carouselData.addAll(data)
        currentPosition = 0
        updateItemViews()
        if (carouselData.size > 1) {
            startCarousel()
        }
    }

    /**
     * Copies each entry field by field into an Item; urlType is stored as its string form.
     */
    fun setDataInfo(data: ArrayList<HomeDIndexResponse.Display.Entry>){
        val items = ArrayList<HomeRewardInfo.Display.Item>(data.size)
        data.forEach { entry ->
            val item = HomeRewardInfo.Display.Item()
            item.title = entry.title
            item.content = entry.content
            item.jumpUrl = entry.url
            item.highlightedTextColor = entry.highlightedTextColor
            item.icon = entry.icon
            item.jumpUrlType = entry.urlType.toString()
            items.add(item)
        }
        setData(items)

    }

    fun setOnItemClickListener(listener: (HomeRewardInfo.Display.Item) -> Unit) {
        // The item is read at click time. currentPosition changes when the exit slide ends, so
        // during the enter slide a click already returns the new item.
        binding.root.setOnClickListener {
            if (!CollectionUtils.isEmpty(carouselData)) {
                listener.invoke(carouselData[currentPosition])
            }
        }
    }

    fun applyRewardInfo(info: HomeRewardInfo.Display.Style?, isShow: Boolean) {
        // 空安全检查
        if (info == null) return
        this.isShow = isShow
        // 应用标题样式
        binding.hhHomeVerticalCarouselTitle.setTextColor(
            getColorOrDefault(info.titleColor, R.color.black)
        )
        // 应用内容样式
        binding.hhHomeVerticalCarouselContent.setTextColor(
            getColorOrDefault(
                info.contentColor,
                R.color.color_FE2D21
            )
        )

        // 应用背景渐变（带空值处理）
        applyGradientBackground(binding.hhHomeVerticalCarouselBg, info, 10f)

        // Title colour defaults to black and content to color_FE2D21 when the style gives none,
        // and the background gets 10 dp corners.
        binding.hhHomeVerticalCarouselTitle.textSize = 13f
        binding.hhHomeVerticalCarouselTitle.setTypeface(
            binding.hhHomeVerticalCarouselTitle.typeface,
            Typeface.BOLD
        )
        //处理右上角图标
        if (info.rightBackgroundIcon != null && !TextUtil.isEmpty(info.rightBackgroundIcon))
            // With no URL, the image keeps whatever it showed before; visibility is not changed
            // here.
            binding.hhHomeVerticalCarouselRightImg.setImageUrl(info.rightBackgroundIcon)
        //左边背景
        if (info.titleBackgroundIcon != null && !TextUtil.isEmpty(info.titleBackgroundIcon))
            binding.hhHomeVerticalCarouselImg.setImageUrl(info.titleBackgroundIcon)
        val arrowTint = ContextCompat.getColor(context, R.color.color_FE2D21)
        binding.hhHomeVerticalCarouselArrow.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN)
    }

    private fun advanceCarousel() {
        // Guards against an empty list, and wraps a position left beyond the end back to 0.
        if (CollectionUtils.isEmpty(carouselData) || currentPosition < 0) {
            stopCarousel()
            return
        }

        if (currentPosition >= carouselData.size) {
            currentPosition = 0
        }
        // Wraps to the first item, e.g. with 3 items, position 2 advances to 0.
        val nextPosition = (currentPosition + 1) % carouselData.size
        // Measured on every call; a view not yet laid out has height 0, so the text swaps without
        // visible movement.
        val height = binding.hhHomeVerticalCarousel.height.toFloat()

        // 退出动画
        val exitAnim = ObjectAnimator.ofFloat(
            binding.hhHomeVerticalCarousel, TRANSLATION_Y, 0f, -height
        ).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android calls onAnimationEnd after onAnimationCancel, which has already
                    // nulled the field, so a stopped exit slide returns here without swapping
                    // content.
                    if (currentExitAnim !== animation) return
                    // The position changes only once the row is out of view, so clicks and text
                    // stay in step.
                    currentPosition = nextPosition
                    updateItemViews()

                    // 入场动画
                    currentEnterAnim = ObjectAnimator.ofFloat(
                        binding.hhHomeVerticalCarousel, TRANSLATION_Y, height, 0f
                    ).apply {
                        duration = animationDuration
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {
                                currentEnterAnim = null
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentExitAnim = null
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Assigned before start so the identity check in onAnimationEnd matches.
        currentExitAnim = exitAnim
        exitAnim.start()
    }


    /**
     * Colours default to white and color_FFE7E4. radius is in dp and is used for all four corners
     * of a left-to-right gradient.
     */
    fun applyGradientBackground(
        targetView: View, colorData: HomeRewardInfo.Display.Style?, radius: Float
    ) {
        // 1. 安全获取颜色（避免非空断言）
        val startColor = getColorOrDefault(colorData?.backgroundColorStart, R.color.white)
        val endColor = getColorOrDefault(colorData?.backgroundColorEnd, R.color.color_FFE7E4)

        // 2. 转换圆角为像素值
        val cornerRadius = radius.dpToPx()

        // 3. 创建并应用渐变（使用扩展函数）
        val gradientDrawable = GradientDrawable().applyGradient(
            startColor = startColor,
            endColor = endColor,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            topLeftRadius = cornerRadius,
            topRightRadius = cornerRadius,
            bottomLeftRadius = cornerRadius,
            bottomRightRadius = cornerRadius
        )

        // 4. 更新视图属性
        targetView.background = gradientDrawable

        // 5. 强制刷新布局
        invalidate()
        // invalidate and requestLayout act on this carousel, not on targetView.
        requestLayout()
    }

    private fun updateItemViews() {
        // Blanks the views and parks the position at 0, so a later list starts from the first
        // item.
        if (CollectionUtils.isEmpty(carouselData) || currentPosition >= carouselData.size) {
            currentPosition = 0
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.hhHomeVerticalCarouselContent.text = ""
            binding.hhHomeVerticalCarouselArrow.visibility = INVISIBLE
            binding.hhTitleLeftImg.visibility = GONE

            return
        }
        val item = carouselData[currentPosition]
        // An item without a title hides the title, its background image and binding.view together.
        if (item.title.isNullOrEmpty()) {
            binding.hhHomeVerticalCarouselImg.visibility = GONE
            binding.hhHomeVerticalCarouselTitle.visibility = GONE
            binding.hhHomeVerticalCarouselTitle.text = ""
            binding.view.visibility = GONE
        } else {
            binding.hhHomeVerticalCarouselImg.visibility = VISIBLE
            binding.hhHomeVerticalCarouselTitle.visibility = VISIBLE
            binding.hhHomeVerticalCarouselTitle.text = item.title
            if (isShow) {
                binding.view.visibility = VISIBLE
            } else {
                binding.view.visibility = GONE
            }

        }

        if (item.icon.isNullOrEmpty()) {
            binding.hhTitleLeftImg.visibility = GONE
        } else {
            // When the left image holds no drawable, the method returns here, so the content text
            // and arrow keep their state from the previous item.
            if (SdkUtils.isEmpty(binding.hhTitleLeftImg.getDrawableOrNull())) {
                return
            }
            binding.hhTitleLeftImg.visibility = VISIBLE
            Glide.with(context)
                .load(item.icon)
                .into(binding.hhTitleLeftImg)

        }

        if (item.content.isNullOrEmpty()) {
            binding.hhHomeVerticalCarouselContent.text = ""
        } else {
            // Content is shown through TextUtil.highlightText, using the item's colour or
            // color_FE2D21 by default.
            binding.hhHomeVerticalCarouselContent.text = TextUtil.highlightText(
                item.content,
                getColorOrDefault(item.highlightedTextColor, R.color.color_FE2D21)
            )
        }
        // INVISIBLE keeps the arrow's space, so the layout does not shift between items with and
        // without links.
        binding.hhHomeVerticalCarouselArrow.visibility = if (item.jumpUrl.isNullOrEmpty()) {
            INVISIBLE
        } else {
            VISIBLE
        }
    }


    private fun startCarousel() {
        // The isPlaying check prevents a second runnable from being scheduled; the first advance
        // comes one full carouselDuration after the start.
        if (CollectionUtils.isEmpty(carouselData) || carouselData.size <= 1 || isPlaying) {
            return
        }
        isPlaying = true
        postDelayed(carouselRunnable, carouselDuration)
    }

    /**
     * Does not reset translationY, so a slide cancelled midway leaves the row offset until
     * restartCarousel sets it back to 0.
     */
    fun stopCarousel() {
        isPlaying = false
        cancelAnimations()
        removeCallbacks(carouselRunnable)
    }

    private fun cancelAnimations() {
        // 1. 清除所有特效
        clearAnimation()

        // 退出动画
        currentExitAnim?.takeIf { it.isRunning }?.cancel()
        // 入场动画
        currentEnterAnim?.takeIf { it.isRunning }?.cancel()

        currentExitAnim = null
        currentEnterAnim = null
    }

    fun restartCarousel() {
        // Acts only when the view is visible and has at least two items. If the carousel is still
        // playing, it jumps back to the first item but keeps the existing timer, because
        // startCarousel returns early.
        if (this@VerticalCarouselView.visibility == VISIBLE && carouselData.size > 1) {
            binding.hhHomeVerticalCarousel.translationY = 0f
            currentPosition = 0
            updateItemViews()
            startCarousel()
        }
    }

    private fun hideArrow(){
        binding.hhHomeVerticalCarouselArrow.visibility = INVISIBLE
    }

}
