/*
 * Feeds a ViewPager one page per string in the list, each page an ImageFragment made from that
 * string; the page count is the list size.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.List;

import tw.com.obrofen.android.demodirectory.activity.fragment.ImageFragment;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private Context context;
	private List<String> list;

	public ImagePagerAdapter(FragmentManager fm, Context myContext, List<String> myList) {
		super(fm);
		this.context = myContext;
		this.list = myList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Called only when the pager needs a page it does not hold; a state adapter may drop far-off
	 * pages and rebuild them here.
	 */
	@Override
	public Fragment getItem(int position) {
		final String vo = list.get(position);
		Log.i("ruby", "Fragment getItem:" + position + " imageID:" + vo);
		return ImageFragment.newInstance(vo);
	}
}
