package kankan.wheel.widget;

/**
 * Told when a wheel starts scrolling (a) and when it has stopped (b).
 */
public interface OnWheelScrollListener {
    void a(WheelView wheel);

    void b(WheelView wheel);
}
