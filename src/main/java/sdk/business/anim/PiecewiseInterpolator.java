/*
 * Maps animation progress in 0..1 to a value by linear interpolation between evenly spaced
 * keyframes, with the segment width precomputed as step.
 */
package sdk.business.anim;

import android.view.animation.Interpolator;

/**
 * 分段插值器，支持多段关键帧的分段线性插值
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    /** 分段点之间的时间步长 */
    public final float step;

    /** 关键帧数值数组 */
    public final float[] values;

    /**
     * 构造函数，初始化关键帧数组并计算步长
     *
     * @param values 关键帧数值数组
     */
    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values: with a single value the divisor is 0 and step becomes float
        // infinity.
        this.step = 1F / (values.length - 1);
    }

    /**
     * 根据输入时间计算插值结果
     *
     * @param x 输入时间（0-1范围）
     * @return 插值后的数值
     */
    @Override
    public float getInterpolation(float x) {
        // The ends are pinned to 0 and 1 whatever the first and last keyframes are.
        if (x >= 1F) {
            return 1F;
        } else if (x <= 0F) {
            return 0F;
        }
        // 计算当前所在关键帧索引（防止索引越界）
        int index = Math.min((int) ((values.length - 1) * x), values.length - 2);
        // 计算当前片段内的局部偏移（0到step范围内）
        float localPercent = x - index * step;
        // 当前关键帧到下一个关键帧的插值范围
        float v0 = values[index];
        // Example with values {0, 0.8, 1}: step is 0.5, and x = 0.75 gives index min(1, 1) = 1 and
        // localPercent 0.25, so the result is 0.8 + 0.5 * 0.2 = 0.9.
        float v1 = values[index + 1];
        // 根据局部比例计算线性插值结果
        return v0 + (localPercent / step) * (v1 - v0);
    }

}
