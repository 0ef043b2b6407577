/*
 * Abstract adapter base that answers count, item and id from the list coll, leaving getView and
 * the per-row layout field to subclasses.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: the rows come from coll, and layout is the current row's root.
 */
@SuppressWarnings("rawtypes")
public abstract class BasicAdapter extends BaseAdapter {

	protected List coll;
	protected ViewGroup layout;

	public BasicAdapter(Context ctx, List coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ids are the positions, so they are not stable when the list changes.
		return position;
	}
}
