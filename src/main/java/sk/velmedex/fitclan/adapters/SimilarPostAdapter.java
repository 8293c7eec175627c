/*
 * Shows a list of posts with like, comment and bookmark controls, and keeps per-post state (liked,
 * like_count, bookmarked, bookmarkDownloading) on the Post objects themselves, so each redraw
 * reads it back. getView binds a row from that state and attaches click handlers. A like changes
 * locally first, then likePost or unlikePost calls the server, and setLiked rolls the change back
 * when the call fails. Bookmarking hands this adapter and the row position to a DownloadManager,
 * marks the post as downloading and registers the bookmark on the server. downloadDone then
 * records the post as bookmarked and writes its JSON file. Removing a bookmark goes through a
 * confirm dialog and deletes both the local directory and the server bookmark.
 */
package sk.velmedex.fitclan.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Post.CommentActivity;
import sk.velmedex.fitclan.activities.Post.PostDetailActivity;
import sk.velmedex.fitclan.classes.DownloadManager;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;

public class SimilarPostAdapter extends BaseAdapter
{
    List<Post> data = new ArrayList<>();
    BaseActivity act;


    /**
     * Only read when a new row is inflated, to pick the search or normal layout. A recycled row
     * keeps whichever layout it was created with.
     */
    boolean SEARCHED = false;

    //Gson
    Gson gson = new Gson();

    public SimilarPostAdapter(BaseActivity a)
    {
        act = a;
    }

    boolean bookmarks = false;

    /**
     * Appends to the current list, so repeated calls accumulate rows until emptyData is called.
     */
    public void setData(List<Post> d)
    {
        data.addAll(d);
        notifyDataSetChanged();
    }

