/*
 * Lists albums with a thumbnail, title, VIP mark and one of two buttons, chosen by whether the
 * album has been downloaded. Download hands the album to ThumbnailActivity.getDirectoryDetail.
 * Review gathers the album's page files, sorts their paths and starts AlbumActivity with them. The
 * adapter's context must be a ThumbnailActivity, since both buttons cast it.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.AlbumActivity;
import tw.com.obrofen.android.demodirectory.activity.ThumbnailActivity;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.util.BitmapUtil;

public class ThumbnailAdapter extends BasicAdapter {

	private Context context;

	@SuppressWarnings("rawtypes")
	public ThumbnailAdapter(Context ctx, List coll) {
		super(ctx, coll);
		this.context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Album vo = (Album) coll.get(position);
		// Null on the reuse path; convertView is returned at the end instead.
		View rowview = null;
		ImageView imgv_photoItem_vip;
		ImageView imgv_photoItem_photo;
		Button btn_download;
		Button btn_review;
		TextView tv_title;
		// 沒有可重用的view時建立並設定holder
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.listitem_photo, parent, false);
			layout = (ViewGroup) rowview.findViewById(R.id.rl_photoItem);
			// 取得物件
			imgv_photoItem_vip = (ImageView) rowview.findViewById(R.id.imgv_photoItem_vip);
			imgv_photoItem_photo = (ImageView) rowview.findViewById(R.id.imgv_photoItem_photo);
			btn_download = (Button) rowview.findViewById(R.id.btn_photoItem_download);
			btn_review = (Button) rowview.findViewById(R.id.btn_photoItem_review);
			tv_title = (TextView) rowview.findViewById(R.id.tv_photoItem_title);

			ThumbnailAdapterHolder holder = new ThumbnailAdapterHolder();
			holder.setImgv_photoItem_vip(imgv_photoItem_vip);
			holder.setImgv_photoItem_photo(imgv_photoItem_photo);
			holder.setBtn_download(btn_download);
			holder.setBtn_review(btn_review);
			holder.setTv_title(tv_title);
			holder.setLayout(layout);
			layout.setTag(holder);
		} else {
			ThumbnailAdapterHolder holder = (ThumbnailAdapterHolder) convertView.getTag();
			layout = holder.getLayout();
			imgv_photoItem_vip = holder.getImgv_photoItem_vip();
			imgv_photoItem_photo = holder.getImgv_photoItem_photo();
			btn_download = holder.getBtn_download();
			btn_review = holder.getBtn_review();
			tv_title = holder.getTv_title();
		}

		// 是否需要代表vip狀態
		if (vo.getIsUse() != null && vo.getIsUse() == 2) {
			imgv_photoItem_vip.setVisibility(View.VISIBLE);
		} else {
			imgv_photoItem_vip.setVisibility(View.GONE);
		}

		// Remains null when the file is absent or decoding throws, and is still passed to
		// resizeImage.
		Bitmap bitmap = null;
		File file = new File(vo.getAlbumPhotoSavePath());
		// 檔案存在
		if (file.exists()) {
			try {
				bitmap = BitmapUtil.decodeFile(context, vo.getAlbumPhotoSavePath());
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("ruby", "IOException:" + e);
			}
		} else {
			Log.i("ruby", "path:" + vo + "  檔案不存在");
		}

		BitmapUtil bitmapUtil = new BitmapUtil();
		Bitmap newbm = bitmapUtil.resizeImage(context, bitmap, 0.5);
		imgv_photoItem_photo.setImageBitmap(newbm);

		// 判斷此圖集是否已下載
		if (vo.getIsLoad() == 0) {
			btn_download.setVisibility(View.VISIBLE);
			btn_review.setVisibility(View.GONE);
		} else {
			btn_download.setVisibility(View.GONE);
			btn_review.setVisibility(View.VISIBLE);
		}

		tv_title.setText(vo.getAlbumTitle());

		// Each listener re-checks isLoad at tap time, so a stale button does nothing: download
		// acts only on 0 and review only on 1.
		btn_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("ruby", "download");
				// 沒下載時，進行下載動作
				if (vo.getIsLoad() == 0) {
					((ThumbnailActivity) context).getDirectoryDetail(vo);
				}

			}
		});

		btn_review.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("ruby", "review");
				// 已下載過時，開啟圖集列表
				if (vo.getIsLoad() == 1) {
					// listFiles returns null when the directory is missing or is not a directory;
					// such an album has no pages.
					File pageDir = new File(vo.getDetailPhotoSavePath());
					File[] list = pageDir.listFiles();
					if (list == null) {
						list = new File[0];
					}
					List<String> pathStrList = new ArrayList<String>();
					for (final File file : list) {
						// Each path is the saved path with the file name appended as is, so the
						// saved path must end with a separator. Example: "/x/pages/" plus
						// "001.jpg" gives "/x/pages/001.jpg".
						String path = vo.getDetailPhotoSavePath() + file.getName();
						pathStrList.add(path);
					}
					// This is string order, not numeric: "10.jpg" sorts before "2.jpg", so numeric
					// order needs names of equal length.
					Collections.sort(pathStrList);

					Bundle bundle = new Bundle();
					// The cast holds because the list was created as an ArrayList; putSerializable
					// needs a Serializable, which ArrayList is and List is not.
					bundle.putSerializable("pathList", (ArrayList<String>) pathStrList);
					((ThumbnailActivity) context).toActivityForResult(AlbumActivity.class, bundle, -1);
				}
			}
		});

		if (rowview == null) {
			rowview = convertView;
		}
		return rowview;
	}
}
