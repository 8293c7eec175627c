/*
 * Binds what_is_premium_layout, giving callers the buy_premium RelativeLayout and the root
 * LinearLayout. Inflate builds the tree, optionally attaches it, and calls bind. Bind finds one
 * child by ID and reuses the root as mainLayout, and it throws with the resource name if that
 * child is absent.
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

import sk.velmedex.fitclan.R;

/**
 * Wrapper for what_is_premium_layout layout (to access easily its views)
 */
public final class WhatIsPremiumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buyPremium;

  /**
   * Refers to the root view, so it is identical to the value getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private WhatIsPremiumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buyPremium, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.buyPremium = buyPremium;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatIsPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatIsPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.what_is_premium_layout, parent, false);
    // When attachToRoot is true, parent must be non-null because it is used directly here.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatIsPremiumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and goes to the error path below, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.buy_premium;
      RelativeLayout buyPremium = rootView.findViewById(id);
      if (buyPremium == null) {
        break missingId;
      }

      // The cast happens only after buy_premium is found, and it throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new WhatIsPremiumLayoutBinding((LinearLayout) rootView, buyPremium, mainLayout);
    }
    // Only buy_premium can be missing, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
