/*
 * Wraps the item_product layout, a LinearLayout root with six required children: five text views
 * and an order container. inflate creates the tree and passes the root to bind. bind searches for
 * each id in field order and throws at the first one not found, naming it. Otherwise it builds the
 * holder through the private constructor, so every field of an instance refers to a view in that
 * tree.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView in this file is the imported third-party class; each text view in the layout must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView benefits;

  /**
   * A RelativeLayout found under R.id.order; callers get this container itself, not any child
   * inside it.
   */
  @NonNull
  public final RelativeLayout order;

  @NonNull
  public final TextView priceDetail;

  @NonNull
  public final TextView productDuration;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  /**
   * Private, so bind is the only way to build an instance, and it reaches this call only after all
   * six lookups succeed.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull TextView benefits,
      @NonNull RelativeLayout order, @NonNull TextView priceDetail,
      @NonNull TextView productDuration, @NonNull TextView productPrice,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.benefits = benefits;
    this.order = order;
    this.priceDetail = priceDetail;
    this.productDuration = productDuration;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only lends layout parameters; addView below
    // attaches the root and throws NullPointerException for a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves it naming the view that failed. For example,
    // if price_detail and product_title are both absent, the message cites price_detail, since it
    // is checked first.
    missingId: {
      id = R.id.benefits;
      TextView benefits = (TextView) rootView.findViewById(id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.order;
      RelativeLayout order = (RelativeLayout) rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.price_detail;
      TextView priceDetail = (TextView) rootView.findViewById(id);
      if (priceDetail == null) {
        break missingId;
      }

      id = R.id.product_duration;
      TextView productDuration = (TextView) rootView.findViewById(id);
      if (productDuration == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = (TextView) rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = (TextView) rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though all
      // children were found.
      return new ItemProductBinding((LinearLayout) rootView, benefits, order, priceDetail,
          productDuration, productPrice, productTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; the
    // failure is thrown rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
