/*
 * Shows one post in full: a header with image, title, author and counts, the HTML body in a
 * WebView, and a list of similar posts, with actions to like, comment, bookmark for offline
 * reading and have the text read aloud. onCreate takes either a JSON post from the "post" extra
 * and renders it at once, or an "id" extra, in which case loadDetail fetches the post and then
 * runs the same setup. A premium post shown to a user without an active subscription gets a
 * purchase prompt in place of its body and similar list. The body comes from loadContent when
 * online, or from a stored HTML file when opened from bookmarks. loadContent also splits the page
 * into paragraph parts, which the read-aloud handler speaks one after another until onPause stops
 * the engine.
 */
package sk.velmedex.fitclan.activities.Post;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.activities.Profile.PremiumBuyActivity;
import sk.velmedex.fitclan.activities.Profile.ProfileBuyPremiumActivity;
import sk.velmedex.fitclan.adapters.SimilarPostAdapter;
import sk.velmedex.fitclan.classes.AppStatus;
import sk.velmedex.fitclan.classes.DownloadManager;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;
import sk.velmedex.fitclan.classes.views.SslCertWebViewClient;

/**
 * Most state lives in fields because Retrofit callbacks, click listeners and the speech runnable
 * all run later on the main thread and read the same post, views and text parts.
 */
public class PostDetailActivity extends BaseActivity {

    /**
     * Purchase prompt inflated from a layout and appended to content when a premium post is
     * locked. It is null otherwise.
     */
    View activatePremium;

    LinearLayout content;

    /**
     * The launching intent is also reused as the result intent: like toggles put a "status" extra
     * on it before setResult, so the caller can update its own copy of the post.
     */
    Intent iPost;
    /**
     * JSON of the post passed by the caller. When it is null, the screen was opened with an "id"
     * extra and must fetch the post itself.
     */
    String jPost;
    ScrollView scrollView;
    WebView webview;
    ImageView postImage;
    TextView postTitle, date, category, postExcerpt, likesComments, checkoutOthers;

    SimilarPostAdapter adapter;
    ListView similarList;
    GifImageView bookmark_download, loading;
    Post post;
    List<Post> posts;
    /**
     * Raw HTML of the post body, set by loadContent. It stays null when the body comes from a
     * stored file.
     */
    String page;
    /**
     * Pieces of page split at each closing paragraph tag, spoken one per step by the read-aloud
     * handler. It stays null until loadContent succeeds, so read-aloud does nothing before that
     * and for stored posts.
     */
    String[] textParts;

    LinearLayout similar_listContainer;

    /**
     * One shared Gson instance parses the incoming post and serializes a linked post for the next
     * screen.
     */
    Gson gson = new Gson();
    /**
     * Cleared after the first setRead call, so scrolling to the end reports the post as read at
     * most once per activity instance.
     */
    boolean once = true;

    /**
     * Page size for the similar-post request. offset is not changed anywhere in this class, so
     * only the first page, up to 10 items, is ever requested.
     */
    final int LIMIT = 10;
    int offset = 0;

    TextToSpeech speech;
    RelativeLayout likeButton, commentButton, bookmarkButton, read_post;
    ImageView likeImage, commentImage, bookmarkImage;

