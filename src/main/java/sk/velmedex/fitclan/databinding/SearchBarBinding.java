/*
 * Binds the search_bar layout, exposing its cancel control and text field from a root
 * LinearLayout. Inflate builds the tree and optionally attaches it, then bind finds both children
 * by ID in order. If either child is missing, bind throws a NullPointerException that names the
 * resource, and it never returns a partial binding.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.edittext.EditText;

import sk.velmedex.fitclan.R;

/**
 * Wrapper for search_bar layout (to access easily its views)
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a LinearLayout, since the view found under cancel_button is cast to that type rather
     * than to a button widget.
     */
    @NonNull
    public final LinearLayout cancelButton;

    @NonNull
    public final EditText searchEditText;

    private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelButton,
            @NonNull EditText searchEditText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        // When attachToRoot is true, parent must be non-null.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Records the ID being looked up so that the code after the labeled block can report which
        // lookup failed.
        int id;
        missingId: {
            id = R.id.cancel_button;
            LinearLayout cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            EditText searchEditText = rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new SearchBarBinding((LinearLayout) rootView, cancelButton, searchEditText);
        }
        // Runs only after a break; for example, if search_edit_text is absent, id still holds that
        // value and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
