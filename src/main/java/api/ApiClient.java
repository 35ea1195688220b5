package api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one backend setting. Every backend URL in the app is BASE_URL plus a path; the system
 * property "choli.api.url" points it elsewhere (runs and tests use the stand-in server on this
 * machine). Strings (getWallet) go through the scalars converter, everything else through Gson.
 */
public final class ApiClient {

    public static final String BASE_URL = System.getProperty("choli.api.url", "https://api.shop.example/");

    /** The chat server listens beside the backend: same host, the next port. */
    public static final String SOCKET_URL = socketUrl(BASE_URL);

    private static Retrofit retrofit;

    /**
     * Replies go to the main thread, as Retrofit does by itself on Android; said outright so that
     * it also holds where Retrofit can't tell it runs on Android (Robolectric).
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }

    static String socketUrl(String baseUrl) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(baseUrl);
        return url.scheme() + "://" + url.host() + ":" + (url.port() + 1);
    }

    public static Retrofit getRetrofit() {
        return getClient();
    }

    public static Retrofit getInstance() {
        return getClient();
    }
}
