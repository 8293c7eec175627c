/*
 * Gives typed access to the thirteen required views of the item_post layout under its LinearLayout
 * root. inflate builds the tree and hands the root to bind. bind looks the views up in field
 * order, stops at the first one absent and throws with its resource name. Otherwise it creates the
 * holder through the private constructor. Plain ImageView in this file is the platform class,
 * while TextView is the imported third-party class, so the layout's views must be those types or
 * subclasses of them, or the casts in bind fail.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout container rather than a button class. bookmarkImage and bookmarkDownload are
   * looked up separately by their own ids, so all three must be present in the layout.
   */
  @NonNull
  public final RelativeLayout bookmarkButton;

  /**
   * A GifImageView from the imported GIF library; the cast in bind throws ClassCastException if
   * the bookmark_download view is declared as any other class.
   */
  @NonNull
  public final GifImageView bookmarkDownload;

  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final TextView categoryText;

  /**
   * Like bookmarkButton and likeButton, this is typed as a RelativeLayout container, while its
   * image is held separately in commentImage.
   */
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

  /**
   * A single text view under the likes_comments id; bind finds only this one view for it.
   */
  @NonNull
  public final TextView likesComments;

  @NonNull
  public final TextView postExcerpt;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postTitle;

  /**
   * Private, so bind is the only way to get an instance, which means every field was found in the
   * tree before construction.
   */
  private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bookmarkButton,
      @NonNull GifImageView bookmarkDownload, @NonNull ImageView bookmarkImage,
      @NonNull TextView categoryText, @NonNull RelativeLayout commentButton,
      @NonNull ImageView commentImage, @NonNull TextView date, @NonNull RelativeLayout likeButton,
      @NonNull ImageView likeImage, @NonNull TextView likesComments,
      @NonNull TextView postExcerpt, @NonNull ImageView postImage, @NonNull TextView postTitle) {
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
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
    // through addView below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so the error after the block always names the first
    // absent view. For example, with both date and post_title missing, the break happens at date
    // and the message cites date.
    missingId: {
      id = R.id.bookmark_button;
      RelativeLayout bookmarkButton = (RelativeLayout) rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmark_download;
      // The cast runs before the null check; a view of the wrong class fails with
      // ClassCastException rather than the missing-view message.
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
      TextView postExcerpt = (TextView) rootView.findViewById(id);
      if (postExcerpt == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = (ImageView) rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = (TextView) rootView.findViewById(id);
      if (postTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ItemPostBinding((LinearLayout) rootView, bookmarkButton, bookmarkDownload,
          bookmarkImage, categoryText, commentButton, commentImage, date, likeButton, likeImage,
          likesComments, postExcerpt, postImage, postTitle);
    }
    // The numeric id is turned back into its resource name for the message, and the failure is
    // thrown as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
