package sk.velmedex.fitclan.activities.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Auth;
import sk.velmedex.fitclan.classes.objects.Time;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.response.ResponseDataObject;
import sk.velmedex.fitclan.classes.views.SslCertWebViewClient;

public class PremiumBuyActivity extends BaseActivity {
    WebView webView;
    Intent intent;
    boolean payOnce = false;
    AlertDialog dialog;

    GifImageView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_external_link);
        setResult(Activity.RESULT_CANCELED);

        if (getStoredUser()==null) finish();

        intent = getIntent();
        webView = (WebView) findViewById(R.id.webview);
        loading = (GifImageView) findViewById(R.id.loading);
        webView.getSettings().setJavaScriptEnabled(true);

        // after the payment page loads, watch its redirects for the payment result
        webView.setWebViewClient(new SslCertWebViewClient(this){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
                view.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("PREMIUM BUY",url);
                    if (url.contains("success=true")){
                        setResult(Activity.RESULT_OK, intent);
                        PremiumBuyActivity.this.subscribeWeb();
                        Auth auth = getStoredAuth();
                        if (!auth.Premium) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.MONTH, 1);
                            Time time = new Time();
                            time.date = Helper.DateConverter(calendar.getTime());
                            auth.Premium = true;
                            storeAuth(auth);
                        }
                        successDialog();
                        webView.setVisibility(View.GONE);
                    }
                    if (url.contains("success=false")){
                        unsuccessDialog();
                        webView.setVisibility(View.GONE);
                    }
                    return super.shouldOverrideUrlLoading(view,url);
                }
            });
            }
        });
        subscription();

    }

    public void subscription(){
        loading.setVisibility(View.VISIBLE);
        methods.subscribe().enqueue(new Callback<ResponseDataObject>() {
            @Override
            public void onResponse(Call<ResponseDataObject> call, Response<ResponseDataObject> response) {
                if (response.isSuccessful()){
                    ResponseDataObject output = response.body();
                    if (output.result){
                        webView.loadUrl(output.data);
                    }
                } else {
                    Helper.retroResponseErrorToast(PremiumBuyActivity.this, response);
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseDataObject> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(PremiumBuyActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void subscribeWeb(){
        methods.subscribeWeb("fapi_premium_app_register", getStoredUser().email).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    setResult(Activity.RESULT_OK, intent);
                    // The portal has confirmed the payment; every premium gate reads the stored user.
                    User user = getStoredUser();
                    user.is_premium = true;
                    storeUser(user);
                } else {
                    Helper.retroResponseErrorToast(PremiumBuyActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(PremiumBuyActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void back(View v){
        setResult(Activity.RESULT_CANCELED, intent);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ask);
        ((TextView)dialog.findViewById(R.id.dialog_alert_title)).setText(getString(R.string.warning));
        ((TextView)dialog.findViewById(R.id.dialog_alert_text)).setText(getString(R.string.buying_process));
        dialog.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public void successDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView)dialog.findViewById(R.id.dialog_alert_title)).setText(getString(R.string.fitclan_premium));
        ((TextView)dialog.findViewById(R.id.dialog_alert_text)).setText(getString(R.string.payment_successful));
        dialog.findViewById(R.id.dialog_alert_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public void unsuccessDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView)dialog.findViewById(R.id.dialog_alert_title)).setText(getString(R.string.fitclan_premium));
        ((TextView)dialog.findViewById(R.id.dialog_alert_text)).setText(getString(R.string.payment_unsuccessful));
        dialog.findViewById(R.id.dialog_alert_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null) dialog.dismiss();
    }
}
