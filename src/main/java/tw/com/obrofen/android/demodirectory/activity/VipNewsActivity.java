/*
 * Shows a list of VIP news items fetched in the background, a logout button, and a horizontally
 * scrolling menu of five shortcuts built at runtime. onCreate looks up the views first, then fills
 * the list and menu, then wires the buttons. AsyncGetVipNews shows a loading dialog, fetches the
 * news off the UI thread and, if the result code is "200", pushes the list into newsAdapter.
 * Logout posts two stored values to the server in a separate background task, but clears the login
 * flag and leaves for SettingActivity right away, without waiting for the reply.
 */
package tw.com.obrofen.android.demodirectory.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import tw.com.obrofen.android.bosscatalog.R;
import tw.com.obrofen.android.demodirectory.Business.BusinessGetter;
import tw.com.obrofen.android.demodirectory.adapter.NewsAdapter;
import tw.com.obrofen.android.demodirectory.data.ApiOut.ApiOutNews;
import tw.com.obrofen.android.demodirectory.data.News;
import tw.com.obrofen.android.demodirectory.util.PrefConstants;

public class VipNewsActivity extends BasicActivity {
    private Context context;
    /**
     * Created with an empty list in initServerData; its contents are replaced only when the news
     * fetch succeeds with a non-empty list.
     */
    private NewsAdapter newsAdapter;

