/*
 * Replaces Robolectric's makeText so every text toast carries a TextView holding its message,
 * which code that reads or restyles the toast's view can find under android.R.id.message.
 */
package sk.velmedex.fitclan;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast as the platform makes it for apps that target SDK 29: with its view, whose
 * message the app centres. Robolectric's own toast has none.
 */
@Implements(Toast.class)
public class LegacyToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // The base shadow still builds the toast, and the message view is only added on top of it.
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
