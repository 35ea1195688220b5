/*
 * Runs one product chat between the signed-in user and a receiver, combining a REST history load
 * with live socket.io events. onCreate builds the binding from the inflated layout, reads the
 * participants from the intent and preferences, registers socket listeners before connecting, then
 * requests the message history. Incoming payloads become ChatMessage objects that are appended to
 * the shared messages list and pushed into ChatAdapter2, whose items are rebuilt from that list
 * after removals and delivery updates. Lifecycle callbacks emit in_chat on resume and out_chat on
 * pause, back and destroy, and call-permission visibility follows the user's callBy list and
 * special message texts.
 */
package com.syrania.choli.buy.rent.Activity;

import com.bumptech.glide.Glide;

import app.vision.ViewFinder;

import org.json.JSONObject;

import bindings.UserChatBinding;

import app.api.ChatDialogButtonListener;

import tasks.FailureRunnable;

import io.socket.client.Socket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.syrania.choli.buy.rent.Extra.PinchImageView;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.New.BulkActionRequest;
import com.syrania.choli.buy.rent.Model.New.ChatSendRequest;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.Model.New.UpdateCallStatus;
import com.syrania.choli.buy.rent.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import v4.BaseActivity;

import api.ApiClient;
import api.ApiService;

import app.listeners.ActionListener;
import callbacks.ActivityHolder;
import files.FileHelper;
import app.socket.SocketManager;
import util.ErrorReporter;

import app.listeners.ChatEventListener;
import app.listeners.ImageUploadCallback;
import app.listeners.UserChatActionListener;
import app.listeners.ChatEventDispatcher;
import app.listeners.UserChatResponseCallback;
import app.listeners.ChatMessagesCallback;
import app.listeners.ChatFocusChangeListener;
import app.listeners.SwitchClickListener;
import app.listeners.ChatFocusRunnable;
import app.listeners.ChatClickListener;
import app.listeners.UserIdMatchPredicate;
import app.listeners.DialogStyleListener;
import app.listeners.ChatDismissClickListener;

import app.wishlist.ChatAdapter2;

public class UserChatActivity extends BaseActivity{
    public static final int DEFAULT_INT = 0;

    public UserChatBinding binding;
    public Socket socket;
    public String productId, myUserId, receiverId;
    public ChatAdapter2 adapter;

    /**
     * The same list instance is handed to ChatAdapter2; removeMessage and onMessageDelivered
     * change it and then rebuild adapter.items from it with ChatAdapter2.buildItems.
     */
    public final ArrayList<ApiMessageResponse.ChatMessage> messages = new ArrayList<ApiMessageResponse.ChatMessage>();
    /**
     * Set true in onResume and false in onPause and on back, so it reflects whether this screen is
     * currently resumed.
     */
    public boolean isInForeground = false;
    public String receiverName="";
    public ChatUserResponse.UserModel user;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root is cast to LinearLayout for the binding below; a
        // layout with a different root type would fail here with a ClassCastException.
        View root = getLayoutInflater().inflate(2131558465, null, false);
        EditText messageInput = (EditText) requireView(root, 2131362170);
        LinearLayout imagePreviewLayout = (LinearLayout) requireView(root, 2131362223);
        ImageView attachImageButton = (ImageView) requireView(root, 2131362293);
        ImageView deleteChatButton = (ImageView) requireView(root, 2131362294);
        ImageView callButton = (ImageView) requireView(root, 2131362296);
        View callPermissionView = requireView(root, 2131362297);
        PinchImageView previewImage = (PinchImageView) requireView(root, 2131362300);
        ImageView sendButton = (ImageView) requireView(root, 2131362306);
        ImageView reportButton = (ImageView) requireView(root, 2131362308);
        ShapeableImageView productImage = (ShapeableImageView) requireView(root, 2131362313);
        LinearLayout chatInputLayout = (LinearLayout) requireView(root, 2131362325);
        RelativeLayout inactiveLayout = (RelativeLayout) requireView(root, 2131362326);
        // present in the layout but not kept in the binding
        requireView(root, 2131362358);
        LinearLayout callRequestLayout = (LinearLayout) requireView(root, 2131362359);
        LinearLayout extraActionLayout = (LinearLayout) requireView(root, 2131362360);
        RecyclerView messagesRecycler = (RecyclerView) requireView(root, 2131362677);
        TextView propertyText = (TextView) requireView(root, 2131362855);
        TextView inactiveText = (TextView) requireView(root, 2131362856);
        TextView productNameText = (TextView) requireView(root, 2131362873);
        TextView receiverNameText = (TextView) requireView(root, 2131362892);
        // Arguments are positional and must follow the constructor's parameter order, otherwise
        // views end up under the wrong binding fields.
        binding = new UserChatBinding((LinearLayout) root, messageInput, imagePreviewLayout, attachImageButton,
                deleteChatButton, callButton, callPermissionView, previewImage, sendButton, reportButton,
                productImage, chatInputLayout, inactiveLayout, callRequestLayout, extraActionLayout,
                messagesRecycler, propertyText, inactiveText, productNameText, receiverNameText);
        setContentView(root);