    private ListView lv_vipnews_newList;
    private ImageButton imgbtn_vipnews_back, imgbtn_thumbnail_leftMenu, imgbtn_thumbnail_rightMenu;
    private Button btn_vipnews_logout;
    private LinearLayout linl_thumbnail_menu;
    private HorizontalScrollView hsv_thumbnail_menu;
    /**
     * menuStrList and menuIconList are parallel: position i pairs a title with an icon, and i also
     * becomes the menu view's id that the click switch reads.
     */
    private List<String> menuStrList;
    private List<Integer> menuIconList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipnews);
        // Must run before initServerData, which uses lv_vipnews_newList and linl_thumbnail_menu
        // found here.
        initComponent();
        initServerData();

        imgbtn_vipnews_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(ThumbnailActivity.class);
            }
        });

        btn_vipnews_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs off the UI thread because network calls are not allowed on it;
                // the code after execute() does not wait for it.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void...params){
                        try{
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DemoDirectoryApplication.getInstance());
                            // Missing preference keys yield the empty-string default, so the
                            // request is still sent.
                            String regid = sharedPrefs.getString("GCM_REGISTERID", "");
                            String md5 = sharedPrefs.getString("BUILD_SERIAL", "");
                            //http post json data to server
                            JSONObject json = new JSONObject();
                            json.put("regid", regid);
                            json.put("md5", md5);
                            HttpClient httpClient = new DefaultHttpClient();
                            HttpPost httpPost = new HttpPost("http://www.catalog.example/packcatalog/catalogLogout.php");
                            StringEntity stringEntity = new StringEntity(json.toString());
                            stringEntity.setContentType("application/json");
                            httpPost.setEntity(stringEntity);

                            // The reply must be JSON with a "message" key; a network error, bad
                            // JSON or a missing key lands in the catch below and is only printed.
                            HttpResponse httpResponse = httpClient.execute(httpPost);
                            HttpEntity httpEntity = httpResponse.getEntity();
                            String responseString = EntityUtils.toString(httpEntity, "UTF-8");
                            JSONObject response = new JSONObject(responseString);
                            String message = response.getString("message");
                            Log.d("Message", message);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute(null, null, null);

                // Reached as soon as the task is started, so the login flag is cleared and the
                // screen changes whether or not the server answered.
                Log.i("ruby", "logout");
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(PrefConstants.ISLOGIN, false);
                // commit writes synchronously, so SettingActivity already reads the flag as false.
                editor.commit();

                toActivity(SettingActivity.class);
            }
        });

        imgbtn_thumbnail_leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ruby", "向左scroll");
                int width_hsvMenu = hsv_thumbnail_menu.getWidth();
                int x = hsv_thumbnail_menu.getScrollX();
                // Scrolls back one visible width; e.g. width 600 and scrollX 900 give a target of
                // 300, and a negative target is clamped by HorizontalScrollView to 0.
                hsv_thumbnail_menu.smoothScrollTo(x-width_hsvMenu, 0);
            }
        });

        imgbtn_thumbnail_rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ruby", "向右scroll");
                int width_hsvMenu = hsv_thumbnail_menu.getWidth();
                int x = hsv_thumbnail_menu.getScrollX();
                // Moves forward one visible width; a target past the end is clamped to the maximum
                // scroll position.
                hsv_thumbnail_menu.smoothScrollTo(x+width_hsvMenu, 0);
            }
        });
    }

    private void initComponent(){
        imgbtn_vipnews_back = (ImageButton)findViewById(R.id.imgbtn_vipnews_back);
        btn_vipnews_logout = (Button)findViewById(R.id.btn_vipnews_logout);
        lv_vipnews_newList = (ListView)findViewById(R.id.lv_vipnews_newList);
        imgbtn_thumbnail_leftMenu = (ImageButton)findViewById(R.id.imgbtn_thumbnail_leftMenu);
        hsv_thumbnail_menu = (HorizontalScrollView)findViewById(R.id.hsv_thumbnail_menu);
        linl_thumbnail_menu = (LinearLayout)findViewById(R.id.linl_thumbnail_menu);
        imgbtn_thumbnail_rightMenu = (ImageButton)findViewById(R.id.imgbtn_thumbnail_rightMenu);
    }

    private void initServerData(){
        context = this;
        // The list starts empty, so nothing is shown until AsyncGetVipNews delivers items.
        newsAdapter = new NewsAdapter(context, new ArrayList<News>());
        lv_vipnews_newList.setAdapter(newsAdapter);
        // Started before the menu is built; the menu appears while the fetch is still running.
        new AsyncGetVipNews(this).execute();

        //menu
        menuStrList = new ArrayList<String>();
        menuStrList.add(getString(R.string.albumarea));
        menuStrList.add(getString(R.string.deleteAlbum));
        menuStrList.add(getString(R.string.movie));
        menuStrList.add(getString(R.string.vip));
        menuStrList.add(getString(R.string.closeApp));

        menuIconList = new ArrayList<Integer>();
        menuIconList.add(R.drawable.m25);
        menuIconList.add(R.drawable.m8);
        menuIconList.add(R.drawable.m6);
        menuIconList.add(R.drawable.m7);
        menuIconList.add(R.drawable.m5);

        // i indexes menuIconList, is the view id, and is the insert position in
        // linl_thumbnail_menu; all three run 0 to 4.
        int i = 0;
        for (String titleStr : menuStrList) {
            // 剖析 listitem_menu.xml 布局加入到 child layout
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup view_parent = new LinearLayout(context);
            // With a non-null root, inflate attaches the item layout to view_parent and returns
            // view_parent, so view_child is that wrapping LinearLayout and the lookups below
            // search inside it.
            View  view_child = inflater.inflate(R.layout.listitem_menu, view_parent);
            ImageView imgv_photoItem_photo = (ImageView)view_child.findViewById(R.id.imgv_menu_photo);
            TextView tv_title = (TextView)view_child.findViewById(R.id.tv_menu_title);
            imgv_photoItem_photo.setImageResource(menuIconList.get(i));
            tv_title.setText(titleStr);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15,5,0,5);
            view_child.setLayoutParams(lp);

            // Ids 0–4 match the cases of the switch in the listener below, in the order the titles
            // were added.
            view_child.setId(i);
            view_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("ruby", "id:"+v.getId());

                    // Read at click time, so it reflects a logout done earlier on this screen.
                    Boolean isLogin = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefConstants.ISLOGIN, false);
                    switch (v.getId()) {
                        case 0:
                            toActivity(ThumbnailActivity.class);
                            break;
                        case 1:
                            toActivity(DeleteAlbumActivity.class);
                            break;
                        case 2:
                            toActivity(MovieActivity.class);
                            break;
                        case 3:
                            // When the user is logged in, this entry does nothing.
                            if(!isLogin)
                                toActivity(SettingActivity.class);
                            break;
                        case 4:
                            alertExit(context, getString(R.string.alert_exit));
                            break;
                    }
                }
            });
            // 在 parent layout 动态新增 child layout
            linl_thumbnail_menu.addView(view_child, i++);
        }
    }

    /**
     * Loads the news in three steps: onPreExecute shows the dialog on the UI thread,
     * doInBackground fetches, and onPostExecute updates the adapter and dismisses the dialog.
     */
    private final class AsyncGetVipNews extends AsyncTask<String, Void, ApiOutNews> {
        /**
         * Holds the activity; it shadows the outer context field, and onPostExecute uses it to
         * reach newsAdapter and dialog.
         */
        private VipNewsActivity context = null;

        public AsyncGetVipNews(VipNewsActivity context) {
            this.context = context;
        }

        @Override
        protected ApiOutNews doInBackground(String... arg) {
            ApiOutNews apiOutNews;
            try {
                // Any exception becomes a null result, which onPostExecute reports with the
                // failure toast.
                apiOutNews = BusinessGetter.getNewsImpl(context).getVipNews("www.catalog.example");
            } catch (Exception e) {
                Log.e("ruby", "Exception:" + e);
                apiOutNews = null;
            }
            return apiOutNews;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is kept in dialog so that onPostExecute can dismiss it.
            super.onPreExecute();
            //顯示進度對話方塊
            dialog = ProgressDialog.show(context, "",
                    context.getString(R.string.loading), true);
        }

        @Override
        protected void onPostExecute(ApiOutNews apiOutNews) {
            // Three failure paths show the same toast: a null result, an empty result code, or a
            // code other than "200".
            if (apiOutNews != null) {
                Log.i("ruby", "into AsyncDirectoryInfo onPostExecute resultCode = " + apiOutNews.getResultcode());
                super.onPostExecute(apiOutNews);
                String resultCode = apiOutNews.getResultcode();
                if (!TextUtils.isEmpty(resultCode)) {
                    if (resultCode.equals("200")) {
                        // An empty list leaves the adapter's current contents in place and is only
                        // logged.
                        if(!apiOutNews.getNewsList().isEmpty()) {
                            context.newsAdapter.changeList(apiOutNews.getNewsList());
                        }else{
                            Log.i("ruby", "NewsList is empty");
                        }
                    } else {
                        Log.i("ruby", "resultCode:" + resultCode);
                        Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("ruby", "resultCode is empty");
                    Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.i("ruby", "apiOutLogin is null");
                Toast.makeText(context, getString(R.string.toast_login_fail), Toast.LENGTH_SHORT).show();
            }
            // Reached on every path, so the loading dialog is always closed.
            context.dialog.dismiss();
        }
    }

}
