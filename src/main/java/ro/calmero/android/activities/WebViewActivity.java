package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import ro.calmero.android.cleancode.notificationsettings.domain.usecase.AreNotificationsEnabledTask;

/**
 * Shows the page whose address is in the "next" extra.
 */
@AndroidEntryPoint
public class WebViewActivity extends Hilt_WebViewActivity {

    public static final String EXTRA_URL = "next";

    @Inject
    AreNotificationsEnabledTask areNotificationsEnabledTask;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
