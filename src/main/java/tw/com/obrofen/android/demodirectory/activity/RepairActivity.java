/*
 * Runs a screen where a customer is looked up by the text typed into et_setting_id; the customer
 * then gets a status text sent, or, if the lookup answers "1006", a new customer is sent with
 * name, phone, address and status. Each of the three sends is an AsyncTask: its background step
 * asks the directory object from BusinessGetter for a reply, and its onPostExecute reads the
 * reply's result code on the UI thread and shows or hides views. The lookup comes first, because
 * its "200" branch reveals the status field and send button and writes the customer number into
 * tv_setting_cno, which the send click reads. A progress dialog held in the dialog field inherited
 * from BasicActivity is shown in onPreExecute and dismissed at the end of onPostExecute. A
 * horizontal strip of six menu items, built in initServerData, leads to other screens, and two
 * arrow buttons scroll it one visible width at a time.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService1;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutService2;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

/**
 * Ties together the form views, the menu strip and the three background tasks; the inner tasks
 * read and change this activity's view fields directly.
 */
public class RepairActivity extends BasicActivity {

	/**
	 * Every view field is assigned only in initComponent, which onCreate calls before any listener
	 * is attached.
	 */
	private ImageButton imgbtn_setting_back;
	private Button btn_setting_login;
	private Button btn_setting_send;
	private Button btn_setting_send1;
	private Button btn_setting_newc;
	private TextView tv_setting_cno;
	private TextView tv_setting_cstatus;
	private TextView tv_setting_pwd;
	private TextView tv_setting_cname;
	private TextView tv_setting_tel;
	private TextView tv_setting_caddr;
	private TextView tv_setting_cname1;
	private TextView tv_setting_tel1;
	private TextView tv_setting_caddr1;
	/**
	 * Declared as TextView; the click handlers read the text of et_setting_id, the two status
	 * fields and the three new-customer fields.
	 */
	private TextView et_setting_id;
	private TextView et_setting_cstatus1;
	private TextView et_setting_cstatus2;
	private TextView et_setting_pwd;
	private TextView et_setting_cname1;
	private TextView et_setting_tel1;
	private TextView et_setting_caddr1;
	
	private ImageButton imgbtn_thumbnail_leftMenu;
	private HorizontalScrollView hsv_thumbnail_menu;
	private LinearLayout linl_thumbnail_menu;
	private ImageButton imgbtn_thumbnail_rightMenu;

