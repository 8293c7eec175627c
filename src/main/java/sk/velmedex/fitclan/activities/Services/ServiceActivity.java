/*
 * Shows one service's details: it loads the service by the id in the intent, then fills a package
 * list, benefit rows, a contact button and an optional reference block. onCreate binds the views
 * in setUpLayout, attaches the adapter, queues loadService and shows the loading view. The
 * response callback stores the service in data and calls setData, which reads it to fill the
 * views. The container becomes visible only after a result-true response.
 */
package sk.velmedex.fitclan.activities.Services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.adapters.ProductAdapter;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Service;
import sk.velmedex.fitclan.classes.objects.response.ResponseServiceObject;

public class ServiceActivity extends BaseActivity {
    ImageView menu;
    ImageView service_image;
    TextView service_menu_title;
    TextView service_subtitle;
    TextView service_benefit_title;
    LinearLayout benefit_list;
    ListView product_list;
    RelativeLayout contact_us;
    TextView name;
    TextView refrence_content;
    RelativeLayout other_references;
    ScrollView scrollView;
    LinearLayout benefit_item;
    ProductAdapter adapter;
    GifImageView loading;
    LinearLayout container;

    /**
     * Read from the intent extra "service_id". It falls back to 0 when the extra is missing, and
     * that 0 is then requested like any other id.
     */
    int service_id;
    /**
     * Null until a result-true response arrives; setData depends on it being set.
     */
    Service data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service);

        service_id = getIntent().getIntExtra("service_id",0);

        // Has to run before the adapter is attached and before the callback, because both use
        // fields it assigns.
        setUpLayout();

        adapter = new ProductAdapter(this);
        product_list.setAdapter(adapter);

        loadService(service_id);

        menu = findViewById(R.id.menu);
        setDrawer(menu,false);

        // This is set after the enqueue, but the callback runs later on the main thread, so the
        // loading view still shows before any response hides it.
        loading.setVisibility(View.VISIBLE);
    }

    public void setUpLayout()
    {
        service_image = findViewById(R.id.service_image);
        service_menu_title = findViewById(R.id.service_menu_title);
        service_subtitle = findViewById(R.id.service_subtitle);
        service_benefit_title = findViewById(R.id.service_benefit_title);
        benefit_list = findViewById(R.id.benefit_list);
        product_list = findViewById(R.id.product_list);
        contact_us = findViewById(R.id.contact_us);
        name = findViewById(R.id.name);
        refrence_content = findViewById(R.id.reference_content);
        other_references = findViewById(R.id.other_references);
        scrollView = findViewById(R.id.scrollView);
        loading = findViewById(R.id.loading);
        container = findViewById(R.id.container);
    }

    public void loadService(int service_id)
    {
        methods.serviceDetail(service_id).enqueue(new Callback<ResponseServiceObject>() {
            @Override
            public void onResponse(Call<ResponseServiceObject> call, Response<ResponseServiceObject> response)
            {
                if(response.isSuccessful())
                {
                    ResponseServiceObject responseServiceObject = response.body();
                    // A result of false means the server answered but refused. Its error is shown
                    // in an alert, and the container is left as it was.
                    if(responseServiceObject.result)
                    {
                        container.setVisibility(View.VISIBLE);
                        data = responseServiceObject.data;
                        adapter.setData(data.packages);
                        // Called right after the adapter receives data.packages, so the helper
                        // works on the list with its package rows present.
                        Helper.setListViewHeightBasedOnChildren(product_list, 0,0);

                        setData();
                        loading.setVisibility(View.GONE);
                    }
                    else
                    {
                        alert(responseServiceObject.error,"Chyba");
                    }
                }
                else
                {
                    Helper.retroResponseErrorToast(ServiceActivity.this,response);
                }

                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseServiceObject> call, Throwable t) {

                loading.setVisibility(View.GONE);
            }
        });
    }

    public void setData()
    {
        service_image.setImageResource(Helper.getResId(data.cover_image,getApplicationContext()));
        service_menu_title.setText(data.title);
        service_subtitle.setText(data.subtitle);
        service_benefit_title.setText(data.benefit_title);

        // Inflates one item_benefit row per benefit and appends it to benefit_list. Rows are
        // added, not replaced, so each call of setData adds the full set again.
        for(int i=0;i<data.benefits.size();i++)
        {

            benefit_item = (LinearLayout) getLayoutInflater().inflate(R.layout.item_benefit,null);
            TextView text = benefit_item.findViewById(R.id.benefit);
            text.setText(data.benefits.get(i).benefit);

            benefit_list.addView(benefit_item);

        }

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:info@contact.example"));
                if(emailIntent.resolveActivity(getPackageManager()) != null)
                {
                    startActivity(emailIntent);
                }
            }
        });

        if(data.reference != null) {

            name.setText(data.reference.title);
            // Newlines become <br> before HTML parsing, because HTML otherwise folds them into
            // spaces. For example, "A\nB" turns into "A<br>B" and shows on two lines.
            refrence_content.setText(Html.fromHtml(data.reference.reference.replace("\n","<br>")));

            other_references.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing this screen before opening the reference list means Back from that
                    // list does not return to this service.
                    Intent intent = new Intent(ServiceActivity.this, RefrenceActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
        }
        else
        {
            // Without a reference, the title, text and link are hidden rather than left empty.
            name.setVisibility(View.GONE);
            refrence_content.setVisibility(View.GONE);
            other_references.setVisibility(View.GONE);
        }

    }
}
