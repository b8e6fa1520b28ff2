/*
 * Base for wheel adapters that keeps a lazily created list of data set observers and supplies no
 * empty view. Subclasses provide the count and the item views.
 */
package kankan.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyView(View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // The list is created on the first registration, so unregistering before that does
        // nothing. Duplicate registrations are kept.
        if (this.datasetObservers == null) {
            this.datasetObservers = new LinkedList<>();
        }
        this.datasetObservers.add(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (this.datasetObservers != null) {
            this.datasetObservers.remove(dataSetObserver);
        }
    }
}
