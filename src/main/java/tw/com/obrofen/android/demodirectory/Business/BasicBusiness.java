/*
 * Base for the business classes: its constructor gets the DBHelper for the given Context and keeps
 * its ConnectionSource, which subclasses use to build their DAOs.
 */
package tw.com.obrofen.android.demodirectory.Business;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

import tw.com.obrofen.android.demodirectory.helper.DBHelper;

public abstract class BasicBusiness {
	private Context context;
	protected DBHelper dbHelper;
	protected ConnectionSource cs;

	public BasicBusiness(Context context) {
		this.context = context;
		dbHelper = DBHelper.getHelper(context);
		cs = dbHelper.getConnectionSource();
	}
}
