/*
 * WheelView.scroll calls onScrollingStarted before animating and onScrollingFinished once it ends.
 */
package kankan.wheel.widget;

/**
 * Told when a wheel starts scrolling and when it has stopped.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
