/*
 * Supplies list rows for products that can be ordered, each showing the title, duration, a price
 * formatted by Helper.setSKnumbers with a euro sign, a price detail line and a bulleted list of
 * benefits. Rows are reused through a ViewHolder kept in the view tag. The order button opens
 * ServiceExternalLinkActivity with the product's slug, id, duration and price. setData appends to
 * the list and emptyData swaps in a new one.
 */
package sk.velmedex.fitclan.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Services.ServiceExternalLinkActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Product;

public class ProductAdapter extends BaseAdapter {

    BaseActivity act;
    List<Product> data;

    public ProductAdapter(BaseActivity act) {
        this.act = act;
        this.data = new ArrayList<>();
    }

    /**
     * Appends to the current list, so new results need emptyData first.
     */
    public void setData(List<Product> data) {
        this.data.addAll(data);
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
    public Product getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).id;
    }

    private static class ViewHolder {
        TextView product_title;
        TextView product_duration;
        TextView product_price;
        TextView price_detail;
        TextView benefits;
        RelativeLayout order;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Product product = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(R.layout.item_product, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.product_title = convertView.findViewById(R.id.product_title);
            viewHolder.product_duration = convertView.findViewById(R.id.product_duration);
            viewHolder.product_price = convertView.findViewById(R.id.product_price);
            viewHolder.price_detail = convertView.findViewById(R.id.price_detail);
            viewHolder.benefits = convertView.findViewById(R.id.benefits);
            viewHolder.order = convertView.findViewById(R.id.order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The listener is set again on every bind so it captures this row's product rather than
        // the one a recycled row showed before.
        viewHolder.order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, ServiceExternalLinkActivity.class);
                intent.putExtra("slug", product.slug);
                intent.putExtra("id", product.id);
                intent.putExtra("duration", product.duration);
                // The cast drops any fractional part of the price, so 19.90 would be sent as 19.
                intent.putExtra("price", (int) product.price);
                act.startActivity(intent);
            }
        });

        viewHolder.product_title.setText(product.title);
        viewHolder.product_duration.setText(product.duration);
        viewHolder.product_price.setText(Helper.setSKnumbers(product.price) + " \u20ac");
        viewHolder.price_detail.setText(product.service_product_price_detail);
        // Cleared first because a recycled row still holds the previous product's benefits. Each
        // benefit is then appended as "● text\n", so two benefits give two bulleted lines ending
        // in a newline.
        viewHolder.benefits.setText("");
        for (int i = 0; i < product.benefits.size(); i++)
            viewHolder.benefits.setText(viewHolder.benefits.getText() + "\u25CF " + product.benefits.get(i) + "\n");

        return convertView;
    }
}
