/*
 * A single-method callback interface, so it can be given as a lambda.
 */
package sliderlistener;

/**
 * Told once when a slide goes past the threshold and the button has slid out.
 */
public interface SliderViewListener {
    void onSlideSuccess();
}
