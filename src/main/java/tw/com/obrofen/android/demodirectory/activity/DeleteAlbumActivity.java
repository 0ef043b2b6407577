/*
 * Screen for removing albums. It loads the albums for the current login state and shows them in a
 * grid whose adapter keeps one delete flag per album. On confirmation it deletes each flagged
 * album through the directory business layer and then reloads the grid. A horizontal menu row,
 * built in code from parallel title and icon lists, navigates to other screens, and two arrow
 * buttons scroll that row by one visible width. gridAlbumList and delAlbumAry are shared by
 * loading, adapter building and deletion, and must stay the same length and in the same order.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.adapter.SelectThumbnailAdapter;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.util.AlbumSort;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class DeleteAlbumActivity extends BasicActivity {
	private Context context;
	private Button btn_delAlbum_delete;
	private GridView gv_delAlbum_image;
	private List<Album> gridAlbumList;
	private SelectThumbnailAdapter selectThumbnailAdapter;
	private List<String> menuStrList;
	private List<Integer> menuIconList;
	private ImageButton imgbtn_thumbnail_leftMenu;
	private HorizontalScrollView hsv_thumbnail_menu;
	private LinearLayout linl_thumbnail_menu;
	private ImageButton imgbtn_thumbnail_rightMenu;
	/**
	 * One flag per entry of gridAlbumList, at the same index; true marks the album as preselected
	 * for deletion.
	 */
	private boolean[] delAlbumAry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_del_album);
		initComponent();
		initServerData();

		btn_delAlbum_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Nothing is deleted by this click itself; deletion waits for the dialog's confirm
				// button.
				alertDel(context, getString(R.string.alert_del));
			}
		});

		gv_delAlbum_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Grid clicks only log their position; the flags used for deletion are read back
				// from the adapter with getDeleteAry at confirm time.
				Log.i("ruby", "click content item:" + position);
			}
		});

		imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("ruby", "向左scroll");
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				// Moves left by one visible width: with a width of 600 and scrollX 900, the target
				// is 300.
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("ruby", "向右scroll");
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				// Mirror of the left button: with a width of 600 and scrollX 300, the target is
				// 900.
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});
	}

	protected void alertDel(Context context, String message) {
		View dialogView = View.inflate(context, R.layout.dialog_show_info, null);
		final TextView tv_dialogInput_title = (TextView) dialogView
				.findViewById(R.id.tv_dialogShowInfo_title);
		Button btn_dialogInput_confirm = (Button) dialogView
				.findViewById(R.id.btn_dialogShowInfo_confirm);
		Button btn_dialogInput_cancel = (Button) dialogView
				.findViewById(R.id.btn_dialogShowInfo_cancel);
		final Dialog inputDialog = new Dialog(context, R.style.dialog);
		inputDialog.setContentView(dialogView);
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Together with the outside-touch setting, this also blocks the back key, so the dialog
		// closes only through confirm or cancel.
		inputDialog.setCancelable(false);
		tv_dialogInput_title.setText(message);

		btn_dialogInput_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				inputDialog.dismiss();
				// The adapter's flag array is indexed like gridAlbumList, so flag i deletes
				// gridAlbumList.get(i). A failed delete is logged and the loop goes on to the next
				// album.
				boolean[] deleteAlbumAry = selectThumbnailAdapter
						.getDeleteAry();
				for (int i = 0; i < deleteAlbumAry.length; i++) {
					Log.i("ruby", i + "=" + deleteAlbumAry[i]);
					if (deleteAlbumAry[i]) {
						try {
							Album album = gridAlbumList.get(i);
							DirectoryBusinessI directoryBiz = BusinessGetter
									.getDirectoryImpl(context);
							directoryBiz.deleteAlbum(album);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Reloads the albums from storage and rebuilds the flags, then hands the new list
				// and flags to a new adapter.
				getAllDirectoryInfo();
				// A new adapter is needed because getAllDirectoryInfo replaced both the list and
				// the flag array, and the old adapter still holds the old ones.
				selectThumbnailAdapter = new SelectThumbnailAdapter(context, gridAlbumList, delAlbumAry);
				gv_delAlbum_image.setAdapter(selectThumbnailAdapter);
			}
		});

		btn_dialogInput_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel only closes the dialog; the adapter's flags stay as the user left them.
				inputDialog.dismiss();
			}
		});
		inputDialog.show();
	}

	private void initComponent() {
		btn_delAlbum_delete = (Button) findViewById(R.id.btn_delAlbum_delete);
		gv_delAlbum_image = (GridView) findViewById(R.id.gv_delAlbum_image);
		imgbtn_thumbnail_leftMenu = (ImageButton) this
				.findViewById(R.id.imgbtn_thumbnail_leftMenu);
		hsv_thumbnail_menu = (HorizontalScrollView) this
				.findViewById(R.id.hsv_thumbnail_menu);
		linl_thumbnail_menu = (LinearLayout) this
				.findViewById(R.id.linl_thumbnail_menu);
		imgbtn_thumbnail_rightMenu = (ImageButton) this
				.findViewById(R.id.imgbtn_thumbnail_rightMenu);
	}

	/**
	 * getAllDirectoryInfo must run first, because it fills gridAlbumList and delAlbumAry, which
	 * the adapter is built from.
	 */
	private void initServerData() {
		context = this;
		getAllDirectoryInfo();
		selectThumbnailAdapter = new SelectThumbnailAdapter(context,
				gridAlbumList, delAlbumAry);
		gv_delAlbum_image.setAdapter(selectThumbnailAdapter);
		// The list was already sorted with the same comparator in getAllDirectoryInfo, and
		// Collections.sort is stable, so this pass keeps the order and the index match with
		// delAlbumAry.
		Collections.sort(gridAlbumList, new AlbumSort());
		selectThumbnailAdapter.notifyDataSetChanged();
		// 選單資料
		menuStrList = new ArrayList<String>();
		menuStrList
				.add(getString(R.string.albumarea));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList
				.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));
		// Icons pair with menuStrList by index, so both lists must keep the same length and order;
		// the same index becomes the view id that the click switch reads.
		menuIconList = new ArrayList<Integer>();
		menuIconList.add(R.drawable.m25);
		menuIconList.add(R.drawable.m8);
		menuIconList.add(R.drawable.m6);
		menuIconList.add(R.drawable.m7);
		menuIconList.add(R.drawable.m5);
		int i = 0;
		for (String titleStr : menuStrList) {
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewGroup vg = new LinearLayout(context);
			// With a root given, inflate attaches the item to vg and returns vg, so v is the
			// wrapping LinearLayout and its id and click listener cover the whole item.
			View v = inflater.inflate(R.layout.listitem_menu, vg);
			ImageView imgv_photoItem_photo = (ImageView) v
					.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_menu_title);

			imgv_photoItem_photo.setImageResource(menuIconList.get(i));
			tv_title.setText(titleStr);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, not density-independent units.
			lp.setMargins(15, 5, 0, 5);
			v.setLayoutParams(lp);
			v.setId(i);

			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("ruby", "id:" + v.getId());
					// Login state is read at click time, so a login made after the menu was built
					// still applies.
					Boolean isLogin = PreferenceManager
							.getDefaultSharedPreferences(context).getBoolean(
									PrefConstants.ISLOGIN, false);
					// Ids follow menu order: 0 thumbnails, 2 movies, 3 VIP (news when logged in,
					// settings otherwise), 4 exit prompt; 1 is this screen's own entry, falls to
					// default and does nothing.
					switch (v.getId()) {
					case 0:
						toActivity(ThumbnailActivity.class);
						break;
					case 2:
						toActivity(MovieActivity.class);
						break;
					case 3:
						if (isLogin) {
							toActivity(VipNewsActivity.class);
						} else {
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

			// Adds the item at index i and then increments i, so items appear in list order and
			// the next item gets the next icon and id.
			linl_thumbnail_menu.addView(v, i++);
		}
	}

	/**
	 * Loads the albums for the current login state into gridAlbumList, sorted with AlbumSort, and
	 * rebuilds delAlbumAry in that order. If loading fails, the previous list is kept, or an empty
	 * one if there was none, so the list is never null.
	 */
	private void getAllDirectoryInfo() {
		Boolean isLogin = PreferenceManager.getDefaultSharedPreferences(
				context).getBoolean(PrefConstants.ISLOGIN, false);
		DirectoryBusinessI directoryBiz = BusinessGetter
				.getDirectoryImpl(context);
		// Logged-in users get the VIP album set, all others the general set; an unset login flag
		// counts as false.
		if (isLogin) {
			try {
				gridAlbumList = directoryBiz.getVipIsuseAlbum();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				gridAlbumList = directoryBiz.getIsuseAlbum();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An empty result is also replaced with a new ArrayList, so the sort below always works on
		// a modifiable list.
		if (gridAlbumList == null || gridAlbumList.isEmpty()) {
			gridAlbumList = new ArrayList<Album>();
		}

		Collections.sort(gridAlbumList, new AlbumSort());
		// Flags are built after sorting, so index i refers to the sorted position; three albums
		// with isDelete values 0, 1, 0 give false, true, false.
		delAlbumAry = new boolean[gridAlbumList.size()];
		for (int i = 0; i < gridAlbumList.size(); i++) {
			if (gridAlbumList.get(i).getIsDelete() == 1) {
				delAlbumAry[i] = true;
			}
		}
	}
}
