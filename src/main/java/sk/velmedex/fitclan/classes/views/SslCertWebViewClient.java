package sk.velmedex.fitclan.classes.views;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sk.velmedex.fitclan.classes.Consts;

/**
 * The app's WebViewClient: a page whose certificate fails is refused unless
 * Consts.API_TRUST_ALL_SSL allows it.
 */
public class SslCertWebViewClient extends WebViewClient {
    public SslCertWebViewClient(Activity activity) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (Consts.API_TRUST_ALL_SSL) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
