/*
 * Shows one entry handed over by intent: BaseActivity's onCreate sets this layout, then initView
 * binds the views and sets the title from the "name" extra, then initData loads the "linkUrl"
 * extra into the WebView.
 */
package xinxin.shou.yinji.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xinxin.shou.yinji.R;
import xinxin.shou.yinji.base.BaseActivity;

/**
 * Shows one station: the "name" extra as title and the page at the "linkUrl" extra.
 */
public class DetailsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.web_view_details)
    WebView mWebViewDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        // Binding has to run before either field is touched, which is why it comes first here and
        // why initData can rely on it.
        ButterKnife.bind(this);
        mTitleTv.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {
        mWebViewDetails.loadUrl(getIntent().getStringExtra("linkUrl"));
    }
}
