/*
 * Sets up the person search screen. onCreate finds its views and builds a SearchUserAdapter over
 * the items list and the stored PROFILE_PHONENO. It also attaches the back and clear listeners,
 * both SearchClickListener with codes 0 and 1. If the isGuideShown flag in the GuidePrefs
 * preferences is unset, it builds a GuideView around the search field and adds it over the
 * window's decor view with a fade-in. The preferences object is handed to the guide's listener, a
 * MultiTaskRunner with code 23.
 */
package com.syrania.choli.buy.rent.Activity;

import app.api.MultiTaskRunner;

import guide.GuideBuilder;
import guide.GuideView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.List;

import v4.BaseActivity;

import app.listeners.SearchClickListener;
import app.listeners.ScaleItemAnimator;

import app.wishlist.SearchUserAdapter;

public class SearchActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public RecyclerView resultsList;

    public SearchUserAdapter searchAdapter;
    /**
     * Created empty with the activity and passed to the SearchUserAdapter in onCreate.
     */
    public List items = new ArrayList<>();
    public EditText searchField;
    public ImageView clearButton;
    public LinearLayout emptyLayout;

    @Override
    public final Context getActivityContext() {
        return SearchActivity.this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        findViewById(R.id.ivSearchBack).setOnClickListener(new SearchClickListener(this, 0));
        emptyLayout = findViewById(R.id.emptyLayout);
        searchField = findViewById(R.id.searchField);
        ImageView searchIcon = findViewById(R.id.searchIcon);
        clearButton = findViewById(R.id.clearButton);

        resultsList = findViewById(R.id.results_list);

        // The stored phone number is given to the adapter as its user id.
        String userId = prefs.get("PROFILE_PHONENO");

        searchAdapter = new SearchUserAdapter(this, items, userId);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setItemAnimator(new ScaleItemAnimator(this));

        resultsList.setAdapter(searchAdapter);

        clearButton.setOnClickListener(new SearchClickListener(this, 1));

        SharedPreferences sharedPreferences = getSharedPreferences("GuidePrefs", MODE_PRIVATE);

        // A missing key reads as false, so the guide shows until something stores true under
        // isGuideShown.
        boolean isGuideShown = sharedPreferences.getBoolean("isGuideShown", false);

        // One-time guide pointing at the search field, faded in over the whole window
        if (!isGuideShown) {
            GuideBuilder guideBuilder = new GuideBuilder(this);
            guideBuilder.title = "Find Person";
            guideBuilder.contentText = "Search Seller Name/ Phone No. to find Right Person";
            guideBuilder.gravity = 1;
            guideBuilder.dismissType = 2;
            guideBuilder.targetView = searchField;
            guideBuilder.contentTextSize = 12;
            guideBuilder.titleTextSize = 14;
            guideBuilder.guideListener = new MultiTaskRunner(23, sharedPreferences);

            // The builder's fields are copied into the GuideView by hand below; only what the
            // builder holds is carried over.
            View targetView = guideBuilder.targetView;
            Context context = guideBuilder.context;
            GuideView guideView = new GuideView(context, targetView);
            int gravity = guideBuilder.gravity;
            // Zero means unset: gravity falls back to 1 and dismissType to 3. Here the builder set
            // 1 and 2, so both pass through unchanged.
            guideView.gravity = gravity == 0 ? 1 : gravity;
            int dismissType = guideBuilder.dismissType;
            guideView.dismissType = dismissType == 0 ? 3 : dismissType;
            guideView.focusShape = 1;
            float density = context.getResources().getDisplayMetrics().density;
            guideView.setTitle(guideBuilder.title);
            String contentText = guideBuilder.contentText;
            if (contentText != null) {
                guideView.setContentText(contentText);
            }
            // A text size of 0 leaves the view's own size. Here 14 for the title and 12 for the
            // content are both applied.
            int titleTextSize = guideBuilder.titleTextSize;
            if (titleTextSize != 0) {
                guideView.setTitleTextSize(titleTextSize);
            }
            int contentTextSize = guideBuilder.contentTextSize;
            if (contentTextSize != 0) {
                guideView.setContentTextSize(contentTextSize);
            }
            MultiTaskRunner guideListener = guideBuilder.guideListener;
            if (guideListener != null) {
                guideView.guideListener = guideListener;
            }
            // -1 is MATCH_PARENT in both directions, so the guide covers the whole decor view it
            // is added to.
            guideView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            guideView.setClickable(false);
            ((ViewGroup) ((Activity) guideView.getContext()).getWindow().getDecorView()).addView(guideView);
            // Fades from fully transparent to opaque over 400 ms. setFillAfter keeps the final
            // alpha once the animation ends.
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(400L);
            animation.setFillAfter(true);
            guideView.startAnimation(animation);
        }
    }
}
