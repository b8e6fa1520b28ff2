/*
 * What WheelView.updateItems reads: getCount bounds the indices, getView fills rows in range, and
 * getEmptyView fills rows outside 0..count-1 on a wheel that is not cyclic.
 */
package kankan.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a wheel its items: how many there are and a view for each.
 */
public interface WheelViewAdapter {
    int getCount();

    View getView(int index, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
