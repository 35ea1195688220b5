/*
 * Shows the user's chat conversations, filtered by tabs and header buttons, and keeps them in sync
 * through REST loads and socket events. onCreateView binds the layout, joins the user's socket
 * room, wires the tabs, buttons and adapter, and starts the first load through loadUserChats;
 * ChatUsersCallback writes the reply into chatUsers. productType, which ChatTabListener sets, and
 * tradeType are the filter values that each load sends. onResume posts refreshRunnable and onPause
 * removes it. onDestroyView detaches from the socket, emits a leave for the user and drops the
 * binding, which callbacks check before touching views.
 */
package app.api;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.BulkActionRequest;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.ArrayList;
import java.util.Set;

import api.ApiClient;
import api.ApiService;

import util.ErrorReporter;
import app.session.SessionStore;
import app.listeners.MultiCallback;
import app.events.TaskRunner;
import org.json.JSONException;
import org.json.JSONObject;
import app.listeners.ActionListener;
import app.socket.ChatSocketListener;
import app.socket.SocketManager;
import app.vision.ViewFinder;
import app.wishlist.ChatAdapter;

import bindings.ListItemBinding;

public class ChatFragment extends Fragment implements ChatSocketListener {

    /**
     * Sent as the product filter on every loadUserChats call; ChatTabListener sets it to "all",
     * "buying" or "selling" from the tab position.
     */
    public String productType = "all";
    /**
     * Shared with the adapter and only mutated in place, cleared and refilled by
     * ChatUsersCallback, so the adapter keeps seeing the same list.
     */
    public final ArrayList<ChatUserResponse.UserModel> chatUsers = new ArrayList<>();
    public SessionStore prefs;
    /**
     * Second filter passed to getChatUsers; it starts as "all" and this class never changes it.
     */
    public String tradeType = "all";
    public ChatAdapter adapter;
    /**
     * Null until ChatSelectionListener reports a selection; callBulkAction treats null and empty
     * alike and sends nothing.
     */
    public Set<String> selectedUsers = null;
    /**
     * Set in onCreateView and nulled in onDestroyView; asynchronous callbacks test it for null
     * before touching any view.
     */
    public ListItemBinding binding;
    public Handler handler;
    public TaskRunner refreshRunnable;
    public boolean polling = false;


    // Chat to open once the user list has loaded
    public String highlightedUserId, highlightedProductId;
    /**
     * The process-wide socket singleton; this fragment registers itself as its listener and
     * unregisters in onDestroyView.
     */
    public SocketManager socketManager;

