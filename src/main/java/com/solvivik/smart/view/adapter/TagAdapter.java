/*
 * Feeds strings to a FlowTagLayout. setData replaces the adapter's own copy of the list and
 * notifies observers, which makes FlowTagLayout rebuild its tag views. getView reuses a given view
 * or inflates item_tag, then writes the string into tv_tag.
 */
package com.solvivik.smart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvivik.tuya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of a FlowTagLayout: one item_tag view per string, its label in tv_tag.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> data = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        // The strings are copied into the adapter's own list, so later edits to the caller's list
        // only show after setData is called again. A null list clears all tags.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        tvTag.setText(data.get(position));
        return view;
    }
}
