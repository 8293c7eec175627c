/*
 * Supplies the rows of a list of posts, each showing an image, a category, the author and date,
 * the title and excerpt, like and comment counts and a bookmark ribbon. Rows are inflated once and
 * reused through a ViewHolder stored as the view tag. getView binds click handlers that change the
 * Post objects in place, call the server through the activity's `methods` Retrofit service and
 * then call notifyDataSetChanged so every visible row rebinds. A post counts as bookmarked when a
 * directory for its id exists in the app's files dir; saving one starts a DownloadManager, which
 * is handed this adapter and the row position so downloadDone can finish the job. SEARCHED and
 * term switch rows to the search layout with highlighted text, and bookmarks mode shows a
 * stored-post label in place of the counts.
 */
package sk.velmedex.fitclan.adapters;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.Log;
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

import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;

import com.google.gson.Gson;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Post.CommentActivity;
import sk.velmedex.fitclan.activities.Post.MainActivity;
import sk.velmedex.fitclan.activities.Post.PostDetailActivity;
import sk.velmedex.fitclan.classes.AppStatus;
import sk.velmedex.fitclan.classes.DownloadManager;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;

public class PostAdapter extends BaseAdapter {

    /**
     * Hosting activity, used as the Context and to reach the stored user, the `methods` API
     * service and startActivityForResult; removePost also casts it to MainActivity.
     */
    BaseActivity act;
    /**
     * Backing list owned by the adapter: setData copies posts into it and emptyData swaps in a new
     * one. Its positions are the ones handed to DownloadManager and later passed back to
     * downloadDone.
     */
    List<Post> data = new ArrayList<>();

    /**
     * When true, new rows use the search layout, title and excerpt are highlighted with term,
     * Picasso loads no image and the download spinner flag is not set.
     */
    public boolean SEARCHED = false;
    /**
     * Serialises a post to JSON for the detail screen's intent extra.
     */
    Gson gson = new Gson();

    /**
     * True for the stored-posts list: the counts line shows a stored-post label instead, and the
     * flag is passed on to the detail screen.
     */
    boolean bookmarks = false;
    /**
     * Search text; highlightSearch splits it on single spaces into words.
     */
    String term = "";

    public PostAdapter(BaseActivity act) {
        this.act = act;
    }

    public PostAdapter(BaseActivity act, boolean bookmarked) {
        this.act = act;
        this.bookmarks = bookmarked;
    }

