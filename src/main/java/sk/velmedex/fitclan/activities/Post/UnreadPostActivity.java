package sk.velmedex.fitclan.activities.Post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.adapters.PostAdapter;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;

public class UnreadPostActivity extends MainActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new PostAdapter(this, false);
        setDrawer(findViewById(R.id.menu), false);
        postList = findViewById(R.id.listview_post);
        postList.setAdapter(adapter);
        loading = findViewById(R.id.loading);
        loadPosts(0);
    }

    @Override
    public void loadPosts(final int offset) {
        loading.setVisibility(View.VISIBLE);
        methods.unreadList(LIMIT, offset).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                    ResponsePostsObject output = response.body();
                    if (output.result) {
                        adapter.setData(output.news);
                        if (offset == 0) {
                            UnreadPostActivity.this.offset++;
                            postList.smoothScrollBy(search.getHeight(), 10);
                            setOnScroll();
                        }
                    } else {
                        alert(output.error, "Chyba");
                    }
                } else {
                    Helper.retroResponseErrorToast(UnreadPostActivity.this, response);
                    removeToken();
                    removeUser();
                    UnreadPostActivity.this.startActivity(new Intent(UnreadPostActivity.this, LoginActivity.class));
                    finish();
                }
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
                Toast.makeText(UnreadPostActivity.this, "Nepodarilo sa načítať články", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (drawerSet) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                if (postList.getFirstVisiblePosition()>0){
                    postList.smoothScrollToPosition(0);
                    postList.setSelection(0);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void toTop(View v) {
        postList.setSelection(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setDrawer(findViewById(R.id.menu), false);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data.getIntExtra("position",-1)!=-1){
            boolean liked = data.getBooleanExtra("status", adapter.getItem(data.getIntExtra("position", -1)).liked);
            adapter.setLiked(liked,data.getIntExtra("position", -1));
        }
        adapter.notifyDataSetChanged();
    }
}
