/*
 * Binds News items to rows that show the title and update date, reusing the movie row layout and
 * MovieAdapterHolder, and opens a row's link when tapped. Recycled rows get their views back from
 * the holder stored as the container's tag.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.VipNewsActivity;
import tw.com.obrofen.android.demodirectory.data.News;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class NewsAdapter extends BasicAdapter {

	private Context context;

	@SuppressWarnings("rawtypes")
	public NewsAdapter(Context ctx, List coll) {
		super(ctx, coll);
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final News vo = (News) coll.get(position);
		// Null when a recycled row is reused; convertView is then the row returned.
		View rowview = null;
		TextView tv_title;
		TextView tv_date;
		// 沒有可重用的view時建立並設定holder
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.listitem_movie, parent, false);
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
		// A non-null update date is required, because format receives it directly.
		tv_date.setText(sdf.format(vo.getUpdateDate()));

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 使用內建瀏覽器
				if (!TextUtils.isEmpty(vo.getLink())) {
					// A tap on a row with an empty link does nothing. Otherwise ACTION_VIEW hands
					// the parsed URI to an app that handles it. The context must be a
					// VipNewsActivity, since the next line casts it.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getLink()));
					((VipNewsActivity) context).startActivity(browserIntent);
				}
			}
		});

		if (rowview == null) {
			rowview = convertView;
		}
		return rowview;
	}

	/**
	 * Keeps a reference to the caller's list and triggers a rebind of all rows.
	 */
	public void changeList(List<News> attList) {
		coll = attList;
		notifyDataSetChanged();
	}
}
