/*
 * Hosts the main screen and its bottom-navigation fragments. onCreate sends MyApplication.appTag
 * to the "fcm" endpoint when it differs from the stored OLD_FCM_TOKEN value, and starts an in-app
 * review request through a Play Core style client. It then loads the profile strings and wires the
 * navigation. It may also switch to a chat fragment named by the intent, and it asks for chat
 * users for a badge. Every fragment switch goes through replaceFragment, which pushes a back-stack
 * entry. Back presses move through layers on the product list. onResume posts a DelayedRunnable
 * that onDestroy later removes, and onDestroy also releases the socket singleton.
 */
package com.syrania.choli.buy.rent.Activity;

import A3.ReviewCallback;
import A3.ReviewClient;
import com.google.android.play.core.review.ReviewException;

import app.service.ServiceConnector;
import app.service.ServiceLogger;
import app.service.ServiceTask;

import app.ui.DismissClickListener;
import app.ui.ActionClickListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.api.ProductListFragment;
import app.api.ChatFragment;
import app.api.FilterUiUpdater;

import org.json.JSONObject;
import org.json.JSONException;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrania.choli.buy.rent.MyApplication;
import com.syrania.choli.buy.rent.R;

import tasks.DelayedRunnable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import v4.BaseActivity;

import com.google.android.gms.tasks.Tasks;

import api.ApiClient;
import api.ApiService;

import network.RequestHelper;

import app.listeners.MainChatBadgeCallback;

import E4.SocketManager;

import app.tasks.TaskWrapper;

import callbacks.ActivityHolder;

public class MainActivity extends BaseActivity {

    public final FragmentManager fragmentManager = getSupportFragmentManager();

    public String userName,userPhone,userEmail,userDescription ;
    public LinearLayout navigationContainer ;
    public BottomNavigationView bottomNavigation ;
    public static final int defaultValue = 0;
    /**
     * Bound to the main looper, so pendingRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the runnable posted by the latest onResume so onDestroy can remove it from the
     * handler.
     */
    public DelayedRunnable pendingRunnable;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // oldtoken is the application's current value, and token is the copy saved under
        // OLD_FCM_TOKEN.
        String oldtoken =MyApplication.appTag;
        String token = preferences.getString("OLD_FCM_TOKEN");
        // Logs only whether an auth token exists, never its value.
        Log.e("AuthToken", "onCreate: MainActivity AuthToken --> "+ (preferences.getString("GENERATED_TOKEN") != null ? "present" : "null"));

        // A request is sent only when appTag is non-empty and differs from the stored copy; equal
        // values such as "abc" and "abc" send nothing, while a missing stored copy always counts
        // as different.
        if (oldtoken != null && !oldtoken.isEmpty()) {
            if (!oldtoken.equals(token)) {
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(500, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS).build();

                // The body is {"fcm": <appTag>}; if put fails, the exception is only printed and
                // an empty object is sent.
                JSONObject jsonPayload = new JSONObject();
                try {
                    jsonPayload.put("fcm", oldtoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonPayload.toString());

                RequestHelper.postCall(
                        RequestHelper.addTokenHeader(preferences, "GENERATED_TOKEN", new StringBuilder("Bearer "), RequestHelper.builderForUrl(ApiClient.BASE_URL + "fcm"), "Authorization"),
                        requestBody, okHttpClient
                ).enqueue(new ScreenNetworkCallback(29, this));
            }
        }
        else {
            Log.e("DEV_LOG", "NewFcmToken is null or empty");
        }

        // Request the in-app review flow
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when there is no application context.
        Context context = applicationContext == null ? this : applicationContext;
        SocketManager reviewManager = new SocketManager(new ReviewClient(context));
        // Reads back the ReviewClient that was wrapped one line earlier, so its logger, package
        // name and connection can be used.
        ReviewClient reviewClient = (ReviewClient) reviewManager.delegate;
        ServiceLogger logger = ReviewClient.logger;
        logger.debug("requestInAppReview (%s)", new Object[]{reviewClient.packageName});
        ServiceConnector connection = reviewClient.connection;
        Task reviewTask;
        // With no service connection, the task fails at once with ReviewException(-1), and the
        // listener attached below still receives that failure.
        if (connection == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", ServiceLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            reviewTask = Tasks.forException(new ReviewException(-1));
        } else {
            // One TaskCompletionSource serves as both sources of the callback, so whatever result
            // the callback sets completes the reviewTask taken from it.
            TaskCompletionSource taskSource = new TaskCompletionSource();
            ReviewCallback callback = new ReviewCallback(reviewClient, taskSource, taskSource);
            ServiceTask serviceTask = new ServiceTask(connection, callback.source, taskSource, callback);
            // The review work runs on the connection's own handler, not on the UI thread.
            connection.getHandler().post(serviceTask);
            reviewTask = taskSource.getTask();
        }
        // Both branches reach this listener, which also gets reviewManager to use with the
        // finished task.
        reviewTask.addOnCompleteListener(new TaskWrapper(10, this, reviewManager));

        String userImage = preferences.getString("PROFILE_IMG");
        userName = preferences.getString("PROFILE_NAME");
        userPhone = preferences.getString("PROFILE_PHONENO");
        userEmail = preferences.getString("PROFILE_MAIL");
        userDescription = preferences.getString("PROFILE_DESCRIPTION");

        FrameLayout container = findViewById(R.id.container);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        navigationContainer = findViewById(R.id.navigationContainer);

        // The navigation listener and the container click listener share this one-element array
        // holding the image read at create time.
        String[] userImages = { userImage };
        bottomNavigation.setOnItemSelectedListener(new ActivityHolder(this,userImages,8));
        // The listener is set before this call, so selecting home here goes through it like a user
        // tap.
        bottomNavigation.setSelectedItemId(R.id.action_home);
        navigationContainer.setOnClickListener(new ActionClickListener(9,this,userImages));
        // Runs after home is selected, so a chat intent can override the starting screen.
        handleChatIntent(getIntent());
        fetchItems();
    }

