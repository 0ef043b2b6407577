/*
 * Base FragmentActivity for the app's screens. Screen changes go through toActivityForResult,
 * which starts the target and then finishes the current activity. alertExit builds a message
 * dialog that cannot be cancelled: its confirm button dismisses it and finishes this activity,
 * while its cancel button only dismisses it.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tw.com.obrofen.android.bosscatalog.R;

/**
 * Base of every screen: the progress dialog the tasks share, screen changes and the exit dialog.
 */
public class BasicActivity extends FragmentActivity {
	protected ProgressDialog dialog;

	/**
	 * Opens the screen and closes this one.
	 */
	protected void toActivity(Class<?> cls) {
		// A request code of -1 asks for no result, so this behaves like a plain start.
		toActivityForResult(cls, null, -1);
	}

	/**
	 * Opens the screen with the bundle as its extras and closes this one.
	 */
	public void toActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
		// Finishing right after starting removes this screen, so Back from the new one does not
		// return here.
		finish();
	}

	//是否離開
	protected void alertExit(Context context, String message) {
		View dialogView = View.inflate(context, R.layout.dialog_show_info, null);
		TextView tv_dialogInput_title = (TextView) dialogView.findViewById(R.id.tv_dialogShowInfo_title);
		Button btn_dialogInput_confirm = (Button) dialogView.findViewById(R.id.btn_dialogShowInfo_confirm);
		Button btn_dialogInput_cancel = (Button) dialogView.findViewById(R.id.btn_dialogShowInfo_cancel);
		final Dialog inputDialog = new Dialog(context, R.style.dialog);
		inputDialog.setContentView(dialogView);
		// With outside touches and the back key both disabled, only the two buttons can close the
		// dialog.
		inputDialog.setCanceledOnTouchOutside(false);
		inputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		inputDialog.setCancelable(false);
		tv_dialogInput_title.setText(message);
		btn_dialogInput_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismissing before finish keeps the dialog from outliving its activity's window.
				inputDialog.dismiss();
				// 關閉此頁
				finish();
			}
		});
		btn_dialogInput_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputDialog.dismiss();
			}
		});
		inputDialog.show();
	}
}