    /**
     * position indexes the current data list. The flags change and the post's JSON file is written
     * before the redraw, so the row shows the filled ribbon with no spinner.
     */
    public void downloadDone(int position)
    {
        data.get(position).bookmarked = true;
        data.get(position).bookmarkDownloading = false;
        Helper.createJSONfile(data.get(position), act);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list, so getCount drops to zero on the next redraw.
     */
    public void emptyData()
    {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSEARCHED(boolean s)
    {
        SEARCHED = s;
        notifyDataSetChanged();
    }

    /**
     * Acts only when the stored state differs, so a call that matches the current state leaves the
     * count alone. For example, liked false becoming true raises like_count from 10 to 11. Calling
     * setLiked(true) again leaves it at 11.
     */
    public void setLiked(boolean liked, int position)
    {
        Post p = data.get(position);
        if (p.liked != liked)
        {
            if (liked)
            {
                p.liked = liked;
                p.like_count++;
            }
            else
            {
                p.liked = liked;
                p.like_count--;
            }

            data.set(position, p);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Post getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The post id serves as the row id.
        return data.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final Post mainData = getItem(position);
        final ViewHolder holder;

        if(convertView == null)
        {
            if (!SEARCHED)
                convertView = LayoutInflater.from(act).inflate(R.layout.item_post, parent, false);
            else
                convertView = LayoutInflater.from(act).inflate(R.layout.item_post_search, parent, false);
            holder = new ViewHolder();
            holder.category = convertView.findViewById(R.id.category_text);
            holder.date = convertView.findViewById(R.id.date);
            holder.postImage = convertView.findViewById(R.id.post_image);
            holder.postTitle = convertView.findViewById(R.id.post_title);
            holder.postExcerpt = convertView.findViewById(R.id.post_excerpt);
            holder.likesComments = convertView.findViewById(R.id.likes_comments);
            holder.likeButton = convertView.findViewById(R.id.like_button);
            holder.likeImage = convertView.findViewById(R.id.like_image);
            holder.commentButton = convertView.findViewById(R.id.comment_button);
            holder.commentImage = convertView.findViewById(R.id.comment_image);
            holder.bookmarkButton = convertView.findViewById(R.id.bookmark_button);
            holder.bookmarkImage = convertView.findViewById(R.id.bookmark_image);
            holder.bookmarkDownload = convertView.findViewById(R.id.bookmark_download);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The ribbon ends filled as soon as one stored file name matches the post id or the post
        // is already flagged bookmarked. A non-matching entry sets the outline and clears the flag
        // until a later entry matches. With no stored posts the flag alone decides.
        holder.bookmarkImage.setImageResource(mainData.bookmarked ? R.drawable.bookmark_ribbon_filled : R.drawable.bookmark_ribbon);
        // Stored posts are looked up under files/fitclan/posts/ and each entry is compared with
        // the post id. The outcome is written back into bookmarked, so later redraws and the
        // bookmark click see the same state.
        for(int i = 0; i < Helper.getFileNames(act.getFilesDir().getPath()+"/fitclan/posts/").length; i++)
        if (mainData.id == Helper.getFileNames(act.getFilesDir().getPath()+"/fitclan/posts/")[i] || mainData.bookmarked == true)
        {
            holder.bookmarkImage.setImageResource(R.drawable.bookmark_ribbon_filled);
            mainData.bookmarked = true;
            break;
        }
        else
        {
            holder.bookmarkImage.setImageResource(R.drawable.bookmark_ribbon);
            mainData.bookmarked = false;
        }

        // The spinner shows while a bookmark download runs. INVISIBLE keeps its space, so the row
        // layout does not shift.
        if(mainData.bookmarkDownloading)
            holder.bookmarkDownload.setVisibility(View.VISIBLE);
        else
            holder.bookmarkDownload.setVisibility(View.INVISIBLE);

        // An unbookmarked post starts a download; a premium post also needs an active
        // subscription. A bookmarked post asks for confirmation before it is removed.
        holder.bookmarkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!mainData.bookmarked)
                {
                    if(mainData.is_premium)
                    {
                        if(act.getStoredUser().subscriptionActive())
                        {
                            // Starts the post download from the API by id and the media download,
                            // and registers the bookmark on the server. Setting
                            // bookmarkDownloading lets the redraw at the end of the click show the
                            // spinner until downloadDone clears it.
                            DownloadManager downloadManager = new DownloadManager(act, SimilarPostAdapter.this,position, mainData);
                            downloadManager.initDownload("https://api.workoutapp.example/api/post/download/" + mainData.id,mainData.id);
                            downloadManager.imageDownload(act, mainData.media.media_file,mainData);
                            addBookmark(mainData.id);
                            mainData.bookmarkDownloading = true;

                        }
                        else
                        {
                            Toast toast = Toast.makeText(act, act.getString(R.string.cant_bookmark), Toast.LENGTH_SHORT);
                            // Centres the toast text when the standard message view is found. A
                            // null lookup, or a text toast without a view, keeps the default
                            // gravity.
                            TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                            if( v != null) v.setGravity(Gravity.CENTER);
                            toast.show();

                        }
                    }
                    else
                    {
                        // Same steps as the premium path, with no subscription check.
                        DownloadManager downloadManager = new DownloadManager(act, SimilarPostAdapter.this,position, mainData);
                        downloadManager.initDownload("https://api.workoutapp.example/api/post/download/" + mainData.id,mainData.id);
                        downloadManager.imageDownload(act, mainData.media.media_file,mainData);
                        addBookmark(mainData.id);
                        mainData.bookmarkDownloading = true;
                    }
                }
                else
                {
                    // Not cancelable, so back and outside touches are ignored and only the two
                    // buttons close it.
                    final Dialog dialog = new Dialog(act);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_ask);

                    ((TextView) dialog.findViewById(R.id.dialog_alert_title)).setText(act.getString(R.string.delete_post));
                    ((TextView) dialog.findViewById(R.id.dialog_alert_text)).setText(act.getString(R.string.really_delete_post));

                    dialog.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The local flag and directory are cleared at once. The server delete
                            // runs asynchronously, and its failure does not restore them.
                            mainData.bookmarked = false;
                            Helper.removeDir(mainData.id, act);
                            deleteBookmark(mainData.id);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                    dialog.setCancelable(false);
                    dialog.show();
                }

                // Runs right after the click. In the delete branch this happens while the dialog
                // is still open, before any choice is made.
                notifyDataSetChanged();
            }
        });

