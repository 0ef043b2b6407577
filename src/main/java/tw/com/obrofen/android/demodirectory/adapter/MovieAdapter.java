/*
 * Binds Movie items to list rows that show the title and update date; tapping a row plays its
 * video through YouTubeIntents. Recycled rows get their views back from a MovieAdapterHolder
 * stored as the container's tag.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeIntents;

import java.text.SimpleDateFormat;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.data.Movie;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class MovieAdapter extends BasicAdapter {

	private Context context;

	@SuppressWarnings("rawtypes")
	public MovieAdapter(Context ctx, List coll) {
		super(ctx, coll);
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Movie vo = (Movie) coll.get(position);
		// Null on the reuse path, where convertView is returned at the end instead.
		View rowview = null;
		TextView tv_title;
		TextView tv_date;
		// 沒有可重用的view時建立並設定holder
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.listitem_movie, parent, false);
			// layout comes from BasicAdapter and is reassigned on every call before the click
			// listener is attached to it.
			layout = (ViewGroup) rowview.findViewById(R.id.linl_movie);
			// 取得物件
			tv_title = (TextView) rowview.findViewById(R.id.tv_movie_title);
			tv_date = (TextView) rowview.findViewById(R.id.tv_movie_date);

			MovieAdapterHolder holder = new MovieAdapterHolder();
			holder.setTv_title(tv_title);
			holder.setTv_date(tv_date);
			holder.setLayout(layout);
			layout.setTag(holder);
		} else {
			MovieAdapterHolder holder = (MovieAdapterHolder) convertView.getTag();
			layout = holder.getLayout();
			tv_title = holder.getTv_title();
			tv_date = holder.getTv_date();
		}

		// 將listItem中欄位根據物件設定
		tv_title.setText(vo.getTitle());
		SimpleDateFormat sdf = new SimpleDateFormat(PrefConstants.UPDATE_DATE_DATEFORMAT);
		// format gets the date directly, so each Movie needs a non-null update date.
		tv_date.setText(sdf.format(vo.getUpdateDate()));

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows without a video id ignore taps; the flags request fullscreen and keep the
				// player open when the video ends.
				if (!TextUtils.isEmpty(vo.getVideoid())) {
					Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(context, vo.getVideoid(), true, false);
					context.startActivity(intent);
				}
			}
		});

		if (rowview == null) {
			rowview = convertView;
		}
		return rowview;
	}

	/**
	 * Stores the given list itself, not a copy, then has the list view rebind every row.
	 */
	public void changeList(List<Movie> attList) {
		coll = attList;
		notifyDataSetChanged();
	}
}
