/*
 * Full-screen image pager. The launching Intent supplies a list of image paths, which an
 * ImagePagerAdapter turns into the pages of a ViewPager. The back button returns to
 * ThumbnailActivity, and a centred long toast shows a hint each time the screen is created.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.adapter.ImagePagerAdapter;

public class AlbumActivity extends BasicActivity {
	private Context context;
	private ImageButton imgbtn_album_back;
	private ViewPager vp_main_content;
	private List<String> imagePathList;
	private ImagePagerAdapter imagePagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_album);

		initComponent();
		// initComponent must run first because initServerData attaches the adapter to
		// vp_main_content; initServerData in turn sets context, which the toast below needs.
		initServerData();

		imgbtn_album_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toActivity(ThumbnailActivity.class);
			}
		});

		// Every callback of this listener is empty, so page changes trigger nothing extra.
		vp_main_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		Toast toast = Toast.makeText(context,
				getString(R.string.toast_photozoom), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void initComponent() {
		imgbtn_album_back = (ImageButton) findViewById(R.id.imgbtn_album_back);
		vp_main_content = (ViewPager) findViewById(R.id.vp_main_content);
	}

	private void initServerData() {
		context = this;
		// Requires the Intent to carry extras with a List of path strings under the key pathList;
		// getExtras() is null when no extras were sent.
		imagePathList = (List<String>) getIntent().getExtras().getSerializable(
				"pathList");
		imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
				context, imagePathList);
		vp_main_content.setAdapter(imagePagerAdapter);
		imagePagerAdapter.notifyDataSetChanged();
	}
}
