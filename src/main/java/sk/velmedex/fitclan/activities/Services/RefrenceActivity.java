/*
 * Fetches the reference list from the server when the screen is created and shows it in a list,
 * with a loading animation visible while the request runs. Retrofit delivers the callback on the
 * main thread, so the callback updates the adapter and views directly.
 */
package sk.velmedex.fitclan.activities.Services;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.adapters.ReferenceAdapter;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.response.ResponseReferenceObject;

public class RefrenceActivity extends BaseActivity
{
    ListView referenceList;
    GifImageView loading;
    ReferenceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refrence);
        referenceList = findViewById(R.id.reference_list);
        loading = findViewById(R.id.loading) ;

        adapter = new ReferenceAdapter(this);
        referenceList.setAdapter(adapter);

        loadReferences();

        setDrawer(findViewById(R.id.menu),false);
    }

    /**
     * Shows the loading view, then queues the references call; every path through the callback
     * hides the loading view again.
     */
    public void loadReferences()
    {
        loading.setVisibility(View.VISIBLE);

        methods.references().enqueue(new Callback<ResponseReferenceObject>() {
            @Override
            public void onResponse(Call<ResponseReferenceObject> call, Response<ResponseReferenceObject> response)
            {
                if(response.isSuccessful())
                {
                    ResponseReferenceObject responseReferenceObject = response.body();
                    // A successful HTTP status can still carry result false. In that case the
                    // server's error text goes into an alert and the list keeps whatever rows it
                    // already had.
                    if(responseReferenceObject.result)
                    {
                        adapter.setData(responseReferenceObject.items);
                    }
                    else
                    {
                        alert(responseReferenceObject.error,"Chyba");
                    }

                }
                else
                {
                    // A non-2xx status is passed to Helper together with this activity.
                    Helper.retroResponseErrorToast(RefrenceActivity.this,response);
                }

                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseReferenceObject> call, Throwable t) {
                // Network or parsing failures only hide the loading view, and the list stays as it
                // was.
                loading.setVisibility(View.GONE);
            }
        });
    }
}
