package sk.velmedex.fitclan.classes.views;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sk.velmedex.fitclan.classes.Consts;

/**
 * The app's WebViewClient: a page whose certificate fails is refused unless
 * Consts.API_TRUST_ALL_SLL allows it. Subclasses override the String form of
 * shouldOverrideUrlLoading, which the request form hands on to.
 */
public class SslCertWebViewClient extends WebViewClient {
    protected final Activity activity;

    public SslCertWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (Consts.API_TRUST_ALL_SLL) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
