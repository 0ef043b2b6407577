/*
 * Runs the settings screen: a login form and a horizontally scrolling strip of navigation items.
 * onCreate inflates the layout and looks up the views with initComponent, then builds the menu
 * strip in initServerData. After that it wires the back, login and scroll buttons. A valid login
 * click starts AsyncLogin, which shows the activity's progress dialog and calls the directory
 * login in the background. On result code "200" it stores the ISLOGIN flag in the default
 * SharedPreferences and opens alertShowMsg. The menu's VIP item reads that same flag on each
 * click.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutLogin;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class SettingActivity extends BasicActivity {

	private ImageButton imgbtn_setting_back;

	private TextView et_setting_id;

	private TextView et_setting_pwd;

	private Button btn_setting_login;

	private ImageButton imgbtn_thumbnail_leftMenu;

	private HorizontalScrollView hsv_thumbnail_menu;

	private LinearLayout linl_thumbnail_menu;

	private ImageButton imgbtn_thumbnail_rightMenu;

	private Context context;

	private List<String> menuStrList;

	private List<Integer> menuIconList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		// initComponent must run first, because initServerData adds item views to
		// linl_thumbnail_menu and the listeners below are set on the looked-up fields, which are
		// null until then.
		initComponent();
		// initServerData also assigns the context field, which the login button's toasts and every
		// menu click use, so it has to run before any click can arrive.
		initServerData();

		imgbtn_setting_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toActivity(ThumbnailActivity.class);
			}
		});

		btn_setting_login.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View arg0) {
				Log.i("ruby", "login");

				String id = et_setting_id.getText().toString();
				String pwd = et_setting_pwd.getText().toString();

				// The id is checked before the password, so when both are empty only the id toast
				// appears.
				if (TextUtils.isEmpty(id)) {
					Toast.makeText(context, getString(R.string.toast_input_id),
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(context,
							getString(R.string.toast_input_pwd),
							Toast.LENGTH_SHORT).show();
				} else {
					// A fresh task is created per click because an AsyncTask instance can be
					// executed only once; the arguments must stay in the order id, pwd to match
					// doInBackground.
					new AsyncLogin(SettingActivity.this).execute(id, pwd);

				}

			}
		});

		imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("ruby", "向左scroll");

				// Scrolls back by one visible width. For example, a 600 px wide view at scrollX
				// 900 moves to 300.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("ruby", "向右scroll");

				// This is the mirror of the left button. With a width of 600 and scrollX 300, the
				// target is 900.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});

	}

	private void initComponent() {
		imgbtn_setting_back = (ImageButton) findViewById(R.id.imgbtn_setting_back);
		et_setting_id = (TextView) findViewById(R.id.et_setting_id);
		et_setting_pwd = (TextView) findViewById(R.id.et_setting_pwd);
		btn_setting_login = (Button) findViewById(R.id.btn_setting_login);
		imgbtn_thumbnail_leftMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_leftMenu);
		hsv_thumbnail_menu = (HorizontalScrollView) findViewById(R.id.hsv_thumbnail_menu);
		linl_thumbnail_menu = (LinearLayout) findViewById(R.id.linl_thumbnail_menu);
		imgbtn_thumbnail_rightMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_rightMenu);
	}

	private void initServerData() {
		context = this;
		// menu
		menuStrList = new ArrayList<String>();
		menuStrList.add(getString(R.string.albumarea));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));

		// The icons are parallel to menuStrList by index. Both lists must have the same length, or
		// menuIconList.get(i) throws IndexOutOfBoundsException.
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
			// Because a non-null root is passed, inflate attaches the item layout to the new
			// wrapper LinearLayout and returns that wrapper. So v is the wrapper, and the
			// findViewById calls below search inside it.
			View v = inflater.inflate(R.layout.listitem_menu, vg);

			ImageView imgv_photoItem_photo = (ImageView) v
					.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_menu_title);

			imgv_photoItem_photo.setImageResource(menuIconList.get(i));
			tv_title.setText(titleStr);
			// item margins
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not density-scaled units.
			lp.setMargins(15, 5, 0, 5);
			v.setLayoutParams(lp);
			// The view id is set to the list index, and the click switch below decides the action
			// from that id. Reordering menuStrList therefore changes which screen each position
			// opens.
			v.setId(i);
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("ruby", "id:" + v.getId());

					SharedPreferences getPrefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					// The login flag is read on every click rather than once at build time, so a
					// login completed after the strip was built takes effect right away.
					Boolean isLogin = getPrefs.getBoolean(PrefConstants.ISLOGIN, false);

					switch (v.getId()) {
					case 0:
						toActivity(ThumbnailActivity.class);
						break;
					case 1:
						toActivity(DeleteAlbumActivity.class);
						break;
					case 2:
						toActivity(MovieActivity.class);
						break;
					case 3:
						// When the user is not logged in, the VIP item does nothing and shows no
						// message.
						if (isLogin) {
							toActivity(VipNewsActivity.class);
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
			// Inserting at index i keeps the strip in the same order as menuStrList.
			linl_thumbnail_menu.addView(v, i);
			i++;
		}
	}

	// show message, then open VIP news on confirm
	public void alertShowMsg(String message) {

		View dialogView = View.inflate(context, R.layout.dialog_show_msg, null);

		TextView tv_dialogInput_title = (TextView) dialogView
				.findViewById(R.id.tv_dialogShowMsg_title);
		Button btn_dialogInput_confirm = (Button) dialogView
				.findViewById(R.id.btn_dialogShowMsg_confirm);

		// The dialog can be closed neither by the back key nor by an outside touch. The confirm
		// button is therefore the only exit, and it always leads to VipNewsActivity.
		final Dialog inputDialog = new Dialog(context, R.style.dialog);
		inputDialog.setContentView(dialogView);
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		inputDialog.setCancelable(false);

		tv_dialogInput_title.setText(message);

		btn_dialogInput_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				inputDialog.dismiss();
				toActivity(VipNewsActivity.class);
			}
		});
		inputDialog.show();
	}

	private final class AsyncLogin extends
			AsyncTask<String, Void, ApiOutLogin> {

		/**
		 * This field shadows the outer activity's context field. Inside the task, context is the
		 * SettingActivity passed in, which is also where the dialog field is read and written.
		 */
		private SettingActivity context = null;

		public AsyncLogin(SettingActivity context) {
			this.context = context;
		}

		@Override
		protected ApiOutLogin doInBackground(String... arg) {
			// Any exception during login leaves this null, and onPostExecute reports null as a
			// generic login failure.
			ApiOutLogin apiOutLogin = null;
			try {
				String id = arg[0];
				String pwd = arg[1];

				apiOutLogin = BusinessGetter.getDirectoryImpl(context).login(
						"www.catalog-vendor.example", id, pwd);

			} catch (Exception e) {
				Log.e("ruby", "Exception:" + e);
			}

			return apiOutLogin;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground. The indeterminate progress
			// dialog it stores is dismissed at the end of onPostExecute.
			context.dialog = ProgressDialog.show(context, "",
					context.getString(R.string.loading), true);
		}

		@Override
		protected void onPostExecute(ApiOutLogin apiOutLogin) {

			if (apiOutLogin != null) {
				Log.i("ruby",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ apiOutLogin.getResultcode());
				super.onPostExecute(apiOutLogin);

				String resultCode = apiOutLogin.getResultcode();

				// Result codes are compared as strings. "200" means success, and "1000", "1003"
				// and "1006" map to specific error toasts. Any other non-empty code is logged and
				// shown as a generic failure.
				if (!TextUtils.isEmpty(resultCode)) {
					if (resultCode.equals("200")) {
						// 登入成功，將isLogin寫入到sharedPreference
						SharedPreferences sharedPrefs = PreferenceManager
								.getDefaultSharedPreferences(context);
						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putBoolean(PrefConstants.ISLOGIN, true);
						// commit writes the flag synchronously before the message dialog opens.
						// VipNewsActivity and the VIP menu item therefore see the flag as true.
						editor.commit();
						// getString resolves on the enclosing SettingActivity, because AsyncLogin
						// is a non-static inner class.
						context.alertShowMsg(getString(R.string.alert_vip_refresh));

					} else if (resultCode.equals("1000")) {
						Toast.makeText(context,
								getString(R.string.toast_log_error),
								Toast.LENGTH_SHORT).show();
					} else if (resultCode.equals("1003")) {
						Toast.makeText(context,
								getString(R.string.toast_pwd_error),
								Toast.LENGTH_SHORT).show();
					} else if (resultCode.equals("1006")) {
						Toast.makeText(context,
								getString(R.string.toast_id_error),
								Toast.LENGTH_SHORT).show();
					} else {
						Log.i("ruby", "resultCode:" + resultCode);
						Toast.makeText(context,
								getString(R.string.toast_login_fail),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.i("ruby", "resultCode is empty");
					Toast.makeText(context,
							getString(R.string.toast_login_fail),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Log.i("ruby", "apiOutLogin is null");
				Toast.makeText(context, getString(R.string.toast_login_fail),
						Toast.LENGTH_SHORT).show();
			}

			// Every branch above falls through to this line, so the progress dialog is dismissed
			// whether the login succeeded, failed or threw.
			context.dialog.dismiss();

		}

	}
}
