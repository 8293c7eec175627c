/*
 * Binds the no_articles layout, whose root is a LinearLayout and which has no children looked up
 * by ID, so the binding exposes only that root. The inflate overloads build the tree, add it to
 * parent only when asked, and then call bind.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.velmedex.fitclan.R;

/**
 * Wrapper for no_articles layout (to access easily its views)
 */
public final class NoArticlesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout drawerLayout;

    private NoArticlesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout drawerLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.no_articles, parent, false);
        // Adding here rather than during inflation means a null parent with attachToRoot true
        // fails at this call.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoArticlesBinding bind(@NonNull View rootView) {
        // Rejects null explicitly even though the parameter is annotated; a root that is not a
        // LinearLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout drawerLayout = (LinearLayout) rootView;

        return new NoArticlesBinding((LinearLayout) rootView, drawerLayout);
    }
}
