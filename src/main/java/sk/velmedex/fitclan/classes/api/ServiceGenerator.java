package sk.velmedex.fitclan.classes.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import sk.velmedex.fitclan.classes.Consts;

/**
 * Builds the Retrofit client of the API: the stored token as a Bearer header, logging and
 * redirects per Consts, plain-text parts before JSON, and callbacks on the main thread.
 * The system property fitclan.api.host (such as http://127.0.0.1:8080) sends every request to that
 * server instead, keeping the path and query.
 */
public class ServiceGenerator {

    public static final String API_HOST_PROPERTY = "fitclan.api.host";

    public static Retrofit generate(String baseUrl, Context context, boolean unused) {
        final Context app = context.getApplicationContext();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(Consts.API_LOG_LEVEL);

        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .followRedirects(Consts.API_FOLLOW_REDIRECTS)
                .followSslRedirects(Consts.API_FOLLOW_REDIRECTS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        String token = app.getSharedPreferences(Consts.SHARED_PREFERENCES, Context.MODE_PRIVATE).getString("token", null);
                        if (token != null) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        HttpUrl host = hostOverride();
                        if (host != null) {
                            request.url(chain.request().url().newBuilder()
                                    .scheme(host.scheme()).host(host.host()).port(host.port()).build());
                        }
                        return chain.proceed(request.build());
                    }
                })
                .addInterceptor(logging);
        if (Consts.API_FORCE_HTTP_1_PROTOCOL) {
            client.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        }

        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
    }

    private static HttpUrl hostOverride() {
        String host = System.getProperty(API_HOST_PROPERTY);
        return host == null ? null : HttpUrl.parse(host);
    }
}