    public final void handleChatIntent(Intent intent) {
        // A null intent or a missing or false openChat flag leaves the current screen alone.
        if (intent != null && intent.getBooleanExtra("openChat", false)) {
            String productId = intent.getStringExtra("productId");
            String senderId = intent.getStringExtra("senderId");
            String receiverId = intent.getStringExtra("receiverId");
            // Selecting the chat tab may trigger the navigation listener; the replace below comes
            // after it, so the chat fragment with these arguments is the one left in the
            // container.
            bottomNavigation.setSelectedItemId(R.id.action_chat);
            ChatFragment chatFragment = new ChatFragment();
            Bundle args = new Bundle();
            args.putString("senderId", senderId);
            args.putString("receiverId", receiverId);
            args.putString("productId", productId);
            args.putBoolean("openChat",true);
            chatFragment.setArguments(args);
            Log.e("APP_CHAT_LOG", "MAIN ACTIVITY::: senderId: "+senderId );
            Log.e("APP_CHAT_LOG", "MAIN ACTIVITY::: receiverId: "+receiverId );
            Log.e("APP_CHAT_LOG", "MAIN ACTIVITY::: productId: "+productId );
            replaceFragment(chatFragment);
        }
    }

    public final void fetchItems() {
        String authToken = preferences.getString("GENERATED_TOKEN");
        // Both filters are "all", so the chat user list is not narrowed by category or user type.
        String categoryIds = "all";
        String userType = "all";
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getChatUsers("Bearer " + authToken, categoryIds, userType).enqueue(new MainChatBadgeCallback( this));
    }

    public final void replaceFragment(Fragment fragment) {
        // Replace the container's fragment (op 2) and add it to the back stack
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Throws instead of committing when the transaction forbids back-stack entries.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Each replace adds an unnamed back-stack entry, so repeated tab switches pile up entries.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void setNavigationEnabled(boolean enabled) {
        // A disabled container is dimmed to half opacity and also stops taking clicks and focus.
        navigationContainer.setAlpha(enabled ? 1.0f : 0.5f);
        navigationContainer.setClickable(enabled);
        navigationContainer.setEnabled(enabled);
        navigationContainer.setFocusable(enabled);
        navigationContainer.setFocusableInTouchMode(enabled);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is the app.socket singleton, a different class from the E4 SocketManager used for
        // the review request.
        app.socket.SocketManager.getInstance().release();
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public final void onBackPressed() {
        // Back handling is chosen by the fragment in the container; only the product list has the
        // layered drawer and exit logic.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof ProductListFragment) {
            // pendingScroll takes priority: the fragment's FilterUiUpdater runs on the UI thread
            // and the navigation container is made fully opaque and clickable again.
            if (ProductListFragment.pendingScroll){
                if (ProductListFragment.instance != null) {
                    ProductListFragment.instance.requireActivity().runOnUiThread(new FilterUiUpdater(ProductListFragment.instance,0));
                    navigationContainer.setAlpha(1f);
                    navigationContainer.setClickable(true);
                }
            } else if (ProductListFragment.pendingResume && ProductListFragment.drawerLayout != null){
                ProductListFragment.pendingResume = false;
                ProductListFragment.drawerLayout.closeDrawers();
            }
            else {
                DrawerLayout drawerLayout = ProductListFragment.drawerLayout;
                // A null drawer counts as closed, so the exit dialog is shown.
                boolean drawerOpen = drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
                if (drawerOpen) {
                    ProductListFragment.pendingResume = false;
                    ProductListFragment.drawerLayout.closeDrawers();
                }
                else {
                    Dialog dialog = new Dialog(this, R.style.DialogTheme);
                    dialog.setContentView(R.layout.dialog_popop);
                    // The dialog cannot be cancelled, so only its Yes and No buttons close it.
                    dialog.setCancelable(false);

                    TextView titleTextView = dialog.findViewById(R.id.titleTextView);
                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    Button positiveButton = dialog.findViewById(R.id.positiveButton);
                    Button negativeButton = dialog.findViewById(R.id.negativeButton);

                    titleTextView.setText("Exit?");
                    messageTextView.setText("Are you sure want to Exit Application?");
                    positiveButton.setText("Yes");
                    negativeButton.setText("No");
                    positiveButton.setOnClickListener(new ActionClickListener(10,this,dialog));
                    negativeButton.setOnClickListener(new DismissClickListener(dialog,7));
                    dialog.show();
                }
            }
        } else {
            // From any other fragment, back returns to a new product list with home selected and
            // navigation re-enabled.
            bottomNavigation.setSelectedItemId(R.id.action_home);
            replaceFragment(new ProductListFragment());
            setNavigationEnabled(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new runnable is posted on each resume, and only the latest one is kept for removal in
        // onDestroy.
        pendingRunnable = new DelayedRunnable(19,this);
        handler.post(pendingRunnable);

        // These are re-read on every resume, but userImage is local here; the listeners keep the
        // array built in onCreate.
        String userImage = preferences.getString("PROFILE_IMG");
        userName = preferences.getString("PROFILE_NAME");
        userPhone = preferences.getString("PROFILE_PHONENO");
        userEmail = preferences.getString("PROFILE_MAIL");
        userDescription = preferences.getString("PROFILE_DESCRIPTION");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sends a newly delivered intent through the same chat check as the one used at creation.
        handleChatIntent(intent);
    }
}
