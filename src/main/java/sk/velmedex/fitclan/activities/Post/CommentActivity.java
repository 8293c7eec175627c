/*
 * Shows the comments of one post and lets the user add one. The post id comes from the launching
 * intent, and the list loads as soon as the screen is created. The send button posts non-empty
 * text. Both network calls run asynchronously through the inherited methods object and show a
 * spinner while in flight. A posted comment is not inserted locally; on success the whole list is
 * fetched again.
 */
package sk.velmedex.fitclan.activities.Post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.adapters.CommentAdapter;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.response.ResponseCommentsObject;

public class CommentActivity extends BaseActivity {
    /**
     * Defaults to 0 when the intent has no post_id extra; both the initial load and addComment use
     * this value.
     */
    public int post_id;
    EditText commentField;
    ImageView send;
    CommentAdapter adapter;
    ListView list;
    GifImageView loading;
    ImageView user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Intent data = getIntent();
        commentField = findViewById(R.id.comment_field);
        send = findViewById(R.id.send);
        user = findViewById(R.id.user);
        loading = findViewById(R.id.loading);
        post_id = data.getIntExtra("post_id", 0);

        adapter = new CommentAdapter(this);
        list = findViewById(R.id.listview_comments);
        list.setAdapter(adapter);
        loadComments(post_id);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored; the check is on length only, so text made of spaces is
                // still posted.
                if (commentField.getText().toString().length() > 0) {
                    addComment(commentField.getText().toString());
                }
            }
        });
    }

    public void loadComments(int post_id) {
        loading.setVisibility(View.VISIBLE);
        methods.comments(post_id).enqueue(new Callback<ResponseCommentsObject>() {
            @Override
            public void onResponse(Call<ResponseCommentsObject> call, Response<ResponseCommentsObject> response) {
                if (response.isSuccessful()) {
                    ResponseCommentsObject comments = response.body();
                    // An HTTP success can still carry result false, in which case the server's
                    // error text is shown in an alert.
                    if (comments.result) {
                        // The adapter is emptied before the new items go in, so a reload after a
                        // posted comment starts from a cleared adapter.
                        adapter.emptyData();
                        adapter.setData(comments.items);
                        // Scrolls down by a pixel distance equal to the list's bottom coordinate,
                        // moving the view toward the end of the list.
                        list.scrollListBy(list.getBottom());
                    } else {
                        alert(comments.error, "Chyba");
                    }
                } else {
                    Helper.retroResponseErrorToast(CommentActivity.this, response);
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseCommentsObject> call, Throwable t) {
                // A failed request only hides the spinner; no message is shown and the adapter
                // keeps what it had.
                loading.setVisibility(View.GONE);
            }
        });
    }

    public void addComment(String comment) {
        loading.setVisibility(View.VISIBLE);
        methods.addComment(comment, post_id).enqueue(new Callback<ResponseCommentsObject>() {
            @Override
            public void onResponse(Call<ResponseCommentsObject> call, Response<ResponseCommentsObject> response) {
                if (response.isSuccessful()) {
                    loadComments(post_id);
                    // The text is cleared only after the server accepted it, so a failed post
                    // leaves it in the field to send again.
                    commentField.setText("");
                    commentField.clearFocus();
                } else {
                    Helper.retroResponseErrorToast(CommentActivity.this, response);
                    // After a success the reload hides the spinner when it ends.
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommentsObject> call, Throwable t) {
                Toast.makeText(CommentActivity.this, "Komentár sa nepodarilo zverejniť", Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.GONE);
            }
        });
    }
}
