/*
 * Serves the product details screen in two roles. As an OkHttp callback, its mode routes each HTTP
 * result to a UI-thread task. As an ActionListener, its confirm starts a chat with the seller.
 * DetailsClickListener uses mode 0 for the like request and mode 1 for removing a wishlist entry.
 * Response bodies are read on the OkHttp thread, then passed to ResponseTask with a variant number
 * for each mode.
 */
package app.listeners;

import app.api.ResponseTask;
import app.events.SendMessageCallback;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Model.New.ChatSendRequest;

import util.ErrorReporter;

import api.ApiClient;
import api.ApiService;

import tasks.DelayedRunnable;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The mode picks the branch in onResponse and onFailure. onConfirm sends the opening chat message
 * to the seller.
 */
public final class DetailsNetworkCallback implements Callback, ActionListener {
    public final int mode;
    public final Details details;
    /** The same screen; the response handlers and ClickDispatcher name it activity. */
    public final Details activity;

    public DetailsNetworkCallback(Details details, int mode) {
        this.mode = mode;
        this.details = details;
        this.activity = details;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        int i = Details.DEFAULT_VALUE;
        Details sourceActivity = this.details;

        // History is recorded before the message is built and sent, so it is kept whether or not
        // the asynchronous send succeeds.
        sourceActivity.sendHistory("chat");
        String materialText = sourceActivity.productName;
        String userInputText = sourceActivity.preferences.getString("PROFILE_NAME");
        String itemName = sourceActivity.sellerName;
        // The text embeds sellerName and the string resource with the given id.
        String myMessage = "Hi! " + itemName + " \uD83D\uDC4B\n\nI love the idea behind " +
                sourceActivity.getString(2131951654) + "\u2014giving clothes a second" +
                " life is amazing! This product looks perfect for me. How can we proceed with the payment and delivery?";
        String sellerUserID = sourceActivity.sellerUserId;
        String productId = sourceActivity.productId;
        // A new Retrofit service is created on each confirm. The token and the sender id both come
        // from the stored preferences.
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        String token = "Bearer " + sourceActivity.preferences.getString("GENERATED_TOKEN");
        String myUserID = sourceActivity.preferences.getString("PROFILE_USERID");
        // SendMessageCallback receives the sender and seller ids so it can handle the reply.
        apiService.sendChat(token, new ChatSendRequest(sellerUserID, productId, myMessage, 1))
                .enqueue(new SendMessageCallback(sourceActivity, myUserID, sellerUserID, 17));
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        switch (this.mode) {
            case 0:
                // Only mode 0 checks for a missing body, and it shows a toast in that case. Mode 1
                // and the default read the body directly.
                if (response.body() == null) {
                    details.runOnUiThread(new ToastRunnable(this, 0));
                    break;
                } else {
                    // string() reads and closes the body once, here on the OkHttp thread, so the
                    // UI task gets ready text and does no network I/O on the main thread.
                    details.runOnUiThread(new ResponseTask(this, response, response.body().string(), 19));
                    break;
                }
            case 1:
                details.runOnUiThread(new ResponseTask(this, response, response.body().string(), 21));
                break;
            default:
                details.runOnUiThread(new ResponseTask(this, response, response.body().string(), 23));
                break;
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        switch (this.mode) {
            case 0:
                details.runOnUiThread(new ToastRunnable(this, 1));
                break;
            case 1:
                // Failures to remove a wishlist entry go to DelayedRunnable 16 on the UI thread.
                details.runOnUiThread(new DelayedRunnable(16, this));
                break;
            default:
                // Other modes log and report on the OkHttp thread without touching the UI.
                iOException.printStackTrace();
                ErrorReporter.report();
                break;
        }
    }
}