        // The user_model extra is required: getSerializableExtra returns null when it is absent,
        // and user.getProductName() below would then throw.
        user = (ChatUserResponse.UserModel) getIntent().getSerializableExtra("user_model");
        getIntent().getStringExtra("chatGroupId");
        productId = getIntent().getStringExtra("productId");
        // prefs comes from BaseActivity; this id marks which messages are the user's own in the
        // adapter and in the socket payloads.
        myUserId = prefs.getString("PROFILE_USERID");
        receiverId = getIntent().getStringExtra("receiverId");

        receiverName = getIntent().getStringExtra("receiverName");
        getIntent().getStringExtra("receiverImg");
        String productImg = getIntent().getStringExtra("productImg");

        binding.receiverNameText.setText(receiverName);
        binding.productNameText.setText(user.getProductName());

        Glide.with(this).load(productImg).circleCrop().into(binding.productImage);

        binding.deleteChatButton.setOnClickListener(new ChatClickListener(this, 4));

        binding.reportButton.setOnClickListener(new ChatClickListener(this, 5));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list at the bottom, so the newest messages are visible
        // without scrolling.
        layoutManager.setStackFromEnd(true);
        binding.messagesRecycler.setLayoutManager(layoutManager);
        // The adapter shares the messages list rather than a copy, which is why later list changes
        // are followed by adapter updates.
        adapter = new ChatAdapter2(UserChatActivity.this, user, messages, myUserId, new UserChatActionListener(this, 0));

        binding.messagesRecycler.setAdapter(adapter);
        binding.messagesRecycler.setHasFixedSize(false);

        try {
            SocketManager io = SocketManager.getInstance();
            Log.d("CHIZ_SocketManager", "getSocket() called");
            socket = io.socket;
            // Listeners are attached before connect so events arriving right after the connection
            // is made are already handled.
            registerSocketListeners();
            // connect when the shared socket is not connected yet
            if (!socket.connected()) {
                socket.connect();
            }
        } catch (Exception e) {
            // Any failure obtaining or connecting the shared socket posts a failure task to the
            // main thread; socket may then be null, which the lifecycle methods check before use.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FailureRunnable(this, handler, 29, false));
            e.printStackTrace();
        }

        // Runs asynchronously; results arrive in ChatMessagesCallback, possibly after the click
        // listeners below are set.
        loadMessages();

        binding.sendButton.setOnClickListener(new ChatClickListener(this, 0));

        binding.attachImageButton.setOnClickListener(new ChatClickListener(this, 1));

        // The same callBy list decides the initial permission view state and is passed to the call
        // button listener.
        List<String> callByList = user.getCallBy();

        updateCallPermission(callByList);

