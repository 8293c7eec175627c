/*
 * Backs a list view with Coach entries, one inflated item_coach row per coach. The owning activity
 * adds coaches through setData or clears them with emptyData, and each call redraws the list.
 * getView fills a row's name, image, description and motto, and caches the row's child views in a
 * ViewHolder tag so recycled rows skip the lookups.
 */
package sk.velmedex.fitclan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Coach;

public class CoachAdapter extends BaseAdapter {


    List<Coach> data;
    BaseActivity act;

    public CoachAdapter(BaseActivity act) {
        this.act = act;
        this.data = new ArrayList<>();

    }


    /**
     * Appends to the rows already held instead of replacing them, so a refresh needs emptyData
     * first; an empty list still triggers a redraw.
     */
    public void setData(List<Coach> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void emptyData() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Coach getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id is tied to a position, not to a particular
        // coach.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Coach coach = getItem(position);

        ViewHolder holder;

        // A null convertView means there is no row to recycle; the new row keeps its holder as a
        // tag so later calls reuse the found views.
        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(R.layout.item_coach, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.name);
            holder.coach_description = convertView.findViewById(R.id.coach_description);
            holder.coach_motto = convertView.findViewById(R.id.coach_motto);
            holder.coach_image = convertView.findViewById(R.id.coach_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(coach.name);
        holder.coach_image.setImageResource(Helper.getResId(coach.image, act));
        holder.coach_description.setText(coach.description);
        // The motto is wrapped in literal double quotes, so a motto of Never stop shows as "Never
        // stop".
        holder.coach_motto.setText("\""+coach.motto+"\"");

        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public TextView coach_description;
        public TextView coach_motto;
        public ImageView coach_image;

    }


}
