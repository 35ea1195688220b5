package network;

import android.util.Log;

import app.session.SessionStore;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttp helpers R8 outlined from the screens, under the names their callers use: a request
 * builder for a URL, a header made of a prefix plus a saved session value ("Bearer " + token), a
 * POST call on a client, and a failure log line.
 */
public final class RequestHelper {

    public static Request.Builder newRequest(String url) {
        return new Request.Builder().url(url);
    }

    public static Request.Builder requestFor(String url) { return newRequest(url); }
    public static Request.Builder forUrl(String url) { return newRequest(url); }
    public static Request.Builder builderFor(String url) { return newRequest(url); }
    public static Request.Builder builderForUrl(String url) { return newRequest(url); }
    public static Request.Builder requestBuilder(String url) { return newRequest(url); }
    public static Request.Builder newBuilder(String url) { return newRequest(url); }
    public static Request.Builder newRequestBuilder(String url) { return newRequest(url); }
    public static Request.Builder newRequestBuilderFluent(String url) { return newRequest(url); }

    public static Request.Builder addAuthHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) {
        prefix.append(store.getString(key));
        return builder.addHeader(header, prefix.toString());
    }

    public static Request.Builder addTokenHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder withHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder withTokenHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder addBearerHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder withBearerToken(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder withAuthorization(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }
    public static Request.Builder addHeader(SessionStore store, String key, StringBuilder prefix, Request.Builder builder, String header) { return addAuthHeader(store, key, prefix, builder, header); }

    public static Call postCall(Request.Builder builder, RequestBody body, OkHttpClient client) {
        return client.newCall(builder.post(body).build());
    }

    public static Call newPostCall(Request.Builder builder, RequestBody body, OkHttpClient client) { return postCall(builder, body, client); }
    public static Call newCall(Request.Builder builder, RequestBody body, OkHttpClient client) { return postCall(builder, body, client); }
    public static Call buildCall(Request.Builder builder, RequestBody body, OkHttpClient client) { return postCall(builder, body, client); }
    public static Call callWithBody(Request.Builder builder, RequestBody body, OkHttpClient client) { return postCall(builder, body, client); }
    public static Call post(Request.Builder builder, RequestBody body, OkHttpClient client) { return postCall(builder, body, client); }

    public static void log(Throwable error, StringBuilder message, String tag) {
        message.append(error.getMessage());
        Log.e(tag, message.toString());
    }

    public static void logError(Throwable error, StringBuilder message, String tag) { log(error, message, tag); }
    public static void logFailure(Throwable error, StringBuilder message, String tag) { log(error, message, tag); }
}
