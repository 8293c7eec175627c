/*
 * Fetches a post archive by id through act.methods.downloadPost, copies the response body into
 * app-private storage on a background AsyncTask, and then reports back on the UI thread.
 * initDownload saves a zip and unpacks it under files/fitclan/posts/, while download writes a
 * single file that is renamed into place. Only the listeners set by the constructor used are
 * notified, together with the row position they were given. The remaining helpers build per-post
 * and image paths, prefetch images with Picasso, and save loaded bitmaps as PNG files.
 */
package sk.velmedex.fitclan.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Post.PostDetailActivity;
import sk.velmedex.fitclan.adapters.PostAdapter;
import sk.velmedex.fitclan.adapters.SimilarPostAdapter;
import sk.velmedex.fitclan.classes.objects.Post;

/**
 * Downloads a post through act.methods.downloadPost into the app files dir. It then notifies
 * whichever of adapter, similarAdapter or detailActivity is set.
 */
public class DownloadManager {


    /**
     * Supplies the API methods, the loading dialog, the files dir and the UI thread. It stays null
     * after the PostDetailActivity constructor until initDownload copies detailActivity into it.
     */
    BaseActivity act;
    PostDetailActivity detailActivity = null;
    /**
     * Set to true by setDone; it is not read anywhere in this class.
     */
    public boolean done = false;
    PostAdapter adapter = null;

    SimilarPostAdapter similarAdapter = null;
    /**
     * Row index passed back to downloadDone. It stays -1 when no adapter is given.
     */
    int position = -1;
    Post post;

    public DownloadManager(BaseActivity act) {
        this.act = act;
    }

    /**
     * Used for list rows: once the file is handled, adapter.downloadDone(position) is called.
     */
    public DownloadManager(BaseActivity act, PostAdapter adapter, int position, Post post) {
        this.act = act;
        this.adapter = adapter;
        this.position = position;
    }

    public DownloadManager(BaseActivity act, SimilarPostAdapter adapter, int position, Post post) {
        this.act = act;
        this.similarAdapter = adapter;
        this.position = position;
    }

    /**
     * Leaves act null. download uses act straight away, so an instance built this way works only
     * through initDownload.
     */
    public DownloadManager(PostDetailActivity act){
        this.detailActivity = act;

    }
    public void initDownload(String imageUrl, final int id) {

        // PostDetailActivity is a BaseActivity, so the detail screen also provides the API methods
        // and the files dir used below.
        if(act == null){
            act = detailActivity;
        }

        act.methods.downloadPost(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                if (response.isSuccessful()) {

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {

                            // The body is streamed from the network and written to disk here, off
                            // the main thread, as Android requires for network reads.
                            final boolean writtenToDisk = writeZipToDisk(response.body(), id);

                            // The listeners touch views, so they run on the main thread. They are
                            // notified even when writtenToDisk is false.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.downloadDone(position);
                                    }

                                    if (similarAdapter != null) {
                                        similarAdapter.downloadDone(position);
                                    }

                                    if (detailActivity != null) {
                                        detailActivity.downloadDone();
                                    }
                                }
                            });

                            Log.d(Consts.APP_TAG, "file download was a success? " + writtenToDisk);