    /**
     * True when the caller opened a stored bookmark. It selects the offline body and replaces the
     * like and comment counts with a stored-post label.
     */
    boolean bookmarks = false;
    /**
     * Integer.parseInt throws NumberFormatException if the "id" extra is not a plain integer, so
     * callers must pass digits, for example "42".
     */
    int id = 0;


    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_post_detail);

        iPost = getIntent();
        jPost = iPost.getStringExtra("post");
        if (iPost.getStringExtra("id") != null) {
            id = Integer.parseInt(iPost.getStringExtra("id"));
            // wasRunning is read only on the id path. Otherwise it keeps its field default of
            // true, and back() simply finishes.
            wasRunning = iPost.getBooleanExtra("wasRunning", false);
        }
        position = iPost.getIntExtra("position", -1);

        loading = findViewById(R.id.loading);

        // Starts as an empty list so it is never null before loadSimilar replaces it with the
        // server items.
        posts = new ArrayList<>();
        // These views are looked up before loadDetail because its callback uses
        // similar_listContainer, checkoutOthers and content.
        if (jPost == null) {

            similarList = findViewById(R.id.similar_list);
            similar_listContainer = findViewById(R.id.similar_list_container);
            checkoutOthers = findViewById(R.id.checkout_others);
            scrollView = findViewById(R.id.scrollView);
            content = findViewById(R.id.content);
            // The post is not known yet, so header, body and similar list are all set up inside
            // loadDetail's callback once the response arrives.
            loadDetail(id);
        } else {

            bookmarks = iPost.getBooleanExtra("bookmarks", false);
            // Gson fills a Post from the extra. Malformed JSON throws here, before any view is
            // populated.
            post = gson.fromJson(jPost, Post.class);

            // setPostItem runs first because it finishes the activity when post is null, and
            // because it looks up the header views the later steps reuse.
            setPostItem();
            // The WebView and its client must be set up before loadContent or loadDetailOffline
            // below, because both write into webview, and onPageFinished only fires through the
            // installed client.
            setWebview();


            similarList = findViewById(R.id.similar_list);
            similar_listContainer = findViewById(R.id.similar_list_container);
            checkoutOthers = findViewById(R.id.checkout_others);
            scrollView = findViewById(R.id.scrollView);
            content = findViewById(R.id.content);


            // The lock applies only when both conditions hold. A free post, or any post for a
            // subscriber, takes the normal path.
            if (!getStoredUser().subscriptionActive() && post.is_premium) {
                similar_listContainer.setVisibility(View.GONE);
                checkoutOthers.setVisibility(View.GONE);

                activatePremium = getLayoutInflater().inflate(R.layout.what_is_premium_layout, null);

                RelativeLayout buyPremiumButton = activatePremium.findViewById(R.id.buy_premium);


                buyPremiumButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PostDetailActivity.this, PremiumBuyActivity.class);
                        // Request code 55 ties into onActivityResult, which recreates the activity
                        // on RESULT_OK so the post is rebuilt under the new subscription state.
                        PostDetailActivity.this.startActivityForResult(intent, 55);
                    }
                });

                content.addView(activatePremium);
                // No content request is started on the locked path, so the spinner is hidden here
                // instead of in a callback.
                loading.setVisibility(View.GONE);
            } else {

                // The adapter must exist before loadSimilar is called, because its callback passes
                // the items to adapter.setData.
                adapter = new SimilarPostAdapter(this);
                similarList.setAdapter(adapter);


                if (bookmarks) {
                    loadDetailOffline(post.id);
                } else {
                    loadContent(post.slug);
                }

                // Similar posts need the network. Offline, the heading is hidden and the list
                // stays empty.
                if (AppStatus.getInstance(this).isOnline()) {
                    loadSimilar(post.id, offset);
                } else {
                    checkoutOthers.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * Looks up the header and action views, fills them from post, and attaches the like, comment,
     * bookmark and read-aloud handlers. It is called once per screen, either from onCreate or
     * after loadDetail receives the post.
     */
    public void setPostItem() {
        category = findViewById(R.id.category_text);
        date = findViewById(R.id.date);
        postImage = findViewById(R.id.post_image);
        postTitle = findViewById(R.id.post_title);
        postExcerpt = findViewById(R.id.post_excerpt);
        likesComments = findViewById(R.id.likes_comments);
        likeButton = findViewById(R.id.like_button);
        likeImage = findViewById(R.id.like_image);
        commentButton = findViewById(R.id.comment_button);
        commentImage = findViewById(R.id.comment_image);
        bookmarkButton = findViewById(R.id.bookmark_button);
        bookmarkImage = findViewById(R.id.bookmark_image);
        bookmark_download = findViewById(R.id.bookmark_download);
        read_post = findViewById(R.id.read_post);

        // finish() does not stop this method, so the return is what prevents the null post from
        // being dereferenced below.
        if (post == null) {
            finish();
            return;
        }
        if (post.image != null) {
            // The target size follows the display width: below 750 px the image is resized to
            // 600x600, otherwise to 750x750. For example, a 720 px wide screen gets 600.
            // onlyScaleDown keeps smaller images from being enlarged, and the {size} token in the
            // stored path is replaced with "lg".
            int size = Helper.getDisplayWidth(this) < 750 ? 600 : 750;
            Picasso.with(this).load("https://media.sportapp.example/" + post.image.replace("{size}", "lg")).placeholder(R.drawable.place_holder_search).resize(size, size).onlyScaleDown().into(postImage);
        } else {
            postImage.setImageResource(R.drawable.place_holder_search);
        }

        postTitle.setText(post.title);
        // Requires post.user to be present, since its full_name is read without a null check.
        date.setText(post.user.full_name + " | " + post.created_at);

        if (!bookmarks) {
            // Tapping the counts opens the same comment screen as the comment button, but only
            // when online.
            likesComments.setText(likesAndComments(post.like_count, post.comment_count));
            likesComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppStatus.getInstance(PostDetailActivity.this).isOnline()) {
                        Intent intent = new Intent(PostDetailActivity.this, CommentActivity.class);
                        intent.putExtra("post_id", post.id);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(PostDetailActivity.this, getString(R.string.offline_commenting), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            likesComments.setText(getString(R.string.stored_post));
        }

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is applied locally at once: flag, count, result extra and icon change
                // before the request completes. The local state is not reverted if the request
                // fails. likePost and unlikePost only show a toast on an HTTP error.
                if (post.liked) {

                    post.liked = false;
                    iPost.putExtra("status", false);
                    setResult(RESULT_OK, iPost);
                    post.like_count -= 1;
                    likesComments.setText(likesAndComments(post.like_count, post.comment_count));
                    unlikePost(post.id);
                    ImageViewAnimatedChange(PostDetailActivity.this, likeImage, R.drawable.like);
                } else {
                    likePost(post.id);
                    post.liked = true;
                    iPost.putExtra("status", true);
                    setResult(RESULT_OK, iPost);
                    post.like_count += 1;
                    likesComments.setText(likesAndComments(post.like_count, post.comment_count));
                    ImageViewAnimatedChange(PostDetailActivity.this, likeImage, R.drawable.like_filled);
                }
            }
        });

        // The initial icon is set through the same fade animation used for toggles.
        if (post.liked) {
            ImageViewAnimatedChange(this, likeImage, R.drawable.like_filled);
        } else {
            ImageViewAnimatedChange(this, likeImage, R.drawable.like);
        }

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStatus.getInstance(PostDetailActivity.this).isOnline()) {
                    Intent intent = new Intent(PostDetailActivity.this, CommentActivity.class);
                    intent.putExtra("post_id", post.id);
                    // Request code 1 is not matched by any branch in onActivityResult, but the
                    // adapter is still refreshed there when this screen returns.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(PostDetailActivity.this, getString(R.string.offline_commenting), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Compares post.id with each entry returned for the stored-posts directory. A match, or a
        // bookmarked flag already true, sets the filled ribbon and stops. Each non-matching entry
        // resets the flag to false. With an empty listing the loop body never runs, so the flag
        // and icon keep their prior values.
        for (int i = 0; i < Helper.getFileNames(getFilesDir().getPath() + "/fitclan/posts/").length; i++) {
            if (post.id == Helper.getFileNames(getFilesDir().getPath() + "/fitclan/posts/")[i] || post.bookmarked) {
                bookmarkImage.setImageResource(R.drawable.bookmark_ribbon_filled);
                post.bookmarked = true;
                break;
            } else {
                bookmarkImage.setImageResource(R.drawable.bookmark_ribbon);
                post.bookmarked = false;
            }
        }

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes: start a download for an unbookmarked post, refuse a premium post
                // without a subscription, or ask to delete an existing bookmark.
                DownloadManager downloadManager = new DownloadManager(PostDetailActivity.this);
                if (!post.bookmarked) {

                    if (post.is_premium) {

                        if (getStoredUser().subscriptionActive() && post.is_premium) {
                            post.bookmarked = true;
                            // The body download, the stored JSON metadata and the server bookmark
                            // together make up a bookmark. The ribbon turns filled only when
                            // downloadDone runs, while the spinner shown here stays visible until
                            // then.
                            downloadManager.initDownload("https://api.sportapp.example/api/post/download/" + post.id, post.id);
                            bookmark_download.setVisibility(View.VISIBLE);
                            Helper.createJSONfile(post, PostDetailActivity.this);
                            addBookmark(post.id);
                        } else {
                            Toast toast = Toast.makeText(PostDetailActivity.this, getString(R.string.cant_bookmark), Toast.LENGTH_SHORT);
                            // Text toasts of newer targets have no view of their own.
                            TextView tv = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                            if (tv != null)
                                tv.setGravity(Gravity.CENTER);
                            toast.show();
                        }

                    } else {
                        post.bookmarked = true;
                        downloadManager.initDownload("https://api.sportapp.example/api/post/download/" + post.id, post.id);
                        // For free posts only, the media file is also prefetched into Picasso's
                        // cache. This requires post.media to be non-null.
                        Picasso.with(PostDetailActivity.this).load("https://api.sportapp.example/" + post.media.media_file).fetch();
                        Helper.createJSONfile(post, PostDetailActivity.this);
                        bookmark_download.setVisibility(View.VISIBLE);
                        addBookmark(post.id);
                        setResult(RESULT_OK, iPost);
                    }

                } else {
                    // Deleting needs explicit confirmation. setCancelable(false) means only the
                    // two buttons can close the dialog.
                    final Dialog dialog = new Dialog(PostDetailActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_ask);


                    TextView alert_title = dialog.findViewById(R.id.dialog_alert_title);
                    alert_title.setText(getString(R.string.delete_post));

                    TextView alert_text = dialog.findViewById(R.id.dialog_alert_text);
                    alert_text.setText(getString(R.string.really_delete_post));

                    dialog.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            post.bookmarked = false;
                            // The local copy is removed first, then the server bookmark, so the
                            // ribbon and files update even if the network call fails.
                            Helper.removeDir(post.id, PostDetailActivity.this);
                            ImageViewAnimatedChange(PostDetailActivity.this, bookmarkImage, R.drawable.bookmark_ribbon);
                            setResult(RESULT_OK, iPost);
                            deleteBookmark(post.id);
                            dialog.dismiss();
                        }
                    });

                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });

        read_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is there once the online content has loaded.
                if (textParts == null) {
                    return;
                }

                // The handler is created on the main thread, so the polling runnable below runs
                // there too, alongside the click handlers that share currentPart.
                final Handler handler = new Handler();
                // A second tap shuts down the previous engine and replaces speechPoller, so the
                // old runnable sees it is no longer current and stops rescheduling.
                if (speech != null) {
                    speech.stop();
                    speech.shutdown();
                    speech = null;
                }
                //Fix bad formatting for speech
                textParts[currentPart] = textParts[currentPart].replace("</h1>", ".</h1>");
                // Adding a period inside closing heading tags gives the spoken text sentence
                // punctuation. For example, "<h2>Tips</h2>Rest" becomes the text "Tips. Rest".
                // Only the part at currentPart is rewritten here. Parts reached later by the
                // poller are parsed as they are.
                textParts[currentPart] = textParts[currentPart].replace("</h2>", ".</h2>");
                textParts[currentPart] = textParts[currentPart].replace("</h3>", ".</h3>");
                textParts[currentPart] = textParts[currentPart].replace("</title>", ".</title>");

                Log.e("NumberOfParts", "" + currentPart);
                // currentPart is not reset here, so a second tap resumes at the part the poller
                // last reached. The text is kept in a field because the init listener runs later
                // and reads it.
                currentPartText = Jsoup.parse(textParts[currentPart]).text();
                // Engine initialization is asynchronous, so speaking and polling start only in
                // onInit. The application context keeps the engine from holding the activity
                // itself.
                speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        // Speech starts only if initialization did not report an error. The Slovak
                        // locale is requested and the first part is queued.
                        if (i != TextToSpeech.ERROR) {
                            speech.setLanguage(Locale.forLanguageTag("sk"));
                            speech.speak(currentPartText, TextToSpeech.QUEUE_ADD, null);
                            speechPoller = new Runnable() {
                                public void run() {
                                    // Every 500 ms, while the engine is idle and parts remain,
                                    // this moves to the next part and queues it. It stops once
                                    // the last part is queued, or when it is no longer
                                    // speechPoller: a new tap replaces it and onPause sets
                                    // speechPoller to null.
                                    if (!speech.isSpeaking() && speechPoller == this && currentPart < textParts.length - 1) {
                                        currentPart++;

                                        currentPartText = Jsoup.parse(textParts[currentPart]).text();

                                        speech.speak(currentPartText, TextToSpeech.QUEUE_ADD, null);

                                    }
                                    if (speechPoller == this && currentPart < textParts.length - 1) {
                                        handler.postDelayed(this, 500);
                                    }
                                }
                            };
                            // The first poll runs 500 ms after the first part is queued. Each
                            // later step is rescheduled by the runnable itself.
                            handler.postDelayed(speechPoller, 500);
                        }
                    }
                });
            }
        });
    }

    /**
     * Swaps an icon with a fade: the fade-out plays first, its end callback sets the new image,
     * and then the fade-in starts. The image is therefore changed only after the fade-out
     * finishes. Being static, it takes the context as a parameter.
     */
    static public void ImageViewAnimatedChange(Context c, final ImageView v, final int new_image) {
        final Animation anim_out = AnimationUtils.loadAnimation(c, R.anim.touch_fadeout);
        final Animation anim_in = AnimationUtils.loadAnimation(c, R.anim.touch_fadein);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setImageResource(new_image);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                v.startAnimation(anim_in);
            }
        });
        v.startAnimation(anim_out);
    }

    boolean similarFinished = false;
    boolean contentFinished = false;
    /**
     * Defaults to true. It is false only when the id path passes wasRunning=false, and then back()
     * opens LoginActivity instead of only closing this screen.
     */
    boolean wasRunning = true;

    /**
     * Configures the body WebView: JavaScript is enabled for the bundled script and the dark-mode
     * color injection, drag events are consumed, and a client routes every link and handles page
     * completion.
     */
    public void setWebview() {
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        try {
            // Native library loading is attempted here, and a failure only prints a message, so
            // the screen still works without them.
            System.loadLibrary("ffmpeg");
            System.loadLibrary("rtspstreamer");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("Could not load rtspstreamer library!");
            System.out.println(e.getMessage());
        }
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true for ACTION_MOVE consumes drags before the WebView handles them,
                // while taps and other events still reach it.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        webview.setWebViewClient(new SslCertWebViewClient(this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Log.e("URL", urlString);
                String[] urlParts = urlString.split("/");
                // Routing uses the last path segment. For example, a link on the app's own domain
                // ending in /some-post opens that post by slug, and one ending in /premium opens
                // the purchase screen. String.split drops trailing empty strings, so a trailing
                // slash still yields the real last segment.
                if (urlString.contains("sportapp.example") && !urlString.contains("/shop") && !urlParts[urlParts.length - 1].equals("premium")) {
                    loadDetailFromSlug(urlParts[urlParts.length - 1]);
                } else if (urlParts[urlParts.length - 1].equals("premium")) {
                    Intent intent = new Intent(PostDetailActivity.this, PremiumBuyActivity.class);
                    intent.putExtra("url", urlString);
                    startActivity(intent);
                } else if (urlString.contains("youtube.com/watch?v=")) {
                    watchYoutubeVideo(urlString);
                } else if (urlString.contains("youtube.com/channel")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(urlString));
                    startActivity(i);
                } else if (urlString.contains("open.spotify.com")) {
                    PackageManager pm = getPackageManager();

                    String uri = "com.spotify.music";
                    boolean is_spotify_installed = false;

                    try {
                        pm.getPackageInfo(uri, 0);
                        is_spotify_installed = true;

                    } catch (PackageManager.NameNotFoundException e) {
                    }


                    if (is_spotify_installed) {
                        Intent appIntent = new Intent(Intent.ACTION_VIEW);
                        String[] spotifyLinkArray = urlString.split("/");
                        // Builds a Spotify app URI from the last two path segments. For example,
                        // open.spotify.com/track/ABC becomes spotify:track:ABC. A query string
                        // would stay attached to the last segment.
                        appIntent.setData(Uri.parse("spotify:" + spotifyLinkArray[spotifyLinkArray.length - 2] + ":" + spotifyLinkArray[spotifyLinkArray.length - 1]));
                        appIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getApplicationContext().getPackageName()));
                        startActivity(appIntent);
                    } else {
                        Intent appIntent = new Intent(PostDetailActivity.this, PostExternalLinkActivity.class);
                        appIntent.putExtra("url", urlString);
                        startActivity(appIntent);
                    }
                } else {
                    Intent appIntent = new Intent(PostDetailActivity.this, PostExternalLinkActivity.class);
                    appIntent.putExtra("url", urlString);
                    startActivity(appIntent);
                }

                // Returning true means the WebView never navigates on its own: every link is
                // handled by one of the branches above.
                return true;

            }

            // Once loaded, mark the post as read when it is scrolled to the end
            @Override
            public void onPageFinished(WebView view, String url) {

                // The listener reports the post as read once scrollY passes the WebView height
                // minus the screen height. For example, with a 5000 px body on a 2000 px screen,
                // it fires after scrolling beyond 3000. A new listener is added each time a page
                // finishes loading.
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        if (once && webview.getHeight() - metrics.heightPixels < scrollView.getScrollY()) {
                            setRead(post.id);
                            once = false;
                        }
                    }
                });
                // Applied after load so it also covers stored pages, which do not get the style
                // block that loadContent appends.
                if (isDark) {
                    view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
                }
                contentFinished = true;
                // Resets the outer scroll to the top, since laying out the loaded body can leave
                // the ScrollView scrolled.
                findViewById(R.id.scrollView).scrollTo(0, 0);
            }
        });

    }

    public void watchYoutubeVideo(String data) {
        String id = data.replace("https://www.youtube.com/watch?v=", "");

        Log.e("Youtube ID", id);
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            // Tries the YouTube app first. If no activity handles the vnd.youtube scheme, the
            // browser URL is opened instead.
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    /**
     * Fire-and-forget: the response body is ignored, an HTTP error shows a toast, and a network
     * failure is silent. unlikePost follows the same pattern.
     */
    public void likePost(int id) {
        methods.like(id).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }

            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {

            }
        });
    }

    public void unlikePost(int id) {
        methods.unlike(id).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }

            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches the post body as an HTML string, records its paragraph parts for read-aloud, and
     * loads it into the WebView with the bundled script appended.
     */
    public void loadContent(String slug) {
        methods.page(slug).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    page = response.body();
                    // Splitting at the closing paragraph tag drops the tag itself and any trailing
                    // empty piece. For example, "<h1>T</h1><p>A</p><p>B</p>" becomes
                    // ["<h1>T</h1><p>A", "<p>B"], two parts. The split happens before the dark
                    // style is appended, so the CSS is never spoken.
                    textParts = page.split("</p>");
                    Log.e("textParts", "" + textParts.length);
                    if (isDark) {
                        page += "<style type=\"text/css\">" +
                                "body{color: #FFFFFF; }" +
                                "</style>";
                        webview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.basic_background));


                    }
                    // A file:android_asset/ base lets the page load fitclan.js from the app
                    // assets. The script tag is placed after the body, so loadImages() runs once
                    // the content is parsed.
                    webview.loadDataWithBaseURL("file:android_asset/", makeIFrameClickable(page) + "<script" +
                            " src=\"file:///android_asset/fitclan.js\"" +
                            " type=\"text/javascript\"></script> " +
                            "<script>loadImages()</script>", "text/html", "UTF-8", null);
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }

                // The spinner is hidden after both success and HTTP error. onFailure covers
                // network errors.
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Resolves an in-body link to a post by slug and opens it in a new instance of this activity
     * with the JSON extra. The fetched post is also stored in this activity's post field, which
     * the like, comment and bookmark handlers here read.
     */
    public void loadDetailFromSlug(String slug) {
        loading.setVisibility(View.VISIBLE);
        methods.detailSlug(slug).enqueue(new Callback<ResponsePostObject>() {
            @Override
            public void onResponse(Call<ResponsePostObject> call, Response<ResponsePostObject> response) {
                if (response.isSuccessful()) {
                    ResponsePostObject postObject = response.body();
                    if (postObject.result) {
                        post = postObject.data;
                        Intent intent = new Intent(PostDetailActivity.this, PostDetailActivity.class);
                        intent.putExtra("post", gson.toJson(post));
                        startActivity(intent);
                    } else {
                        Toast.makeText(PostDetailActivity.this, postObject.error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponsePostObject> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The id path: it fetches the post, then repeats the onCreate setup inside the callback.
     * bookmarks stays false here because it is read from the intent only in the JSON branch, so
     * loadContent is the branch taken.
     */
    public void loadDetail(int id) {
        methods.detail(id).enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                if (response.isSuccessful()) {
                    post = response.body();
                    setPostItem();
                    similarList = findViewById(R.id.similar_list);
                    if (!getStoredUser().subscriptionActive() && post.is_premium) {
                        similar_listContainer.setVisibility(View.GONE);
                        checkoutOthers.setVisibility(View.GONE);

                        activatePremium = getLayoutInflater().inflate(R.layout.what_is_premium_layout, null);

                        RelativeLayout buyPremiumButton = activatePremium.findViewById(R.id.buy_premium);


                        buyPremiumButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike onCreate, this opens a different purchase screen without
                                // a request code, so onActivityResult does not recreate the
                                // activity afterward.
                                Intent intent = new Intent(PostDetailActivity.this, ProfileBuyPremiumActivity.class);
                                startActivity(intent);
                            }
                        });

                        content.addView(activatePremium);
                        loading.setVisibility(View.GONE);
                    } else {
                        adapter = new SimilarPostAdapter(PostDetailActivity.this);
                        similarList.setAdapter(adapter);
                        if (bookmarks) {
                            loadDetailOffline(post.id);
                        } else {
                            loadContent(post.slug);
                        }

                        if (AppStatus.getInstance(PostDetailActivity.this).isOnline()) {
                            loadSimilar(post.id, offset);
                        } else {
                            checkoutOthers.setVisibility(View.GONE);
                        }
                        // setWebview runs after loadContent is called. This still works because
                        // loadContent's response is delivered later on the main thread, after the
                        // client is installed.
                        setWebview();
                    }
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Loads the stored copy from the app files directory, for example
     * .../fitclan/posts/42/post.html for id 42. It requires setWebview to have run, since webview
     * is used directly.
     */
    public void loadDetailOffline(int id) {
        String content = "file://" + getFilesDir().getPath() + "/fitclan/posts/" + id + "/post.html";
        webview.loadUrl(content);
        if (isDark) {
            webview.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.basic_background));
            // This script may run before the file has loaded. onPageFinished injects the same
            // color change again once it has.
            webview.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
        }
    }

    public void loadSimilar(int id, int offset) {
        // Requests LIMIT items starting at offset. The fourth argument is passed as 0.
        methods.similar(id, LIMIT, offset, 0).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                    ResponsePostsObject posts = response.body();
                    if (posts.result) {
                        if (posts.items.isEmpty()) {
                            checkoutOthers = findViewById(R.id.checkout_others);
                            checkoutOthers.setVisibility(View.GONE);
                        }
                        // ListView inside a ScrollView does not size itself, so after new data the
                        // height is computed from the children to show every row.
                        adapter.setData(posts.items);
                        similarFinished = true;
                        PostDetailActivity.this.posts = posts.items;
                        Helper.setListViewHeightBasedOnChildren(similarList, 0, 0);
                        findViewById(R.id.scrollView).scrollTo(0, 0);
                    } else {
                        // A false result shows the server's error text in an alert with a fixed
                        // title.
                        alert(posts.error, "Chyba");
                    }
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                    // Any HTTP error on this request clears the stored token and user and sends
                    // the user to LoginActivity, closing this screen.
                    removeToken();
                    removeUser();
                    Intent intent = new Intent(PostDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reports the post as read. The response body is unused, and the spinner is hidden either way.
     */
    public void setRead(int id) {
        methods.setRead(id).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }
                loading.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    public void back(View view) {
        // Launches that passed wasRunning=false open LoginActivity here, rather than only
        // finishing.
        if (!wasRunning) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with a valid position carries a like change for a similar-list row. If the
        // "status" extra is missing, the row's current liked value is kept.
        if (requestCode == 1001 && resultCode == RESULT_OK && data.getIntExtra("position", -1) != -1) {
            boolean status = data.getBooleanExtra("status", adapter.getItem(data.getIntExtra("position", -1)).liked);
            adapter.setLiked(status, data.getIntExtra("position", -1));
        }
        if (requestCode == 55 && resultCode == RESULT_OK) {
            // Returning from the purchase screen with RESULT_OK rebuilds the activity, so the lock
            // check runs again.
            recreate();
        }
        // The adapter is refreshed for every returning request, including comments. It is null
        // when the post was locked.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    // Adds a tappable link below an embedded video iframe
    public String makeIFrameClickable(String source) {
        // Only the first iframe in the source is inspected. Later iframes are left as they are.
        int frameIndex = source.indexOf("<iframe");
        if (frameIndex != -1) {

            int frameEnd = source.indexOf(">", frameIndex);
            if (frameEnd < 0) {
                return source;
            } else {
                // The substring ends just before ">", so the later replace matches only when the
                // tag is immediately followed by "></iframe>". Otherwise source comes back
                // unchanged. String.replace changes every identical copy of that tag.
                String iframe = source.substring(frameIndex, frameEnd);
                if (iframe.contains("video.php")) {
                    String sub = iframe.substring(iframe.indexOf("src") + 5);
                    // Worked example: for iframe = <iframe src="V/video.php?id=7" width="9",
                    // adding 5 to the index of "src" skips `src="`. Cutting at the closing quote
                    // leaves V/video.php?id=7, whether or not another attribute follows. This
                    // assumes src is in double quotes.
                    String withLink = iframe + "></iframe><br>" + "<a href=\"" + sub.substring(0, sub.indexOf("\"")) + "\"><u>" + "Klikni sem pre prehratie videa" + "</u></a><br><br>";
                    source = source.replace(iframe + "></iframe>", withLink);
                } else {
                    return source;
                }
            }
        }
        return source;
    }

    /**
     * Marks a finished bookmark download: it hides the download spinner and fades the ribbon to
     * filled.
     */
    public void downloadDone() {
        bookmark_download.setVisibility(View.INVISIBLE);
        ImageViewAnimatedChange(this, bookmarkImage, R.drawable.bookmark_ribbon_filled);
    }

    public void addBookmark(int id) {
        // Registers the bookmark on the server. Only an HTTP error is reported, and a network
        // failure is silent.
        methods.addBookmark(id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    public void deleteBookmark(int id) {
        // Removes the server bookmark. A false result shows the server error, and a network
        // failure is silent.
        methods.deleteBookmark(id).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                    ResponseObject object = response.body();
                    if (!object.result) {
                        alert(object.error, "Chyba");
                    }
                } else {
                    Helper.retroResponseErrorToast(PostDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
            }
        });
    }

    /**
     * currentPart indexes textParts and is shared by the click handler and the polling runnable.
     * currentPartText holds the plain text of that part for the engine.
     */
    String currentPartText;
    int currentPart = 0;

    /**
     * Nulling speechPoller stops the polling runnable from queueing further parts after the
     * engine is shut down.
     */
    @Override
    public void onPause() {
        // The engine is stopped and shut down only if one was created. speech keeps its reference,
        // and the next tap shuts it down again before making a new one.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speechPoller = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Acts as an identity token: a polling runnable keeps rescheduling itself only while it is the
     * object stored here.
     */
    Runnable speechPoller = null;

}
