package sk.velmedex.fitclan.activities.Profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;

public class ProfileBuyPremiumActivity extends BaseActivity {

    WebView webView;
    RelativeLayout buy_premium;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_buy_premium);
        intent = getIntent();
        setUpLayout();

    }

    public void setUpLayout(){
        webView = (WebView) findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (isDark) webView.loadUrl("file:///android_asset/premiumDark.html");
        else webView.loadUrl("file:///android_asset/premium.html");

        buy_premium = (RelativeLayout) findViewById(R.id.buy_premium);
        buy_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStoredUser().hasAddress()) {
                    Intent intent = new Intent(ProfileBuyPremiumActivity.this, PremiumBuyActivity.class);
                    startActivityForResult(intent, 121);
                } else {
                    final Dialog dialog = new Dialog(ProfileBuyPremiumActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);
                    ((TextView)dialog.findViewById(R.id.dialog_alert_title)).setText(getString(R.string.address));
                    ((TextView)dialog.findViewById(R.id.dialog_alert_text)).setText(Helper.fromHtml(getString(R.string.you_need_to_fill_addres)));
                    dialog.findViewById(R.id.dialog_alert_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProfileBuyPremiumActivity.this.setResult(Activity.RESULT_OK);
                            Intent intent = new Intent(ProfileBuyPremiumActivity.this, AddressActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121){
            if (resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK, intent);
            }
        }
        finish();
    }
}
