/*
 * Makes the support seek bar vertical. Measuring and sizing swap width and height, drawing rotates
 * the canvas before the parent draws, and touches are mapped from the Y position to progress. The
 * parent still lays out and draws as if horizontal, so these overrides must stay consistent with
 * one another.
 */
package com.callerix.howto.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Vertical seek bar: width and height are swapped and the canvas is rotated.
 */
public class MainSeekBar extends AppCompatSeekBar {
    public MainSeekBar(Context context) {
        super(context);
    }

    public MainSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MainSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The parent gets the swapped sizes, so its track length follows the view's height.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back so the view takes the
        // vertical size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height maps the parent's horizontal
        // drawing onto the vertical view, with its start at the bottom.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Progress grows from the bottom to the top of the view.
                setProgress(getMax() - ((int) ((getMax() * motionEvent.getY()) / getHeight())));
                // Re-runs the swapped size pass with the current dimensions after each progress
                // change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // Every event on an enabled bar is consumed, including actions not handled above, so the
        // view keeps receiving the touch sequence.
        return true;
    }
}
