/*
 * Shows a full-screen WebView, with JavaScript enabled, that loads the url passed in the launching
 * intent. onCreate builds the layout in code, installs it, then reads the intent extras and loads
 * the page. This order matters because initWebview needs both the view made by initWebLayout and
 * the url read by initView. Back presses move through the WebView's history before closing, and
 * onDestroy detaches and destroys the WebView.
 */
package com.miriza.babymathlearn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Web View加载一般网页
 */
public class CommentWebviewActivity extends Activity {

    private LinearLayout WebViewLayout;
    private WebView webview;
    private String title;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebLayout();
        setContentView(WebViewLayout);
        initView();
        initWebview();
    }

    /**
     * 设置内容
     */
    public void initWebLayout() {

        WebViewLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WebViewLayout.setLayoutParams(layoutParams);
        WebViewLayout.setOrientation(LinearLayout.VERTICAL);
        WebViewLayout.setBackgroundColor(Color.WHITE);

        webview = new WebView(this);
        LinearLayout.LayoutParams webviewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(webviewParams);
        WebViewLayout.addView(webview);

    }

    /**
     * 初始化参数
     */
    private void initView() {
        title = getIntent().getStringExtra("title");
        // A missing title extra leaves title null; the NullPointerException from contains is
        // caught and printed, so the url is still read and loaded.
        try {
            if (title.contains("《")) {
                title = title.replace("《", "").replace("》", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = getIntent().getStringExtra("url");
    }

    /**
     * 初始化配置webview
     */
    private void initWebview() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its layout before destroy, and the field is cleared so the
        // check skips any later cleanup.
        if (this.webview != null) {
            ((ViewGroup) this.webview.getParent()).removeView(this.webview);
            this.webview.destroy();
            this.webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is used up while the WebView has history; only on its first page does back close
        // the activity.
        if (webview.canGoBack())
            webview.goBack();// 返回前一个页面
        else
            finish();
    }
}
