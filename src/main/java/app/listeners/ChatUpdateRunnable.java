/*
 * Routes one chat event, chosen by type, to UserChatActivity. Type 0 goes to onMessageDelivered, 2
 * to addIncomingMessage, and any value other than 0 to 2 to onMessageReceived, each given args[0]
 * as a JSONObject. Type 1 marks every message in the activity's list as seen and rebuilds the
 * adapter from that list.
 */
package app.listeners;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;

import org.json.JSONObject;
import app.wishlist.ChatAdapter2;

import java.util.ArrayList;

/**
 * Runnable for chat socket events, and args[0] must be a JSONObject. Every branch catches and
 * prints its exceptions, so a malformed event never propagates out of run.
 */
public final class ChatUpdateRunnable implements Runnable {
    public final int type;
    public final UserChatActivity activity;
    /**
     * Event arguments, of which only args[0] is read.
     */
    public final Object[] args;

    public ChatUpdateRunnable(UserChatActivity activity, Object[] args, int type) {
        this.type = type;
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void run() {
        UserChatActivity chatActivity = this.activity;
        Object[] args = this.args;
        switch(type) {
            case 0: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                try {
                    chatActivity.onMessageDelivered((JSONObject) args[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            case 1: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                try {
                    // The cast runs before any message changes. A wrong payload type or an empty
                    // args array fails here, and the outer catch leaves the list untouched.
                    JSONObject payload = (JSONObject) args[0];
                    ArrayList items = chatActivity.messages;
                    try {
                        // Each element is cast to ChatMessage as the loop reaches it. If one cast
                        // fails, earlier messages stay marked seen and the adapter is not
                        // refreshed.
                        for (ApiMessageResponse.ChatMessage message : (ArrayList<ApiMessageResponse.ChatMessage>) items) {
                            message.setSeenStatus(true);
                        }
                        ChatAdapter2 adapter = chatActivity.adapter;
                        // Items are rebuilt from the updated list, then notifyDataSetChanged
                        // redraws every row.
                        adapter.items = ChatAdapter2.buildItems(items);
                        adapter.notifyDataSetChanged();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }

            case 2: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                try {
                    chatActivity.addIncomingMessage((JSONObject) args[0]);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            }

            default: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                try {
                    chatActivity.onMessageReceived((JSONObject) args[0]);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            }
        }
    }
}