        // Requests a 750-pixel square image, or 500 when the display is narrower than 750. For
        // example, a 720-pixel display gets 500. The row itself is stretched to the full display
        // width.
        int size = 750;

        convertView.getLayoutParams().width = Helper.getDisplayWidth(act);

        if(Helper.getDisplayWidth(act) < 750)
        {
            size = 500;
        }

        if(mainData.image != null)
        {
            // Fixes the image height to the chosen size. The "{size}" token in the stored path
            // becomes "lg", and onlyScaleDown stops Picasso from enlarging smaller images. The
            // placeholder shows until loading finishes.
            holder.postImage.getLayoutParams().height = size;

            Picasso.with(act)
                    .load("https://media.workoutapp.example/" + mainData.image.replace("{size}", "lg"))
                    .noFade()
                    .priority(Picasso.Priority.HIGH)
                    .resize(size,size)
                    .onlyScaleDown()
                    .placeholder(R.drawable.place_holder)
                    .into(holder.postImage);
        }
        else
        {
            // A post without an image gets the placeholder, so a recycled row does not keep the
            // previous post's picture.
            holder.postImage.setImageResource(R.drawable.place_holder);
        }

        holder.postTitle.setText(mainData.title);
        holder.postExcerpt.setText(mainData.short_content);

        // Shows the first category name, or blank when there is none. A premium post then
        // overwrites it with the premium label.
        if(mainData.categories.size() > 0)
            holder.category.setText(mainData.categories.get(0).name);
        else
            holder.category.setText("");

        if(mainData.is_premium)
            holder.category.setText(act.getString(R.string.premium));

        // Shows the author's full name and created_at joined by " | ".
        holder.date.setText(mainData.user.full_name+" | "+mainData.created_at);
        holder.likesComments.setText(act.likesAndComments(mainData.like_count, mainData.comment_count));

