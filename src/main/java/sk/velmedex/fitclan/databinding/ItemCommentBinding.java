/*
 * Gives typed access to the six required views of the item_comment layout under its RelativeLayout
 * root. inflate creates the tree and passes its root to bind. bind searches the tree for each id
 * in field order and stops at the first miss, reporting that id by its resource name. Otherwise it
 * builds the holder, so a successful bind means every field refers to a live view in the tree.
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

import sk.velmedex.fitclan.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ImageView here is the platform class, while TextView is the imported third-party class; the
   * layout's views must match these types or the casts in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView authorPhoto;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentAuthor;

  /**
   * A LinearLayout container found by id, separate from the comment text view; both are required,
   * so removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout commentContent;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all six
   * lookups succeed.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView authorPhoto,
      @NonNull TextView comment, @NonNull TextView commentAuthor,
      @NonNull LinearLayout commentContent, @NonNull ImageView delete, @NonNull TextView time) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.comment = comment;
    this.commentAuthor = commentAuthor;
    this.commentContent = commentContent;
    this.delete = delete;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Attached by hand after inflating with attachToRoot false; if attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id before its search, so at any break id names the absent view. For
    // example, if delete and time are both missing, the message cites delete.
    missingId: {
      id = R.id.author_photo;
      ImageView authorPhoto = (ImageView) rootView.findViewById(id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = (TextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_author;
      TextView commentAuthor = (TextView) rootView.findViewById(id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.comment_content;
      LinearLayout commentContent = (LinearLayout) rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; any other root class throws ClassCastException here,
      // after all lookups have already passed.
      return new ItemCommentBinding((RelativeLayout) rootView, authorPhoto, comment, commentAuthor,
          commentContent, delete, time);
    }
    // getResourceName turns the numeric id back into its package, type and entry name so the
    // message is readable; a missing view surfaces as a thrown NullPointerException, never as a
    // null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
