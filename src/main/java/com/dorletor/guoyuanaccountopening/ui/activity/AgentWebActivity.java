/*
 * Shows a title bar, a progress bar and a WebView, all set up from Intent extras: Title,
 * TitleVisibility, IndicatorColor, Content and Tyep. When Tyep is 1, Content is loaded as a URL
 * with JavaScript enabled; otherwise it is rendered as inline HTML. Progress events from the
 * WebChromeClient drive the bar until the page finishes.
 */
package com.dorletor.guoyuanaccountopening.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorletor.guoyuanaccountopening.R;

/**
 * 网页：Tyep 为 1 时 Content 是链接，否则是 HTML 内容
 */
public class AgentWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        Intent intent = getIntent();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(intent.getStringExtra("Title"));
        // The extra is passed straight through as a View visibility constant, so a sender can pass
        // View.GONE to hide the title; without the extra it stays visible.
        tv_title.setVisibility(intent.getIntExtra("TitleVisibility", View.VISIBLE));
        final ProgressBar pb_web = (ProgressBar) findViewById(R.id.pb_web);
        // The hasExtra guard matters because the fallback 0 is a fully transparent colour, and
        // SRC_IN with it would make the bar invisible.
        if (intent.hasExtra("IndicatorColor")) {
            pb_web.getProgressDrawable().setColorFilter(intent.getIntExtra("IndicatorColor", 0), PorterDuff.Mode.SRC_IN);
        }
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again whenever a later load
                // reports less.
                pb_web.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        String content = intent.getStringExtra("Content");
        if (intent.getIntExtra("Tyep", 0) == 1) {
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.loadUrl(content);
        } else {
            // Here Content is rendered as HTML text, not fetched, so a URL sent without Tyep 1
            // would appear only as plain text.
            web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
