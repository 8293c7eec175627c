/*
 * Holds typed references to the views of activity_profile_buy_premium, whose root is a
 * RelativeLayout holding a header, a scrollable content area with a buy control and comment text,
 * and a WebView inside its own container. Both inflate overloads funnel into bind, which resolves
 * every child by id before it builds the binding and reports the first one it cannot find.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class ActivityProfileBuyPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buyPremium;

  /**
   * This TextView is the pixlui component imported above, not android.widget.TextView.
   */
  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final RelativeLayout webviewContainer;

  private ActivityProfileBuyPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buyPremium, @NonNull TextView comment, @NonNull LinearLayout content,
      @NonNull RelativeLayout header, @NonNull RelativeLayout mainLayout,
      @NonNull ScrollView scrollView, @NonNull WebView webview,
      @NonNull RelativeLayout webviewContainer) {
    this.rootView = rootView;
    this.buyPremium = buyPremium;
    this.comment = comment;
    this.content = content;
    this.header = header;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_buy_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBuyPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id naming the missing
    // view.
    missingId: {
      id = R.id.buy_premium;
      RelativeLayout buyPremium = rootView.findViewById(R.id.buy_premium);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      // mainLayout is the root cast to RelativeLayout rather than a looked-up child, so it and
      // getRoot return the same view; another root type throws ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The WebView and its container are checked separately; the container being present does not
      // guarantee the WebView is.
      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_container;
      RelativeLayout webviewContainer = rootView.findViewById(R.id.webview_container);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new ActivityProfileBuyPremiumBinding((RelativeLayout) rootView, buyPremium, comment,
          content, header, mainLayout, scrollView, webview, webviewContainer);
    }
    // Builds the error text from the resource name of the id that failed, e.g. a missing
    // scrollView gives a message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
