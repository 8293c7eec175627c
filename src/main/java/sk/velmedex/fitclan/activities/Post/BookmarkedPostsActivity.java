/*
 * Reuses the MainActivity post screen to list bookmarked posts read from JSON files in the app's
 * private files directory instead of the server. loadPosts ignores the page number and fills the
 * adapter from getPostFromFileSystem, which also shows a no-articles view when nothing was read.
 * Back handling, scrolling to the top and like updates from a detail screen act on the inherited
 * adapter, list and drawer fields.
 */
package sk.velmedex.fitclan.activities.Post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.adapters.PostAdapter;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Post;

public class BookmarkedPostsActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new PostAdapter(this, true);
        setDrawer(findViewById(R.id.menu), false);
        postList = findViewById(R.id.listview_post);
        View empty = getLayoutInflater().inflate(R.layout.no_articles, null);
        postList.setEmptyView(empty);
        postList.setAdapter(adapter);
        main_layout = findViewById(R.id.main_layout);
        // main_layout and no_articles must be set before loadPosts, because an empty result adds
        // no_articles to main_layout.
        no_articles = getLayoutInflater().inflate(R.layout.no_articles, null);
        loadPosts(0);
        loading = findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void loadPosts(int page) {
        // bookmarked posts come from the JSON files saved locally, not from the server
        adapter.setData(getPostFromFileSystem());
        loading.setVisibility(View.GONE);
    }

    public List<Post> getPostFromFileSystem() {
        List<Post> posts = new ArrayList<>();
        // Helper.getFileNames returns names as ints and a zero entry is skipped; for names {3, 0,
        // 7} two posts are read, for 3 and 7.
        int[] names = Helper.getFileNames(getFilesDir().getPath() + "/fitclan/posts/");
        for (int i = 0; i < names.length; i++) {
            if (names[i] != 0) {
                posts.add(Helper.readJSONFile(names[i], this));
            }
        }
        if (posts.isEmpty())
            main_layout.addView(no_articles);
        return posts;
    }


    @Override
    public void onBackPressed() {
        // Back is handled only while drawerSet is true: an open drawer is closed first, a scrolled
        // list returns to the top next, and only at the top does the activity leave.
        if (drawerSet) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                if (postList.getFirstVisiblePosition() > 0) {
                    postList.smoothScrollToPosition(0);
                    postList.setSelection(0);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void sendLocalBookmarks() {

    }

    @Override
    public void toTop(View v) {
        postList.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setDrawer(findViewById(R.id.menu), false);
        // Request 1001 with RESULT_OK and a position extra updates that item's like state; without
        // a status extra the item's current liked value is kept.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data.getIntExtra("position", -1) != -1) {
            boolean status = data.getBooleanExtra("status", adapter.getItem(data.getIntExtra("position", -1)).liked);
            adapter.setLiked(status, data.getIntExtra("position", -1));
        }
        adapter.notifyDataSetChanged();
    }
}
