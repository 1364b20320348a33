/*
 * Shared base for the app's lists. Subclasses supply only bind(), which receives one entry and the
 * three text views of its row. Inflating, counting and positioning are done here.
 */
package com.selvoto.gecart.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvoto.gecart.R;

import java.util.ArrayList;
import java.util.List;

/** Shows each entry in a row of res/layout/row_item, which every list uses. */
public abstract class RowListAdapter<T> extends RecyclerView.Adapter<RowListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The list starts empty so getItemCount is 0 before any data arrives; a list set later must
     * not be null, since size() is called on it.
     */
    private List<T> mDataSet = new ArrayList<>();

    RowListAdapter(Context context) {
        mContext = context;
    }

    public void setDataSet(List<T> dataSet) {
        // The list is kept by reference and the whole view is redrawn; changes made to it
        // afterwards appear only after another notify.
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    abstract void bind(T entry, TextView nameTextView, TextView detailTextView, TextView priceTextView);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View row = holder.itemView;
        // The three views are looked up on every bind; the holder does not cache them.
        bind(mDataSet.get(position), row.findViewById(R.id.itemNameTextView),
                row.findViewById(R.id.itemDetailTextView), row.findViewById(R.id.itemPriceTextView));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View row) {
            super(row);
        }
    }
}
