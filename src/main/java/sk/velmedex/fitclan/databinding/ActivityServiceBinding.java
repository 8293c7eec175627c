/*
 * Binds the activity_service layout by finding sixteen views by id, plus the root itself, and
 * holding them as final public fields so callers never look them up again. Both inflate variants
 * end in bind. bind checks the ids in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first id it could not find. The
 * root must be a CustomDrawerLayout, and that same object is held twice: as the private root and
 * as the public drawerLayout field.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.neopixl.pixlui.components.textview.TextView;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.CustomDrawerLayout;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final LinearLayout benefitList;

  @NonNull
  public final RelativeLayout contactUs;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView name;

  @NonNull
  public final NavigationView navViewLeft;

  @NonNull
  public final RelativeLayout otherReferences;

  @NonNull
  public final ListView productList;

  @NonNull
  public final TextView referenceContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serviceBenefitTitle;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceMenuTitle;

  @NonNull
  public final TextView serviceSubtitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the values and validates nothing.
   */
  private ActivityServiceBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull LinearLayout benefitList, @NonNull RelativeLayout contactUs,
      @NonNull LinearLayout container, @NonNull CustomDrawerLayout drawerLayout,
      @NonNull RelativeLayout header, @NonNull GifImageView loading, @NonNull ImageView menu,
      @NonNull TextView name, @NonNull NavigationView navViewLeft,
      @NonNull RelativeLayout otherReferences, @NonNull ListView productList,
      @NonNull TextView referenceContent, @NonNull ScrollView scrollView,
      @NonNull TextView serviceBenefitTitle, @NonNull ImageView serviceImage,
      @NonNull TextView serviceMenuTitle, @NonNull TextView serviceSubtitle) {
    this.rootView = rootView;
    this.benefitList = benefitList;
    this.contactUs = contactUs;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.loading = loading;
    this.menu = menu;
    this.name = name;
    this.navViewLeft = navViewLeft;
    this.otherReferences = otherReferences;
    this.productList = productList;
    this.referenceContent = referenceContent;
    this.scrollView = scrollView;
    this.serviceBenefitTitle = serviceBenefitTitle;
    this.serviceImage = serviceImage;
    this.serviceMenuTitle = serviceMenuTitle;
    this.serviceSubtitle = serviceSubtitle;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent. When a parent is given it still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    // A true attachToParent needs a non-null parent. The root is appended as the parent's last
    // child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. For
    // example, if benefit_list and contact_us are found but container is not, id equals
    // R.id.container and none of the later views are searched.
    missingId: {
      id = R.id.benefit_list;
      LinearLayout benefitList = rootView.findViewById(id);
      if (benefitList == null) {
        break missingId;
      }

      id = R.id.contact_us;
      RelativeLayout contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A root that is not a CustomDrawerLayout throws
      // ClassCastException at this point, before header and the later ids are ever checked.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = rootView.findViewById(id);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.other_references;
      RelativeLayout otherReferences = rootView.findViewById(id);
      if (otherReferences == null) {
        break missingId;
      }

      id = R.id.product_list;
      ListView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.reference_content;
      TextView referenceContent = rootView.findViewById(id);
      if (referenceContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_benefit_title;
      TextView serviceBenefitTitle = rootView.findViewById(id);
      if (serviceBenefitTitle == null) {
        break missingId;
      }

      id = R.id.service_image;
      ImageView serviceImage = rootView.findViewById(id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_menu_title;
      TextView serviceMenuTitle = rootView.findViewById(id);
      if (serviceMenuTitle == null) {
        break missingId;
      }

      id = R.id.service_subtitle;
      TextView serviceSubtitle = rootView.findViewById(id);
      if (serviceSubtitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast a second time for the
      // private root field.
      return new ActivityServiceBinding((CustomDrawerLayout) rootView, benefitList, contactUs,
          container, drawerLayout, header, loading, menu, name, navViewLeft, otherReferences,
          productList, referenceContent, scrollView, serviceBenefitTitle, serviceImage,
          serviceMenuTitle, serviceSubtitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, for example one
    // ending in id/container. The message therefore names the view the layout must provide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
