/*
 * Shows a grid of entries scraped from the page at the "linkUrl" extra, a cleaned HTML description
 * block under it, and banner and interstitial ads. initView binds the views, shows a loading
 * dialog and starts the ad timers. initData then downloads and parses the page on a worker thread:
 * screenData fills mList and Jsoup.clean fills mHtml, after which it posts MESSAGE_ID to mHandler.
 * On the main thread, mHandler builds the toolbar, the two-column grid and the WebView from that
 * shared state and closes the dialog, so those setup methods depend on the worker having finished.
 * Tapping a cell opens DetailsActivity for that entry.
 */
package xinxin.shou.yinji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import xinxin.shou.yinji.R;
import xinxin.shou.yinji.adapter.ListRecyclerAdapter;
import xinxin.shou.yinji.base.BaseActivity;
import xinxin.shou.yinji.entity.ListEntity;
import xinxin.shou.yinji.fragment.API;
import xinxin.shou.yinji.util.LoadingDialog;

public class ListActivity extends BaseActivity {

    @BindView(R.id.web_view_list)
    WebView mWebViewList;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_recycler)
    RecyclerView mListRecycler;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * Filled on the worker thread by screenData and later handed to the adapter as is, so a grid
     * position and an index in this list refer to the same entry.
     */
    private List<ListEntity> mList;
    private ListRecyclerAdapter mListRecyclerAdapter;
    /**
     * Scratch slot for the entry being built. initData creates a fresh instance for every li, so
     * each entry screenData adds is a distinct object.
     */
    private ListEntity mListEntity;

    /**
     * mTitle comes from the "name" extra; it chooses the filter branch in screenData and is shown
     * in the toolbar. mUrl is the page to fetch and the base URI used when cleaning its HTML.
     */
    private String mTitle, mUrl;

    private LoadingDialog dialog;
    /**
     * Starts empty so that setWebView still gets a valid, empty body when the download fails.
     */
    private String mHtml = "";
    /**
     * The only message what-value that handleMessage acts on.
     */
    private static final int MESSAGE_ID = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field is used, including mListRecycler below and
        // bannerContainer in initBanner.
        ButterKnife.bind(this);
        //获取title文字，设置顶部标题文字
        mTitle = getIntent().getStringExtra("name");
        mList = new ArrayList<>();
        dialog = new LoadingDialog(this);
        // The user can dismiss the dialog by touching outside it or pressing back; otherwise it
        // stays open until handleMessage dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        //设置recyclerview
        mListRecycler.setNestedScrollingEnabled(false);

        // initBanner creates bv, so it has to run before bv.loadAD.
        initBanner();
        bv.loadAD();
        // The first interstitial is requested after 10000 ms. r then runs 100 ms later and repeats
        // every API.INTERSTITIAL_INTERVAL, until onDestroy removes both.
        handler.postDelayed(new Runnable() {
            public void run() {
                showAD();
                handler.postDelayed(r, 100);
            }
        }, 10000);
    }


    @Override
    protected void initData() {
        // Read before the worker thread starts, so the thread sees the value.
        mUrl = getIntent().getStringExtra("linkUrl");
        Log.e("mUrl", "initView: " + mUrl);
        // Android does not allow network I/O on the main thread, so the blocking fetch and parse
        // run here and the result is handed back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks until the page is downloaded and parsed, and throws IOException on a
                    // network or HTTP failure, which is caught below.
                    Document dm = Jsoup.connect(mUrl).get();
                    // Selects the div with id "list". Its li elements come in document order, and
                    // that order gives the index i that screenData's filters use.
                    Elements dmMain = dm.select("div#list");
                    Log.e("dmmain", "dmmain: " + dmMain);
                    Elements li = dmMain.select("li");
                    for (int i = 0; i < li.size(); i++) {
                        mListEntity = new ListEntity();
                        Element mLi = li.get(i);
                        Log.e("mLi", "mLi: " + mLi);
                        Elements links = mLi.select("a[href]");
                        Log.e("links", "links: " + links);
                        if (links != null) {
                            // Passes the loop index so that screenData can keep or drop this li by
                            // its position on the page.
                            screenData(i, links);
                        }
                    }

                    //图片详情
                    Elements dmPdjs = dm.select("div#pdjs");
                    Log.e("dmPdjs", "dmPdjs: " + dmPdjs);
                    //屏蔽分享按钮
                    dmPdjs.select("div#bdshare").attr("hidden", "hidden");
                    //修改链接字体颜色
                    dmPdjs.select("p a").attr("style", "color:black;text-decoration:none;");
                    // The relaxed whitelist, plus style and hidden on every tag, keeps the
                    // attributes set above. Relative href and src values are resolved against
                    // mUrl, so they still work after loadDataWithBaseURL is called with a null
                    // base.
                    mHtml = Jsoup.clean(dmPdjs.html(), mUrl,
                            Whitelist.relaxed().addAttributes(":all", "style", "hidden"));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This message is sent even after an IOException. In that case the screen is built
                // from whatever entries were added before the failure, with mHtml still empty.
                Message msg = mHandler.obtainMessage();
                msg.what = MESSAGE_ID;
                mHandler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * Adds the current mListEntity to mList, or skips it, based on index i and the first keyword
     * in mTitle that matches. The branches are tested in order and only one runs. Two shapes
     * appear. In the first, an empty then-block is a skip list: the listed indices are dropped and
     * every other index is kept. In the second, the condition is a keep list: only the listed
     * indices are added. If mTitle contains none of the keywords, nothing is added and the grid
     * stays empty. A kept entry stores the href of the first link via setImg and the joined text
     * of all its links via setTitle.
     */
    public void screenData(int i, Elements links) {

        if (mTitle.contains("中央电台")) {
            // Skip-list shape: index 31 is dropped and every other li becomes an entry.
            if (i == 31) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("北京广播")) {
            // Example: i = 1 matches none of the values, so it is added; i = 2 matches, so it is
            // skipped.
            if (i == 0 || i == 2 || i == 3 || i == 5 || i == 6 || i == 17 || i == 21) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("天津广播")) {
            // Keep-list shape: only li index 2 is added, so this branch yields at most one entry.
            if (i == 2) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("河北广播")) {
            // The closing i >= 27 drops everything from index 27 on, so only the unlisted indices
            // 0 to 26 are kept.
            if (i == 0 || i == 4 || i == 5 || i == 6 || i == 8 || i == 14 || i == 15 || i == 16 || i == 17
                    || i == 21 || i == 19 || i == 23 || i == 25 || i >= 27) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("山西广播")) {
            // Keep list: indices 12, 13, 16 and 17 are added, in page order.
            if (i == 16 || i == 17 || i == 12 || i == 13) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("山东广播")) {
            // i >= 20 cuts off the tail; for example, 9 is kept while 10 and 20 are dropped.
            if (i == 4 || i == 6 || i == 7
                    || i == 8 || i == 10 || i == 11 || i == 12 ||
                    i == 14 || i == 16 || i == 19 || i >= 20) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }

        } else if (mTitle.contains("辽宁广播")) {
            if (i == 0 || i == 1 || i == 4 || i == 7 || i == 8 || i == 10 || i >= 15) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("吉林广播")) {
            if (i == 5 || i == 9 || i == 10 || i == 12 || i >= 15) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("上海广播")) {
            // Keep list: only indices 0, 5 and 11 are added.
            if (i == 0 || i == 5 || i == 11) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("广东广播")) {
            if (i == 2 || i == 4 || i == 5 || i == 25 || i >= 27) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("宁夏广播")) {
            if (i == 5 || i == 6) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("江苏广播")) {
            if (i == 5 || i == 6 || i == 8 || i == 9 || i == 10 || i == 16 || i >= 18) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("安徽广播")) {
            if (i == 11 || i >= 18) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("福建广播")) {
            if (i == 2 || i == 9 || i == 12 || i == 13 || i >= 15) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("江西广播")) {
            if (i == 8 || i == 6) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("浙江广播")) {
            if (i == 3 || i == 9 || i == 10 || i == 11 || i == 12 || i == 13 || i == 17 || i == 18 || i == 19 || i >= 21) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("湖北广播")) {
            if (i == 8 || i == 10 || i == 11 || i == 12 || i == 13 || i == 14 || i >= 16) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("河南广播")) {
            if (i == 2 || i == 5 || i == 6 || i == 8 || i == 9 || i == 12 || i == 13 || i == 16 || i >= 18) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("广西广播")) {
            // i >= 11 removes the tail, so only 0 to 10 minus 6, 8 and 10 remain, which is at most
            // eight entries.
            if (i == 6 || i == 8 || i == 10 || i >= 11) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("重庆广播")) {
            // No filter: every li becomes an entry.
            mListEntity.setImg(links.attr("href"));
            mListEntity.setTitle(links.text());
            mList.add(mListEntity);
        } else if (mTitle.contains("四川广播")) {
            if (i == 2 || i == 5 || i == 6 || i == 7 || i == 8 || i == 10 || i == 13 || i == 14 || i == 16 || i == 17 || i == 18 || i == 19 || i >= 21) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("贵州广播")) {
            if (i == 2 || i == 3 || i >= 6) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("云南广播")) {
            // This branch uses i > 11 rather than >=, so index 11 is kept. For example, 8 and 11
            // are added and 12 is dropped.
            if (i == 3 || i == 4 || i == 5 || i == 6
                    || i == 7 || i == 9 || i == 10 || i > 11) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("陕西广播")) {
            // Indices 0 to 15 and 17 are kept; 16 and everything from 18 on are dropped.
            if (i == 16 || i == 18 || i >= 19) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("甘肃广播")) {
            // There is no upper bound here, so every index past 7 is kept however long the page
            // list is.
            if (i == 3 || i == 5 || i == 7) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("青海广播")) {
            if (i == 2) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("新疆广播")) {
            if (i == 8 || i == 9 || i == 10 || i == 12 || i == 13 || i == 14 || i == 15 || i == 16 || i == 17 || i >= 19) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("海南广播")) {
            // No filter, as in the branch above: every li is added.
            mListEntity.setImg(links.attr("href"));
            mListEntity.setTitle(links.text());
            mList.add(mListEntity);
        } else if (mTitle.contains("新闻电台")) {
            if (i == 2 || i == 7 || i == 14 || i == 16
                    || i == 25 || i == 29 || i == 31 || i == 39
                    || i == 40 || i == 43 || i == 49 || i >= 51) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("音乐电台")) {
            if (i == 3 || i == 9 || i == 26 || i == 29 || i == 30
                    || i == 31 || i == 34 || i == 35 || i == 42 || i == 43 || i == 44
                    || i == 46 || i >= 47) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("经济电台")) {
            if (i == 4 || i == 8 || i == 13
                    || i == 15 || i == 18 || i >= 20) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("娱乐电台")) {
            if (i == 6 || i == 8 || i == 9
                    || i == 11 || i == 13) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("老少电台")) {
            if (i == 1 || i == 2
                    || i == 4 || i == 5) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("交通电台")) {
            // i > 43 keeps index 43 itself while dropping everything after it.
            if (i == 4 || i == 5
                    || i == 11 || i == 12
                    || i == 25 || i == 26
                    || i == 32 || i == 33 || i == 34
                    || i == 38 || i == 39 || i == 40
                    || i > 43) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("评书电台")) {
            if (i == 4 || i == 5 || i == 7
                    || i == 8 || i == 9 || i == 10
                    || i == 11 || i == 12 || i == 13) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("故事电台")) {
            if (i == 1 || i == 6
                    || i == 12 || i == 14
                    || i == 15 || i == 16
                    || i == 17 || i == 18
                    || i == 19 || i == 20) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("资讯电台")) {
            if (i == 1 || i == 3
                    || i == 5 || i == 6) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("文艺电台")) {
            if (i == 0 || i == 5
                    || i == 6 || i == 12
                    || i == 15 || i == 16
                    || i == 19 || i == 23
                    || i == 24 || i >= 27) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("都市电台")) {
            // Keeps indices 0 to 9, which is at most ten entries.
            if (i >= 10) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("网络电台")) {
            if (i == 0 || i == 1
                    || i == 2 || i == 3
                    || i == 4 || i == 6
                    || i == 7 || i == 12) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("农村电台")) {
            if (i == 4 || i == 7
                    || i == 11 || i == 12
                    || i == 14 || i == 16
                    || i == 18 || i == 20) {
            } else {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        } else if (mTitle.contains("黑龙江广播")) {
            // Keep list: only the nine listed indices are added.
            if (i == 0 || i == 1
                    || i == 3 || i == 4
                    || i == 7 || i == 9
                    || i == 10 || i == 15
                    || i == 18) {
                mListEntity.setImg(links.attr("href"));
                mListEntity.setTitle(links.text());
                mList.add(mListEntity);
            }
        }
    }


    /**
     * Called from handleMessage. The title is drawn by mTitleTv, and the action bar's own title is
     * turned off so it is not shown twice. The up arrow enabled here is handled in
     * onOptionsItemSelected.
     */
    private void setToolbar() {
        mTitleTv.setText(mTitle);
        setSupportActionBar(mToolbar);
        // 给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 去除默认Title显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void setWebView() {
        // 设置WebView可触摸放大缩小
        WebSettings webSettings = mWebViewList.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Context.getDir creates the private directory if it does not exist, so the path is valid
        // before it is given to the app cache.
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);

        webSettings.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webSettings.setSupportZoom(true);    //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Single-column layout reflows text to the screen width, working together with the
        // viewport meta tag that getHtmlData adds.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    // 缩放操作
        webSettings.setLoadWithOverviewMode(true);    // 缩放至屏幕的大小
        mWebViewList.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebViewList.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // Loads the cleaned description wrapped in a full HTML document. Links and images rely on
        // the absolute URLs that Jsoup.clean produced, because the base URL is null.
        mWebViewList.loadDataWithBaseURL(null, getHtmlData(mHtml), "text/html;charset=utf-8", "utf-8", null);
        mWebViewList.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation the user starts by tapping a link, so
                // the view always stays on the description.
                return true;//拦截页面内的链接跳转
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String s = url.toLowerCase();
                Log.e("view-url", "shouldOverrideUrlLoading: " + s);
                // The default implementation returns null, so the WebView fetches the resource
                // itself.
                return super.shouldInterceptRequest(view, s);
            }
        });
        mWebViewList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one back press from being handled twice, once
                // for down and once for up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewList.canGoBack()) {
                        mWebViewList.goBack();
                        mWebViewList.loadUrl("about:blank");
                        return true;
                    }
                }
                // Returning false when there is no history lets the back key reach the activity,
                // which closes the screen.
                return false;
            }
        });
    }

    /**
     * Adds a head with a viewport tag and CSS that caps image width at 100% and sets the text
     * size. For example, "<p>x</p>" becomes "<html><head>...</head><body><p>x</p></body></html>";
     * an empty string gives an empty body.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>" +
                "html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}"
                + "</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }

    private void setRecyclerView() {
        // Two columns in a vertical grid, so entries fill the grid row by row, two per row.
        mListRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The adapter is given mList itself. By the time this runs, the worker thread has finished
        // adding to the list.
        mListRecyclerAdapter = new ListRecyclerAdapter(R.layout.item_list, mList);
        mListRecycler.setAdapter(mListRecyclerAdapter);
        mListRecycler.setNestedScrollingEnabled(false);
        mListRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                Intent detailsIntent = new Intent(ListActivity.this, DetailsActivity.class);
                detailsIntent.putExtra("name", mList.get(i).getTitle());
                detailsIntent.putExtra("linkUrl", mList.get(i).getImg());
                Log.e("linkUrl", "onItemClick: " + mList.get(i).getImg());
                startActivity(detailsIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that setToolbar enables; pressing it closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage can touch views safely.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // initData sends one message per run, so the UI is built once per load.
            if (MESSAGE_ID == msg.what) {
                setToolbar();
                setRecyclerView();
                setWebView();
                dialog.dismiss();
            }

        }
    };

    BannerView bv;
    @BindView(R.id.ban)
    FrameLayout bannerContainer;
    InterstitialAD iad;

    private void initBanner() {

        // Uses the app and placement ids from API. The resulting view is added to bannerContainer,
        // which ButterKnife.bind has already filled by this point.
        bv = new BannerView(this, ADSize.BANNER, API.APP_ID, API.BANNER_POS_ID);
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                // When no ad is available, the error code and message are only logged, and the
                // container stays empty.
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bv);

    }

    /**
     * Kept separate from mHandler and used only for the ad runnables, so onDestroy can clear the
     * ad timers without affecting page loading.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself before showing, so the cycle continues every API.INTERSTITIAL_INTERVAL until
     * onDestroy.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, API.INTERSTITIAL_INTERVAL);
            showAD();
        }
    };

    /**
     * Replaces the listener on the single shared InterstitialAD each time, then requests an ad.
     * The ad is shown only when the onADReceive callback arrives, not directly here.
     */
    private void showAD() {
        // 设置广告监听器
        getIAD().setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {

                Log.i("AD_DEMO", String.format("LoadInterstitialAd Fail, error code: %d, "
                        + "error msg: %s", error.getErrorCode(), error.getErrorMsg()));

            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                // iad is not null here, because getIAD assigned it before this listener was set.
                iad.show();
            }
        });
        // 加载广告
        iad.loadAD();

    }

    /**
     * Creates the interstitial on first use; every later call reuses the same instance.
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(this, API.APP_ID, API.INTERSTITIAL_POS_ID);
        }
        return iad;
    }

    @Override
    protected void onDestroy() {
        // Removes both the pending 10-second start task and any queued r, so no interstitial is
        // requested after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        bv.destroy();
        super.onDestroy();
    }
}
