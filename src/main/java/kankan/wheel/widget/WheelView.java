/*
 * A vertical LinearLayout of item views that is torn down and rebuilt from the adapter whenever
 * the adapter, the visible count, the cyclic flag or the current item changes. scroll feeds
 * setCurrentItem from a ValueAnimator, so every animation frame moves the current item by whole
 * items and rebuilds the children. Listeners hear of the start before the animator runs and of the
 * end after the final item is set. An adapter must be set before setCurrentItem, which reduces the
 * index modulo the adapter's count.
 */
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapter.WheelViewAdapter;

/**
 * A reel: shows its visible items around the current one, one above it and the rest below,
 * and turns by a number of items in a timed scroll.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    /**
     * Number of rows updateItems builds; the current item's row is (visibleItems - 1) / 2, so with
     * 4 rows it is row 1 of rows 0 to 3.
     */
    private int visibleItems = 4;
    /**
     * When set, rows past either end show items from the adapter's other end instead of the empty
     * view.
     */
    private boolean cyclic;
    /**
     * Kept in 0..count-1 by setCurrentItem.
     */
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        updateItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        updateItems();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        updateItems();
    }

    public void setVertical(boolean vertical) {
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // floorMod keeps the result in 0..count-1 even for negative input: with 8 items, 9 gives 1
        // and -3 gives 5; a count of zero throws ArithmeticException.
        currentItem = Math.floorMod(index, viewAdapter.getCount());
        updateItems();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Scrolls the wheel by the given number of items (negative: the other way) in the given time.
     */
    public void scroll(final int itemsToScroll, int time) {
        // The animated value is an offset from where the scroll began, so each frame sets start
        // plus offset instead of adding to an item that earlier frames already moved.
        final int start = currentItem;
        // ofInt runs the offset from 0 to itemsToScroll over time milliseconds in whole steps,
        // e.g. -11 over 1000 ms passes through -1, -2 and so on.
        ValueAnimator animator = ValueAnimator.ofInt(0, itemsToScroll).setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCurrentItem(start + (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the target item explicitly so the wheel ends exactly at start plus
                // itemsToScroll before listeners read getCurrentItem; Android also calls
                // onAnimationEnd when the animator is cancelled, which jumps straight to the
                // target.
                setCurrentItem(start + itemsToScroll);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        // Told before animator.start(), so listeners still see the starting item.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        animator.start();
    }

    private void updateItems() {
        // Every call drops all children and asks the adapter for fresh ones; convertView is always
        // null, so no view is reused.
        removeAllViews();
        // Without an adapter the wheel stays empty, which lets setVisibleItems and setCyclic run
        // before setViewAdapter.
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getCount();
        // Example: currentItem 1 with 4 visible items gives first = 1 - 3 / 2 = 0, so the rows
        // show indices 0, 1, 2 and 3.
        int first = currentItem - (visibleItems - 1) / 2;
        for (int i = first; i < first + visibleItems; i++) {
            // Rows outside 0..count-1 take the adapter view at floorMod(i, count) when cyclic (i =
            // -1 with 8 items shows item 7), otherwise the adapter's empty view.
            View item = cyclic || i >= 0 && i < count ? viewAdapter.getView(Math.floorMod(i, count), null, this)
                    : viewAdapter.getEmptyView(null, this);
            // A null from the adapter becomes a blank View, so the child count always equals
            // visibleItems.
            addView(item != null ? item : new View(getContext()));
        }
    }
}
