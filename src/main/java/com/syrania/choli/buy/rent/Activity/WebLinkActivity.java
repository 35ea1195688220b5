/*
 * Shows a titled web page: the title and URL come from the WEB_TITLE and WEB_LINK extras, the page
 * loads in a JavaScript-enabled WebView handled by PageLoadClient, and the back button goes
 * through ClickDispatcher.
 */
package com.syrania.choli.buy.rent.Activity;

import app.ui.ClickDispatcher;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PageLoadClient;

import util.ErrorReporter;

public class WebLinkActivity extends AppCompatActivity {

    public TextView tv;
    public WebView web;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_link);

        findViewById(R.id.backBtn).setOnClickListener(new ClickDispatcher(24, this));

        tv = findViewById(R.id.WebText);
        web = findViewById(R.id.WebLinkView);

        String title = getIntent().getStringExtra("WEB_TITLE");
        String link = getIntent().getStringExtra("WEB_LINK");


        tv.setText(title);
        ErrorReporter.report(this);
        web.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first page load already goes through
        // PageLoadClient.
        web.setWebViewClient(new PageLoadClient(1));
        web.loadUrl(link);

    }

}
