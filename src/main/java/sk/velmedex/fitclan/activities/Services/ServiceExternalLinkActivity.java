package sk.velmedex.fitclan.activities.Services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.databinding.ActivityServiceExternalLinkBinding;

/**
 * Orders a service package on the website, then opens the answered order page outside the app.
 */
public class ServiceExternalLinkActivity extends BaseActivity {

    ActivityServiceExternalLinkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceExternalLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String url = Uri.parse(getString(R.string.service_order_url)).buildUpon().appendPath(intent.getStringExtra("slug")).build().toString();
        String packageName = intent.getStringExtra("duration");
        String price = String.valueOf(intent.getIntExtra("price", 0));

        loading.show();
        methods.pageService(url, packageName, price).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loading.dismiss();
                if (response.isSuccessful()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().trim())));
                } else {
                    Helper.retroResponseErrorToast(ServiceExternalLinkActivity.this, response);
                }
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(ServiceExternalLinkActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