        binding.callButton.setOnClickListener(new SwitchClickListener(1, this, callByList));

        binding.callRequestLayout.setOnClickListener(new ChatClickListener(this, 2));

        binding.extraActionLayout.setOnClickListener(new ChatClickListener(this, 3));

        // An inactive chat hides both the message list and the input row and shows the inactive
        // views instead.
        if(!user.isActive()) {
            binding.messagesRecycler.setVisibility(View.GONE);
            binding.inactiveText.setVisibility(View.VISIBLE);

            binding.chatInputLayout.setVisibility(View.GONE);
            binding.inactiveLayout.setVisibility(View.VISIBLE);
        }

        binding.messageInput.setOnFocusChangeListener(new ChatFocusChangeListener(this));

        binding.propertyText.setOnClickListener(new ChatClickListener(this, 6));
    }

    // Finds a required child view and fails the same way generated view bindings do.
    private static View requireView(View root, int id) {
        View found = ViewFinder.a(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Sends a bulk action of type delete for a one-element list holding this chat's group id; the
     * response is handled by ActivityHolder.
     */
    public static void deleteChatGroup(UserChatActivity activity){
        ErrorReporter.report(activity);
        ApiClient.getClient().create(ApiService.class)
                .bulkChatAction("Bearer " + activity.prefs.getString("GENERATED_TOKEN"),
                        new BulkActionRequest(new ArrayList<>(Collections.singletonList(activity.user.getChatGroupId())),"delete"))
                .enqueue(new ActivityHolder(activity));
    }

    public final void showConfirmDialog(String s, ActionListener deleteListener){
        // Not cancelable, so back or outside taps cannot close it and only the two buttons dismiss
        // it.
        Dialog dialog = new Dialog(UserChatActivity.this, R.style.ExitDialogTheme);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        Button btnNo = dialog.findViewById(R.id.dialog_btn_no);
        Button btnYes = dialog.findViewById(R.id.dialog_btn_yes);

        tvTitle.setText(s);

        btnNo.setText("No");
        btnYes.setText("Yes");

        // Both buttons share the same listener object type and are told apart only by the codes 4
        // and 5.
        btnNo.setOnClickListener(new ChatDialogButtonListener(dialog, deleteListener, 4));

        btnYes.setOnClickListener(new ChatDialogButtonListener(dialog, deleteListener, 5));

        dialog.show();
    }

    /**
     * Removes only the first message whose id matches, then rebuilds every adapter item and
     * refreshes the whole list; with no match the list is still rebuilt unchanged.
     */
    public static void removeMessage(UserChatActivity activity, String messageId){
        for (int i = 0; i < activity.messages.size(); i++) {
            if (activity.messages.get(i).get_id().equals(messageId)) {
                activity.messages.remove(i);
                break;
            }
        }
        activity.adapter.items = ChatAdapter2.buildItems(activity.messages);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Errors while building or emitting the payload are printed and swallowed, so leaving the chat
     * never throws from a lifecycle method.
     */
    public final void emitLeaveChat() {
        try {
            JSONObject d = new JSONObject();
            d.put("my_self", myUserId);
            socket.emit("out_chat", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing JSON fields become empty strings, false or 0 through the opt getters rather than
     * failing the parse.
     */
    public final void onMessageReceived(JSONObject d) {
        try {
            ApiMessageResponse.ChatMessage message = new ApiMessageResponse.ChatMessage();
            message.set_id(d.optString("_id"));
            message.setSenderId(d.optString("senderId"));
            message.setReceiverId(d.optString("receiverId"));
            message.setMessage(d.optString("message"));
            message.setDeliverStatus(d.optBoolean("deliverStatus"));
            message.setSeenStatus(d.optBoolean("seenStatus"));
            message.setMessageType(d.optInt("messageType"));
            message.setSeenAt(d.optString("seenAt"));
            message.setCreatedAt(d.optString("createdAt"));
            message.setUpdatedAt(d.optString("updatedAt"));

            // A type 3 permission text only hides the permission view when sent by the other
            // party; for example one sent by myUserId leaves it unchanged, while any Phone Call
            // text hides it regardless of sender.
            if (message.getMessageType() == 3 && message.getMessage().contains("give call permission to")) {
                if (!message.getSenderId().equals(myUserId)) {
                    binding.callPermissionView.setVisibility(View.GONE);
                }
            } else if (message.getMessage().equalsIgnoreCase("Phone Call")) {
                binding.callPermissionView.setVisibility(View.GONE);
            }

            // Ids are compared against every known message, so a payload with an id already in the
            // list is dropped.
            boolean exists = false;
            for (ApiMessageResponse.ChatMessage m : messages) {
                if (m.get_id().equals(message.get_id())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                messages.add(message);

                // The message is already in messages, so these changes apply there too: a Phone
                // Call text becomes type 4 and a permission text becomes type 3, whatever type the
                // payload carried.
                if(message.getMessage().equalsIgnoreCase("Phone Call")){
                    message.setMessageType(4);
                }else if(message.getMessage().contains("give call permission to")){
                    message.setMessageType(3);
                }

                // Each newly added message is reported as read before the adapter shows it.
                markMessageRead(message);
                adapter.addMessage(message);
                updateMessageList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onMessageReceived, this appends without checking for an existing id and without
     * normalising the message type.
     */
    public final void addIncomingMessage(JSONObject data) {
        ApiMessageResponse.ChatMessage newMessage = new ApiMessageResponse.ChatMessage();
        newMessage.set_id(data.optString("_id"));
        newMessage.setSenderId(data.optString("senderId"));
        newMessage.setReceiverId(data.optString("receiverId"));
        newMessage.setMessage(data.optString("message"));
        newMessage.setDeliverStatus(data.optBoolean("deliverStatus"));
        newMessage.setSeenStatus(data.optBoolean("seenStatus"));
        newMessage.setMessageType(data.optInt("messageType"));
        newMessage.setSeenAt(data.optString("seenAt"));
        newMessage.setCreatedAt(data.optString("createdAt"));
        newMessage.setUpdatedAt(data.optString("updatedAt"));

        messages.add(newMessage);
        adapter.addMessage(newMessage);
        updateMessageList();

        // Check for special messages
        if (newMessage.getMessageType() == 3 && newMessage.getMessage().contains("give call permission to")
                ? !newMessage.getSenderId().equals(myUserId)
                : newMessage.getMessage().equalsIgnoreCase("Phone Call")) {
            binding.callPermissionView.setVisibility(View.GONE);
        }
    }

    public final void loadMessages() {
        String token = "Bearer " + prefs.getString("GENERATED_TOKEN");
        // Asks for the conversation with receiverId about productId, passing 1 and 100; the
        // response is handled by ChatMessagesCallback.
        ApiClient.getClient().create(ApiService.class)
                .getChatMessages(token, receiverId, productId, 1, 100)
                .enqueue(new ChatMessagesCallback(this));
    }

    /**
     * Emits read_message twice: first through emitReadMessage with myUserId and receiverId as
     * sender and receiver, then with the message's own sender and receiver ids.
     */
    public final void markMessageRead(ApiMessageResponse.ChatMessage message) {
        emitReadMessage(message.get_id());
        try {
            JSONObject d = new JSONObject();
            d.put("sender", message.getSenderId());
            d.put("receiver", message.getReceiverId());
            d.put("messageId", message.get_id());
            d.put("seenStatus", true);
            socket.emit("read_message", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void emitReadMessage(String messageId) {
        try {
            JSONObject d = new JSONObject();
            d.put("sender", myUserId);
            d.put("receiver", receiverId);
            d.put("messageId", messageId);
            d.put("seenStatus", true);
            socket.emit("read_message", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateMessageList() {
        // With no items there is nothing to scroll to; otherwise the work is posted so it runs
        // after the recycler's pending layout.
        if (adapter.items.size() > 0) {
            binding.messagesRecycler.post(new ChatFocusRunnable(this, 0));
        }
    }

    /**
     * Fallback path used when the socket emit fails; it always sends message type 1 and reports
     * through UserChatResponseCallback with code 0.
     */
    public final void sendMessageViaApi(String message) {
        String token = "Bearer " + prefs.getString("GENERATED_TOKEN");
        ChatSendRequest request = new ChatSendRequest(receiverId, productId, message, 1);
        ApiClient.getClient().create(ApiService.class)
                .sendChat(token, request)
                .enqueue(new UserChatResponseCallback(this, 0));
    }

    public final void sendMessage(int messageType,String content) {
        try {
            // The temporary id is temp_ followed by the current epoch milliseconds; the same id
            // and content go to the acknowledgement dispatcher.
            String messageId = "temp_" + System.currentTimeMillis();

            ApiMessageResponse.ChatMessage tempMessage = new ApiMessageResponse.ChatMessage();
            tempMessage.set_id(messageId);
            tempMessage.setSenderId(myUserId);
            tempMessage.setReceiverId(receiverId);
            tempMessage.setMessage(content);
            tempMessage.setDeliverStatus(false);
            tempMessage.setSeenStatus(false);
            // Formats the current instant in UTC with milliseconds and a literal Z suffix, for
            // example ending like T14:05:09.123Z, matching the createdAt style of server messages.
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currentTime = isoFormat.format(new Date());
            tempMessage.setCreatedAt(currentTime);
            tempMessage.setMessageType(messageType);

            updateMessageList();
            // The input is cleared before the emit, so a failure below still leaves it empty while
            // the REST fallback sends the content.
            binding.messageInput.setText("");

            JSONObject d = new JSONObject();
            d.put("productId", productId);
            d.put("receiver", receiverId);
            d.put("sender", myUserId);
            d.put("message", content);
            d.put("message_type", messageType);

            // The acknowledgement from the server is handled by ChatEventDispatcher, which
            // receives the temporary id and content.
            socket.emit("message", d, new ChatEventDispatcher(this,messageId, content));

        } catch (Exception e) {
            // Any exception, including a null socket or a JSON error, resends the same text
            // through the REST API.
            sendMessageViaApi(content);
            e.printStackTrace();
        }
    }

    /**
     * Each listener carries a code from 0 to 3 that selects its event; onDestroy removes these
     * same four event names.
     */
    public final void registerSocketListeners() {
        socket.on("receive_message", new ChatEventListener(this, 0));

        socket.on("send_msg", new ChatEventListener(this, 1));

        socket.on("message_read", new ChatEventListener(this, 2));

        socket.on("message_delivered", new ChatEventListener(this, 3));
    }

    public final void onMessageDelivered(JSONObject d) {
        try {
            String messageId = d.optString("messageId");

            for (ApiMessageResponse.ChatMessage m : messages) {
                // Only the user's own messages are marked delivered, so an id matching a received
                // message changes nothing.
                if (m.get_id().equals(messageId) && m.getSenderId().equals(myUserId)) {
                    m.setDeliverStatus(true);
                }
            }
            // The whole item list is rebuilt and redrawn even when no message matched.
            adapter.items = ChatAdapter2.buildItems(messages);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Request code 1000 is the image pick result; the picked Uri is turned into a File and
            // uploaded as the multipart part named image, with the response going to
            // ImageUploadCallback.
            if(requestCode == 1000){
                Uri imageUri = data.getData();
                ApiService apiService = ApiClient.getClient().create(ApiService.class);
                String token = "Bearer " + prefs.getString("GENERATED_TOKEN");
                try {
                    File file = FileHelper.getFile(getApplicationContext(), imageUri);
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    apiService.uploadChatImage(token, MultipartBody.Part.createFormData("image", file.getName(), body))
                            .enqueue(new ImageUploadCallback(this));
                } catch (IOException e) {
                    // The toast is shown only for IOException from file access; other request
                    // codes and cancelled results do nothing.
                    Toast.makeText(this, "Something went wrong! Try again later!", Toast.LENGTH_SHORT).show();
                    // Logged after the toast; the screen stays open so the user can pick again.
                    e.printStackTrace();
                }
            }
        }
    }

    public final void showPermissionDialog(boolean isChecked){

        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(UserChatActivity.this, R.style.SlideDialogTheme);
        View view = LayoutInflater.from(UserChatActivity.this).inflate(R.layout.permission_chat_dialog, null);
        dialog.setOnShowListener(new DialogStyleListener());
        dialog.setContentView(view);
        dialog.show();

        TextView t = view.findViewById(R.id.title_tv);
        Button b = view.findViewById(R.id.ok_btn);

        // The message text depends on the stored profile state: Gujarat in any letter case gets
        // the gj string, and every other value, including an empty one, gets the mh string.
        if("Gujarat".equalsIgnoreCase(prefs.getString("PROFILE_STATE"))){
            t.setText(R.string.permission_dialog_msg_gj);
        }else{
            t.setText(R.string.permission_dialog_msg_mh);
        }

        // isChecked is only carried through to the dismiss listener, which also receives the
        // dialog so it can close it.
        b.setOnClickListener(new ChatDismissClickListener(this, dialog, isChecked));
    }

    /**
     * Product id and other user both come from the user model's _id object; the result goes to
     * UserChatResponseCallback with code 2.
     */
    public static void sendCallStatusUpdate(UserChatActivity activity){
        ApiClient.getClient().create(ApiService.class)
                .updateCallStatus("Bearer "+activity.prefs.getString("GENERATED_TOKEN"),new UpdateCallStatus(activity.user.get_id().getProductId(),activity.user.get_id().getOtherUser()))
                .enqueue(new UserChatResponseCallback(activity,2));
    }

    public final void updateCallPermission(List<String> callByList) {
        boolean isUserIncluded = callByList.stream()
                .anyMatch(new UserIdMatchPredicate(this, 0));
        // The view starts visible, so an empty callBy list leaves it shown.
        binding.callPermissionView.setVisibility(View.VISIBLE);
        if (callByList.isEmpty()) {
            return;
        }
        // A list of exactly two entries always hides the view; for one or three or more entries it
        // is hidden unless the predicate matches one of them.
        if (callByList.size() == 2) {
            binding.callPermissionView.setVisibility(View.GONE);
            return;
        }
        if (!isUserIncluded) {
            binding.callPermissionView.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onBackPressed() {
        // A visible image preview is closed first, so back only leaves the chat when no preview is
        // open.
        if(binding.imagePreviewLayout.getVisibility()== View.VISIBLE){
            binding.imagePreviewLayout.setVisibility(View.GONE);
            return;
        }

        // out_chat is only emitted over a connected socket; finish then triggers onPause and
        // onDestroy, which emit leave events again under their own checks.
        isInForeground = false;
        if (socket != null && socket.connected()) {
            emitLeaveChat();
        }

        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            // unregister this screen's socket listeners
            socket.off("receive_message");
            socket.off("message_read");
            socket.off("message_delivered");
            socket.off("send_msg");
            emitLeaveChat();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isInForeground = false;
        if (socket != null && socket.connected()) {
            emitLeaveChat();
        }
    }

    @Override
    public final void onResume() {
        // in_chat and read_message are sent with the same payload of my_self and friend_id, a
        // different shape from the per-message read_message payloads.
        super.onResume();
        isInForeground = true;
        if (socket != null && socket.connected()) {
            try {
                JSONObject d = new JSONObject();
                d.put("my_self", myUserId);
                d.put("friend_id", receiverId);
                socket.emit("in_chat", d);
                socket.emit("read_message", d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
