/*
 * Supplies wheel rows that each show one drawable from a list of resource IDs given at
 * construction. getCount reports the list size captured in the constructor. getView inflates a
 * fresh row on every call, ignoring the recycled view, and sets the drawable found at that index.
 */
package com.callerix.howto.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zarabotokonline.zarabotaipodnimi.R;

import java.util.ArrayList;

import kankan.wheel.widget.adapter.AbstractWheelAdapter;

public class ImageWheelAdapter extends AbstractWheelAdapter {
    private int count;
    private Context context;
    private ArrayList<Integer> images;
    private LayoutInflater inflater;

    public ImageWheelAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The count is read once here, so items added to the list later are not reflected in
        // getCount.
        this.count = images.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        view = this.inflater.inflate(R.layout.owebhr, viewGroup, false);
        ((ImageView) view.findViewById(R.id.obher)).setImageDrawable(ContextCompat.getDrawable(this.context, this.images.get(index)));
        return view;
    }
}
