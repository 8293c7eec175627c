/*
 * Binds the no_comment layout, whose root LinearLayout is its only bound view, so bind needs no
 * lookups by ID. Inflation attaches the tree to parent only on request, after it has been built.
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
 * Wrapper for no_comment layout (to access easily its views)
 */
public final class NoCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root view itself, so it is identical to what getRoot returns.
     */
    @NonNull
    public final LinearLayout drawerLayout;

    private NoCommentBinding(@NonNull LinearLayout rootView,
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
    public static NoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Parent is used only for layout parameters here; attaching happens in the next step.
        View root = inflater.inflate(R.layout.no_comment, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoCommentBinding bind(@NonNull View rootView) {
        // Null fails here with a fixed message, before the LinearLayout cast below can throw
        // ClassCastException for a wrong root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout drawerLayout = (LinearLayout) rootView;

        return new NoCommentBinding((LinearLayout) rootView, drawerLayout);
    }
}
