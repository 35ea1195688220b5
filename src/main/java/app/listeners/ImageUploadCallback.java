/*
 * Retrofit callback for a chat image upload. A confirmed upload sends the returned image as a
 * type-2 chat message, an expired-token reply shows a toast, and a network failure shows a
 * different toast.
 */
package app.listeners;

import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.New.ApiImageUploadResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImageUploadCallback implements Callback {
    public final UserChatActivity activity;

    public ImageUploadCallback(UserChatActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both handled outcomes need a successful HTTP status, a body and non-null data. Any other
        // reply is dropped silently.
        if (response.isSuccessful() && response.body() != null && ((ApiImageUploadResponse) response.body()).getData() != null) {
            // The server message must match this exact text, so a success flag with other wording
            // sends nothing.
            if (((ApiImageUploadResponse) response.body()).isIssuccess() && ((ApiImageUploadResponse) response.body()).getMessage().equals("Image uploaded successfully")) {
                String image = ((ApiImageUploadResponse) response.body()).getData().getImage();
                int i = UserChatActivity.DEFAULT_INT;
                this.activity.sendMessage(2, image);
            } else if (!((ApiImageUploadResponse) response.body()).isIssuccess() && ((ApiImageUploadResponse) response.body()).getMessage().equals("Token Expired or Invalid Token")) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, "Invalid user token!", 0).show();
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        th.printStackTrace();
        Toast.makeText(this.activity, "Image upload failed!", Toast.LENGTH_SHORT).show();
    }
}
