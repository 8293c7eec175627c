/*
 * Shows a fixed list of three coach profiles built from string resources, with a header above the
 * list and a footer whose contact entry opens an email app. onCreate creates the empty list, fills
 * it through setCoatches and hands it to the adapter. It then attaches the header, the footer and
 * the drawer menu.
 */
package sk.velmedex.fitclan.activities.Services;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.adapters.CoachAdapter;
import sk.velmedex.fitclan.classes.objects.Coach;

public class CoachActivity extends BaseActivity
{
    ListView coach_list;
    /**
     * Backing list for the adapter, holding one Coach per profile in the order setCoatches adds
     * them.
     */
    List<Coach> data;
    CoachAdapter adapter;
    LinearLayout coachHeader;
    LinearLayout coachFooter;
    GifImageView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        coach_list = findViewById(R.id.coach_list);
        // This list must exist before setCoatches runs, because that method appends to it
        // directly.
        data = new ArrayList<>();

        adapter = new CoachAdapter(this);

        setCoatches();
        coach_list.setAdapter(adapter);
        adapter.setData(data);

        // Both views are inflated without a parent, so the ListView places them once they are
        // added as header and footer.
        coachHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.header_coach,null);
        coachFooter = (LinearLayout) getLayoutInflater().inflate(R.layout.footer_coach,null);

        View contactUs = coachFooter.findViewById(R.id.contact_us);
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email
                // addresses.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:info@contact.example"));
                // With no app to handle the intent, startActivity would throw, so the tap is
                // ignored instead.
                if(emailIntent.resolveActivity(getPackageManager()) != null)
                {
                    startActivity(emailIntent);
                }
            }
        });

        coach_list.addHeaderView(coachHeader);
        coach_list.addFooterView(coachFooter );
        ImageView menu = findViewById(R.id.menu);

        setDrawer(menu,false);
    }

    /**
     * Appends three coaches in fixed order, Simon, Vilo, then Katka, each with name, description,
     * motto and image text read from string resources. Calling it twice would add the same three
     * again.
     */
    public void setCoatches()
    {
        Coach simon = new Coach();

        simon.name = getString(R.string.coach_simon_name);
        simon.description = getString(R.string.coach_simon_description);
        simon.motto = getString(R.string.coach_simon_motto);
        simon.image = getString(R.string.coach_simon_image);

        data.add(simon);

        Coach vilo = new Coach();

        vilo.name = getString(R.string.coach_vilo_name);
        vilo.description = getString(R.string.coach_vilo_description);
        vilo.motto= getString(R.string.coach_vilo_motto);
        vilo.image = getString(R.string.coach_vilo_image);

        data.add(vilo);

        Coach katka = new Coach();

        katka.name = getString(R.string.coach_katka_name);
        katka.description = getString(R.string.coach_katka_description);
        katka.motto = getString(R.string.coach_katka_motto);
        katka.image = getString(R.string.coach_katka_image);

        data.add(katka);
    }

}
