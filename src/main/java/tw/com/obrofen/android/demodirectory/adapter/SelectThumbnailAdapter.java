/*
 * Lists albums with a thumbnail, title, VIP mark and a checkbox that marks the album for deletion.
 * Binding sets the checkbox and label from the album's isDelete value, and a click flips that
 * value through setAlbumIsdelete. delAlbumAry belongs to the caller, is returned by getDeleteAry
 * and is indexed by list position, so it needs at least as many entries as the list.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.Business.DirectoryBusinessI;
import tw.com.obrofen.android.demodirectory.data.Album;
import tw.com.obrofen.android.demodirectory.util.AlbumSort;
import tw.com.obrofen.android.demodirectory.util.BitmapUtil;

/**
 * Album rows with a delete checkbox. Each toggle writes the delete flag to three places:
 * delAlbumAry, the database and the Album itself.
 */
public class SelectThumbnailAdapter extends BasicAdapter {

	private Context context;
	/**
	 * Static, so toggles from every instance of this adapter are serialized against each other.
	 */
	private static Object lockSelect = new Object();
	private boolean[] delAlbumAry;

	@SuppressWarnings("rawtypes")
	public SelectThumbnailAdapter(Context ctx, List coll, boolean[] delAlbumAry) {
		super(ctx, coll);
		this.context = ctx;
		this.delAlbumAry = delAlbumAry;

		for (boolean del : delAlbumAry) {
			Log.i("ruby", "del:" + del);
		}
	}

	/**
	 * position is final so the click listener below can capture it and pass it to
	 * setAlbumIsdelete.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Album vo = (Album) coll.get(position);
		// Null on the reuse path; convertView is returned at the end instead.
		View rowview = null;
		ImageView imgv_photo;
		ImageView imgv_vip;
		CheckBox cb_select;
		TextView tv_isDelete;
		TextView tv_title;
		// 沒有可重用的view時建立並設定holder
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = inflater.inflate(R.layout.listitem_delete_catalog, parent, false);
			layout = (ViewGroup) rowview.findViewById(R.id.rl_deleteCatalog);
			// 取得物件
			imgv_photo = (ImageView) rowview.findViewById(R.id.imgv_deleteCatalog_photo);
			imgv_vip = (ImageView) rowview.findViewById(R.id.imgv_deleteCatalog_vip);
			cb_select = (CheckBox) rowview.findViewById(R.id.cb_deleteCatalog_select);
			tv_isDelete = (TextView) rowview.findViewById(R.id.tv_deleteCatalog_isDelete);
			tv_title = (TextView) rowview.findViewById(R.id.tv_deleteCatalog_title);

			SelectThumbnailAdapterHolder holder = new SelectThumbnailAdapterHolder();
			holder.setImgv_photo(imgv_photo);
			holder.setImgv_vip(imgv_vip);
			holder.setCb_select(cb_select);
			holder.setTv_isDelete(tv_isDelete);
			holder.setTv_title(tv_title);
			holder.setLayout(layout);
			layout.setTag(holder);
		} else {
			SelectThumbnailAdapterHolder holder = (SelectThumbnailAdapterHolder) convertView.getTag();
			layout = holder.getLayout();
			imgv_photo = holder.getImgv_photo();
			imgv_vip = holder.getImgv_vip();
			cb_select = holder.getCb_select();
			tv_isDelete = holder.getTv_isDelete();
			tv_title = holder.getTv_title();
		}
		// 設定TAG判別選取的checkbox在哪僧(非常重要!!)
		cb_select.setTag(position);

		tv_title.setText(vo.getAlbumTitle());

		// Stays null if the file is missing or decoding throws; that null still goes to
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
		imgv_photo.setImageBitmap(newbm);

		// isDelete 1 means marked, so the checkbox is checked and the label shown. Any other value
		// unchecks the box and hides the label while keeping its space (INVISIBLE).
		if (vo.getIsDelete() == 1) {
			cb_select.setChecked(true);
			tv_isDelete.setVisibility(View.VISIBLE);
		} else {
			cb_select.setChecked(false);
			tv_isDelete.setVisibility(View.INVISIBLE);

		}

		// getIsUse is checked for null first because comparing a null Integer with 2 would throw
		// on unboxing. Only 2 shows the VIP mark, and GONE frees its space.
		if (vo.getIsUse() != null && vo.getIsUse() == 2) {
			imgv_vip.setVisibility(View.VISIBLE);
		} else {
			imgv_vip.setVisibility(View.GONE);
		}

		final CheckBox box = cb_select;
		final TextView view = tv_isDelete;
		// A new listener is set on every bind, so a recycled checkbox acts on its current row's
		// album and position. Example: with isDelete 0, a click calls setAlbumIsdelete(true),
		// which stores 1, then checks the box and shows the label; a second click reverses both.
		cb_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vo.getIsDelete() == 0) {
					setAlbumIsdelete(vo, position, true);
					Log.i("ruby", "delete position:" + position);
					box.setChecked(true);
					view.setVisibility(View.VISIBLE);

				} else {
					setAlbumIsdelete(vo, position, false);
					Log.i("ruby", "use position:" + position);
					box.setChecked(false);
					view.setVisibility(View.INVISIBLE);
				}
			}
		});

		if (rowview == null) {
			rowview = convertView;
		}
		return rowview;
	}

	/**
	 * The array is written before the database call. If the update throws, the exception is only
	 * printed, so delAlbumAry keeps the new value while the album keeps the old one.
	 */
	private void setAlbumIsdelete(Album album, int position, boolean isdelete) {
		synchronized (lockSelect) {
			if (isdelete) {
				// A position outside the array throws ArrayIndexOutOfBoundsException here, before
				// any database work.
				delAlbumAry[position] = true;
			} else {
				delAlbumAry[position] = false;
			}

			try {
				// 修改DB isdelete狀態
				DirectoryBusinessI directoryBiz = BusinessGetter.getDirectoryImpl(context);
				// The database stores the flag as 1 or 0, matching the values getView checks.
				Integer delete = isdelete ? 1 : 0;
				directoryBiz.updateIsDelete(album.getAlbumuuid(), delete);
				// Set only after updateIsDelete returns, so the album changes only when the
				// database call does not throw.
				album.setIsDelete(delete);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The caller's list is sorted in place. delAlbumAry is not reordered, so its entries must
	 * then be read against the sorted positions.
	 */
	public void changeList(List<Album> attList) {
		coll = attList;
		// Sorted with AlbumSort before the rebind, so rows show in that order rather than the
		// caller's original order.
		Collections.sort(coll, new AlbumSort());
		notifyDataSetChanged();
	}

	/** 顯示哪些照片是刪除狀態的boolean陣列 */
	public boolean[] getDeleteAry() {
		return delAlbumAry;
	}
}
