package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.ApiClient;
import app.api.ChatFragment;
import app.wishlist.ChatViewHolder;
import io.socket.client.IO;
import io.socket.client.Socket;
import server.ChatRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The chat list (ChatFragment) and one conversation (UserChatActivity), two users talking. */
public class ChatTest extends AppTest {

    /** The other user's chat connection: a plain Socket.IO client joined as them. */
    static final class Peer {
        final String id;
        final Socket socket;
        final List<JSONObject> received = new CopyOnWriteArrayList<>();
        final List<String> delivered = new CopyOnWriteArrayList<>();
        final List<String> read = new CopyOnWriteArrayList<>();

        Peer(JsonObject user) throws Exception {
            id = user.get("_id").getAsString();
            IO.Options o = new IO.Options();
            o.forceNew = true;
            socket = IO.socket(ApiClient.SOCKET_URL, o);
            socket.on(Socket.EVENT_CONNECT, a -> socket.emit("join", json("userId", id)));
            socket.on("receive_message", a -> received.add((JSONObject) a[0]));
            socket.on("message_delivered", a -> delivered.add(((JSONObject) a[0]).optString("messageId")));
            socket.on("message_read", a -> read.add(((JSONObject) a[0]).optString("messageId")));
            socket.connect();
            await("peer joined", () -> server().chat.socket.connected(id));
        }

        /** Sends over the socket; the message id the server acked. */
        String say(JsonObject to, JsonObject product, String text) throws Exception {
            String[] acked = new String[1];
            JSONObject d = json("productId", product.get("_id").getAsString()).put("receiver", to.get("_id").getAsString())
                    .put("sender", id).put("message", text).put("message_type", 1);
            socket.emit("message", new Object[]{d}, a -> acked[0] = ((JSONObject) a[0]).optString("messageId"));
            await("ack", () -> acked[0] != null);
            return acked[0];
        }
    }

    private final List<Peer> peers = new ArrayList<>();

    @After
    public void closePeers() {
        peers.forEach(p -> p.socket.close());
    }

    Peer peer(JsonObject user) throws Exception {
        Peer p = new Peer(user);
        peers.add(p);
        return p;
    }