                            return null;
                        }
                    }.execute();


                } else {
                   Helper.retroResponseErrorToast(act, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                act.loading.dismiss();
            }
        });

    }

    public void download(final String url, final int id) {

        act.loading.show();

        act.methods.downloadPost(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                if (response.isSuccessful()) {


                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {


                            final boolean writtenToDisk = writeToDisk(response.body(), id);

                            // The listeners update views, so they run on the main thread.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.downloadDone(position);
                                    }

                                    if (similarAdapter != null) {
                                        similarAdapter.downloadDone(position);
                                    }
                                }
                            });


                            Log.d(Consts.APP_TAG, "file download was a success? " + writtenToDisk);

                            return null;
                        }
                    }.execute();


                } else {
                    // Shows an error toast for a non-2xx response; no listener is notified in that
                    // case.
                    Helper.retroResponseErrorToast(act, response);
                }

                // Runs as soon as the task is started, not when it ends, so the dialog closes
                // while writing may still be under way. It also closes after an error response.
                act.loading.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                act.loading.dismiss();
            }
        });

    }


    /**
     * Stores the body as files/fitclan/download/<id>.zip and unpacks it when the stream ends.
     * Returns true once the copy completes, whatever unpackZip returns. The outer try only catches
     * IOExceptions thrown by close() in the inner finally.
     */
    private boolean writeZipToDisk(ResponseBody body, int id) {
        try {

            String path = act.getFilesDir().getPath() + "/fitclan/download/";
            File dir = new File(path);
            Log.e("File",path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(path + id + ".zip");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Each read takes at most 4096 bytes, so a 10000-byte body needs at least three
                // reads before -1.
                byte[] fileReader = new byte[4096];

                // OkHttp returns -1 when the length is unknown; the value is only used in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        //unpack condition
                        unpackZip(act.getFilesDir().getPath() + "/fitclan/download/", id + ".zip", id);
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(Consts.APP_TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                Log.e(Consts.APP_TAG, e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the body to files/fitclan/posts/f<id>, then renames it to posts/<id> once the stream
     * ends. A file under the final name therefore exists only for a completed download. For id 42
     * this goes from .../posts/f42 to .../posts/42.
     */
    private boolean writeToDisk(ResponseBody body, int id) {
        try {

            String path = act.getFilesDir().getPath() + "/fitclan/posts/f" + id;
            File dir = new File(path);

            // path is the temporary file itself, so only its folder is created.
            if (!dir.getParentFile().exists()) {
                dir.getParentFile().mkdirs();
            }

            File file = new File(path);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        outputStream.flush();

                        // The rename happens right after flush, while the stream is still open;
                        // the stream is closed later in finally.
                        dir.renameTo(new File(act.getFilesDir().getPath() + "/fitclan/posts/" + id));

                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(Consts.APP_TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);

                }

                return true;
            } catch (IOException e) {
                Log.e(Consts.APP_TAG, e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts every entry of path + zipname into files/fitclan/posts/, using each entry name as a
     * relative path. For example, entry 42/index.html becomes posts/42/index.html. Returns false
     * on any IOException.
     */
    private boolean unpackZip(String path, String zipname, int id) {
        InputStream inputStream;
        ZipInputStream zipStream = null;
        try {
            String filename;
            inputStream = new FileInputStream(path + zipname);
            zipStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            int count;
            byte[] buffer = new byte[1024];

            String postdir = act.getFilesDir().getPath() + "/fitclan/posts/";
            File dirs = new File(postdir);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }

            while ((zipEntry = zipStream.getNextEntry()) != null) {
                filename = zipEntry.getName();

                // skip entries that would land outside the posts directory
                if (!new File(postdir + filename).getCanonicalPath().startsWith(dirs.getCanonicalPath() + File.separator)) {
                    continue;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (zipEntry.isDirectory()) {
                    File f = new File(postdir + filename);

                    f.mkdirs();
                    continue;
                }

                // regular file
                new File(postdir + filename).createNewFile();
                FileOutputStream fileoutputStream = new FileOutputStream(postdir + filename);
                try {
                    while ((count = zipStream.read(buffer)) != -1) {
                        fileoutputStream.write(buffer, 0, count);
                    }
                } finally {
                    fileoutputStream.close();
                }
                zipStream.closeEntry();
            }
            // The archive is deleted only after every entry has been handled without an
            // IOException.
            File file = new File(path + zipname);
            file.delete();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * fetch() only loads the image into Picasso's cache; nothing is written to the post folder
     * here. Any exception is printed and swallowed.
     */
    public void imageDownload(final Context context, String imageUrl, final Post post) {
        try {
            Picasso.with(context)
                    .load(imageUrl)
                    .fetch();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Creates files/fitclan/posts/<post.id> as a side effect and appends imageUrl unchanged. For
     * example, post 7 with a.png gives .../fitclan/posts/7/a.png.
     */
    public String getFileName(String imageUrl, Post post) {
        File file = new File(act.getFilesDir().getPath() + "/fitclan/posts/" + post.id);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath() + "/" + imageUrl;
    }

    /**
     * Builds a Picasso Target that saves the loaded bitmap under the path from getFileName. The
     * failure and placeholder callbacks do nothing.
     */
    private Target getTarget(final String imageUrl, final Post post) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // Compressing and writing the file run on a new thread, so the Picasso callback
                // thread is not blocked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(getFileName(imageUrl, post));
                        try {
                            // Deleting first makes createNewFile start from an empty file instead
                            // of keeping old content.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(file);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Android ignores the quality value for lossless PNG; the image is
                            // buffered in memory, then written in one call.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            ostream.write(baos.toByteArray());
                            ostream.close();
                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                        }
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(final Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {

            }
        };
    }

    public String getFileFullPath(String imagePath) {
        try {
            if (imagePath != null && !imagePath.isEmpty()) {
                imagePath = "file://" + act.getFilesDir().getPath() + "/Images/" + imagePath;
            } else {
                imagePath = "";
            }
        } catch (Exception e) {

            imagePath = "";
        }

        return imagePath;
    }

    /**
     * Only marks the public done flag.
     */
    public void setDone() {
        done = true;
    }
}