    /**
     * Starts UserChatActivity for one conversation, passing the whole model plus its product id,
     * chat group id and receiver details, with the logged-in user's stored id as sender. It is
     * static and takes the fragment, so ChatUsersCallback can call it; prefs must already be set
     * by onCreateView.
     */
    public static void openChatScreen(ChatFragment fragment, ChatUserResponse.UserModel userModel) {
        Intent i = new Intent(fragment.requireActivity(), UserChatActivity.class);
        String userId = fragment.prefs.getString("PROFILE_USERID");
        i.putExtra("user_model", userModel);
        i.putExtra("productId", userModel.get_id().getProductId());
        i.putExtra("chatGroupId", userModel.getChatGroupId());
        i.putExtra("senderId", userId);
        i.putExtra("receiverId", userModel.getUserId());
        i.putExtra("receiverName", userModel.getUserName());
        i.putExtra("receiverImg", userModel.getUserImage());
        i.putExtra("productImg", userModel.getProductImage());
        fragment.startActivity(i);
        Log.e("CHIZ_CHAT_LOG", "openChatScreen: Chat Fragment ::: ProductId: " + userModel.get_id().getProductId());
        Log.e("CHIZ_CHAT_LOG", "CHAT FRAGMENT::: senderId: " + userId);
        Log.e("CHIZ_CHAT_LOG", "CHAT FRAGMENT::: receiverId: "+ userModel.get_id());
        Log.e("CHIZ_CHAT_LOG", "CHAT FRAGMENT::: receiverName: "+ userModel.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned view to container itself.
        View root = inflater.inflate(2131558501, container, false);
        // Holds the id being looked up, so the exception after the block can name exactly the view
        // that was missing.
        int missingId;
        // Bind every view; the first missing one ends in the exception below
        bind:
        {
            missingId = 2131362057;
            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(root, 2131362057);
            if (checkBox == null) {
                break bind;
            }
            missingId = 2131362291;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, 2131362291);
            if (imageView == null) {
                break bind;
            }
            missingId = 2131362292;
            View spacerView = ViewFinder.findChildViewById(root, 2131362292);
            if (spacerView == null) {
                break bind;
            }
            missingId = 2131362301;
            ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(root, 2131362301);
            if (badgeImage == null) {
                break bind;
            }
            missingId = 2131362310;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, 2131362310);
            if (iconView == null) {
                break bind;
            }
            missingId = 2131362312;
            ImageView thumbnail = (ImageView) ViewFinder.findChildViewById(root, 2131362312);
            if (thumbnail == null) {
                break bind;
            }
            missingId = 2131362323;
            // This view is only checked for presence and is not kept in the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(root, 2131362323) == null) {
                break bind;
            }
            missingId = 2131362324;
            LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362324);
            if (headerLayout == null) {
                break bind;
            }
            missingId = 2131362327;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(root, 2131362327);
            if (contentLayout == null) {
                break bind;
            }
            missingId = 2131362354;
            LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362354);
            if (footerLayout == null) {
                break bind;
            }
            missingId = 2131362679;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131362679);
            if (recyclerView == null) {
                break bind;
            }
            missingId = 2131362822;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(root, 2131362822);
            if (tabLayout == null) {
                break bind;
            }
            missingId = 2131362824;
            RelativeLayout overlayLayout = (RelativeLayout) ViewFinder.findChildViewById(root, 2131362824);
            if (overlayLayout == null) {
                break bind;
            }
            missingId = 2131362842;
            TextView titleText = (TextView) ViewFinder.findChildViewById(root, 2131362842);
            if (titleText == null) {
                break bind;
            }
            missingId = 2131362861;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(root, 2131362861);
            if (subtitleText == null) {
                break bind;
            }
            missingId = 2131362877;
            TextView priceText = (TextView) ViewFinder.findChildViewById(root, 2131362877);
            if (priceText == null) {
                break bind;
            }
            missingId = 2131362890;
            TextView actionText = (TextView) ViewFinder.findChildViewById(root, 2131362890);
            if (actionText == null) {
                break bind;
            }
            // The root is cast to LinearLayout, so the layout's top-level element must be one.
            binding = new ListItemBinding((LinearLayout) root, checkBox, imageView, spacerView, badgeImage,
                    iconView, thumbnail, headerLayout, contentLayout, footerLayout, recyclerView, tabLayout,
                    overlayLayout, titleText, subtitleText, priceText, actionText);

            // Called only for its check, since requireActivity throws IllegalStateException when
            // the fragment has no activity.
            requireActivity();
            // The session store is taken from the shared MultiCallback instance's target; every
            // later prefs read in this class relies on it being set here.
            prefs = (SessionStore) MultiCallback.getInstance().target;

            //Use the singleton instance
            SocketManager manager = SocketManager.getInstance();
            socketManager = manager;
            Log.d("CHIZ_SocketManager", "setSocketListener() called");
            // The listener is set before connect, so socket events that follow the connection
            // already reach this fragment.
            manager.listener = this;
            // When the singleton is already connected, connect is skipped and a recreated view
            // reuses the existing connection.
            if (!socketManager.isConnected()) {
                socketManager.connect();
            }

            // Get current user ID and join the socket room
            String myId = prefs.getString("PROFILE_USERID");
            // With no stored user id the room join is skipped, and onDestroyView skips the
            // matching leave by the same test.
            if (myId != null && !myId.isEmpty()) {
                socketManager.joinUser(myId);
            }

            TabLayout.Tab allTab = binding.tabLayout.newTab();
            allTab.setText("ALL");
            // The second argument selects a tab only while the layout is empty, so ALL, added
            // first, starts selected. The tab listener is added later, so this initial selection
            // triggers no reload.
            binding.tabLayout.addTab(allTab, binding.tabLayout.getTabCount() == 0);
            TabLayout.Tab buyingTab = binding.tabLayout.newTab();
            buyingTab.setText("BUYING");
            binding.tabLayout.addTab(buyingTab, binding.tabLayout.getTabCount() == 0);
            TabLayout.Tab sellingTab = binding.tabLayout.newTab();
            sellingTab.setText("SELLING");
            binding.tabLayout.addTab(sellingTab, binding.tabLayout.getTabCount() == 0);

            BaseBundle args = getArguments();
            // These are null when no arguments were given. ChatUsersCallback compares them to the
            // other user and the product of each chat once the list loads.
            highlightedUserId = (args != null) ? args.getString("receiverId") : null;
            highlightedProductId = (args != null) ? args.getString("productId") : null;

            ChatTabListener tabListener = new ChatTabListener(this);
            binding.tabLayout.addOnTabSelectedListener(tabListener);

            // The title button starts highlighted; highlightTab reads binding, which is already
            // set.
            highlightTab(binding.titleText);

            // Set click listeners for header tabs
            binding.badgeImage.setOnClickListener(new ChatActionClickListener(this, 3));

            binding.titleText.setOnClickListener(new ChatActionClickListener(this, 4));

            binding.actionText.setOnClickListener(new ChatActionClickListener(this, 5));

            binding.subtitleText.setOnClickListener(new ChatActionClickListener(this, 6));

            binding.priceText.setOnClickListener(new ChatActionClickListener(this, 7));

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // The adapter receives chatUsers itself, so notifyDataSetChanged after
            // ChatUsersCallback mutates the list is enough to redraw.
            adapter = new ChatAdapter(requireActivity(), chatUsers, new ChatSelectionListener(this));
            binding.recyclerView.setAdapter(adapter);

            // First load with the initial "all" filters; later tab selections and refresh calls
            // reload the same way.
            loadUserChats();

            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // and onResume posts refreshRunnable to it.
            handler = new Handler();
            // onResume posts this through handler, so both must be set here before the fragment
            // resumes.
            refreshRunnable = new TaskRunner(6, this);

            binding.thumbnail.setOnClickListener(new ChatActionClickListener(this, 0));


            // Ticking or unticking select-all is passed straight to the adapter.
            // hideSelectionToolbar also deselects the adapter directly.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                adapter.selectAll(isChecked);
            });

            binding.iconView.setOnClickListener(new ChatActionClickListener(this, 1));

            binding.imageView.setOnClickListener(new ChatActionClickListener(this, 2));

            return root;
        }
        // Reached only through break bind; getResourceName turns the stored id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (socketManager != null) {
            // Cleared only if it still points at this fragment, so a newer fragment that
            // registered in the meantime keeps its events.
            if (socketManager.listener == this) {
                socketManager.listener = null;
            }
            // Same id check as the join in onCreateView; emit is given 3 and a payload that names
            // this user under my_self.
            String myId = prefs.getString("PROFILE_USERID");
            if (myId != null && !myId.isEmpty()) {
                SocketManager manager = socketManager;
                Log.d("CHIZ_SocketManager", "leaveChatRoom() called - myId: ".concat(myId));
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("my_self", myId);
                    manager.emit(3, payload);
                } catch (JSONException e) {
                    Log.e("CHIZ_SocketManager", "Error creating leave chat data: " + e.getMessage());
                }
            }
        }
        // A null binding tells ChatUsersCallback and onChatListChanged that the views are gone.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        polling = false;
        if (handler != null) {
            // Removes any pending post of refreshRunnable, so nothing queued before the pause runs
            // afterwards.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        polling = true;
        // A ChatUserRunnable with 0 runs on a new thread at each resume, whereas onChatListChanged
        // runs one with 1 on the calling thread.
        new Thread(new ChatUserRunnable(this, 0)).start();
        SocketManager manager = socketManager;
        if (manager != null && !manager.isConnected()) {
            socketManager.connect();
        }
        // Posts refreshRunnable to the main-thread handler; onPause removes any pending post of
        // it.
        handler.post(refreshRunnable);
    }

    /** Reloads the conversation list (polled every 5 s while resumed). */
    public final void refresh() {
        loadUserChats();
    }

    /** A chat message was sent, delivered or read: the list reloads while the view exists. */
    @Override
    public void onChatListChanged() {
        // Socket events can arrive after the view is torn down, so both checks guard the run.
        if (isAdded() && binding != null) {
            new ChatUserRunnable(this, 1).run();
        }
    }

    public final void showConfirmDialog(String message, ActionListener action) {
        Dialog dialog = new Dialog(requireActivity(), 2132017915);
        dialog.setContentView(2131558619);
        // Back presses and outside taps cannot close it; only No or Yes do, and each dismisses
        // before calling action.
        dialog.setCancelable(false);

        // Looked up but not changed, so the title keeps the layout's own text.
        TextView titleText = dialog.findViewById(2131362107);
        TextView messageText = dialog.findViewById(2131362108);
        Button noButton = dialog.findViewById(2131362422);
        Button yesButton = dialog.findViewById(2131362443);

        messageText.setText(message);
        noButton.setText("No");
        yesButton.setText("Yes");

        noButton.setOnClickListener(v -> {
            dialog.dismiss();
            action.onCancel();
        });

        yesButton.setOnClickListener(v -> {
            dialog.dismiss();
            action.onConfirm();
        });

        dialog.show();
    }

    /**
     * The checkbox is unticked and the adapter is deselected directly, since an already unticked
     * checkbox fires no listener. The normal header then replaces the selection toolbar.
     */
    public final void hideSelectionToolbar() {
        binding.checkBox.setChecked(false);
        adapter.selectAll(false);
        // contentLayout is the selection toolbar that ChatSelectionListener shows; overlayLayout
        // and headerLayout make up the normal header.
        binding.contentLayout.setVisibility(View.GONE);
        binding.overlayLayout.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.VISIBLE);
    }

    public final void loadUserChats() {
        // A new ApiService proxy is built from ApiClient's Retrofit instance on each call.
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        String bearerToken = "Bearer " + prefs.getString("GENERATED_TOKEN");

        // tradeType and productType are read at call time, so a listener must set the filter
        // before calling this. enqueue returns at once, and ChatUsersCallback handles the reply
        // later.
        apiService.getChatUsers(bearerToken, tradeType, productType).enqueue(new ChatUsersCallback(this));
    }


    /**
     * Sends one bulk request covering every selected user id; for example, selection {a, b} with
     * "delete" becomes a BulkActionRequest of [a, b] and "delete". An empty or null selection only
     * calls ErrorReporter.hide, clearing what ChatDialogAction showed, and sends nothing.
     */
    public static void callBulkAction(ChatFragment fragment, String action) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        String bearerToken = "Bearer " + fragment.prefs.getString("GENERATED_TOKEN");

        Log.e("TAGPP", "callBulkActionAPI: Chat Fragment: current action: ".concat(action));
        // Validate selection
        if (fragment.selectedUsers == null || fragment.selectedUsers.isEmpty()) {
            ErrorReporter.hide();
            return;
        }

        // Copied because the request takes an ArrayList; the copy stays fixed if the adapter later
        // replaces or changes the set.
        ArrayList<String> selectedList = new ArrayList<>(fragment.selectedUsers);

        BulkActionRequest request = new BulkActionRequest(selectedList, action);

        // A new SocketManager object, given the fragment, the action, 8 and false, serves as the
        // Retrofit callback instead of the shared singleton.
        apiService.bulkChatAction(bearerToken, request).enqueue(new SocketManager(fragment, action, 8, false));
    }

    /**
     * Resets all four header buttons to the default background and text colour, then gives only
     * selectedTab the selected look. selectedTab is cast to TextView, so callers must pass one of
     * the four header TextViews.
     */
    public final void highlightTab(View selectedTab) {
        int defaultBg = 2131231163;
        int selectedBg = 2131231160;
        int defaultTextColor = requireContext().getColor(2131099684);
        int selectedTextColor = requireContext().getColor(2131100492);

        // Reset others
        binding.titleText.setBackgroundResource(defaultBg);
        binding.titleText.setTextColor(defaultTextColor);
        binding.actionText.setBackgroundResource(defaultBg);
        binding.actionText.setTextColor(defaultTextColor);
        binding.subtitleText.setBackgroundResource(defaultBg);
        binding.subtitleText.setTextColor(defaultTextColor);
        binding.priceText.setBackgroundResource(defaultBg);
        binding.priceText.setTextColor(defaultTextColor);

        // Highlight selected
        selectedTab.setBackgroundResource(selectedBg);
        ((TextView) selectedTab).setTextColor(selectedTextColor);
    }
}
