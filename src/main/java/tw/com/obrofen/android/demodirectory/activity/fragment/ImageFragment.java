/*
 * Shows one image file whose path comes from the fragment arguments. newInstance stores the path
 * and onCreate reads it back, using an empty string if there are no arguments. onCreateView
 * inflates the layout and finds the views. onActivityCreated, which runs later, calls loadBitmap:
 * it decodes the file to learn its size, then hands the path and size to BitmapWorkerTask together
 * with the image view and progress bar. If the file is missing or cannot be decoded, a toast is
 * shown instead.
 */
package tw.com.obrofen.android.demodirectory.activity.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.activity.DemoDirectoryApplication;
import tw.com.obrofen.android.demodirectory.helper.ImageViewHelper;
import tw.com.obrofen.android.demodirectory.task.BitmapWorkerTask;

public class ImageFragment extends Fragment {
    private Context context;
    private View view;
    private String path;
    private RelativeLayout rl_fragmentImage_bg;
    private ImageView imgv_fragmentImage_imageView;
    private ProgressBar pg_fragmentImage_progressBar;
    private DisplayMetrics dm;
    private Bitmap bitmap;

    /**
     * The path is kept in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static ImageFragment newInstance(String path){
        ImageFragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        imageFragment.setArguments(args);
        return imageFragment;
    }

    public ImageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path");
        }else{
            // An empty path names no existing file, so loadBitmap ends in the toast branch.
            path = "";
        }
        Log.i("ruby","ImageFragment path:"+path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("ruby","onCreateView");
        view = inflater.inflate(R.layout.fragment_image, container, false);
        initComponent();
        initServerData();

        rl_fragmentImage_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ruby","background click");
            }
        });
        return view;
    }

    private void initComponent(){
        // Used for the toast, the resources and BitmapWorkerTask.
        context = DemoDirectoryApplication.getInstance();
        rl_fragmentImage_bg = (RelativeLayout) view.findViewById(R.id.rl_fragmentImage_bg);
        pg_fragmentImage_progressBar = (ProgressBar) view.findViewById(R.id.pg_fragmentImage_progressBar);
        imgv_fragmentImage_imageView = (ImageView) view.findViewById(R.id.imgv_fragmentImage_imageView);
    }

    private void initServerData(){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i("ruby","onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the image view and progress bar are already set when
        // loadBitmap uses them.
        loadBitmap();
    }

    public void loadBitmap(){
        File file = new File(path);
        // If the file is missing, bitmap keeps its earlier value, which is null on the first call.
        if(file.exists()){
            // Decodes the whole file only to read its width and height for BitmapWorkerTask;
            // decodeFile returns null for data it cannot decode.
            bitmap = BitmapFactory.decodeFile(path);
        }else{
            Log.i("ruby","path:"+path+"  檔案不存在");
        }

        // Both a missing file and an undecodable file reach the toast branch.
        if(bitmap!=null) {
            BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(
                    context, imgv_fragmentImage_imageView, pg_fragmentImage_progressBar,
                    bitmap.getWidth(), bitmap.getHeight());
            bitmapWorkerTask.execute(path);
            ImageViewHelper imageViewHelper = new ImageViewHelper(
                    context.getResources().getDisplayMetrics(),
                    imgv_fragmentImage_imageView, bitmap);
        }else{
            Toast.makeText(context, getString(R.string.toast_download_album_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the dialog without showing it; the caller must call show() while the fragment is
     * attached, since getActivity() is needed here.
     */
    public AlertDialog getAlert(String str){
        // The positive button only closes the dialog. A dialog needs the activity's window, which
        // the application context has not.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.prompt))
                .setMessage(str)
                .setPositiveButton(getString(R.string.configure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return alertDialog.create();
    }
}
