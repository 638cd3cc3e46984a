package sdk.business.anim;

import android.view.animation.Interpolator;

/**
 * 动画配置类，管理插值器等基本属性
 */
public class AnimationConfig {

    /** 进入动画插值器 */
    public final Interpolator enterInterpolator;

    /** 退出动画插值器 */
    public final Interpolator exitInterpolator;

    /** 线条动画初始宽度 */
    public final float startWidth;

    /** 线条动画颜色数组 */
    public final int[] colors;

    /** 线条动画结束宽度 */
    public final float endWidth;

    /** 线条笔触宽度 */
    public final float strokeWidth;

    /** 重复次数 */
    public final int repeatCount;

    /** 动画总时长 */
    public final int duration;

    /** 动画开始延迟 */
    public final int startDelay;

    /** 动画结束延迟 */
    public final int endDelay;

    /**
     * 构造函数，初始化动画配置
     *
     * @param enterInterpolator 进入插值器
     * @param exitInterpolator 退出插值器
     * @param startWidth 初始宽度
     * @param colors 线条颜色数组
     * @param endWidth 结束宽度
     * @param strokeWidth 笔触宽度
     * @param repeatCount 重复次数
     * @param duration 动画时长
     * @param startDelay 开始延迟
     * @param endDelay 结束延迟
     */
    public AnimationConfig(
            Interpolator enterInterpolator,
            Interpolator exitInterpolator,
            float startWidth,
            int[] colors,
            float endWidth,
            float strokeWidth,
            int repeatCount,
            int duration,
            int startDelay,
            int endDelay
    ) {
        // Nothing is checked, so null interpolators and negative counts or times are stored as
        // given.
        this.enterInterpolator = enterInterpolator;
        this.exitInterpolator = exitInterpolator;
        this.startWidth = startWidth;
        // The array is kept by reference, so later caller edits show through this final field.
        this.colors = colors;
        this.endWidth = endWidth;
        this.strokeWidth = strokeWidth;
        this.repeatCount = repeatCount;
        // Times are plain ints with no unit enforced here.
        this.duration = duration;
        this.startDelay = startDelay;
        this.endDelay = endDelay;
    }
}