    /**
     * Appends rather than replaces and does not filter duplicates, so a fresh result set needs
     * emptyData first.
     */
    public void setData(List<Post> posts) {
        data.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * Called back with the position captured when the download started, so the list must still
     * hold the same post at i or another post is marked (or get throws if the list has shrunk).
     */
    public void downloadDone(int i) {
        data.get(i).bookmarked = true;
        Log.e("position","c "+i);
        data.get(i).bookmarkDownloading = false;
        Helper.createJSONfile(data.get(i),act);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new empty one instead of clearing it; later setData calls append to
     * this new list.
     */
    public void emptyData() {
        this.data = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSEARCHED(boolean SEARCHED, String term) {
        this.SEARCHED = SEARCHED;
        notifyDataSetChanged();
        this.term = term;
    }

    /**
     * When the last post is removed, MainActivity's no_articles view is added to its main_layout,
     * so in that case act must be a MainActivity or the cast throws.
     */
    public void removePost(int index) {
        data.remove(index);
        if (data.isEmpty())
            ((MainActivity) act).main_layout.addView(((MainActivity) act).no_articles);
        notifyDataSetChanged();
    }

    /**
     * Changes nothing when the post already has this status, so repeated calls do not count twice.
     * Example: liked=false, like_count=4; setLiked(true, i) gives true and 5, and a second
     * setLiked(true, i) leaves 5.
     */
    public void setLiked(boolean status, int index) {
        Post post = data.get(index);
        if (post.liked != status) {
            if (status) {
                post.liked = status;
                post.like_count++;
            } else {
                post.liked = status;
                post.like_count--;
            }
            // The post was changed in place, so this stores the same reference back.
            data.set(index, post);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Post getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null entry reports id 0.
        return data.get(position)==null ? 0 : data.get(position).id;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder {
        TextView category;
        TextView date;
        ImageView postImage;
        TextView postTitle;
        TextView postExcerpt;

        TextView likesComments;
        RelativeLayout likeButton;
        ImageView likeImage;
        RelativeLayout commentButton;
        ImageView commentImage;

        RelativeLayout bookmarkButton;
        ImageView bookmarkImage;
        GifImageView bookmarkDownload;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final Post post = getItem(position);
        // The layout is chosen from SEARCHED only when a row is inflated; a recycled row keeps the
        // layout it was first created with.
        if (convertView == null) {
            if (!SEARCHED)
                convertView = LayoutInflater.from(act).inflate(R.layout.item_post, parent, false);
            else
                convertView = LayoutInflater.from(act).inflate(R.layout.item_post_search, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.category = convertView.findViewById(R.id.category_text);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.postImage = convertView.findViewById(R.id.post_image);
            viewHolder.postTitle = convertView.findViewById(R.id.post_title);
            viewHolder.postExcerpt = convertView.findViewById(R.id.post_excerpt);
            viewHolder.likesComments = convertView.findViewById(R.id.likes_comments);
            viewHolder.likeButton = convertView.findViewById(R.id.like_button);
            viewHolder.likeImage = convertView.findViewById(R.id.like_image);
            viewHolder.commentButton = convertView.findViewById(R.id.comment_button);
            viewHolder.commentImage = convertView.findViewById(R.id.comment_image);
            viewHolder.bookmarkButton = convertView.findViewById(R.id.bookmark_button);
            viewHolder.bookmarkImage = convertView.findViewById(R.id.bookmark_image);
            viewHolder.bookmarkDownload = convertView.findViewById(R.id.bookmark_download);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null post leaves the row showing whatever it was last bound to.
        if (post == null) {
            return convertView;
        }

        // The stored path holds a "{size}" token, replaced with "lg" to form the image URL. In
        // search mode a post with an image gets no Picasso load, so the view keeps what it shows;
        // only posts without an image get the placeholder.
        if (post.image != null) {
            if (!SEARCHED) {
                // Online loads go to the network as usual; offline ones use NetworkPolicy.OFFLINE,
                // so Picasso serves the image only from its cache, at high priority.
                if (AppStatus.getInstance(act).isOnline()) {
                    Picasso.with(act).load("https://media.fitness-app.example/" + post.image.replace("{size}","lg"))
                            .placeholder(!SEARCHED ? R.drawable.place_holder : R.drawable.place_holder_search)
                            .centerCrop()
                            .resize(500,500)
                            .noFade()
                            .into(viewHolder.postImage);

                } else {
                    Picasso.with(act).load("https://media.fitness-app.example/" + post.image.replace("{size}","lg"))
                            .placeholder(!SEARCHED ? R.drawable.place_holder : R.drawable.place_holder_search)
                            .centerCrop()
                            .resize(500,500)
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .priority(Picasso.Priority.HIGH)
                            .into(viewHolder.postImage);

                }
            }
        } else {
            viewHolder.postImage.setImageResource(!SEARCHED ? R.drawable.place_holder : R.drawable.place_holder_search);
        }

        // Bookmark state is recomputed on every bind from whether files/fitclan/posts/<id>/
        // exists, overriding post.bookmarked. A post therefore shows as bookmarked as soon as that
        // directory exists, whatever downloadDone has done.
        File filePath = new File(act.getFilesDir().getPath() + "/fitclan/posts/" + post.id + "/");
        if (filePath.isDirectory()) {
            post.bookmarked = true;
            viewHolder.bookmarkImage.setImageResource(R.drawable.bookmark_ribbon_filled);
        } else {
            post.bookmarked = false;
            viewHolder.bookmarkImage.setImageResource(R.drawable.bookmark_ribbon);
        }

        // The animated spinner shows while bookmarkDownloading is set; INVISIBLE keeps its space
        // in the layout.
        if (post.bookmarkDownloading) {
            viewHolder.bookmarkDownload.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bookmarkDownload.setVisibility(View.INVISIBLE);
        }

        viewHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions must be granted. Otherwise they are requested with code
                // 147 and nothing else happens, so the user has to tap again after granting.
                if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                    // An unsaved post is downloaded; a saved one opens a confirmation dialog for
                    // deletion.
                    if (!post.bookmarked) {
                        // Premium posts can be saved only with an active subscription on the
                        // stored user; otherwise a centred toast explains why.
                        if (post.is_premium) {
                            if (act.getStoredUser().subscriptionActive()) {
                                // The adapter and position are handed over so the manager can
                                // report back through downloadDone(position).
                                DownloadManager downloadManager = new DownloadManager(act, PostAdapter.this, position, post);
                                downloadManager.initDownload("https://api.fitness-app.example/api/post/download/" + post.id, post.id);
                                // Attached media is fetched alongside the post content only when
                                // present.
                                if (post.media != null)
                                    downloadManager.imageDownload(act, post.media.media_file, post);
                                // The spinner flag is set only outside search mode, so search rows
                                // never show it.
                                if (!SEARCHED) post.bookmarkDownloading = true;
                                // The server bookmark is registered at once, without waiting for
                                // the download to finish.
                                addBookmark(post.id);
                            } else {
                                Toast toast = Toast.makeText(act, act.getString(R.string.cant_bookmark), Toast.LENGTH_SHORT);
                                TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                                // The message view may not be found (text toasts of newer targets
                                // have no view), so the toast is centred only when it is.
                                if (v != null) v.setGravity(Gravity.CENTER);
                                toast.show();
                            }
                        } else {
                            DownloadManager downloadManager = new DownloadManager(act, PostAdapter.this, position, post);
                            downloadManager.initDownload("https://api.fitness-app.example/api/post/download/" + post.id, post.id);
                            if (post.media != null)
                                downloadManager.imageDownload(act, post.media.media_file, post);
                            addBookmark(post.id);
                            if (!SEARCHED) post.bookmarkDownloading = true;
                        }

                    } else {
                        // The dialog has no title and cannot be cancelled, so only its two buttons
                        // close it.
                        final Dialog dialog = new Dialog(act);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_ask);
                        ((TextView) dialog.findViewById(R.id.dialog_alert_title)).setText(act.getString(R.string.delete_post));
                        ((TextView) dialog.findViewById(R.id.dialog_alert_text)).setText(act.getString(R.string.really_delete_post));
                        dialog.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming clears the flag, passes the post id to
                                // Helper.removeDir, tells the server and rebinds; the next bind
                                // recomputes the ribbon from whether the directory still exists.
                                post.bookmarked = false;
                                Helper.removeDir(post.id, act);
                                deleteBookmark(post.id);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    // Rebinds straight after starting downloads or opening the dialog, so the
                    // spinner set above becomes visible.
                    notifyDataSetChanged();
                } else {
                    ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 147);
                }
            }
        });
        // API 25 and newer render the span background through HtmlCompat with CSS colours; older
        // versions use Html.fromHtml with link markup instead.
        if (android.os.Build.VERSION.SDK_INT > 24) {
            if (SEARCHED)
                viewHolder.postTitle.setText(HtmlCompat.fromHtml(highlightSearch(post.title, term), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
            else
                viewHolder.postTitle.setText(post.title);
            if (SEARCHED)
                viewHolder.postExcerpt.setText(HtmlCompat.fromHtml(highlightSearch(post.short_content, term), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
            else
                viewHolder.postExcerpt.setText(post.short_content);
        } else {
            if (SEARCHED)
                viewHolder.postTitle.setText(Html.fromHtml(highlightSearchLowAPI(post.title, term)));
            else
                viewHolder.postTitle.setText(post.title);
            if (SEARCHED)
                viewHolder.postExcerpt.setText(Html.fromHtml(highlightSearchLowAPI(post.short_content, term)));
            else
                viewHolder.postExcerpt.setText(post.short_content);
        }

        // Shows the first category's name, or nothing; a premium post overrides it with the
        // premium label.
        if (post.categories.size() > 0)
            viewHolder.category.setText(post.categories.get(0).name);
        else
            viewHolder.category.setText("");
        if (post.is_premium)
            viewHolder.category.setText(act.getString(R.string.premium));

        // Shows "author | created_at", or nothing when the post has no user.
        if (post.user != null)
            viewHolder.date.setText(post.user.full_name + " | " + post.created_at);
        else
            viewHolder.date.setText("");
        // Tapping the counts opens comments with request code 1, but only when online; offline it
        // shows a toast.
        if (!bookmarks) {
            viewHolder.likesComments.setText(act.likesAndComments(post.like_count, post.comment_count));
            viewHolder.likesComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStatus.getInstance(act).isOnline()) {
                        Intent intent = new Intent(act, CommentActivity.class);
                        intent.putExtra("post_id", post.id);
                        act.startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(act, act.getString(R.string.offline_commenting), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            viewHolder.likesComments.setText(act.getString(R.string.stored_post));
        }


        // Updates liked and like_count locally before the server answers. A failed response only
        // shows an error toast and onFailure does nothing, so the local change stays either way.
        viewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post.liked) {
                    post.liked = false;
                    post.like_count--;
                    unlikePost(post.id);
                    ImageViewAnimatedChange(act, viewHolder.likeImage, R.drawable.like);
                } else {
                    likePost(post.id);
                    post.liked = true;
                    post.like_count++;
                    ImageViewAnimatedChange(act, viewHolder.likeImage, R.drawable.like_filled);
                }
                notifyDataSetChanged();
            }
        });

        // The icon is set from state on every bind because a reused row may still show another
        // post's icon.
        if (post.liked) {
            viewHolder.likeImage.setImageResource(R.drawable.like_filled);
        } else {
            viewHolder.likeImage.setImageResource(R.drawable.like);
        }

        // Same behaviour as tapping the counts text, including the online check and request code
        // 1.
        viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStatus.getInstance(act).isOnline()) {
                    Intent intent = new Intent(act, CommentActivity.class);
                    intent.putExtra("post_id", post.id);
                    act.startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(act, act.getString(R.string.offline_commenting), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the detail screen with the position, the post as JSON and the bookmarks flag,
        // under request code 1001.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act, PostDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("post", gson.toJson(getItem(position)));
                intent.putExtra("bookmarks", bookmarks);
                act.startActivityForResult(intent, 1001);
            }
        });

        return convertView;
    }


    // Fades the image out, swaps the resource and fades it back in.
    public static void ImageViewAnimatedChange(Context c, final ImageView v, final int new_image) {
        // The new image is set only in the fade-out's onAnimationEnd, so the swap happens while
        // the view is faded, then the fade-in starts.
        final Animation anim_out = AnimationUtils.loadAnimation(c, R.anim.touch_fadeout);
        final Animation anim_in = AnimationUtils.loadAnimation(c, R.anim.touch_fadein);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation)
            {
                v.setImageResource(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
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
     * Only sends the request; the caller has already changed the post, and success just rebinds.
     */
    public void likePost(int id) {
        act.methods.like(id).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                    notifyDataSetChanged();
                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {}
        });
    }

    /**
     * Mirror of likePost for removing a like.
     */
    private void unlikePost(int id) {
        act.methods.unlike(id).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                    notifyDataSetChanged();
                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {}
        });
    }

    // Wraps the part of each word that matches a search word (accent- and case-insensitive) in highlight markup.
    private String highlightSearch(String title, String term) {
        String text = "";
        String part = "";
        String[] split = title.split(" ");
        // The query is lowercased, NFD-decomposed and stripped of non-ASCII characters, which
        // removes the accent marks, then split on spaces. Example: "Čaj" becomes "C" plus a
        // combining caron plus "aj", then "caj".
        String[] splitQuery = Normalizer.normalize(
                term.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").split(" ");

        // Each title word is normalised the same way for matching, while s keeps the original word
        // for the output.
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            split[i] = split[i].toLowerCase();
            split[i] = Normalizer.normalize(split[i], Normalizer.Form.NFD);
            split[i] = split[i].replaceAll("[^\\p{ASCII}]", "");

            for (String aSplitQuery : splitQuery) {
                int splitLen = aSplitQuery.length();
                // The first query word found in the title word wins. Its index in the normalised
                // word is used to cut the original word, which lines up when each accented letter
                // in s is a single precomposed character. Example: title "Zdravý čaj", term "caj":
                // "čaj" normalises to "caj", index 0, so substring(0, 3) of "čaj" is wrapped to
                // give "<span ...>čaj</span> ".
                if (splitLen > 0 && split[i].contains(aSplitQuery) && splitLen <= s.length() && split[i].indexOf(aSplitQuery) >= 0) {
                    String html = "<span style=\"background-color:yellow;\">" +
                            s.substring(split[i].indexOf(aSplitQuery), split[i].indexOf(aSplitQuery) + splitLen) + "</span>";
                    // String.replace swaps every occurrence of the matched text within the word,
                    // not only the first.
                    part = s.replace(s.substring(split[i].indexOf(aSplitQuery), split[i].indexOf(aSplitQuery) + splitLen), html) + " ";
                    break;
                }
                // Runs for each query word that fails; a match overwrites it and breaks out. An
                // empty term splits to one empty word, which is skipped by splitLen > 0, so every
                // word is still copied.
                part = s + " ";
            }
            // Each word is followed by one space, so the result ends with a trailing space.
            text += part;
        }
        return text;
    }

    // Same as highlightSearch, but marks the match with a link for older Html.fromHtml.
    private String highlightSearchLowAPI(String title, String term) {
        String text = "";
        String part = "";
        String[] split = title.split(" ");
        String[] splitQuery = Normalizer.normalize(
                term.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").split(" ");

        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            split[i] = split[i].toLowerCase();
            split[i] = Normalizer.normalize(split[i], Normalizer.Form.NFD);
            split[i] = split[i].replaceAll("[^\\p{ASCII}]", "");

            for (String aSplitQuery : splitQuery) {
                int splitLen = aSplitQuery.length();
                if (splitLen > 0 && split[i].contains(aSplitQuery) && splitLen <= s.length() && split[i].indexOf(aSplitQuery) >= 0) {
                    // Html.fromHtml turns the anchor into link-styled text, which serves as the
                    // highlight on older versions.
                    String html = "<a href=\"\">" +
                            s.substring(split[i].indexOf(aSplitQuery), split[i].indexOf(aSplitQuery) + splitLen) + "</a>";
                    part = s.replace(s.substring(split[i].indexOf(aSplitQuery), split[i].indexOf(aSplitQuery) + splitLen), html) + " ";
                    break;
                }
                part = s + " ";
            }
            text += part;
        }
        return text;
    }

    /**
     * The request is sent as soon as a save starts. Success rebinds, a failed response shows an
     * error toast, and a network failure is ignored.
     */
    public void addBookmark(int id) {
        act.methods.addBookmark(id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    notifyDataSetChanged();
                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {}
        });
    }

    /**
     * A successful response whose result is false shows the server's error text in an alert; a
     * network failure shows a connection-failed toast.
     */
    public void deleteBookmark(int id) {
        act.methods.deleteBookmark(id).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                    ResponseObject res = response.body();
                    if (res.result)
                        notifyDataSetChanged();
                    else
                        act.alert(res.error, "Chyba");
                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                Toast.makeText(act, act.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
