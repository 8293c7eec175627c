package sk.velmedex.fitclan.classes;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

/**
 * Static helpers shared by the screens: text, files, saved posts, sizes and API errors.
 */
public final class Helper {

    private Helper() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isStringEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Returns null when the file is missing.
     */
    public static String readFile(String dir, String name) {
        try {
            InputStream inputStream = new FileInputStream(new File(dir, name));
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            inputStream.close();
            return new String(content.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(String dir, String name, String content) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            OutputStream outputStream = new FileOutputStream(new File(folder, name));
            outputStream.write(content.getBytes(StandardCharsets.UTF_8));
            outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The drawable's id, or 0 for an unknown name.
     */
    public static int getResId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Shows the error (or message) of an unsuccessful answer's body, else its HTTP status.
     */
    public static void retroResponseErrorToast(Context context, Response<?> response) {
        String text = "HTTP " + response.code();
        try {
            ResponseObject error = new Gson().fromJson(response.errorBody().string(), ResponseObject.class);
            if (!isStringEmpty(error.error)) {
                text = error.error;
            } else if (!isStringEmpty(error.message)) {
                text = error.message;
            }
        } catch (Exception e) {
            // not a ResponseObject: the status stays
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    private static String postDir(int id, Context context) {
        return context.getFilesDir().getPath() + "/" + Consts.PROJECT_NAME + "/posts/" + id + "/";
    }

    public static boolean createJSONfile(Post post, Context context) {
        return writeFile(postDir(post.id, context), "post.json", new Gson().toJson(post));
    }

    public static Post readJSONFile(int id, Context context) {
        return new Gson().fromJson(readFile(postDir(id, context), "post.json"), Post.class);
    }

    /**
     * The entries of dir as numbers, 0 for names that are not; empty for a missing dir.
     */
    public static int[] getFileNames(String dir) {
        String[] names = new File(dir).list();
        if (names == null) {
            return new int[0];
        }
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            try {
                ids[i] = Integer.parseInt(names[i]);
            } catch (NumberFormatException e) {
                ids[i] = 0;
            }
        }
        return ids;
    }

    public static void removeDir(int id, Context context) {
        delete(new File(postDir(id, context)));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Moves the entries of one folder into another, joining folders that are in both. A rename
     * can't leave its filesystem, so a file that it can't move is copied and then deleted.
     */
    public static void moveInto(File from, File to) {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        to.mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.renameTo(target)) {
                continue;
            }
            if (child.isDirectory()) {
                moveInto(child, target);
                continue;
            }
            try {
                InputStream inputStream = new FileInputStream(child);
                OutputStream outputStream = new FileOutputStream(target);
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
                child.delete();
            } catch (IOException e) {
                // the file stays where it was
            }
        }
        // only an emptied folder is removed
        from.delete();
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Makes the list as tall as all its rows, for a list inside a ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int widthMeasureSpec, int extraHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = extraHeight;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Slovak number format: a space between thousands and a decimal comma, e.g. 1 234,5.
     */
    public static String setSKnumbers(float number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("sk", "SK"));
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.##", symbols).format(number);
    }

    public static String DateConverter(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
