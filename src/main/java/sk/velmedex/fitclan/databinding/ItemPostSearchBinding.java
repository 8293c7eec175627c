/*
 * Gives typed access to the thirteen required views of the item_post_search layout under its
 * LinearLayout root. It has the same ids and field names as ItemPostBinding, but different view
 * classes. Here the imports bind the simple names ImageView and TextView to third-party classes,
 * so the action images are those classes and postExcerpt and postImage are written out as platform
 * types. inflate builds the tree and passes it to bind. bind checks each id in field order and
 * builds the holder only when all are found.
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

import com.neopixl.pixlui.components.imageview.ImageView;
import com.neopixl.pixlui.components.textview.TextView;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;

public final class ItemPostSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bookmarkButton;

  @NonNull
  public final GifImageView bookmarkDownload;

  /**
   * Unlike in ItemPostBinding, ImageView here is the imported third-party class, so
   * bookmark_image, comment_image and like_image in this layout must be that class or a subclass
   * for the casts to pass.
   */
  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RelativeLayout commentButton;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout likeButton;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likesComments;

  /**
   * Written fully qualified because the imports give the simple name TextView to the third-party
   * class. postExcerpt is the platform TextView, unlike every other text field here.
   */
  @NonNull
  public final android.widget.TextView postExcerpt;

  /**
   * The platform ImageView, fully qualified for the same reason as postExcerpt; the three action
   * images use the imported class instead.
   */
  @NonNull
  public final android.widget.ImageView postImage;

  @NonNull
  public final TextView postTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private ItemPostSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bookmarkButton, @NonNull GifImageView bookmarkDownload,
      @NonNull ImageView bookmarkImage, @NonNull TextView categoryText,
      @NonNull RelativeLayout commentButton, @NonNull ImageView commentImage,
      @NonNull TextView date, @NonNull RelativeLayout likeButton, @NonNull ImageView likeImage,
      @NonNull TextView likesComments, @NonNull android.widget.TextView postExcerpt,
      @NonNull android.widget.ImageView postImage, @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkDownload = bookmarkDownload;
    this.bookmarkImage = bookmarkImage;
    this.categoryText = categoryText;
    this.commentButton = commentButton;
    this.commentImage = commentImage;
    this.date = date;
    this.likeButton = likeButton;
    this.likeImage = likeImage;
    this.likesComments = likesComments;
    this.postExcerpt = postExcerpt;
    this.postImage = postImage;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups follow field order, and id is updated before each one, so the message names the
    // first absent view. For example, with like_image and post_excerpt both missing, it cites
    // like_image.
    missingId: {
      id = R.id.bookmark_button;
      RelativeLayout bookmarkButton = (RelativeLayout) rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmark_download;
      GifImageView bookmarkDownload = (GifImageView) rootView.findViewById(id);
      if (bookmarkDownload == null) {
        break missingId;
      }

      id = R.id.bookmark_image;
      ImageView bookmarkImage = (ImageView) rootView.findViewById(id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = (TextView) rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.comment_button;
      RelativeLayout commentButton = (RelativeLayout) rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = (ImageView) rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.like_button;
      RelativeLayout likeButton = (RelativeLayout) rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = (ImageView) rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likes_comments;
      TextView likesComments = (TextView) rootView.findViewById(id);
      if (likesComments == null) {
        break missingId;
      }

      id = R.id.post_excerpt;
      // The cast succeeds for the platform TextView or any subclass of it, so this check accepts
      // more view classes than the third-party text casts around it.
      android.widget.TextView postExcerpt = (android.widget.TextView) rootView.findViewById(id);
      if (postExcerpt == null) {
        break missingId;
      }

      id = R.id.post_image;
      android.widget.ImageView postImage = (android.widget.ImageView) rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = (TextView) rootView.findViewById(id);
      if (postTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemPostSearchBinding((LinearLayout) rootView, bookmarkButton, bookmarkDownload,
          bookmarkImage, categoryText, commentButton, commentImage, date, likeButton, likeImage,
          likesComments, postExcerpt, postImage, postTitle);
    }
    // The numeric id is mapped back to its resource name so the message shows which view is
    // absent; the error is thrown, never returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
