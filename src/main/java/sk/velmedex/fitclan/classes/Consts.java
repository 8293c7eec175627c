/*
 * Holds app-wide constants: a log tag, storage folder names, two page-script snippets, the API,
 * web, media, v2 and data base URLs, the shared preferences name and HTTP client settings.
 */
package sk.velmedex.fitclan.classes;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Final with a private constructor, so it serves only as a holder of static values.
 */
public final class Consts {

    public static final String APP_TAG = "FIT";
    public static final String IMAGE_DIRECTORY = "/Fitclan";
    public static final String SD_CARD_FOLDER_NAME = "Fitclan";

    public static final String PROJECT_NAME = "fitclan";

    /**
     * HTML script tags that load the bundled fitclan.js asset from the app assets and then call
     * its loadImages() function.
     */
    public static final String fitclanJS = "<script src=\"file:///android_asset/fitclan.js\" type=\"text/javascript\"></script> <script>loadImages()</script>";
    /**
     * A javascript: URL that defines loadImages, which copies each lazyload element's data-src
     * into src, and schedules it with a zero timeout so it runs after the current script has
     * finished.
     */
    public static final String fitlcan = "javascript:(function() {" +
            "            alert(1);function loadImages() {" +
            "var images = document.getElementsByClassName('lazyload');" +
            "var count = images.length;" +
            "for (var i = 0; i < images.length; i++) {" +
            "var img = images[i];" +
            "img.src = img.dataset.src;" +
            "}" +
            "}" +
            "setTimeout(loadImages, 0);" +
            "})()";

    // API server dependant config

    public static final String API_URL = "https://api.service.example/api/";
    public static final String WEB_URL = "https://web.studio.example/";

    public static final String URL = "https://api.service.example/";
    public static final String URL_MEDIA = "https://media.service.example/";
    public static final String URLv2 = "https://service.example/wp-json/mobile/app/";
    public static final String DATA_URL = "https://api.service.example/data/";


    // Shared Preferences
    public static final String SHARED_PREFERENCES = "Fitclan";

    // Api configuration
    public static final Boolean API_LOG_CUSTOM_HEADERS = true;
    public static final Boolean API_TRUST_ALL_SSL = false;
    public static final Boolean API_FORCE_HTTP_1_PROTOCOL = true;
    public static final Boolean API_FOLLOW_REDIRECTS = true;
    public static final Boolean API_PERSISTENT_COOKIE = true;
    /**
     * BODY makes the OkHttp logger print request and response lines, headers and full bodies.
     */
    public static final HttpLoggingInterceptor.Level API_LOG_LEVEL = HttpLoggingInterceptor.Level.BODY;

    private Consts(){
        // Empty constructor to disable instantiation.
    }
}
