/*
 * Binds the item_training layout so callers can reach its views through final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. Bind finds
 * each required child by ID and throws if one is absent, and it can also be called on a tree
 * inflated elsewhere. The root must be a LinearLayout, and after construction the binding keeps
 * the same view objects without looking them up again.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

/**
 * Wrapper for training layout (to access easily its views)
 */
public final class ItemTrainingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView calories;

    @NonNull
    public final TextView caloriesTitle;

    /**
     * Not a child view: bind assigns the root itself here, so mainLayout and getRoot return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView type;

    private ItemTrainingBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull TextView calories, @NonNull TextView caloriesTitle,
            @NonNull LinearLayout mainLayout, @NonNull TextView type) {
        this.rootView = rootView;
        this.amount = amount;
        this.calories = calories;
        this.caloriesTitle = caloriesTitle;
        this.mainLayout = mainLayout;
        this.type = type;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrainingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching so that bind runs on the detached tree, while parent still
        // supplies layout parameters; when attachToRoot is true, parent must not be null because
        // it is dereferenced below.
        View root = inflater.inflate(R.layout.item_training, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrainingBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after any break, it still holds the ID of the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.calories;
            TextView calories = rootView.findViewById(id);
            if (calories == null) {
                break missingId;
            }

            id = R.id.calories_title;
            TextView caloriesTitle = rootView.findViewById(id);
            if (caloriesTitle == null) {
                break missingId;
            }

            // Reuses the root as mainLayout; the cast throws ClassCastException if the layout's
            // root is some other view type.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.type;
            TextView type = rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }

            return new ItemTrainingBinding((LinearLayout) rootView, amount, calories,
                    caloriesTitle, mainLayout, type);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