	// 存服務清單字串資料
	private List<String> menuStrList;
	// 存服務清單icon
	private List<Integer> menuIconList;
	/**
	 * Set to this activity in initServerData; the click handlers use it for toasts and
	 * preferences, and it is assigned before any click can happen.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity_service layout must hold every id that initComponent and the menu strip
		// look up.
		setContentView(R.layout.activity_service);

		// 初始化畫面元件
		initComponent();

		// 資料設定
		initServerData();

		// 按鈕監聽
		btn_setting_login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("appdebug", "login");
				
				String id = et_setting_id.getText().toString();

				if(TextUtils.isEmpty(id)){
					Toast.makeText(context, getString(R.string.toast_input_tel), Toast.LENGTH_SHORT)
							.show();
				}else{
					// A new task is built on each click because an AsyncTask instance can be
					// executed only once.
					new AsyncLogin(RepairActivity.this).execute(id);
				}
			}
		});
		
		btn_setting_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("appdebug", "login");

				String cstatus = et_setting_cstatus1.getText().toString();
				// The second argument is the customer number that a successful lookup wrote into
				// tv_setting_cno. The field is only filled by the "200" branch of AsyncLogin.
				String cno = tv_setting_cno.getText().toString();

				// Only the status text is checked; cno is passed as it stands, empty if no lookup
				// has succeeded.
				if(TextUtils.isEmpty(cstatus)){
					Toast.makeText(context, getString(R.string.toast_input_cstatus1), Toast.LENGTH_SHORT)
							.show();
				}else{
					new AsyncLogin1(RepairActivity.this).execute(cstatus,cno);
				}
			}
		});
		
		btn_setting_newc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("appdebug", "login");
				
				// Swaps the lookup controls for the registration form; this button is itself made
				// visible by the "1006" branch of AsyncLogin.
				et_setting_id.setVisibility(View.GONE);
				tv_setting_pwd.setVisibility(View.GONE);
				btn_setting_login.setVisibility(View.GONE);
				btn_setting_newc.setVisibility(View.GONE);
				et_setting_cname1.setVisibility(View.VISIBLE);
				et_setting_tel1.setVisibility(View.VISIBLE);
				et_setting_caddr1.setVisibility(View.VISIBLE);
				et_setting_cstatus2.setVisibility(View.VISIBLE);
				btn_setting_send1.setVisibility(View.VISIBLE);
			}
		});
		
		btn_setting_send1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("appdebug", "login");

				String cname = et_setting_cname1.getText().toString();
				String tel = et_setting_tel1.getText().toString();
				String caddr = et_setting_caddr1.getText().toString();			
				String cstatus= et_setting_cstatus2.getText().toString();
				
				// The checks run in field order, so only the first empty field is reported: with
				// name and phone both empty, only the name toast shows.
				if(TextUtils.isEmpty(cname)){
					Toast.makeText(context, getString(R.string.toast_input_cname), Toast.LENGTH_SHORT)
							.show();
				}else if(TextUtils.isEmpty(tel)){
					Toast.makeText(context, getString(R.string.toast_input_tel), Toast.LENGTH_SHORT)
							.show();
				}else if(TextUtils.isEmpty(caddr)){
					Toast.makeText(context, getString(R.string.toast_input_caddr), Toast.LENGTH_SHORT)
							.show();
				}else if(TextUtils.isEmpty(cstatus)){
					Toast.makeText(context, getString(R.string.toast_input_cstatus1), Toast.LENGTH_SHORT)
							.show();
				}else{
					new AsyncLogin2(RepairActivity.this).execute(cname,tel,caddr,cstatus);
				}
			}
		});
		
		
		// menu左箭頭監聽
		imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps back one visible width; with a strip 600 wide scrolled to 200 the target
				// is -400, which HorizontalScrollView clamps to 0.
				Log.i("appdebug", "\u5411\u5de6scroll");

				// 取得選單寬
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();

				// 取得目前捲軸位置(離屏幕左邊距離)
				int x = hsv_thumbnail_menu.getScrollX();

				// 向左滑動
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		// menu右箭頭監聽
		imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Mirror of the left arrow; at scrollX 1200 with width 600 the target is 1800,
				// clamped to the end of the content.
				Log.i("appdebug", "\u5411\u53f3scroll");

				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});

	}

	/**
	 * Looks up each view by id; called once from onCreate before the listeners are set.
	 */
	private void initComponent() {

		imgbtn_setting_back = (ImageButton) findViewById(R.id.imgbtn_setting_back);
		tv_setting_cname = (TextView) findViewById(R.id.tv_setting_cname);
		tv_setting_cname1 = (TextView) findViewById(R.id.tv_setting_cname1);
		et_setting_cname1 = (TextView) findViewById(R.id.et_setting_cname1);
		tv_setting_tel = (TextView) findViewById(R.id.tv_setting_tel);
		tv_setting_tel1 = (TextView) findViewById(R.id.tv_setting_tel1);
		et_setting_tel1 = (TextView) findViewById(R.id.et_setting_tel1);
		tv_setting_caddr = (TextView) findViewById(R.id.tv_setting_caddr);
		tv_setting_caddr1 = (TextView) findViewById(R.id.tv_setting_caddr1);
		et_setting_caddr1 = (TextView) findViewById(R.id.et_setting_caddr1);
		tv_setting_cno = (TextView) findViewById(R.id.tv_setting_cno);
		tv_setting_pwd = (TextView) findViewById(R.id.tv_setting_pwd);
		et_setting_id = (TextView) findViewById(R.id.et_setting_id);
		et_setting_pwd = (TextView) findViewById(R.id.et_setting_pwd);
		btn_setting_login = (Button) findViewById(R.id.btn_setting_login);
		btn_setting_newc = (Button) findViewById(R.id.btn_setting_newc);
		tv_setting_cstatus = (TextView) findViewById(R.id.tv_setting_cstatus);
		et_setting_cstatus1 = (TextView) findViewById(R.id.et_setting_cstatus1);
		et_setting_cstatus2 = (TextView) findViewById(R.id.et_setting_cstatus2);
		btn_setting_send = (Button) findViewById(R.id.btn_setting_send);
		btn_setting_send1 = (Button) findViewById(R.id.btn_setting_send1);
		
		//menu
		imgbtn_thumbnail_leftMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_leftMenu);
		hsv_thumbnail_menu = (HorizontalScrollView) findViewById(R.id.hsv_thumbnail_menu);
		linl_thumbnail_menu = (LinearLayout) findViewById(R.id.linl_thumbnail_menu);
		imgbtn_thumbnail_rightMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_rightMenu);		
	}

	/**
	 * 建立服務清單選單,並用addView加入選單列<br>
	 */
	private void initServerData() {

		// Assigned here rather than in onCreate, so this method must run before any listener that
		// uses context.
		context = this;

		// 服務名稱
		menuStrList = new ArrayList<String>();
		menuStrList.add(getString(R.string.service));
		menuStrList.add(getString(R.string.albumarea));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));

		// 服務清單icon
		menuIconList = new ArrayList<Integer>();
		menuIconList.add(R.drawable.m27); // 服務
		menuIconList.add(R.drawable.m25); // 相簿圖庫
		menuIconList.add(R.drawable.m8); // 一鍵刪除
		menuIconList.add(R.drawable.m6); // 電影院
		menuIconList.add(R.drawable.m7); // VIP會員
		menuIconList.add(R.drawable.m5); // 離開

		// i indexes menuIconList in step with menuStrList, and also becomes each item's view id
		// and insertion index; both lists must keep the same length and order, and the click
		// switch below relies on that order for ids 0 to 5.
		int i = 0;
		for (String titleStr : menuStrList) {
			// 使用LayoutInflater把listitem_menu.xml畫成view
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating into a fresh LinearLayout returns that wrapper as v, so the findViewById
			// calls below search inside it and the wrapper is what gets the layout params, id and
			// click listener.
			ViewGroup vg = new LinearLayout(context);
			View v = inflater.inflate(R.layout.listitem_menu, vg);

			// 解析listitem_menu.xml
			ImageView imgv_photoItem_photo = (ImageView) v
					.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v
					.findViewById(R.id.tv_menu_title);

			// 建立圖片物件
			imgv_photoItem_photo.setImageResource(menuIconList.get(i)); // 設定圖片

			// 建立文字物件
			tv_title.setText(titleStr); // 設定按鈕文字

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// 設置間距,(左,上,右,下)
			lp.setMargins(15, 5, 0, 5);

			v.setLayoutParams(lp);
			// These small ids 0 to 5 are read back by the click switch to choose the target
			// screen.
			v.setId(i);
			// 點擊事件
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Log.i("appdebug", "id:" + v.getId());

					// Read on every click, so the current stored value decides; with no stored
					// value the default false sends the VIP item to SettingActivity.
					Boolean isLogin = PreferenceManager
							.getDefaultSharedPreferences(context).getBoolean(
									PrefConstants.ISLOGIN, false);

					switch (v.getId()) {
					case 0:
						// The first item leads to this same activity class.
						toActivity(RepairActivity.class);
						break;
					case 1:
						toActivity(ThumbnailActivity.class);
						break;
					case 2:
						toActivity(DeleteAlbumActivity.class);
						break;
					case 3:
						toActivity(MovieActivity.class);
						break;
					case 4:
						if (isLogin) {
							toActivity(VipNewsActivity.class);
						} else {
							// 前往登入頁
							toActivity(SettingActivity.class);
						}
						break;

					case 5:
						alertExit(context, getString(R.string.alert_exit));

						break;
					}

				}
			});
			// 加入linearLayout
			linl_thumbnail_menu.addView(v, i);
			i++;
		}
	}

	/*
	 * 以輸入的電話查詢客戶資料
	 * */			
	private final class AsyncLogin extends
			AsyncTask<String, Void, ApiOutService> {
		/**
		 * Held for Context calls and for the inherited dialog field; the task also reaches the
		 * outer views directly.
		 */
		private RepairActivity context = null;

		public AsyncLogin(RepairActivity context) {
			this.context = context;

		}

		@Override
		protected ApiOutService doInBackground(String... arg) {

			try {

				// Only the first argument, the text typed into et_setting_id, is used.
				String id = arg[0];

				ApiOutService service = BusinessGetter
						.getDirectoryImpl(context).callservice(
								"www.catalog-service.example", id);

				return service;

			} catch (Exception e) {
				Log.e("appdebug", "Exception:" + e);
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog stored here is dismissed at the end of onPostExecute on every path,
			// including failure.
			context.dialog = ProgressDialog.show(context, "",
					getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService result) {
			// A null result comes from the exception path of doInBackground or from a null reply,
			// and both show the generic failure toast.
			if (result != null) {
				Log.i("appdebug",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());

				super.onPostExecute(result);			
				String resultCode = result.getResultcode();
				String cname = result.getCname();
				String tel = result.getCtel();
				String caddr = result.getCaddr();
				String cno = result.getCno();				
								
				// An empty code is treated like an unknown one: the generic failure toast.
				if (!TextUtils.isEmpty(resultCode)) {

					if (resultCode.equals("200")) {
						// A match hides the lookup controls, shows the customer's name, phone and
						// address, and reveals the status field and send button for AsyncLogin1.
						et_setting_id.setVisibility(View.GONE);
						tv_setting_pwd.setVisibility(View.GONE);
						btn_setting_login.setVisibility(View.GONE);
						tv_setting_cname.setVisibility(View.VISIBLE);
						tv_setting_cname1.setVisibility(View.VISIBLE);
						tv_setting_cname1.setText(cname);
						tv_setting_tel.setVisibility(View.VISIBLE);
						tv_setting_tel1.setVisibility(View.VISIBLE);
						tv_setting_tel1.setText(tel);
						tv_setting_caddr.setVisibility(View.VISIBLE);
						tv_setting_caddr1.setVisibility(View.VISIBLE);
						tv_setting_caddr1.setText(caddr);
						// Only the text is set, not the visibility; the send click reads this
						// value back as the customer number.
						tv_setting_cno.setText(cno);
						tv_setting_cstatus.setVisibility(View.VISIBLE);
						et_setting_cstatus1.setVisibility(View.VISIBLE);
						btn_setting_send.setVisibility(View.VISIBLE);

					} else if (resultCode.equals("1003")) {// 密碼不正確
						Toast.makeText(context, getString(R.string.toast_pwd_error), Toast.LENGTH_SHORT)
								.show();
					} else if (resultCode.equals("1006")) {// 客戶不存在
						Toast.makeText(context, getString(R.string.toast_customer_error), Toast.LENGTH_LONG)
						.show();

						// Offers registration by revealing the new-customer button, whose click
						// opens the form sent by AsyncLogin2.
						btn_setting_newc.setVisibility(View.VISIBLE);
					} else {
						Log.i("appdebug", "resultCode:" + resultCode);
						Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Log.i("appdebug", "resultCode is empty");
					Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Log.i("appdebug", "ApiOutService is null");
				Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT)
						.show();
			}
			// Runs after every branch, so the dialog closes whatever the reply.
			context.dialog.dismiss();
		}
	}
		
	
	private final class AsyncLogin1 extends
			AsyncTask<String, Void, ApiOutService1> {
		private RepairActivity context = null;

		public AsyncLogin1(RepairActivity context) {
			this.context = context;

		}

		@Override
		protected ApiOutService1 doInBackground(String... arg) {

			try {

				// The two values arrive in the order the send click passes them: the status text,
				// then the customer number.
				String id = arg[0];
				String pwd = arg[1];
				
				ApiOutService1 service = BusinessGetter
						.getDirectoryImpl(context).callservice1(
								"www.catalog-service.example", id,pwd);

				return service;

			} catch (Exception e) {
				Log.e("appdebug", "Exception:" + e);
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same dialog handling as AsyncLogin: stored in the inherited field and dismissed in
			// onPostExecute.
			context.dialog = ProgressDialog.show(context, "",
					getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService1 result) {
			if (result != null) {
				Log.i("appdebug",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());

				super.onPostExecute(result);

				String resultCode = result.getResultcode();
								
				// Among the replies only "200" gives feedback. An empty code or any other code just
				// closes the progress dialog with no message; a failed call shows the connection toast.
				if (!TextUtils.isEmpty(resultCode)) {

					if (resultCode.equals("200")) {	
						Toast toast = Toast.makeText(context, getString(R.string.toast_callok), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						
						// On success control passes to toActivity with this same class.
						toActivity(RepairActivity.class);
					}
				} 
			} else {
				// Reached when doInBackground caught an exception or the call returned null.
				Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT)
						.show();
			}
			// Closes the dialog on every path, including the silent non-"200" replies.
			context.dialog.dismiss();
		}
	}
	
	
	private final class AsyncLogin2 extends
			AsyncTask<String, Void, ApiOutService2> {
		private RepairActivity context = null;

		public AsyncLogin2(RepairActivity context) {
			this.context = context;

		}

		@Override
		protected ApiOutService2 doInBackground(String... arg) {

			try {
				
				// The four values are read in the order the register click passes them: name,
				// phone, address, status.
				String cname = arg[0];
				String tel = arg[1];
				String caddr = arg[2];
				String cstatus = arg[3];
				// Same directory object source as the other two tasks; only the call and its
				// argument list differ.
				DirectoryBusinessI directoryBiz = BusinessGetter.getDirectoryImpl(context);
						
				ApiOutService2 service = directoryBiz.callservice2("www.catalog-service.example", cname,tel,caddr,cstatus);

				return service;

			} catch (Exception e) {
				Log.e("appdebug", "Exception:" + e);
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "",
					getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService2 result) {
			if (result != null) {
				Log.i("appdebug",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());

				super.onPostExecute(result);

				String resultCode = result.getResultcode();
								
				if (!TextUtils.isEmpty(resultCode)) {

					// As in AsyncLogin1, a refused registration is silent: only "200" shows a
					// toast.
					if (resultCode.equals("200")) {	
						Toast toast = Toast.makeText(context, getString(R.string.toast_callok), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						
						// As in AsyncLogin1, success passes control to toActivity with this class.
						toActivity(RepairActivity.class);
					}
				} 
			} else {
				// Shown only when the call threw or returned null, not for a refused registration.
				Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT)
						.show();
			}
			// Closes the dialog opened in onPreExecute on every path.
			context.dialog.dismiss();
		}
	}
}
