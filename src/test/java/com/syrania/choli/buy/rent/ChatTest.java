/*
 * Tests the chat list fragment and the conversation screen against the in-process server's REST
 * routes and Socket.IO chat. Peer plays the other user as a plain socket client that records the
 * messages and read receipts it gets, while says stores and routes a message on the server without
 * any socket. Every screen and peer a test opens is kept and closed after the test, because an
 * open screen keeps listening to the chat socket. Rows are looked up only after the window is laid
 * out, and settle waits until the app's HTTP calls have answered before a tap. This matters
 * because the list reloads on each socket event and a late answer can rebind rows.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import api.ApiClient;
import app.api.ChatFragment;
import app.socket.SocketManager;
import app.wishlist.ChatAdapter2;
import app.wishlist.ChatViewHolder;
import app.wishlist.ChatViewHolder2;
import app.wishlist.GalleryViewHolder;
import io.socket.client.IO;
import io.socket.client.Socket;
import server.ChatRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The chat list (ChatFragment) and one conversation (UserChatActivity), two users talking. */
public class ChatTest extends AppTest {

    /** The other user's chat connection: a plain Socket.IO client joined as them. */
    static final class Peer {
        /**
         * The peer's user id, sent in "join" and as "sender" on each message.
         */
        final String id;
        final Socket socket;
        /**
         * Filled by socket callbacks on the client's own threads while the test thread reads,
         * hence copy-on-write lists.
         */
        final List<JSONObject> received = new CopyOnWriteArrayList<>();
        final List<String> read = new CopyOnWriteArrayList<>();

        /**
         * The constructor returns only after the server reports this user connected, so messages
         * routed afterwards reach the peer.
         */
        Peer(JsonObject user) throws Exception {
            id = user.get("_id").getAsString();
            IO.Options o = new IO.Options();
            // forceNew gives the peer its own connection instead of reusing a cached one for the
            // same URL.
            o.forceNew = true;
            socket = IO.socket(ApiClient.SOCKET_URL, o);
            // "join" is sent on every connect, so a reconnect joins again as the same user.
            socket.on(Socket.EVENT_CONNECT, a -> socket.emit("join", json("userId", id)));
            socket.on("receive_message", a -> received.add((JSONObject) a[0]));
            socket.on("message_read", a -> read.add(((JSONObject) a[0]).optString("messageId")));
            socket.connect();
            await("peer joined", () -> server().chat.socket.connected(id));
        }

        /** Sends over the socket; the message id the server acked. */
        String say(JsonObject to, JsonObject product, String text) throws Exception {
            // Type 1 is a plain text message.
            return say(to, product, text, 1);
        }

        /**
         * Waits for the server's ack and returns its "messageId". An ack without that key yields
         * an empty string, which still ends the wait.
         */
        String say(JsonObject to, JsonObject product, String text, int type) throws Exception {
            String[] acked = new String[1];
            JSONObject d = json("productId", product.get("_id").getAsString()).put("receiver", to.get("_id").getAsString())
                    .put("sender", id).put("message", text).put("message_type", type);
            socket.emit("message", new Object[]{d}, a -> acked[0] = ((JSONObject) a[0]).optString("messageId"));
            await("ack", () -> acked[0] != null);
            return acked[0];
        }
    }

    /**
     * What the test opened, torn down by closeScreensAndPeers after each test.
     */
    private final List<Peer> peers = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens left open would go on hearing the chat socket in later tests: closed as the user leaves them. */
    @After
    public void closeScreensAndPeers() {
        // Closes screens newest first, the way a user backs out of them, and then closes the peer
        // sockets.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        peers.forEach(p -> p.socket.close());
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity up to resumed; the controller is kept so the teardown can
        // destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    Peer peer(JsonObject user) throws Exception {
        Peer p = new Peer(user);
        peers.add(p);
        return p;
    }

