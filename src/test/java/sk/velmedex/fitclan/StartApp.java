package sk.velmedex.fitclan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): starts the backend stand-in and the launcher activity of the
 * merged manifest, then prints the screen that shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so whichever activity the merged
        // manifest marks as launcher is used. If none is declared, launch is null and the next
        // line throws.
        Intent launch = AppRule.app().getPackageManager().getLaunchIntentForPackage(AppRule.app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the window is attached
        // before its views are walked and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The loop idles in 50 ms steps with real 20 ms sleeps for two wall-clock seconds.
        // Background threads can finish and post their results in that time, which a single idle
        // call would miss.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("Backend stand-in: " + app.backend.url());
        System.out.println("Screen: " + launcher.getSimpleName());
        printTexts(window);
        save(window, "target/start.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here and skips
        // its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String file) throws IOException {
        // The bitmap takes the view's laid-out size. A view that was never measured has width 0,
        // and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }
}
