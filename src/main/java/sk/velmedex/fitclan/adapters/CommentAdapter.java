/*
 * Binds Comment entries to item_comment rows and lets the signed-in user delete their own
 * comments. getItemViewType compares each comment's user id with the activity's stored user, and
 * getView uses that result to show or hide a delete icon. A click on the icon opens the
 * confirmation dialog from alert, which calls deleteComment. That method sends the request through
 * the activity's methods object, shows the activity's loading indicator while it runs, and removes
 * the row on success.
 */
package sk.velmedex.fitclan.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Comment;
import sk.velmedex.fitclan.classes.objects.response.ResponseCommentsObject;

public class CommentAdapter extends BaseAdapter {

    /**
     * View-type values returned by getItemViewType; only USER_TYPE_COMMENT rows get a delete icon.
     */
    final int USER_TYPE_COMMENT = 1;
    final int OTHER_TYPE_COMMENT = 2;

    /**
     * Public, so callers can read the list directly; setData appends to it, while emptyData swaps
     * in a new empty list.
     */
    public List<Comment> data;
    BaseActivity act;

    public CommentAdapter(BaseActivity act) {
        this.act = act;
        this.data = new ArrayList<>();

    }


    public void setData(List<Comment> items) {
        data.addAll(items);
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
    public Comment getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the comment's comment_id as the row id rather than its position.
        return data.get(position).comment_id;
    }

    @Override
    public int getItemViewType(int position) {
        // Comments without a user (e.g. imported ones) never belong to the current user
        if (getItem(position).user != null && getItem(position).user.id == act.getStoredUser().id) {
            return USER_TYPE_COMMENT;
        } else {
            return OTHER_TYPE_COMMENT;
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Comment comment = getItem(position);


        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder();
            // The holder is attached before its fields are filled; it is the same object either
            // way, so getTag on a recycled row still sees the filled fields.
            convertView.setTag(holder);
            holder.comment = convertView.findViewById(R.id.comment);
            holder.commentAuthor = convertView.findViewById(R.id.comment_author);
            holder.time = convertView.findViewById(R.id.time);
            holder.delete = convertView.findViewById(R.id.delete);
            holder.profilePicture = convertView.findViewById(R.id.author_photo);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The author falls back in order: the linked user's full_name, then comment_authorWP when
        // there is no user, else "-". A user with a null full_name shows "-" without trying
        // comment_authorWP.
        String commentAuthorName = "-";
        if (comment.user != null) {
            if (comment.user.full_name != null) {
                commentAuthorName = comment.user.full_name;
            }
        } else if (comment.comment_authorWP != null) {
            commentAuthorName = comment.comment_authorWP;
        }
        // The name and body are parsed as HTML, so entities and tags in them render as text
        // formatting rather than raw characters.
        holder.commentAuthor.setText(Html.fromHtml(commentAuthorName));
        holder.comment.setText(Html.fromHtml(comment.comment));
        holder.time.setText(comment.created_at);


        // Recycled rows keep their previous visibility, so both branches set it; INVISIBLE still
        // reserves the icon's space in the layout.
        if (getItemViewType(position) == USER_TYPE_COMMENT) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the position captured when the row was bound; deleteComment later
                    // removes that index from data.
                    alert(comment.id, position);
                }
            });
        } else {
            holder.delete.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    private static class ViewHolder {
        public TextView commentAuthor;
        TextView comment;
        TextView time;
        ImageView delete;
        ImageView profilePicture;

    }

    public void deleteComment(int comment_id, final int position) {
        Log.e("Comment_id", "" + comment_id);
        // The indicator shown here is hidden in both onResponse and onFailure, so it is cleared
        // however the call ends.
        act.loading.show();
        Call<ResponseCommentsObject> call = act.methods.deleteComment(comment_id);
        call.enqueue(new Callback<ResponseCommentsObject>() {
            @Override
            public void onResponse(Call<ResponseCommentsObject> call, Response<ResponseCommentsObject> response) {
                if (response.isSuccessful()) {
                    // Removes by the stored index, not by comment id, then redraws the list.
                    data.remove(position);

                    notifyDataSetChanged();

                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
                act.loading.hide();
            }

            @Override
            public void onFailure(Call<ResponseCommentsObject> call, Throwable t) {
                act.loading.hide();

            }
        });

    }


    /**
     * Only the positive button starts deletion; the negative button has no listener and just
     * dismisses the dialog.
     */
    public void alert(final int comment_id, final int position) {
        new AlertDialog.Builder(act)
                .setTitle("Zmazať komentár")
                .setMessage("Naozaj chcete zmazať tento komentár?")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteComment(comment_id, position);

                    }
                })
                .setNegativeButton(R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


}