    /**
     * Wraps the checked JSONException so helpers can build payloads inside lambdas and
     * expressions.
     */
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
        // Store and route happen under one lock. route delivers to the receiver's connected
        // sockets, and the offline test shows it also queues a push.
        synchronized (server().data) {
            JsonObject m = server().chat.store(id(from), id(to), id(product), text, 1);
            server().chat.route(m);
            return m;
        }
    }

    /**
     * Lets the app's pending requests answer (the list reloads on every socket event; a tab's
     * reload must not be overtaken by an earlier one).
     */
    static void settle() {
        // Reads the dispatcher of the app's own OkHttp client and waits until nothing is running
        // or queued. It then idles the main looper so the posted callbacks apply.
        okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        await("requests answered", () -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        idle();
    }

    /** Taps a header tab of the chat list (it shows its name) once earlier reloads are in. */
    static void tap(View tab) {
        // Tabs are told apart by their text, so an empty tab text would mean the wrong view was
        // given.
        settle();
        assertTrue(((TextView) tab).getText().length() > 0);
        press(tab);
    }

    /** Opens the chat tab of the main screen as the user taps it. */
    ChatFragment openChatTab() {
        // Goes through open so the main screen is torn down after the test; the chat fragment is
        // whatever the container holds after the tap.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        press(main.bottomNavigation.findViewById(R.id.action_chat));
        return (ChatFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the chat tab and taps the only conversation: the chat screen as the app starts it. */
    UserChatActivity openConversation() {
        return openConversation(openChatTab());
    }

    UserChatActivity openConversation(ChatFragment f) {
        // Needs exactly one conversation, because it taps row 0.
        await("row", () -> f.adapter.getItemCount() == 1);
        settle(); // a reload answered between the tap and its click rebinds the row, dropping the click
        press(row(f, 0).itemView);
        // The intent the row tap started is launched as a real activity through open, so it is
        // closed after the test.
        UserChatActivity chat = open(UserChatActivity.class, awaitStarted(f.requireActivity(), UserChatActivity.class));
        await("messages", () -> !chat.messages.isEmpty());
        return chat;
    }

    static void send(UserChatActivity chat, String text) {
        chat.binding.messageInput.setText(text);
        press(chat.binding.sendButton);
    }

    /** Picks a photo in the attach sheet as the gallery returns it. */
    static void pickImage(UserChatActivity chat, byte[] photo) {
        // The attach sheet's attCamera entry opens a gallery chooser with request code 1000. The
        // test serves the photo bytes for a content URI and returns that URI as the result, as the
        // gallery would.
        press(chat.binding.attachImageButton);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.attCamera)); // the sheet's "Photo"
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(1000, pick.requestCode);
        // The photo's length goes into the URI, so photos of different sizes get different URIs.
        Uri uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/photo%3A" + photo.length + "/ORIGINAL");
        shadowOf(chat.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The server's record of the conversation about product between a and b, read under the data
     * lock.
     */
    static ChatRoutes.Group group(JsonObject product, JsonObject a, JsonObject b) {
        synchronized (server().data) {
            return server().chat.group(id(product), id(a), id(b));
        }
    }

    /** A row of the list on the window laid out at 1080x1920. */
    static ChatViewHolder row(ChatFragment f, int position) {
        // The window is laid out first, because findViewHolderForAdapterPosition returns null for
        // rows that were never laid out.
        layOutWindow(f.binding.recyclerView.getRootView());
        return (ChatViewHolder) f.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * One "name/product" string per row in adapter order, e.g. "Nita Seller/Blue Sherwani".
     */
    static List<String> names(ChatFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < f.adapter.getItemCount(); i++) {
            out.add(row(f, i).nameText.getText() + "/" + row(f, i).productText.getText());
        }
        return out;
    }

    /** Answers "Yes" in the confirm dialog showing the message. */
    static void confirm(String message) {
        // Takes the latest dialog and checks that some TextView in it shows exactly message.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        assertTrue(message, all.stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(message)));
        // Presses the first Button labelled "Yes" that has a click listener; with no such button,
        // get() throws and the test fails.
        press(all.stream().filter(v -> v instanceof Button && ((Button) v).getText().toString().equals("Yes") && v.hasOnClickListeners())
                .findFirst().get());
        idle();
    }

    /** A finger held on v's centre on the window laid out at 1080x1920 until the long press fires. */
    static void longPress(View v) {
        // Touches the view's centre in window coordinates: a view at (0, 300) sized 1080x200 is
        // touched at (540, 400).
        int[] at = onScreen(v);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper past the long-press timeout by 100 ms, so the pending long-press
        // check runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The conversation's row at position (0 is the day's header) on the window laid out at 1080x1920. */
    static RecyclerView.ViewHolder bubble(UserChatActivity chat, int position) {
        // Position 0 is the day's header, so the first message is at 1.
        layOutWindow(chat.getWindow().getDecorView());
        return chat.binding.messagesRecycler.findViewHolderForAdapterPosition(position);
    }

    /** The words v shows. */
    static String words(View v) {
        List<View> all = new ArrayList<>();
        collect(v, all);
        // Joins the text of every shown TextView in v, in view-tree order, with single spaces.
        return all.stream().filter(t -> t instanceof TextView && t.isShown()).map(t -> ((TextView) t).getText().toString()).collect(Collectors.joining(" ")).trim();
    }

    /**
     * Preorder walk: each parent comes before its children.
     */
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
        // Two messages from the buyer about my product are unread by me; my own message about the
        // other product adds nothing unread.
        says(buyer, me, lehenga, "Is it available?");
        says(buyer, me, lehenga, "For the 12th?");
        says(me, seller, sherwani, "Can I rent it?");

        ChatFragment f = openChatTab();
        await("rows", () -> f.adapter.getItemCount() == 2);
        // The newest conversation comes first, even though the other one has more messages.
        assertEquals(List.of("Nita Seller/Blue Sherwani", "Ravi Buyer/Red Lehenga"), names(f));
        assertEquals(View.GONE, row(f, 0).unreadBadge.getVisibility());
        // The badge is hidden at zero unread and shows the count otherwise.
        assertEquals("2", row(f, 1).unreadBadge.getText().toString());

        // the BUYING tab: what I asked others about; the unread header tab
        settle();
        // settle() just before selecting keeps an earlier reload from answering after, and
        // overwriting, this tab's list. Tab 1 holds the conversations about other users' products.
        f.binding.tabLayout.getTabAt(1).select();
        await("buying", () -> f.adapter.getItemCount() == 1);
        assertEquals(List.of("Nita Seller/Blue Sherwani"), names(f));
        settle();
        f.binding.tabLayout.getTabAt(0).select();
        await("all again", () -> f.adapter.getItemCount() == 2);
        // actionText is the unread tab, which keeps only the conversation with unread messages.
        tap(f.binding.actionText);
        await("unread", () -> f.adapter.getItemCount() == 1 && names(f).get(0).startsWith("Ravi"));

        // the buyer writes over the chat server: the list follows at once
        peer(buyer).say(me, lehenga, "Hello?");
        // The peer's socket message raises the badge to 3 without any poll.
        await("third unread", () -> "3".equals(row(f, 0).unreadBadge.getText().toString()));

        // a conversation begun without a socket event shows with the next poll (every 5 s)
        JsonObject other = user("Zoya Third");
        says(other, me, lehenga, "Still there?");
        // Moves the looper clock by the poll's 5 s interval so the poll runs.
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
        // Stored in order A, B, C; the list shows the newest first, so C is in row 0.
        says(a, me, dress, "Hi from A");
        says(b, me, dress, "Hi from B");
        says(c, me, dress, "Hi from C");
        ChatFragment f = openChatTab();
        await("rows", () -> f.adapter.getItemCount() == 3);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree", "Arjun A/Green Saree"), names(f));
        // subtitleText is the favourites tab; with none saved, it shows the footer text instead of
        // the list. titleText returns to all conversations.
        tap(f.binding.subtitleText);
        await("no favourites yet", () -> f.binding.footerLayout.isShown() && !words(f.binding.footerLayout).isEmpty());
        tap(f.binding.titleText);
        await("all again", () -> f.adapter.getItemCount() == 3 && f.binding.recyclerView.isShown());

        // long press starts the selection, a tap adds a row; both go to the favourites
        longPress(row(f, 0).itemView);
        // The long press on row 0 starts selection, and a tap on row 1 adds it; contentLayout is
        // the bar shown while selecting.
        press(row(f, 1).itemView);
        assertEquals(View.VISIBLE, f.binding.contentLayout.getVisibility());
        // imageView is the favourite action; it acts on the selection only after the confirm
        // dialog.
        press(f.binding.imageView);
        confirm("Are you sure you want to add selected items to the favourite?");
        await("favourites saved", () -> "Added to favourite".equals(lastToast()));
        tap(f.binding.subtitleText);
        await("favourite tab", () -> f.adapter.getItemCount() == 2);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree"), names(f));

        // on the favourite tab the same button takes them out again
        longPress(row(f, 0).itemView);
        // On the favourites tab the same action removes the selection, here row 0, leaving the
        // other row.
        press(f.binding.imageView);
        confirm("Are you sure you want to remove selected items from the favourite?");
        await("one left", () -> "Removed from favourite".equals(lastToast()) && f.adapter.getItemCount() == 1);
        assertEquals(List.of("Bela B/Green Saree"), names(f));

        // delete: gone from the list until the other one writes again
        tap(f.binding.titleText);
        await("all tab", () -> f.adapter.getItemCount() == 3);
        // Row 2 is the oldest conversation, and iconView is the delete action.
        longPress(row(f, 2).itemView);
        press(f.binding.iconView);
        confirm("Are you sure you want to delete selected items?");
        await("deleted", () -> "Chat deleted".equals(lastToast()) && f.adapter.getItemCount() == 2);
        assertEquals(List.of("Chirag C/Green Saree", "Bela B/Green Saree"), names(f));
        // A new message from the deleted conversation brings it back at the top with only that
        // message unread, so the badge reads 1 and not 2.
        says(a, me, dress, "Hello again");
        await("back with the new message only", () -> f.adapter.getItemCount() == 3 && "1".equals(row(f, 0).unreadBadge.getText().toString()));
        assertEquals("Arjun A/Green Saree", names(f).get(0));
    }

    @Test
    public void rowOpensTheConversationAndTheHistoryButtonTheContacts() {
        JsonObject me = signIn(newMobile(), "Dev Joshi");
        JsonObject seller = user("Ishita Seller");
        JsonObject gown = product(seller, "Party Gown");
        // The stored message is kept because the started intent must carry its chatGroupId.
        JsonObject mine = says(me, seller, gown, "Is the gown free on Sunday?");
        ChatFragment f = openChatTab();
        await("row", () -> f.adapter.getItemCount() == 1);

        // Without settle(), an answer arriving between press and click would rebind the row and
        // drop the click.
        settle();
        press(row(f, 0).itemView);
        Intent chat = awaitStarted(f.requireActivity(), UserChatActivity.class);
        assertEquals(id(gown), chat.getStringExtra("productId"));
        assertEquals(id(me), chat.getStringExtra("senderId"));
        assertEquals(id(seller), chat.getStringExtra("receiverId"));
        assertEquals("Ishita Seller", chat.getStringExtra("receiverName"));
        assertEquals(mine.get("chatGroupId").getAsString(), chat.getStringExtra("chatGroupId"));
        // The extra "user_model" is the serialized receiver, matched here by id.
        assertEquals(id(seller), ((ChatUserResponse.UserModel) chat.getSerializableExtra("user_model")).getUserId());

        // badgeImage opens History_Activity.
        press(f.binding.badgeImage);
        awaitStarted(f.requireActivity(), History_Activity.class);
    }

    @Test
    public void conversationSendsOverTheSocketWithDeliveredAndReadTicks() throws Exception {
        // the chat connection belongs to the account signed in before (logged out since)
        JsonObject earlier = user("Earlier Account");
        // The app's socket is joined as a different user before this sign-in. The rest of the test
        // expects sending, receiving and read ticks to work for the new account.
        SocketManager.getInstance().connectUser(id(earlier));
        await("earlier account joined", () -> server().chat.socket.connected(id(earlier)));
        JsonObject me = signIn(newMobile(), "Asha Patel");
        JsonObject seller = user("Meera Seller");
        JsonObject saree = product(seller, "Silk Saree");
        says(seller, me, saree, "Welcome!");
        Peer other = peer(seller);
        UserChatActivity chat = openConversation();
        assertEquals("Meera Seller", chat.binding.receiverNameText.getText().toString());
        assertEquals("Silk Saree", chat.binding.productNameText.getText().toString());
        // Opening the conversation marks the welcome read, which the peer receives as exactly one
        // "message_read".
        await("the welcome is read", () -> other.read.size() == 1);
        // The bubble's trailing time such as " 10:05 AM" is cut off before comparing.
        assertEquals("Welcome!", words(bubble(chat, 1).itemView).replaceAll(" \\d\\d:\\d\\d [AP]M$", ""));

        // A message of only spaces is not sent and shows no toast.
        send(chat, "   ");
        idle();
        assertEquals(null, lastToast());
        // The text is trimmed before sending and the input is cleared at once.
        send(chat, "  Is it pure silk?  ");
        assertEquals("", chat.binding.messageInput.getText().toString());
        // The sent message is taken as delivered once deliverStatus is set, and is not yet seen.
        await("sent and delivered", () -> chat.messages.size() == 2 && chat.messages.get(1).isDeliverStatus());
        ApiMessageResponse.ChatMessage mine = chat.messages.get(1);
        assertEquals("Is it pure silk?", mine.getMessage());
        assertTrue(!mine.isSeenStatus());
        await("the seller got it", () -> other.received.size() == 1);
        assertEquals(mine.get_id(), other.received.get(0).getString("_id"));
        assertEquals("Is it pure silk?", other.received.get(0).getString("message"));

        // the seller reads it: my message shows as seen
        other.socket.emit("read_message", json("messageId", mine.get_id()).put("sender", other.id).put("receiver", id(me)).put("seenStatus", true));
        // The seen flag arrives on the same message object the test holds, so no lookup is needed.
        await("seen", () -> mine.isSeenStatus());

        // the seller answers while I have the conversation open: shown once, read at once
        String answer = other.say(me, saree, "Yes, pure silk");
        // The answer is shown once (exactly three messages) and is marked read while the
        // conversation is open.
        await("answer shown", () -> chat.messages.size() == 3 && chat.messages.get(2).get_id().equals(answer));
        await("answer read", () -> other.read.contains(answer));
        // The server holds the welcome, the question and the answer.
        assertEquals(3, group(saree, me, seller).messages.size());

        press(chat.binding.deleteChatButton); // Back
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pickedImageIsUploadedAndSentAsAnImageMessage() throws Exception {
        JsonObject me = signIn(newMobile(), "Tara Image");
        JsonObject seller = user("Uma Seller");
        JsonObject kurta = product(seller, "White Kurta");
        says(me, seller, kurta, "Photo of the fit?");
        Peer other = peer(seller);
        UserChatActivity chat = openConversation();

        // These exact bytes must come back from the server's uploads, so nothing may re-encode
        // them on the way.
        byte[] photo = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3, 4};
        pickImage(chat, photo);

        await("image message", () -> other.received.size() == 1);
        JSONObject m = other.received.get(0);
        // messageType 2 is an image message whose text is the upload URL; the stored file is found
        // by the name after the last slash.
        assertEquals(2, m.getInt("messageType"));
        String url = m.getString("message");
        assertTrue(url, url.startsWith(server().data.baseUrl + "uploads/") && url.endsWith(".jpg"));
        assertTrue(java.util.Arrays.equals(photo, server().data.uploads.get(url.substring(url.lastIndexOf('/') + 1))));
        await("shown as an image", () -> chat.messages.size() == 2 && chat.messages.get(1).getMessageType() == 2);
    }

    @Test
    public void givingCallPermissionNotifiesTheOtherUserOnce() throws Exception {
        JsonObject me = signIn(newMobile(), "Neha Caller");
        JsonObject seller = user("Om Seller");
        JsonObject jacket = product(seller, "Nehru Jacket");
        says(me, seller, jacket, "Can we talk?");
        Peer other = peer(seller);
        UserChatActivity chat = openConversation();
        // The permission bar shows while the other user has not allowed calls.
        assertEquals(View.VISIBLE, chat.binding.callPermissionView.getVisibility());

        // With no permission from the other user, the call button offers to give mine. Confirming
        // sends a type 3 notice and adds my id to the group's callBy list.
        press(chat.binding.callButton);
        confirm("Allow Om Seller to reach you via Call?");
        await("notice", () -> other.received.size() == 1);
        assertEquals(3, other.received.get(0).getInt("messageType"));
        assertEquals("Neha Caller give call permission to Om Seller", other.received.get(0).getString("message"));
        await("recorded", () -> group(jacket, me, seller).callBy.equals(List.of(id(me))));
        await("my notice", () -> chat.messages.size() == 2);
        assertEquals("Neha Caller give call permission to Om Seller", words(bubble(chat, 2).itemView));

        // A second visit has callBy already holding my id, so the button only shows a toast.
        UserChatActivity again = openConversation();
        press(again.binding.callButton);
        assertEquals("Permission already granted!", lastToast());
    }

    @Test
    public void callingAUserWhoAllowedItDialsTheirNumber() throws Exception {
        JsonObject me = signIn(newMobile(), "Ria Buyer");
        JsonObject seller = user("Sam Seller");
        JsonObject lehenga = product(seller, "Bridal Lehenga");
        says(me, seller, lehenga, "Can I call you?");
        Peer other = peer(seller);
        // The peer sends the type 3 notice that the seller's app would send.
        other.say(me, lehenga, "Sam Seller give call permission to Ria Buyer", 3);
        synchronized (server().data) { // what the seller's app posts to chat/call with that notice
            group(lehenga, me, seller).callBy.add(id(seller));
        }
        UserChatActivity chat = openConversation();
        // With the seller's permission recorded, the permission bar is hidden; bubble 2 is the
        // notice after the header and my first message.
        assertEquals(View.GONE, chat.binding.callPermissionView.getVisibility());
        assertEquals("Sam Seller give call permission to Ria Buyer", words(bubble(chat, 2).itemView));

        // Confirming dials the seller's mobileNo, sends a type 4 "Phone Call" message, and appends
        // my id to callBy after the seller's.
        press(chat.binding.callButton);
        confirm("You can call this user now. Do you want to call?");
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + seller.get("mobileNo").getAsString(), dial.getDataString());
        await("call bubble", () -> other.received.stream().anyMatch(m -> m.optInt("messageType") == 4 && m.optString("message").equals("Phone Call")));
        await("both may call now", () -> group(lehenga, me, seller).callBy.equals(List.of(id(seller), id(me))));
    }

    /** The words ChatAdapter2 draws with the chat's product image beside them, as its class file holds them. */
    static String productImagePhrase() throws Exception {
        // Reads the ChatAdapter2.class resource bytes as ISO-8859-1, which maps each byte to one
        // char with no decoding errors. The first match of the pattern is returned.
        try (java.io.InputStream in = ChatAdapter2.class.getResourceAsStream("ChatAdapter2.class")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("I love the idea behind \\w+")
                    .matcher(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1));
            assertTrue(m.find());
            return m.group();
        }
    }

    @Test
    public void productImageBesideASentAndAReceivedMessageOpensTheProduct() throws Exception {
        JsonObject me = signIn(newMobile(), "Rina Opening");
        JsonObject seller = user("Kavya Seller");
        JsonObject lehenga = product(seller, "Red Lehenga");
        says(seller, me, lehenga, "Hello");
        Peer other = peer(seller);
        UserChatActivity chat = openConversation();
        // Both the sent and the received copy of this text carry the phrase, so both bubbles show
        // the product image.
        String text = "Hi! " + productImagePhrase() + ". Is it still free?";
        send(chat, text);
        await("sent", () -> chat.messages.size() == 2 && chat.messages.get(1).isDeliverStatus());
        other.say(me, lehenga, text);
        await("received", () -> chat.messages.size() == 3);
        settle();

        // rows: the day's header, "Hello", mine, theirs
        press(((ChatViewHolder2) bubble(chat, 2)).avatarView);
        // Row 2 is my message (ChatViewHolder2) and row 3 the seller's (GalleryViewHolder). Each
        // image opens Details for the product with "Seller_Item" true.
        Intent mine = awaitStarted(chat, Details.class);
        press(((GalleryViewHolder) bubble(chat, 3)).avatarView);
        Intent theirs = awaitStarted(chat, Details.class);
        for (Intent opened : new Intent[]{mine, theirs}) {
            assertEquals(id(lehenga), opened.getStringExtra("PRODUCT_CLICK"));
            assertTrue(opened.getBooleanExtra("Seller_Item", false));
        }
    }

    @Test
    public void conversationOpensProductAndSellerAndRemovesTheUser() {
        JsonObject me = signIn(newMobile(), "Lata Remove");
        JsonObject seller = user("Vikram Seller");
        JsonObject choli = product(seller, "Mirror Choli");
        says(seller, me, choli, "Hello");
        UserChatActivity chat = openConversation();

        // callRequestLayout opens the product, and extraActionLayout opens the seller's page.
        press(chat.binding.callRequestLayout);
        assertEquals(id(choli), awaitStarted(chat, Details.class).getStringExtra("PRODUCT_CLICK"));
        press(chat.binding.extraActionLayout);
        assertEquals(id(seller), awaitStarted(chat, Seller_Page.class).getStringExtra("SELLER_ID"));

        // propertyText removes the user from the list. After confirming, the screen finishes and
        // the server's clearedAt entry for me must read 1.
        press(chat.binding.propertyText);
        confirm("Are you sure you want to remove this user from the chat list?");
        await("removed", () -> "Chat deleted".equals(lastToast()) && chat.isFinishing());
        assertEquals(1, (int) group(choli, me, seller).clearedAt.get(id(me)));
    }

    @Test
    public void messageToAnOfflineUserIsPushedAndTheNotificationOpensTheConversation() throws Exception {
        JsonObject me = signIn(newMobile(), "Pia Offline");
        JsonObject seller = user("Qadir Seller");
        JsonObject shawl = product(seller, "Pashmina Shawl");
        JsonObject stole = product(seller, "Silk Stole");
        // No app screen is open, so my user has no chat connection and the peer's messages are
        // stored as pushes.
        says(me, seller, shawl, "Price?");
        says(me, seller, stole, "And the stole?");
        Peer other = peer(seller);
        other.say(me, shawl, "2500, final");
        other.say(me, stole, "900"); // the stole's chat is the newest; the notification is about the shawl

        // The first push to me is for the shawl message, sent before the stole one.
        JsonObject push = server().data.pushes.stream().filter(p -> p.get("to").getAsString().equals(id(me))).findFirst().get();
        assertEquals("Qadir Seller", push.get("title").getAsString());
        assertEquals("2500, final", push.get("body").getAsString());
        // The push's data entries are copied as string extras onto a messaging event, and the
        // app's messaging service is started with that event.
        Intent fcm = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "1234567890");
        push.getAsJsonObject("data").entrySet().forEach(e -> fcm.putExtra(e.getKey(), e.getValue().getAsString()));
        Robolectric.buildService(AppMessagingService.class, fcm).create().startCommand(0, 1);

        // The notification is found by its text. Its content intent opens MainActivity, which must
        // go on to the shawl conversation and not the newest one.
        Notification shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "2500, final".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals("Qadir Seller", shown.extras.getString(Notification.EXTRA_TITLE));
        MainActivity main = open(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        Intent chat = awaitStarted(main, UserChatActivity.class);
        assertEquals(id(seller), chat.getStringExtra("receiverId"));
        assertEquals(id(shawl), chat.getStringExtra("productId"));
    }

    @Test
    public void refusedMessagesFallBackToRestOrFailAndBlockedChatsTakeNoInput() throws Exception {
        JsonObject me = signIn(newMobile(), "Gita Errors");
        JsonObject seller = user("Hari Seller");
        JsonObject sari = product(seller, "Banarasi Sari");
        says(seller, me, sari, "Hi");
        UserChatActivity chat = openConversation();

        // the chat connection still belongs to an earlier account: refused, sent over REST instead
        SocketManager.getInstance().joinUser(id(user("Earlier Account")));
        // The open screen's socket was re-joined as another account, so the socket send is
        // refused. The message still goes through REST, and the failure toast shows.
        send(chat, "Via the fallback");
        await("sent over REST", () -> chat.messages.size() == 2 && chat.messages.get(1).getMessage().equals("Via the fallback"));
        assertEquals("Failed to send message", lastToast());
        // Joins as the signed-in user again for the rest of the test.
        SocketManager.getInstance().joinUser(id(me));

        // the seller is blocked: the socket and REST both refuse, nothing is stored
        synchronized (server().data) {
            // With the seller inactive, the socket and REST both refuse; the two toasts are
            // counted from this reset.
            seller.addProperty("isActive", false);
        }
        ShadowToast.reset();
        send(chat, "Anyone there?");
        await("both refused", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("Failed to send message", lastToast());
        // Only the first message and the REST fallback were stored.
        assertEquals(2, group(sari, me, seller).messages.size());

        // listed as inactive, faded; opened, it takes no input and says why
        ChatFragment f = openChatTab();
        // priceText is the tab that lists the inactive conversation here; it is opened from this
        // list so its row can be checked.
        tap(f.binding.priceText);
        UserChatActivity again = openConversation(f);
        // An inactive conversation's row is drawn at alpha 0.4, and its screen hides all input in
        // favour of inactiveText.
        assertEquals(0.4f, row(f, 0).itemView.getAlpha(), 0);
        assertTrue(!again.binding.messageInput.isShown() && !again.binding.sendButton.isShown() && !again.binding.attachImageButton.isShown());
        assertTrue(again.binding.inactiveText.isShown() && again.binding.inactiveText.getText().length() > 0);

        // unblocked, the same row shows in full again
        synchronized (server().data) {
            seller.addProperty("isActive", true);
        }
        // Reloading the all tab after unblocking brings the row back to full alpha.
        tap(f.binding.titleText);
        await("active again", () -> row(f, 0).itemView.getAlpha() == 1f);
    }

    @Test
    public void expiredSessionIsToldOnImageUploadAndBulkAction() {
        JsonObject me = signIn(newMobile(), "Jaya Expired");
        JsonObject seller = user("Kiran Seller");
        JsonObject dupatta = product(seller, "Chiffon Dupatta");
        says(seller, me, dupatta, "Hi");
        ChatFragment f = openChatTab();
        UserChatActivity chat = openConversation(f);
        synchronized (server().data) {
            // Removes every token that maps to my id, so my session expires while both screens
            // stay open.
            server().data.tokens.values().removeIf(id(me)::equals);
        }

        // The image upload is refused, and the server's error text is shown as the toast.
        pickImage(chat, new byte[]{1, 2, 3});
        await("upload refused", () -> "Invalid user token!".equals(lastToast()));

        // performLongClick selects the row without a laid-out touch; the delete is then refused
        // and the server records no clear.
        row(f, 0).itemView.performLongClick();
        press(f.binding.iconView);
        confirm("Are you sure you want to delete selected items?");
        await("delete refused", () -> "Error: Forbidden".equals(lastToast()));
        assertTrue(group(dupatta, me, seller).clearedAt.isEmpty());
    }
}
