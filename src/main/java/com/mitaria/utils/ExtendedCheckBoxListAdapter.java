/*
 * Backs a list view with an in-memory list of ExtendedCheckBox items: addItem appends, the
 * BaseAdapter methods read by index, and getView builds a row view from the item at that position.
 */
package com.mitaria.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of ExtendedCheckBox items. Each row is a new ExtendedCheckBoxListView, because a row
 * keeps the item that it was made with.
 */
public class ExtendedCheckBoxListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<ExtendedCheckBox> mItems = new ArrayList<ExtendedCheckBox>();

	public ExtendedCheckBoxListAdapter(Context context) {
		mContext = context;
	}

	public void addItem(ExtendedCheckBox item) {
		mItems.add(item);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; ids stay fixed because addItem only appends.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new ExtendedCheckBoxListView(mContext, mItems.get(position));
	}
}
