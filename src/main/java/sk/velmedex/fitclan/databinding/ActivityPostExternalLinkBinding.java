/*
 * Holds typed references to the views of the activity_post_external_link layout: a LinearLayout
 * root with a header, a loading GifImageView and a WebView. Both inflate overloads end in bind.
 * bind looks up each child by id and either returns a complete binding or throws, so a caller
 * never gets an instance with a null field.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;

public final class ActivityPostExternalLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final WebView webview;

  private ActivityPostExternalLinkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout header, @NonNull GifImageView loading,
      @NonNull LinearLayout mainLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.header = header;
    this.loading = loading;
    this.mainLayout = mainLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here so the parent only supplies layout parameters; the view
    // is attached by hand below, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_post_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostExternalLinkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id is set
    // before each lookup so the exception names the view that was actually missing.
    missingId: {
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a looked-up child, so it is the same object
      // getRoot returns; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPostExternalLinkBinding((LinearLayout) rootView, header, loading,
          mainLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
