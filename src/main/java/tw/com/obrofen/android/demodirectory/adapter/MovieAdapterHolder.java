/*
 * Plain holder for one list row's root layout, title view and date view. It is filled once when
 * the row is inflated and read back on reuse, so a recycled row needs no new view lookups.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Caches a listitem_movie row's views; MovieAdapter and NewsAdapter read it from the linl_movie tag.
 */
public class MovieAdapterHolder {

	private ViewGroup layout;
	private TextView tv_title;
	private TextView tv_date;

	public ViewGroup getLayout() {
		return layout;
	}

	public void setLayout(ViewGroup layout) {
		this.layout = layout;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}

	public TextView getTv_date() {
		return tv_date;
	}

	public void setTv_date(TextView tv_date) {
		this.tv_date = tv_date;
	}
}
