/*
 * Application subclass whose onCreate publishes itself through getInstance and hands itself to
 * ObjectUtil as its context; getInstance returns null until that runs. deleteDir removes a file
 * tree depth first.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.Application;

import java.io.File;

import tw.com.obrofen.android.demodirectory.util.ObjectUtil;

/**
 * The application: keeps its instance for the business classes and hands its context to
 * ObjectUtil before any service starts.
 */
public class DemoDirectoryApplication extends Application {
	private static DemoDirectoryApplication instance;

	public static DemoDirectoryApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ObjectUtil.context = this;
	}

	/**
	 * 刪除檔案或目錄(含其下所有檔案)
	 * @return whether everything was deleted
	 */
	public boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				// Children go first because a directory deletes only once it is empty; the first
				// failure stops the walk, so one undeletable child leaves it and every parent in
				// place.
				if (!deleteDir(child)) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