        // Tapping the counts opens the comment screen with request code 1, the same as the comment
        // button.
        holder.likesComments.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(act, CommentActivity.class);
                intent.putExtra("post_id",mainData.id);
                act.startActivityForResult(intent,1);
            }
        });

        holder.likeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The local like state and count change at once, before the server replies. A
                // failed request puts them back.
                if (mainData.liked)
                {
                    mainData.liked = false;
                    mainData.like_count--;
                    // Retrofit delivers callbacks on the main thread. So the local change made
                    // around likePost or unlikePost is in place before any rollback through
                    // setLiked can run.
                    unlikePost(mainData.id, position);
                    ImageViewAnimatedChange(act, holder.likeImage, R.drawable.like);
                }
                else
                {
                    likePost(mainData.id, position);
                    mainData.liked = true;
                    mainData.like_count++;
                    ImageViewAnimatedChange(act, holder.likeImage, R.drawable.like_filled);
                }

                notifyDataSetChanged();
            }
        });

        // The icon is set on every bind, so a recycled row never shows another post's like state.
        if (mainData.liked)
        {
            holder.likeImage.setImageResource(R.drawable.like_filled);
        }
        else
        {
            holder.likeImage.setImageResource(R.drawable.like);
        }

        holder.commentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(act, CommentActivity.class);
                intent.putExtra("post_id",mainData.id);
                act.startActivityForResult(intent,1);
            }
        });

        // The whole row opens the detail screen with the position and the post as JSON, using
        // request code 1001.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(act, PostDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("post", gson.toJson(getItem(position)));
                act.startActivityForResult(intent, 1001);
            }
        });

        return convertView;
    }

    /**
     * Fades the image out, swaps in new_image when the fade-out ends, then fades it back in. The
     * fade-in listener does nothing.
     */
    public static void ImageViewAnimatedChange(Context c, final ImageView v, final int new_image)
    {
        final Animation anim_out = AnimationUtils.loadAnimation(c, R.anim.touch_fadeout);
        final Animation anim_in  = AnimationUtils.loadAnimation(c, R.anim.touch_fadein);
        anim_out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                v.setImageResource(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationRepeat(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) {}
                });

                v.startAnimation(anim_in);
            }
        });

        v.startAnimation(anim_out);
    }

    /**
     * Runs asynchronously. Success only redraws, since the click already changed the local state.
     * HTTP errors show a toast; they and network failures undo the local like.
     */
    public void likePost(int id, final int position)
    {
        Call<ResponsePostsObject> call = act.methods.like(id);
        call.enqueue(new Callback<ResponsePostsObject>()
        {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response)
            {
                if(response.isSuccessful())
                {
                    notifyDataSetChanged();
                }
                else
                {
                    Helper.retroResponseErrorToast(act, response);
                    // setLiked(false) returns the count, for example from 11 to 10. It does
                    // nothing if the post is no longer liked.
                    setLiked(false, position);
                }
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t)
            {
                setLiked(false, position);
            }
        });
    }

    /**
     * Success needs both an HTTP success and a true result flag in the body. A false result shows
     * the body's error in an alert titled "Chyba". An HTTP error shows a toast. A false result, an
     * HTTP error or a network failure restores the like and its count through setLiked(true).
     */
    public void unlikePost(int id, final int position)
    {
        Call<ResponsePostsObject> call = act.methods.unlike(id);
        call.enqueue(new Callback<ResponsePostsObject>()
        {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response)
            {
                if(response.isSuccessful())
                {
                    ResponsePostsObject responsePostsObject = response.body();
                    if (responsePostsObject.result)
                    {
                        notifyDataSetChanged();
                    }
                    else
                    {
                        act.alert(responsePostsObject.error,"Chyba");
                        setLiked(true, position);
                    }
                }
                else
                {
                    Helper.retroResponseErrorToast(act, response);
                    setLiked(true, position);
                }
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t)
            {
                setLiked(true, position);
            }
        });
    }

    /**
     * Success only redraws and an HTTP error shows a toast. A network failure is ignored, and the
     * local download started alongside continues either way.
     */
    public void addBookmark(int id)
    {
        Call<Void> call = act.methods.addBookmark(id);
        call.enqueue(new Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                if(response.isSuccessful())
                {
                    notifyDataSetChanged();
                }
                else
                {
                    Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {

            }
        });
    }

    /**
     * A true result redraws and a false result alerts with the body's error. A network failure
     * shows a connection toast. None of these restore the local bookmark state that the dialog
     * already cleared.
     */
    public void deleteBookmark(int id)
    {
        Call<ResponseObject> call = act.methods.deleteBookmark(id);
        call.enqueue(new Callback<ResponseObject>()
        {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response)
            {
                if(response.isSuccessful())
                {
                    ResponseObject responseObject = response.body();
                    if(responseObject.result)
                    {
                        notifyDataSetChanged();
                    }
                    else
                    {
                        act.alert(responseObject.error,"Chyba");
                    }
                }
                else
                {
                    Helper.retroResponseErrorToast(act, response);

                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t)
            {
                Toast.makeText(act, act.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Caches each row's view lookups so binding a recycled row needs no findViewById calls.
     */
    private static class ViewHolder
    {
        TextView postTitle;
        TextView postExcerpt;
        TextView date;
        TextView likesComments;
        TextView category;
        RelativeLayout likeButton;
        RelativeLayout commentButton;
        RelativeLayout bookmarkButton;
        ImageView likeImage;
        ImageView commentImage;
        ImageView bookmarkImage;
        ImageView postImage;
        GifImageView bookmarkDownload;
    }
}
