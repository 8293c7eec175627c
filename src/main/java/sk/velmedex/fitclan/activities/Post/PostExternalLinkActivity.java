/*
 * Shows the page given in the "url" extra in a WebView with JavaScript and zoom enabled, and
 * closes at once when no url was passed. An SslCertWebViewClient subclass hides the loading
 * animation each time a page finishes loading.
 */
package sk.velmedex.fitclan.activities.Post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.views.SslCertWebViewClient;

public class PostExternalLinkActivity extends BaseActivity {
    GifImageView loading;
    String url;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_external_link);

        Intent i = getIntent();
        url = i.getStringExtra("url");

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // A missing url ends the activity right away instead of showing an empty WebView.
        if(url != null){
            webView.loadUrl(url);
        }else{
            finish();
        }
        webView.setWebViewClient(new SslCertWebViewClient(this){
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.scrollBy(0,0);
                // The loading view is looked up inside the callback, so the field is only set
                // after the first page has finished.
                loading = findViewById(R.id.loading);
                loading.setVisibility(View.GONE);
            }
        });
    }
}