    static JSONObject json(String k, Object v) {
        try {
            return new JSONObject().put(k, v);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    static JsonObject user(String name) {
        return server().account.addUser(newMobile(), "secret1", name);
    }

    static JsonObject product(JsonObject seller, String name) {
        return server().catalog.addProduct(seller, name, "1200", "10", true, List.of(),
                List.of(server().data.baseUrl + "uploads/" + name.replace(' ', '_') + ".jpg"), "2", "6", name + " in good shape");
    }

    /** A message stored and routed by the server as if sent over REST. */
    static JsonObject says(JsonObject from, JsonObject to, JsonObject product, String text) {
        synchronized (server().data) {
            JsonObject m = server().chat.store(id(from), id(to), id(product), text, 1);
            server().chat.route(m);
            return m;
        }
    }

    /** Opens the chat tab of the main screen as the user taps it. */
    static ChatFragment openChatTab() {
        MainActivity main = launch(MainActivity.class);
        main.bottomNavigation.findViewById(R.id.action_chat).performClick();
        idle();
        return (ChatFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row views of the list, laid out in full. */
    static ChatViewHolder row(ChatFragment f, int position) {
        RecyclerView rv = f.binding.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return (ChatViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    static List<String> names(ChatFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.adapter.getItemCount(); i++) {
            out.add(row(f, i).nameText.getText() + "/" + row(f, i).productText.getText());
        }
        return out;
    }

    /** Answers "Yes" in the confirm dialog showing the message. */
    static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        assertTrue(message, all.stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(message)));
        all.stream().filter(v -> v instanceof Button && ((Button) v).getText().toString().equals("Yes") && v.hasOnClickListeners())
                .findFirst().get().performClick();
        idle();
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listShowsConversationsWithUnreadCountsPerTabAndUpdatesLive() throws Exception {
        JsonObject me = signIn(newMobile(), "Mira Shah");
        JsonObject buyer = user("Ravi Buyer");
        JsonObject seller = user("Nita Seller");
        JsonObject lehenga = product(me, "Red Lehenga");
        JsonObject sherwani = product(seller, "Blue Sherwani");
        says(buyer, me, lehenga, "Is it available?");
        says(buyer, me, lehenga, "For the 12th?");
        says(me, seller, sherwani, "Can I rent it?");

        ChatFragment f = openChatTab();
        await("rows", () -> f.adapter.getItemCount() == 2);
        assertEquals(List.of("Nita Seller/Blue Sherwani", "Ravi Buyer/Red Lehenga"), names(f));
        assertEquals(View.GONE, row(f, 0).unreadBadge.getVisibility());
        assertEquals("2", row(f, 1).unreadBadge.getText().toString());

        // the BUYING tab: what I asked others about; the unread header tab
        f.binding.tabLayout.getTabAt(1).select();
        await("buying", () -> f.adapter.getItemCount() == 1);
        assertEquals(List.of("Nita Seller/Blue Sherwani"), names(f));
        f.binding.tabLayout.getTabAt(0).select();
        await("all again", () -> f.adapter.getItemCount() == 2);
        f.binding.actionText.performClick();
        await("unread", () -> f.adapter.getItemCount() == 1 && names(f).get(0).startsWith("Ravi"));

        // the buyer writes over the chat server: the list follows at once
        peer(buyer).say(me, lehenga, "Hello?");
        await("third unread", () -> "3".equals(row(f, 0).unreadBadge.getText().toString()));

        // a conversation begun without a socket event shows with the next poll (every 5 s)
        JsonObject other = user("Zoya Third");
        says(other, me, lehenga, "Still there?");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await("polled", () -> f.adapter.getItemCount() == 2);
    }

    @Test
    public void selectedConversationsGoToFavouritesOutAgainAndAreDeleted() {
        JsonObject me = signIn(newMobile(), "Kavya Rao");
        JsonObject dress = product(me, "Green Saree");
        JsonObject a = user("Arjun A");
        JsonObject b = user("Bela B");
        JsonObject c = user("Chirag C");
        says(a, me, dress, "Hi from A");
        says(b, me, dress, "Hi from B");
        says(c, me, dress, "Hi from C");
        ChatFragment f = openChatTab();
        await("rows", () -> f.adapter.getItemCount() == 3);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree", "Arjun A/Green Saree"), names(f));

        // long press starts the selection, a tap adds a row; both go to the favourites
        row(f, 0).itemView.performLongClick();
        row(f, 1).itemView.performClick();
        assertEquals(View.VISIBLE, f.binding.contentLayout.getVisibility());
        f.binding.imageView.performClick();
        confirm("Are you sure you want to add selected items to the favourite?");
        await("favourites saved", () -> "Added to favourite".equals(lastToast()));
        f.binding.subtitleText.performClick();
        await("favourite tab", () -> f.adapter.getItemCount() == 2);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree"), names(f));

        // on the favourite tab the same button takes them out again
        row(f, 0).itemView.performLongClick();
        f.binding.imageView.performClick();
        confirm("Are you sure you want to remove selected items from the favourite?");
        await("one left", () -> "Removed from favourite".equals(lastToast()) && f.adapter.getItemCount() == 1);
        assertEquals(List.of("Bela B/Green Saree"), names(f));

        // delete: gone from the list until the other one writes again
        f.binding.titleText.performClick();
        await("all tab", () -> f.adapter.getItemCount() == 3);
        row(f, 2).itemView.performLongClick();
        f.binding.iconView.performClick();
        confirm("Are you sure you want to delete selected items?");
        await("deleted", () -> "Chat deleted".equals(lastToast()) && f.adapter.getItemCount() == 2);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree"), names(f));
        says(a, me, dress, "Hello again");
        await("back with the new message only", () -> f.adapter.getItemCount() == 3 && "1".equals(row(f, 0).unreadBadge.getText().toString()));
        assertEquals("Arjun A/Green Saree", names(f).get(0));
    }

    @Test
    public void rowOpensTheConversationAndTheHistoryButtonTheContacts() {
        JsonObject me = signIn(newMobile(), "Dev Joshi");
        JsonObject seller = user("Ishita Seller");
        JsonObject gown = product(seller, "Party Gown");
        JsonObject mine = says(me, seller, gown, "Is the gown free on Sunday?");
        ChatFragment f = openChatTab();
        await("row", () -> f.adapter.getItemCount() == 1);

        row(f, 0).itemView.performClick();
        Intent chat = awaitStarted(f.requireActivity(), UserChatActivity.class);
        assertEquals(id(gown), chat.getStringExtra("productId"));
        assertEquals(id(me), chat.getStringExtra("senderId"));
        assertEquals(id(seller), chat.getStringExtra("receiverId"));
        assertEquals("Ishita Seller", chat.getStringExtra("receiverName"));
        assertEquals(mine.get("chatGroupId").getAsString(), chat.getStringExtra("chatGroupId"));
        assertEquals(id(seller), ((ChatUserResponse.UserModel) chat.getSerializableExtra("user_model")).getUserId());

        f.binding.badgeImage.performClick();
        awaitStarted(f.requireActivity(), History_Activity.class);
    }
}
