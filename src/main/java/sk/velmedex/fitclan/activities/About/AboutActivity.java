package sk.velmedex.fitclan.activities.About;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import sk.velmedex.fitclan.BuildConfig;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Consts;
import sk.velmedex.fitclan.databinding.ActivityAboutBinding;

/**
 * The app's version, its privacy policy and its maker's website.
 */
public class AboutActivity extends BaseActivity {

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDrawer(binding.menu, false);

        binding.appVersion.setText(BuildConfig.VERSION_NAME);
        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
            }
        });
        binding.eworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Consts.WEB_URL)));
            }
        });
    }
}
