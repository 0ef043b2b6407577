/*
 * Holds the views of one delete-catalog row so that SelectThumbnailAdapter, on reuse, gets them
 * from the row's tag instead of searching the layout again; it only stores and returns references.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectThumbnailAdapterHolder {

	/**
	 * The row container; the adapter stores this holder as that container's tag.
	 */
	private ViewGroup layout;
	/**
	 * The adapter re-tags this checkbox with the current position and gives it a new listener on
	 * every bind.
	 */
	private CheckBox cb_select;
	private ImageView imgv_photo;
	private TextView tv_isDelete;
	private ImageView imgv_vip;
	private TextView tv_title;

	public ViewGroup getLayout() {
		return layout;
	}

	public void setLayout(ViewGroup layout) {
		this.layout = layout;
	}

	public CheckBox getCb_select() {
		return cb_select;
	}

	public void setCb_select(CheckBox cb_select) {
		this.cb_select = cb_select;
	}

	public ImageView getImgv_photo() {
		return imgv_photo;
	}

	public void setImgv_photo(ImageView imgv_photo) {
		this.imgv_photo = imgv_photo;
	}

	public TextView getTv_isDelete() {
		return tv_isDelete;
	}

	public void setTv_isDelete(TextView tv_isDelete) {
		this.tv_isDelete = tv_isDelete;
	}

	public ImageView getImgv_vip() {
		return imgv_vip;
	}

	public void setImgv_vip(ImageView imgv_vip) {
		this.imgv_vip = imgv_vip;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}

}
