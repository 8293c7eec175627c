/*
 * Feeds a list view with reference entries, each row showing a title and a body rendered from
 * HTML. Each row is inflated once and then reused, with its two text views cached in a holder
 * stored in the view's tag. setData appends to the in-memory list, emptyData swaps in a fresh one,
 * and both trigger a redraw. Row ids come from each entry's reference_id.
 */
package sk.velmedex.fitclan.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.objects.Reference;

public class ReferenceAdapter extends BaseAdapter
{
    List<Reference> data;
    BaseActivity act;

    public ReferenceAdapter(BaseActivity a)
    {
        act = a;
        data = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every entry twice. Call
     * emptyData first to replace the contents.
     */
    public void setData(List<Reference> d)
    {
        data.addAll(d);
        notifyDataSetChanged();
    }

    public void emptyData()
    {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Reference getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return data.get(position).reference_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Reference r = getItem(position);

        final ViewHolder holder;

        if(convertView == null)
        {
            convertView = LayoutInflater.from(act).inflate(R.layout.item_reference, parent, false);
            holder = new ViewHolder();

            holder.name = convertView.findViewById(R.id.name);
            holder.reference_content = convertView.findViewById(R.id.reference_content);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null title shrinks the name text to size zero so the empty line collapses. A non-null
        // title must set 17 again, because a recycled row may still carry the zero size.
        if(r.title == null)
            holder.name.setTextSize(0);
        else
            holder.name.setTextSize(17f);

        holder.name.setText(r.title);

        if (r.reference != null)
        {
            // Newlines become <br> before parsing, because Html.fromHtml treats a plain newline as
            // ordinary whitespace and would join the lines.
            holder.reference_content.setText(Html.fromHtml(r.reference.replace("\n", "<br>")));
        }
        else
        {
            // A recycled row may still carry another reference's text.
            holder.reference_content.setText("");
        }


        return convertView;
    }

    private static class ViewHolder
    {
        TextView name;
        TextView reference_content;
    }
}
