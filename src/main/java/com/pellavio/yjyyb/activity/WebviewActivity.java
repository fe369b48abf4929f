package com.pellavio.yjyyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellavio.yjyyb.R;
import com.pellavio.yjyyb.view.LollipopFixedWebView;

/**
 * Shows a page: the intent's "title" above the page its "url" names. Without a url only the title
 * shows.
 */
public class WebviewActivity extends AppCompatActivity {

    public LollipopFixedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TextView titleView = findViewById(R.id.webview_title);
        webView = findViewById(R.id.webview);
        findViewById(R.id.webview_back).setOnClickListener(v -> finish());

        titleView.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
