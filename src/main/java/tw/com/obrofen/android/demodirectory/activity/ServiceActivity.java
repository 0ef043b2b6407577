/*
 * Lets a customer look up their record by an identifier, then either send a status request tied to
 * the returned customer number or, when the server reports an unknown customer, fill in and submit
 * a new-customer form. Each button click starts one of three AsyncTasks. Each task shows a
 * progress dialog stored in the activity's dialog field, calls the directory business layer on a
 * background thread, and then, back on the UI thread, switches view visibility or shows a toast
 * according to the result code string. A horizontal menu of six items built in initServerData
 * routes to other screens by view id. onCreate must run initComponent before initServerData and
 * before any listener is attached, because both use the bound view fields.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

public class ServiceActivity extends BasicActivity {

	/**
	 * Set to this activity only in initServerData, and used for toasts, inflaters and dialogs, so
	 * it is null until initServerData has run.
	 */
	private Context context;
	
	// Setting


	private ImageButton imgbtn_setting_back;
	/**
	 * The *1 text views show server values after a successful login, while the et_ views form the
	 * new-customer form; tv_setting_cno is only written with setText here, and its visibility is
	 * never changed in this class.
	 */
	private TextView tv_setting_cname1, tv_setting_tel1, tv_setting_caddr1, tv_setting_cno,et_setting_cname1, 
					 et_setting_tel1, et_setting_caddr1, tv_setting_cname;
	private TextView et_setting_id, et_setting_pwd, tv_setting_pwd,tv_setting_tel,tv_setting_caddr;
	private TextView tv_setting_cstatus, et_setting_cstatus1,et_setting_cstatus2;
	private Button btn_setting_login, btn_setting_send,btn_setting_send1,btn_setting_newc;

	// menu
	private ImageButton imgbtn_thumbnail_leftMenu, imgbtn_thumbnail_rightMenu;
	private HorizontalScrollView hsv_thumbnail_menu;
	private LinearLayout linl_thumbnail_menu;
	/**
	 * Parallel to menuIconList: index i pairs a title with an icon, so both lists must keep the
	 * same order, and the icon list must be at least as long or menuIconList.get(i) throws.
	 */
	private List<String> menuStrList;
	private List<Integer> menuIconList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		initComponent();
		// Runs after initComponent because it adds children to linl_thumbnail_menu; it also sets
		// context, which every toast in the click handlers below needs.
		initServerData();

		// 登入
		btn_setting_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "login");
				String id = et_setting_id.getText().toString();
				// Only emptiness is checked, so whitespace-only input still goes to AsyncLogin;
				// TextUtils.isEmpty is true for null or zero length.
				if (TextUtils.isEmpty(id))
					Toast.makeText(context,
							getString(R.string.toast_input_tel),
							Toast.LENGTH_SHORT).show();
				else
					new AsyncLogin(ServiceActivity.this)
							.execute(id);

			}
		});
		// 發送回撥
		btn_setting_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "login");
				String cstatus = et_setting_cstatus1.getText().toString();
				// tv_setting_cno holds the cno value set by a successful login. It is sent as the
				// second argument.
				String cno = tv_setting_cno.getText().toString();
				// cno is not checked here, so sending before a successful login passes whatever
				// tv_setting_cno currently holds.
				if (TextUtils.isEmpty(cstatus))
					Toast.makeText(context,
							getString(R.string.toast_input_cstatus1),
							Toast.LENGTH_SHORT).show();
				else
					new AsyncLogin1(ServiceActivity.this)
							.execute(cstatus, cno);

			}
		});	
		// 申請新客戶
		btn_setting_newc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "login");
				// Only swaps the login controls for the new-customer form on screen; nothing is
				// sent until btn_setting_send1 is pressed.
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
		// 提交回撥
		btn_setting_send1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "login");
				// AsyncLogin2 reads the arguments only by position, so the execute argument order
				// must stay cname, tel, caddr, cstatus.
				String cname = et_setting_cname1.getText().toString();
				String tel = et_setting_tel1.getText().toString();
				String caddr = et_setting_caddr1.getText().toString();
				String cstatus = et_setting_cstatus2.getText().toString();
				// Fields are checked in this order and only the first empty one is reported, so a
				// click with every field empty shows just the name toast.
				if (TextUtils.isEmpty(cname))
					Toast.makeText(context,
							getString(R.string.toast_input_cname),
							Toast.LENGTH_SHORT).show();
				else if (TextUtils.isEmpty(tel))
					Toast.makeText(context,
							getString(R.string.toast_input_tel),
							Toast.LENGTH_SHORT).show();
				else if (TextUtils.isEmpty(caddr))
					Toast.makeText(context,
							getString(R.string.toast_input_caddr),
							Toast.LENGTH_SHORT).show();
				else if (TextUtils.isEmpty(cstatus))
					Toast.makeText(context,
							getString(R.string.toast_input_cstatus1),
							Toast.LENGTH_SHORT).show();
				else
					new AsyncLogin2(ServiceActivity.this)
							.execute(cname, tel, caddr, cstatus);

			}
		});
		// 向左滾動
		imgbtn_thumbnail_leftMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "向左scroll");
				// Moves back one visible width; HorizontalScrollView clamps the target to the
				// content bounds.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x - width_hsvMenu, 0);
			}
		});

		// 向右滾動
		imgbtn_thumbnail_rightMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("ruby", "向右scroll");
				// Moves forward one visible width, clamped to the content end.
				int width_hsvMenu = hsv_thumbnail_menu.getWidth();
				int x = hsv_thumbnail_menu.getScrollX();
				hsv_thumbnail_menu.smoothScrollTo(x + width_hsvMenu, 0);
			}
		});

	}

	/**
	 * Binds every view field. The et_ fields are typed as TextView, so the layout may use
	 * EditText, which is a subclass. Any listener attached before this runs would hit a null
	 * field.
	 */
	private void initComponent() {

		// Setting
		// 按鈕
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
		// 向左
		imgbtn_thumbnail_leftMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_leftMenu);
		// 滾動
		hsv_thumbnail_menu = (HorizontalScrollView) findViewById(R.id.hsv_thumbnail_menu);
		// 容器
		linl_thumbnail_menu = (LinearLayout) findViewById(R.id.linl_thumbnail_menu);
		// 向右
		imgbtn_thumbnail_rightMenu = (ImageButton) findViewById(R.id.imgbtn_thumbnail_rightMenu);

	}

	/**
	 * Builds the horizontal menu from the two parallel lists and wires each item's click to a
	 * screen switch.
	 */
	private void initServerData() {

		context = ServiceActivity.this;

		// 字串
		menuStrList = new ArrayList<String>();
		menuStrList.add(getString(R.string.service));
		menuStrList.add(getString(R.string.albumarea));
		menuStrList.add(getString(R.string.deleteAlbum));
		menuStrList.add(getString(R.string.movie));
		menuStrList.add(getString(R.string.vip));
		menuStrList.add(getString(R.string.closeApp));

		menuIconList = new ArrayList<Integer>();
		menuIconList.add(R.drawable.m27);
		menuIconList.add(R.drawable.m25);
		menuIconList.add(R.drawable.m8);
		menuIconList.add(R.drawable.m6);
		menuIconList.add(R.drawable.m7);
		menuIconList.add(R.drawable.m5);

		// i does three jobs: it indexes the icon list, becomes the item's view id, and gives the
		// insertion position. The switch cases 0 to 5 therefore follow the order of menuStrList.
		int i = 0;
		for (final String titleStr : menuStrList) {
			// 容器
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewGroup vg = new LinearLayout(context);
			// With a non-null root, inflate attaches the item layout to vg and returns vg, so v is
			// the wrapper LinearLayout; the ids and listener below are set on that wrapper.
			View v = inflater.inflate(R.layout.listitem_menu, vg);
			// id
			ImageView imgv_photoItem_photo = (ImageView) v
					.findViewById(R.id.imgv_menu_photo);
			TextView tv_title = (TextView) v.findViewById(R.id.tv_menu_title);
			// 設置值
			imgv_photoItem_photo.setImageResource(menuIconList.get(i));
			tv_title.setText(titleStr);
			// 邊框
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, so the 15px left gap looks narrower on denser screens.
			lp.setMargins(15, 5, 0, 5);
			v.setLayoutParams(lp);
			// 能點擊
			v.setId(i);
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("ruby", "id:" + v.getId());
					// The login flag is read on every click with a default of false, so VIP opens
					// SettingActivity until ISLOGIN has been stored as true.
					SharedPreferences mypreferences = PreferenceManager.getDefaultSharedPreferences(context);
					Boolean isLogin = mypreferences.getBoolean(PrefConstants.ISLOGIN,false);
					switch (v.getId()) {
					case 0:// 服務中心
						// Item 0 points back to this same screen class.
						toActivity(ServiceActivity.class);
						break;
					case 1:// 相簿專區
						toActivity(ThumbnailActivity.class);
						break;
					case 2:// 照片記錄
						toActivity(DeleteAlbumActivity.class);
						break;
					case 3:// 動畫專區
						toActivity(MovieActivity.class);
						break;
		
					case 4:// VIP專區
						if (isLogin) 
							toActivity(VipNewsActivity.class);
						else
							toActivity(SettingActivity.class);	
						break;
				
					case 5:// 關閉系統
						alertExit(getString(R.string.alert_exit));
						break;
					}
				}
			});

			// Inserting at index i appends in order, because i equals the current child count
			// while the container starts empty.
			linl_thumbnail_menu.addView(v, i);
			i++;
		}

	}
	
	//是否離開
	public void alertExit(String message) {
		View dialogView = View.inflate(context, R.layout.dialog_show_info,null);
		// 得到标题
		TextView tv_dialogInput_title = (TextView) dialogView.findViewById(R.id.tv_dialogShowInfo_title);
		// 得到确定和取消按钮，并设置监听
		Button btn_dialogInput_confirm = (Button) dialogView.findViewById(R.id.btn_dialogShowInfo_confirm);
		Button btn_dialogInput_cancel = (Button) dialogView.findViewById(R.id.btn_dialogShowInfo_cancel);
		final Dialog inputDialog = new Dialog(context, R.style.dialog);
		inputDialog.setContentView(dialogView);
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//隐藏dialog背景
		inputDialog.setCancelable(false);//防止按返回键退出
		// 设置讯息
		tv_dialogInput_title.setText(message);
		// 设置确定按钮触发事件
		btn_dialogInput_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				inputDialog.dismiss();
				// 關閉此頁
				finish();
			}
		});
		btn_dialogInput_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				inputDialog.dismiss();

			}
		});
		// 设置好后显示
		inputDialog.show();

	}

	//顯示訊息
		public void alertShowMsg(String message) {
			View dialogView = View.inflate(context, R.layout.dialog_show_msg,null);
			// 得到标题
			TextView tv_dialogInput_title = (TextView) dialogView.findViewById(R.id.tv_dialogShowMsg_title);
			// 得到确定按钮
			Button btn_dialogInput_confirm = (Button) dialogView.findViewById(R.id.btn_dialogShowMsg_confirm);
			final Dialog inputDialog = new Dialog(context, R.style.dialog);
			inputDialog.setContentView(dialogView);
			inputDialog.setCanceledOnTouchOutside(false);
			inputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//隐藏dialog背景
			inputDialog.setCancelable(false);//防止按返回键退出
			// 设置讯息
			tv_dialogInput_title.setText(message);
			// 设置确定按钮触发事件
			btn_dialogInput_confirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					inputDialog.dismiss();
					toActivity(VipNewsActivity.class);
				}
			});

			// 设置好后显示
			inputDialog.show();

		}
	/**
	 * Looks up the customer by the entered identifier and, on success, reveals the customer
	 * details and the status-request controls.
	 */
	private final class AsyncLogin extends
			AsyncTask<String, Void, ApiOutService> {

		/**
		 * Holds the launching activity so the task can reach its dialog field, its resources and
		 * its toast context.
		 */
		private ServiceActivity context = null;

		public AsyncLogin(ServiceActivity context) {
			this.context = context;
		}

		@Override
		protected ApiOutService doInBackground(String... arg) {
			ApiOutService service = null;
			try {

				String id = arg[0];

				DirectoryBusinessI directoryBiz = BusinessGetter
						.getDirectoryImpl(context);
				// Any exception, including network failure, is caught and logged here, so service
				// stays null and onPostExecute shows the login-fail toast.
				service = directoryBiz.callservice(
						"www.service-host.example", id);

			} catch (Exception e) {
				Log.e("ruby", "Exception:" + e);
			}
			return service;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The indeterminate progress dialog is stored on the activity, not in the task, so
			// onPostExecute can dismiss it.
			context.dialog = ProgressDialog.show(context, "",
					context.getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService result) {
			if (result != null) {
				Log.i("ruby",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());
				super.onPostExecute(result);
				String resultCode = result.getResultcode();
		
				String cname = result.getCname();
				String tel = result.getCtel();
				String caddr = result.getCaddr();
				String cno = result.getCno();
				// Dispatch on the code: "200" reveals the details, "1003" shows the password
				// error, and "1006" shows the unknown-customer toast and offers the new-customer
				// button. Any other code, an empty code or a null result gives the login-fail
				// toast. For example, a reply of "1006" makes btn_setting_newc visible so the user
				// can open the form.
				if (!TextUtils.isEmpty(resultCode)) {
			
					if (resultCode.equals("200")) {
			
						//ID、密碼隱藏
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
						// The customer number is kept in this view because the send button reads
						// it back as the second argument for AsyncLogin1.
						tv_setting_cno.setText(cno);
						
						tv_setting_cstatus.setVisibility(View.VISIBLE);
						et_setting_cstatus1.setVisibility(View.VISIBLE);
						btn_setting_send.setVisibility(View.VISIBLE);
						
					} else if(resultCode.equals("1003")) {
						Toast.makeText(context,getString(R.string.toast_pwd_error),Toast.LENGTH_SHORT).show();
					}else if(resultCode.equals("1006")) {
						Toast.makeText(context,getString(R.string.toast_customer_error),Toast.LENGTH_LONG).show();
						btn_setting_newc.setVisibility(View.VISIBLE);
					}else {
						Log.i("ruby","resultCode:"+resultCode);
						Toast.makeText(context,getString(R.string.toast_login_fail),Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.i("ruby", "resultCode is empty");
					Toast.makeText(context,getString(R.string.toast_login_fail),Toast.LENGTH_SHORT).show();
				}
			} else {
				Log.i("ruby", "ApiOutService is null");
				Toast.makeText(context,getString(R.string.toast_login_fail),Toast.LENGTH_SHORT).show();
			}
			// Every branch above falls through to here, so the dialog is dismissed whatever the
			// outcome.
			context.dialog.dismiss();
		}
	}
	//發送回撥
	private final class AsyncLogin1 extends
			AsyncTask<String, Void, ApiOutService1> {

		private ServiceActivity context = null;

		public AsyncLogin1(ServiceActivity context) {
			this.context = context;
		}

		@Override
		protected ApiOutService1 doInBackground(String... arg) {
			ApiOutService1 service = null;
			try {
				// Despite the local names, arg[0] is the status text and arg[1] is the customer
				// number from btn_setting_send; they go to callservice1 in that order after the
				// host.
				String id = arg[0];
				String pwd = arg[1];

				DirectoryBusinessI directoryBiz = BusinessGetter
						.getDirectoryImpl(context);
				service = directoryBiz.callservice1(
						"www.service-host.example", id,pwd);

			} catch (Exception e) {
				Log.e("ruby", "Exception:" + e);
			}
			return service;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "",
					context.getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService1 result) {
			if (result != null) {
				Log.i("ruby",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());
				super.onPostExecute(result);
				String resultCode = result.getResultcode();
		
				if (!TextUtils.isEmpty(resultCode)) {
			
					// Only 200 gets feedback: a centred toast, then ServiceActivity is reopened.
					// Other codes and an empty code only close the dialog; a failed call, a null
					// result, shows the connection toast.
					if (resultCode.equals("200")) {
			
						Toast toast=Toast.makeText(context, 
								getString(R.string.toast_callok), 
								Toast.LENGTH_LONG); 
						toast.setGravity(Gravity.CENTER, 0, 0); 
						toast.show(); 
						// Opens ServiceActivity again after the toast; what happens to the current
						// instance depends on toActivity.
						toActivity(ServiceActivity.class);
					} 
				} 
			} else {
				Toast.makeText(context,getString(R.string.toast_login_fail),Toast.LENGTH_SHORT).show();
			}
			context.dialog.dismiss();
		}
	}
	
	//申請新客戶回撥
	private final class AsyncLogin2 extends
			AsyncTask<String, Void, ApiOutService2> {

		private ServiceActivity context = null;

		public AsyncLogin2(ServiceActivity context) {
			this.context = context;
		}

		@Override
		protected ApiOutService2 doInBackground(String... arg) {
			ApiOutService2 service = null;
			try {
				// Arguments are read by position. The caller must pass exactly four of them, or
				// arg[3] throws, the exception is caught, and the user gets the connection toast.
				String cname = arg[0];
				String tel = arg[1];
				String caddr = arg[2];
				String cstatus = arg[3];
				DirectoryBusinessI directoryBiz = BusinessGetter
						.getDirectoryImpl(context);
				// Any exception is caught above, leaving service null, which onPostExecute reports
				// with the login-fail toast.
				service = directoryBiz.callservice2(
						"www.service-host.example", cname,tel,caddr,cstatus);

			} catch (Exception e) {
				Log.e("ruby", "Exception:" + e);
			}
			return service;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.dialog = ProgressDialog.show(context, "",
					context.getString(R.string.upload), true);
		}

		@Override
		protected void onPostExecute(ApiOutService2 result) {
			if (result != null) {
				Log.i("ruby",
						"into AsyncDirectoryInfo onPostExecute resultCode = "
								+ result.getResultcode());
				super.onPostExecute(result);
				String resultCode = result.getResultcode();
		
				if (!TextUtils.isEmpty(resultCode)) {
			
					// Only "200" gives success feedback, followed by reopening ServiceActivity;
					// other non-empty codes end with just the dialog dismissed.
					if (resultCode.equals("200")) {
			
						Toast toast=Toast.makeText(context, 
								getString(R.string.toast_callok), 
								Toast.LENGTH_LONG); 
						toast.setGravity(Gravity.CENTER, 0, 0); 
						toast.show(); 
						toActivity(ServiceActivity.class);
					} 
				} 
			} else {
				Toast.makeText(context,getString(R.string.toast_login_fail),Toast.LENGTH_SHORT).show();
			}
			// The dialog is dismissed on every path, including a null result.
			context.dialog.dismiss();
		}
	}
}
