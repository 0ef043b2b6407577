/*
 * Shows a list of movies fetched from a server under a horizontally scrolling menu of five icon
 * entries. onCreate looks up the widgets. It then calls initServerData, which binds an empty list
 * to the adapter, starts a background fetch and builds the menu. The fetch swaps the adapter's
 * contents on the UI thread when the server answers with result code "200". A progress dialog kept
 * in the activity's dialog field is shown before the fetch and dismissed after it, and the two
 * arrow buttons page the menu by one viewport width.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.adapter.MovieAdapter;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutMovie;
import tw.com.obrofen.android.demodirectory.data.Movie;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class MovieActivity extends BasicActivity
{
	// Context
	private Context context;

	// Widget
	private ImageButton imgbtn_movie_back, imgbtn_thumbnail_leftMenu,
			imgbtn_thumbnail_rightMenu;
	private ListView lv_movie_videoList;
	private HorizontalScrollView hsv_thumbnail_menu;
	private LinearLayout linl_thumbnail_menu;

	// Variable
	private MovieAdapter movieAdapter;
	private List<Movie> movieList;
	private List<String> menuStrList;
	private List<Integer> menuIconList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie);

		// Must run before initServerData and the listener wiring below, since both dereference the
		// widget fields it fills.
		initComponent();
		initServerData();

		// set OnClickListener
		imgbtn_movie_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toActivity(ThumbnailActivity.class);
			}
		});

		imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.i("lena", "向左scroll");
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				// Pages left by one visible width, e.g. width 400 and scrollX 600 give a target of
				// 200.
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.i("lena", "向右scroll");
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				// Pages right by one visible width, e.g. width 400 and scrollX 200 give a target
				// of 600.
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});
	}

	/**
	 * 初始化所有UI元件
	 */
	private void initComponent()
	{
		imgbtn_movie_back = (ImageButton) findViewById(R.id.imgbtn_movie_back);
		lv_movie_videoList = (ListView) findViewById(R.id.lv_movie_videoList);
		imgbtn_thumbnail_leftMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_leftMenu);
		hsv_thumbnail_menu = (HorizontalScrollView) findViewById(R.id.hsv_thumbnail_menu);
		linl_thumbnail_menu = (LinearLayout) findViewById(R.id.linl_thumbnail_menu);
		imgbtn_thumbnail_rightMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_rightMenu);
	}

	/** 連接Server取得資料 */
	private void initServerData()
	{
		context = this;
		movieList = new ArrayList<Movie>();
		movieAdapter = new MovieAdapter(context, movieList);
		lv_movie_videoList.setAdapter(movieAdapter);
		// Runs asynchronously, so the list stays empty until the task posts the server data back.
		new AsyncGetMovies(this).execute();

		// 製作上方Menu
		// menu文字list
		menuStrList = new ArrayList<String>();
		menuStrList.add(getString(R.string.albumarea));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));
		// menu圖片list
		menuIconList = new ArrayList<Integer>();
		// Index-aligned with menuStrList: menuIconList.get(i) in the loop below needs both lists
		// to have the same length and order.
		menuIconList.add(R.drawable.m25);
		menuIconList.add(R.drawable.m8);
		menuIconList.add(R.drawable.m6);
		menuIconList.add(R.drawable.m7);
		menuIconList.add(R.drawable.m5);
		// 開始製作menu
		int i = 0;
		for (String titleStr : menuStrList)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewGroup vg = new LinearLayout(context);
			// With a non-null root, inflate attaches the item layout to vg and returns vg, so v is
			// the wrapping LinearLayout that receives the id, layout params and click listener.
			View v = inflater.inflate(R.layout.listitem_menu, vg);

			ImageView imgv_photoItem_photo = (ImageView) v
					.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_menu_title);

			imgv_photoItem_photo.setImageResource(menuIconList.get(i));
			tv_title.setText(titleStr);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(15, 5, 0, 5);
			v.setLayoutParams(lp);

			// The id is the menu position, which the switch in the click listener maps back to an
			// entry; case 2 (the movie entry) does nothing.
			v.setId(i);

			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.i("lena", "id:" + v.getId());
					SharedPreferences settings = PreferenceManager
							.getDefaultSharedPreferences(context);
					// Read on every click so the latest login state decides the route; when the
					// key is missing, false sends the user to SettingActivity.
					Boolean isLogin = settings.getBoolean(PrefConstants.ISLOGIN, false);
					switch (v.getId())
					{
					case 0:
						toActivity(ThumbnailActivity.class);
						break;
					case 1:
						toActivity(DeleteAlbumActivity.class);
						break;
					case 2:
						break;
					case 3:
						if (isLogin)
						{
							toActivity(VipNewsActivity.class);
						}
						else
						{
							toActivity(SettingActivity.class);
						}
						break;
					case 4:
						alertExit(context, getString(R.string.alert_exit));
						break;
					default:
						break;
					}
				}
			});

			// Inserting at index i keeps the on-screen order the same as menuStrList.
			linl_thumbnail_menu.addView(v, i);

			i++;
		}
	}

	/** AsyncTask to get movie data from the server */
	private final class AsyncGetMovies extends AsyncTask<Void, Void, String>
	{
		/**
		 * The outer activity, used to call the business layer, show the dialog and build the
		 * toast.
		 */
		private MovieActivity context = null;

		public AsyncGetMovies(MovieActivity context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(Void... arg)
		{
			// Stays empty when the response is null or has no movies, which onPostExecute reports
			// as a failure.
			String resultCode = "";

			try
			{
				ApiOutMovie out = BusinessGetter.getMovieImpl(context)
						.getMovies("www.catalog.example");
				if (out != null)
				{
					if (!out.getMovieList().isEmpty())
					{
						resultCode = out.getResultcode();
						movieList = out.getMovieList();

						if (resultCode != null && resultCode.equals("200"))
						{
							// The adapter may only be changed on the UI thread, so the update is
							// posted there from this background thread.
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									movieAdapter.changeList(out.getMovieList());
								}
							});
						}
					}
				}
			}
			catch (Exception e)
			{
				Log.e("lena", "Exception:" + e);
				// A null result marks a thrown exception; onPostExecute shows the same failure
				// toast for it.
				resultCode = null;
			}

			return resultCode;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "",
					context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(String resultCode)
		{
			Log.i("lena", "into AsyncDirectoryInfo onPostExecute resultCode = "
					+ resultCode);

			super.onPostExecute(resultCode);

			// Any code other than "200", including the empty and null results from doInBackground,
			// shows the download-failure toast.
			if (resultCode == null || !resultCode.equals("200"))
			{
				Toast.makeText(context,
						getString(R.string.toast_download_fail),
						Toast.LENGTH_SHORT).show();
			}

			// Reached in every outcome, because doInBackground catches its own exceptions, so the
			// dialog from onPreExecute is always closed.
			context.dialog.dismiss();
		}
	}
}
