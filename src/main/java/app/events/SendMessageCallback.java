/*
 * Two unrelated uses share one set of fields. The Details constructor fills only kind, details and
 * the two ids, and leaves every view null. The view constructor sets kind to -1 and leaves details
 * and the ids null. onResponse and onFailure read details, so they need an instance from the first
 * constructor; getRoot is only meaningful on one from the second.
 */
package app.events;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Model.New.ChatSendResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ErrorReporter;

/**
 * Two roles under one name. Kind 17: the Retrofit callback of the first message sent to a seller
 * from Details; once sent, the chat with that seller opens (MainActivity's chat tab). Built from
 * views, it is the view binding of the reward-history screen (the content layout is the empty
 * state, the list and refresh layout are also read as recyclerView / refreshLayout).
 */
public final class SendMessageCallback implements Callback<ChatSendResponse> {

    public final int kind;
    public final Details details;
    public final String senderId;
    public final String receiverId;

    /**
     * The view fields come in pairs: contentLayout/emptyLayout, historyList/recyclerView and
     * swipeRefresh/refreshLayout. The view constructor points both names of a pair at the same
     * object.
     */
    public final LinearLayout rootView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout emptyLayout;
    public final RecyclerView historyList;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout refreshLayout;

    public SendMessageCallback(Details details, String senderId, String receiverId, int kind) {
        this.kind = kind;
        this.details = details;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.rootView = null;
        this.contentLayout = null;
        this.emptyLayout = null;
        this.historyList = null;
        this.recyclerView = null;
        this.swipeRefresh = null;
        this.refreshLayout = null;
    }

    public SendMessageCallback(LinearLayout rootView, RelativeLayout contentLayout, RecyclerView historyList,
            SwipeRefreshLayout swipeRefresh) {
        // -1 marks a binding instance; the callback constructor takes its kind from the caller
        // instead.
        this.kind = -1;
        this.details = null;
        this.senderId = null;
        this.receiverId = null;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyLayout = contentLayout;
        this.historyList = historyList;
        this.recyclerView = historyList;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @Override
    public void onResponse(Call<ChatSendResponse> call, Response<ChatSendResponse> response) {
        // ErrorReporter.hide() runs first in both outcomes, so whatever it shows comes down before
        // any toast or navigation.
        ErrorReporter.hide();
        ChatSendResponse body = response.body();
        // Only an HTTP success whose body has issuccess set counts as sent. An HTTP success with
        // issuccess false falls to the else branch and shows the server's message.
        if (response.isSuccessful() && body != null && body.issuccess) {
            Toast.makeText(details, "Message sent", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(details, MainActivity.class);
            intent.putExtra("openChat", true);
            intent.putExtra("productId", details.productId);
            intent.putExtra("senderId", senderId);
            intent.putExtra("receiverId", receiverId);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and finishes the
            // activities above it, such as this Details screen. The extras go to that instance's
            // onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            details.startActivity(intent);
        } else {
            Toast.makeText(details, body != null ? body.message : "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ChatSendResponse> call, Throwable t) {
        ErrorReporter.hide();
        Toast.makeText(details, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
