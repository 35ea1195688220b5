/*
 * Serves the profile screen in two roles. As the OkHttp callback for the charity-list request, it
 * sends failures to FailureRunnable and the body text to ResponseTask, both on the UI thread. As
 * the scroll listener of the profile's NestedScrollView, it switches the header between
 * transparent and white and shows or hides a sticky title. Every list and view it touches belongs
 * to the owning ProfileFragment.
 */
package app.api;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.syrania.choli.buy.rent.R;

import java.io.IOException;

import androidx.core.content.ContextCompat;
import app.events.FailureRunnable;
import androidx.core.widget.NestedScrollView.OnScrollChangeListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CharityListCallback implements OnScrollChangeListener, Callback {
   public final ProfileFragment owner;

    public CharityListCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // OkHttp calls this off the main thread, so the failure handling is posted to the UI
        // thread with code 21.
        this.owner.requireActivity().runOnUiThread(new FailureRunnable(21, this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ProfileFragment owner = this.owner;
        // The lists are cleared (on the UI thread, ahead of the reply) before the body is read, so
        // if reading the body throws they stay empty.
        owner.requireActivity().runOnUiThread(() -> {
        owner.charities.clear();
        owner.sellerList.clear();
        });
        String responseBody = response.body().string();

        // Both runnables join the main thread's queue in posting order, so the clear runs before
        // ResponseTask (code 0) gets the body text, which was read here on the network thread.
        owner.requireActivity().runOnUiThread(new ResponseTask(this, response, responseBody, 0));

    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] location = new int[2];
        ProfileFragment owner = this.owner;
        owner.nameView.getLocationOnScreen(location);
        int nameY = location[1];
        int toolbarHeight = owner.headerLayout.getHeight();

        // Compares the name's bottom edge on screen with the header's height. With nameY 120, name
        // height 40 and header 150, 160 > 150, so the header stays transparent. At nameY 100, 140
        // ≤ 150: the name has passed under the header, which turns white and shows the sticky
        // title. The scroll offsets passed in are ignored; positions are measured afresh on each
        // call.
        if (nameY + owner.nameView.getHeight() > toolbarHeight) {
            owner.headerLayout.setBackgroundColor(Color.TRANSPARENT);
            owner.stickyTitle.setVisibility(View.GONE);
        } else {
            owner.headerLayout.setBackgroundColor(ContextCompat.getColor(owner.requireActivity(), R.color.white));
            owner.stickyTitle.setVisibility(View.VISIBLE);
        }
    }
}
