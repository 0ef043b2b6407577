/*
 * Shows stored catalog albums in a grid, with a horizontal strip of menu buttons, and runs
 * background tasks that fetch album lists, cover images and page archives through a
 * DirectoryBusinessI from BusinessGetter. onCreate binds the views, and initServerData loads
 * albums into gridAlbumList, which the ThumbnailAdapter uses as its backing list, then builds the
 * menu. Each AsyncTask shows the progress dialog in onPreExecute and does network and storage work
 * in doInBackground. On the UI thread it then merges albums into gridAlbumList, re-sorts it with
 * AlbumSort, notifies the adapter and dismisses the dialog. The login flag in default shared
 * preferences picks VIP or non-VIP calls, and a grid tap opens AlbumActivity only for albums whose
 * isLoad is 1.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.adapter.ThumbnailAdapter;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutAlbum;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutUpdateAlbum;
import tw.com.obrofen.android.demodirectory.util.AlbumSort;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class ThumbnailActivity extends BasicActivity {

	private GridView gv_thumbnail;
	private ImageButton imgbtn_thumbnail_leftMenu;
	private HorizontalScrollView hsv_thumbnail_menu;
	private LinearLayout linl_thumbnail_menu;
	private ImageButton imgbtn_thumbnail_rightMenu;

	private ThumbnailAdapter thumbnailAdapter;
	/**
	 * Set once by getAllDirectoryInfo, to the VIP or favourite albums or to an empty list on
	 * failure; later results are merged into it only in the tasks' onPostExecute methods, on the
	 * UI thread.
	 */
	private List<Album> gridAlbumList;
	/**
	 * Assigned at the start of initServerData; getAllDirectoryInfo and the menu click handler read
	 * preferences through it.
	 */
	private Context context;
	/**
	 * Parallel to menuIconList: index i of both lists describes one menu button, and i also
	 * becomes that button's view id.
	 */
	private List<String> menuStrList;
	private List<Integer> menuIconList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thumbnail);

		// Must follow setContentView so the lookups find views, and must precede initServerData,
		// which uses gv_thumbnail and linl_thumbnail_menu.
		initComponent();
		initServerData();

		/**
		 * 沒有下載不給進入 下載完成進入
		 */
		gv_thumbnail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				Log.i("devlog", "click content item:" + position);
				// The position indexes gridAlbumList directly because the adapter is backed by
				// that same list.
				Album album = gridAlbumList.get(position);
				if (album.getIsLoad() == 1) {
					File pageDir = new File(album.getDetailPhotoSavePath());
			        File[] files = pageDir.listFiles();
			        // A missing folder has no pages.
			        if (files == null) {
			        	files = new File[0];
			        }
			        List<String> pathStrList = new ArrayList<>();
			        for (File file : files) 
			        {
			        	// The save path built by AsyncDirectoryDetail ends with File.separator, so
			        	// appending the bare name gives a full path, e.g. ".../a1/content_page/" +
			        	// "p1.jpg".
			        	pathStrList.add(album.getDetailPhotoSavePath() + file.getName());      	
			        }
			        // Plain string order, so names sort as p1, p10, p2 unless they are
			        // zero-padded.
			        Collections.sort(pathStrList);
					Bundle bundle = new Bundle();
					// The cast holds because pathStrList was created as an ArrayList, which Bundle
					// can carry as a Serializable.
					bundle.putSerializable("pathList", (ArrayList<String>) pathStrList);
					toActivityForResult(AlbumActivity.class, bundle, -1);
				} else {
					Toast.makeText(context, getString(R.string.toast_download_album_first), Toast.LENGTH_SHORT).show();
				}
			}
		});

		imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("devlog", "向左scroll");
				// Scrolls back one visible width: with width 600 and scrollX 900 the target is
				// 300; HorizontalScrollView clamps a negative target to 0.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("devlog", "向右scroll");
				// Scrolls forward one visible width; a target past the end is clamped to the
				// maximum scroll position.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});
	}

	private void initComponent() {

		gv_thumbnail = (GridView) findViewById(R.id.gv_thumbnail_image);
		imgbtn_thumbnail_leftMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_leftMenu);
		hsv_thumbnail_menu = (HorizontalScrollView) findViewById(R.id.hsv_thumbnail_menu);
		linl_thumbnail_menu = (LinearLayout) findViewById(R.id.linl_thumbnail_menu);
		imgbtn_thumbnail_rightMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_rightMenu);

	}

	/**
	 * 建立目錄資料
	 */
	private void initServerData() {
		// Must be set before getAllDirectoryInfo, which reads the login flag through context.
		context = this;
		getAllDirectoryInfo();

		// The adapter keeps this same list instance; the tasks below add to and sort gridAlbumList
		// in place, so it must never be replaced.
		thumbnailAdapter = new ThumbnailAdapter(context, gridAlbumList);
		gv_thumbnail.setAdapter(thumbnailAdapter);
		// Sorts the first loaded list before it is shown.
		Collections.sort(gridAlbumList, new AlbumSort());
		thumbnailAdapter.notifyDataSetChanged();

		menuStrList = new ArrayList<String>();
		menuStrList.add(getString(R.string.updateAlbum));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));
		menuIconList = new ArrayList<Integer>();
		menuIconList.add(R.drawable.m9);
		menuIconList.add(R.drawable.m8);
		menuIconList.add(R.drawable.m6);
		menuIconList.add(R.drawable.m7);
		menuIconList.add(R.drawable.m5);

		// Index shared by both menu lists; it also serves as the view id and the child position in
		// linl_thumbnail_menu.
		int i = 0;
		for (String titleStr : menuStrList) {
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewGroup vg = new LinearLayout(context);
			// With a non-null root, inflate attaches the item to vg and returns vg, so v is the
			// wrapper LinearLayout; the findViewById calls below still reach the item's children.
			final View v = inflater.inflate(R.layout.listitem_menu, vg);

			ImageView imgv_photoItem_photo = (ImageView) v.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_menu_title);

			imgv_photoItem_photo.setImageResource(menuIconList.get(i));
			tv_title.setText(titleStr);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, not dp.
			lp.setMargins(15, 5, 0, 5);
			v.setLayoutParams(lp);
			// Ids 0 to 4 follow the order of menuStrList and are what the switch below tests.
			v.setId(i);

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("devlog", "id:" + v.getId());
					// Read on every click, so a login made after onCreate picks the VIP branches.
					Boolean isLogin = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefConstants.ISLOGIN,
							false);
					switch (v.getId()) {
					case 0:// 更新目錄
						BusinessGetter.getDirectoryImpl(DemoDirectoryApplication.getInstance());
						if (isLogin) {
							// Logged in fetches VIP updates; otherwise the general update runs.
							new AsyncUpdateVipCatalog(ThumbnailActivity.this).execute();
						} else {
							new AsyncUpdateDirectoryInfo(ThumbnailActivity.this).execute();
						}
						break;

					case 1:// 刪除目錄

						toActivity(DeleteAlbumActivity.class);
						break;

					case 2:// 影片

						toActivity(MovieActivity.class);
						break;

					case 3:// 會員專區

						if (isLogin) {
							// login 進入 vipNewsActivity
							toActivity(VipNewsActivity.class);
						} else {
							toActivity(SettingActivity.class);
						}
						break;

					case 4:// 結束App

						alertExit(context, getString(R.string.alert_exit));
						break;
					}

				}
			});
			// Adding at index i keeps the strip in the same order as menuStrList.
			linl_thumbnail_menu.addView(v, i);
			i++;
		}

	}

	/**
	 * Loads the list for the grid. When not logged in, a download of the whole catalog starts only
	 * if there are no favourites and the album count is 0; favourites empty with a count of 3
	 * start nothing. An exception leaves the list empty and the count 0, so the download starts.
	 */
	private void getAllDirectoryInfo() {
		//判斷是否為vip 和有下載的目錄
		Boolean isLogin = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefConstants.ISLOGIN, false);
		DirectoryBusinessI directoryBiz = BusinessGetter.getDirectoryImpl(DemoDirectoryApplication.getInstance());
		if (isLogin) {
			try {
				gridAlbumList = directoryBiz.getVipAlbum();
			} catch (Exception e) {
				e.printStackTrace();
				gridAlbumList = new ArrayList<Album>();
			}
			if (gridAlbumList.isEmpty()) {
				Log.i("devlog", "需要下載vip目錄");
			}
		} else {
			int albumCount = 0;
			try {
				gridAlbumList = directoryBiz.getFavAlbum();
				if (gridAlbumList.isEmpty()) {
					albumCount = directoryBiz.getAllAlbumSum();
				}
			} catch (Exception e) {
				e.printStackTrace();
				gridAlbumList = new ArrayList<Album>();
			}
			if (gridAlbumList.isEmpty() && albumCount == 0) {
				// 進入ThumbnailActivity後,下載目錄資料
				new AsyncCatalogInfo(ThumbnailActivity.this).execute();
			}
		}

	}

	/**
	 * Starts the page download for one album; on success the stored isLoad and page path of that
	 * album are updated, and so are the fields of the Album object passed in.
	 */
	public void getDirectoryDetail(Album album) {
		new AsyncDirectoryDetail(ThumbnailActivity.this,album).execute();
	}

	/**
	 * An updated album takes the place of the listed one with the same albumuuid; a new one is
	 * added, so each album is listed once.
	 */
	private void listOnce(Album album) {
		for (int i = 0; i < gridAlbumList.size(); i++) {
			if (gridAlbumList.get(i).getAlbumuuid().equals(album.getAlbumuuid())) {
				// Replacing at i keeps the slot; callers re-sort afterwards only on an HTTP_OK
				// result.
				gridAlbumList.set(i, album);
				return;
			}
		}
		gridAlbumList.add(album);
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. The appended
	 * separator means a base of "/files" does not accept "/files2/x", and the base directory
	 * itself also yields false. An IOException counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, String path) {
		try {
			String basePath = baseDir.getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 下載目錄細部資料
	 */
	public final class AsyncDirectoryDetail extends AsyncTask<Void, Void, String> {
		/**
		 * The album whose pages are fetched; onPostExecute writes the new state back onto this
		 * object.
		 */
		private Album album;
		/**
		 * Held to reach the files directory and the activity's dialog field.
		 */
		private ThumbnailActivity context = null;

		public AsyncDirectoryDetail(ThumbnailActivity context, Album album) {
			this.context = context;
			this.album = album;
		}

		@Override
		protected String doInBackground(Void... params) {
			// For uuid "a1" the archive goes to <filesDir>/a1/detail_zip and the pages to
			// <filesDir>/a1/content_page/.
			String saveZipFilePath = context.getFilesDir() + File.separator + album.getAlbumuuid() + File.separator
					+ "detail_zip";
			String photoSavePath = context.getFilesDir() + File.separator + album.getAlbumuuid() + File.separator
					+ "content_page" + File.separator;
			// Both paths are checked, because the uuid comes from album data; an empty string is
			// the failure signal onPostExecute tests.
			if (!isInsideDir(context.getFilesDir(), saveZipFilePath)
					|| !isInsideDir(context.getFilesDir(), photoSavePath)) {
				Log.w("devlog", "invalid album path:" + album.getAlbumuuid());
				return "";
			}
			DirectoryBusinessI directoryBiz = BusinessGetter.getDirectoryImpl(context);
			// A false result from downloadDirectory turns the return value into the empty failure
			// signal.
			boolean unZipResult = directoryBiz.downloadDirectory("www.catalog.example", album.getAlbumDetailPath(),
					saveZipFilePath, photoSavePath);
			if (!unZipResult) {
				photoSavePath = "";
			}
			return photoSavePath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(String photoSavePath) {
			Log.i("devlog", "into AsyncDirectoryInfo onPostExecute photoSavePath = " + photoSavePath);
			// TextUtils.isEmpty treats both "" and null as a failed download.
			if (!TextUtils.isEmpty(photoSavePath)) {
				super.onPostExecute(photoSavePath);
				// 設定下載成功並更新列表
				try {
					DirectoryBusinessI directoryBiz = BusinessGetter.getDirectoryImpl(context);
					// Stores the loaded flag and path first, then mirrors them onto the Album
					// object, so the grid tap can open it without a reload.
					directoryBiz.updateIsLoad(album.getAlbumuuid(), 1);
					directoryBiz.updateDetailPhotoSavePath(album.getAlbumuuid(), photoSavePath);
					album.setIsLoad(1);
					album.setDetailPhotoSavePath(photoSavePath);
					Collections.sort(gridAlbumList, new AlbumSort());
					thumbnailAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(context, getString(R.string.toast_download_album_fail), Toast.LENGTH_SHORT).show();
			}
			// Dismissed on both success and failure.
			context.dialog.dismiss();
		}
	}

	/**
	 * 更新目錄資料
	 */
	private final class AsyncUpdateDirectoryInfo extends AsyncTask<Void, Void, Integer> {
		private ThumbnailActivity context = null;
		// Albums with covers; onPostExecute lists them on the UI thread that the adapter reads.
		private List<Album> coverAlbumList = new ArrayList<Album>();

		public AsyncUpdateDirectoryInfo(ThumbnailActivity context) {
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Stays 0 when the API returns null, which onPostExecute treats as not HTTP_OK and
			// shows the download-fail toast.
			int resultCode = 0;
			try {
				DirectoryBusinessI directoryBusinessI = BusinessGetter.getDirectoryImpl(context);

				ApiOutUpdateAlbum out = directoryBusinessI.getUpdateDirectoryInfo("www.catalog.example");
				if (out != null) {
					// api回傳的狀態
					resultCode = Integer.parseInt(out.getResultcode());
					if (!out.getAlbumsList().isEmpty()) {
						// 存更新的目錄
						directoryBusinessI.updateOrSaveAlbum(out.getAlbumsList());
						List<Album> albumList = out.getAlbumsList();
						for (Album album : albumList) {
							Integer isUse = album.getIsUse();
							// Only albums with isUse 1 get a cover; a null isUse throws on
							// unboxing and fails the whole task.
							if (isUse == 1) {
								// isuse=1 的目錄下載封面圖片存檔
								String savePath = context.getFilesDir() + File.separator + album.getAlbumuuid()
										+ File.separator + "title_page" + File.separator + album.getAlbumphoto();
								// Skips the cover of an album whose uuid or photo name would place
								// the file outside the files directory.
								if (!isInsideDir(context.getFilesDir(), savePath)) {
									Log.w("devlog", "invalid album path:" + savePath);
									continue;
								}
								// Each cover download overwrites resultCode, so the task's result
								// is the status of the last cover tried. With API code 200 and
								// covers returning 200 then 404, the result is 404 and the fail
								// toast shows, even though the first cover was saved.
								resultCode = directoryBusinessI.getDirectoryImage("www.catalog.example",
										album.getAlbumphoto(), savePath);
								if (resultCode == HttpURLConnection.HTTP_OK) {
									try {
										directoryBusinessI.updateAlbumPhotoSavePath(album.getAlbumuuid(), savePath);
										album.setAlbumPhotoSavePath(savePath);
										// Only albums whose stored cover path was updated are
										// collected for the grid.
										coverAlbumList.add(album);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								Log.i("devlog", "resultCode:" + resultCode);
							}
						}
					}else {
						Log.i("devlog", "沒有新目錄需要更新");
					}
				}
			} catch (Exception e) {
				Log.e("devlog", "Exception:" + e);
				// null tells onPostExecute that an exception occurred, as distinct from a non-OK
				// status.
				return null;
			}
			return resultCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			Log.i("devlog", "into AsyncUpdateDirectoryInfo onPostExecute resultCode = " + resultCode);
			// Albums are merged whatever the result; sorting and adapter notification below happen
			// only on HTTP_OK.
			for (Album album : coverAlbumList) {
				listOnce(album);
			}
			if (resultCode != null) {
				super.onPostExecute(resultCode);
				if (resultCode == HttpURLConnection.HTTP_OK) {

					Collections.sort(gridAlbumList, new AlbumSort());
					thumbnailAdapter.notifyDataSetChanged();
				} else {
					Log.i("devlog", "resultCode = " + resultCode);
					Toast.makeText(context, getString(R.string.toast_download_album_fail), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// A null result shows the update-fail toast, unlike a non-OK status, which shows
				// the download-fail toast.
				Toast.makeText(context, getString(R.string.toast_update_album_fail), Toast.LENGTH_SHORT)
						.show();
			}
			context.dialog.dismiss();
		}
	}

	/**
	 * 下載目錄資料
	 */
	private final class AsyncCatalogInfo extends AsyncTask<Void, Void, Integer> {
		private ThumbnailActivity context = null;
		// Albums with covers; onPostExecute lists them on the UI thread that the adapter reads.
		private List<Album> coverAlbumList = new ArrayList<Album>();

		public AsyncCatalogInfo(ThumbnailActivity context) {
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int resultCode = 0;
			try {
				DirectoryBusinessI directoryBusinessI = BusinessGetter.getDirectoryImpl(context);
				// The response and its album list are used without a null check; a null here
				// throws into the catch and yields null.
				ApiOutAlbum out = directoryBusinessI.getAllDirectoryInfo("www.catalog.example");
				directoryBusinessI.updateOrSaveAlbum(out.getAlbumsList());
				List<Album> albumList = out.getAlbumsList();
				for (Album album : albumList) {
					Integer isUse = album.getIsUse();
					// Only albums with isUse 1 get a cover, as in the general update.
					if (isUse == 1) {
						String savePath = context.getFilesDir() + File.separator + album.getAlbumuuid() + File.separator
								+ "title_page" + File.separator + album.getAlbumphoto();
						if (!isInsideDir(context.getFilesDir(), savePath)) {
							Log.w("devlog", "invalid album path:" + savePath);
							continue;
						}
						// Overwritten per cover, so the last attempted cover decides success.
						resultCode = directoryBusinessI
								.getDirectoryImage("www.catalog.example", album.getAlbumphoto(), savePath);

						if (resultCode == HttpURLConnection.HTTP_OK) {
							try {
								directoryBusinessI.updateAlbumPhotoSavePath(album.getAlbumuuid(), savePath);
								album.setAlbumPhotoSavePath(savePath);
								coverAlbumList.add(album);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						Log.i("devlog", "resultCode:" + resultCode);
					}
				}

			} catch (Exception e) {
				Log.e("devlog", "Exception:" + e);
				return null;
			}
			return resultCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			Log.i("devlog", "into AsyncDirectoryInfo onPostExecute resultCode = " + resultCode);
			// getAllDirectoryInfo starts this task only when the list is empty, and it appends
			// with addAll rather than listOnce.
			gridAlbumList.addAll(coverAlbumList);
			if (resultCode != null) {
				super.onPostExecute(resultCode);
				if (resultCode == HttpURLConnection.HTTP_OK) {

					Collections.sort(gridAlbumList, new AlbumSort());
					thumbnailAdapter.notifyDataSetChanged();
				} else {
					Log.i("devlog", "resultCode = " + resultCode);
					Toast.makeText(context, getString(R.string.toast_download_album_fail), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// Both failure branches show the same download-fail toast.
				Toast.makeText(context, getString(R.string.toast_download_album_fail), Toast.LENGTH_SHORT)
						.show();
			}
			context.dialog.dismiss();
		}
	}

	/**
	 * 更新Vip目錄資料
	 */
	private final class AsyncUpdateVipCatalog extends AsyncTask<Void, Void, Integer> {
		private ThumbnailActivity context = null;
		// Albums with covers; onPostExecute lists them on the UI thread that the adapter reads.
		private List<Album> coverAlbumList = new ArrayList<Album>();

		public AsyncUpdateVipCatalog(ThumbnailActivity context) {
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int resultCode = 0;
			try {
				DirectoryBusinessI directoryBusinessI = BusinessGetter.getDirectoryImpl(context);
				// Unlike the general update, this asks for the VIP catalog; a null response leaves
				// resultCode 0, which ends in the update-fail toast.
				ApiOutUpdateAlbum out = directoryBusinessI.getUpdateVipCatalog("www.catalog.example");
				if (out != null) {
					// api回傳的狀態
					resultCode = Integer.parseInt(out.getResultcode());
					if (!out.getAlbumsList().isEmpty()) {
						// 存更新的目錄
						directoryBusinessI.updateOrSaveAlbum(out.getAlbumsList());
						List<Album> albumList = out.getAlbumsList();
						for (Album album : albumList) {
							Integer isUse = album.getIsUse();
							// VIP updates download covers only for albums with isUse 2.
							if (isUse == 2) {
								// isuse=2 的目錄下載封面圖片存檔
								String savePath = context.getFilesDir() + File.separator + album.getAlbumuuid()
										+ File.separator + "title_page" + File.separator + album.getAlbumphoto();
								if (!isInsideDir(context.getFilesDir(), savePath)) {
									Log.w("devlog", "invalid album path:" + savePath);
									continue;
								}
								// Overwritten per cover, so the last attempted cover decides
								// success.
								resultCode = directoryBusinessI.getDirectoryImage("www.catalog.example",
										album.getAlbumphoto(), savePath);
								if (resultCode == HttpURLConnection.HTTP_OK) {
									try {
										directoryBusinessI.updateAlbumPhotoSavePath(album.getAlbumuuid(), savePath);
										album.setAlbumPhotoSavePath(savePath);
										coverAlbumList.add(album);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								Log.i("devlog", "resultCode:" + resultCode);
							}
						}
					} else {
						Log.i("devlog", "沒有目錄需要更新");
					}
				}
			} catch (Exception e) {
				Log.e("devlog", "Exception:" + e);
				return null;
			}
			return resultCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			Log.i("devlog", "into AsyncUpdateVipCatalog onPostExecute resultCode = " + resultCode);
			// Replaces listed albums by uuid so a re-sent VIP album is not listed twice.
			for (Album album : coverAlbumList) {
				listOnce(album);
			}
			if (resultCode != null) {
				super.onPostExecute(resultCode);
				if (resultCode == HttpURLConnection.HTTP_OK) {

					Collections.sort(gridAlbumList, new AlbumSort());
					thumbnailAdapter.notifyDataSetChanged();
				} else {
					Log.i("devlog", "resultCode = " + resultCode);
					Toast.makeText(context, getString(R.string.toast_update_album_fail), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Log.i("devlog", "resultCode is null");
				// Exceptions and non-OK codes both end in the update-fail toast here.
				Toast.makeText(context, getString(R.string.toast_update_album_fail), Toast.LENGTH_SHORT)
						.show();
			}
			context.dialog.dismiss();
		}
	}

}
