/*
 * Caches the views of one thumbnail row so that ThumbnailAdapter, when a row is recycled, reads
 * them from the container's tag rather than looking them up again; it only stores and returns
 * references.
 */
package tw.com.obrofen.android.demodirectory.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ThumbnailAdapterHolder {

	/**
	 * The row container; ThumbnailAdapter stores this holder as its tag and, on reuse, reassigns
	 * its inherited layout field from here.
	 */
	private ViewGroup layout;
	private ImageView imgv_photoItem_photo;
	/**
	 * On each bind the adapter shows only one of the two buttons, chosen from the album's isLoad
	 * value.
	 */
	private Button btn_download;
	private Button btn_review;
	private ImageView imgv_photoItem_vip;
	private TextView tv_title;

	public ViewGroup getLayout() {
		return layout;
	}

	public void setLayout(ViewGroup layout) {
		this.layout = layout;
	}

	public ImageView getImgv_photoItem_photo() {
		return imgv_photoItem_photo;
	}

	public void setImgv_photoItem_photo(ImageView imgv_photoItem_photo) {
		this.imgv_photoItem_photo = imgv_photoItem_photo;
	}

	public Button getBtn_download() {
		return btn_download;
	}

	public void setBtn_download(Button btn_download) {
		this.btn_download = btn_download;
	}

	public Button getBtn_review() {
		return btn_review;
	}

	public void setBtn_review(Button btn_review) {
		this.btn_review = btn_review;
	}

	public ImageView getImgv_photoItem_vip() {
		return imgv_photoItem_vip;
	}

	public void setImgv_photoItem_vip(ImageView imgv_photoItem_vip) {
		this.imgv_photoItem_vip = imgv_photoItem_vip;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}
}
