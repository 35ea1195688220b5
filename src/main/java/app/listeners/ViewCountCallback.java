/*
 * Receives the view count response and only logs it: on success the message, the acknowledgement
 * flag and the count; otherwise the HTTP code or the failure's throwable. Nothing else is updated,
 * so the result of the request has no effect on the screen.
 */
package app.listeners;

import android.util.Log;

import com.syrania.choli.buy.rent.Model.New.ViewCountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ViewCountCallback implements Callback {
   public final void onFailure(Call call, Throwable error) {
      Log.e("CHIZ_LOG", "API call failed", error);
   }

   public final void onResponse(Call call, Response response) {
      if (response.isSuccessful() && response.body() != null) {
         ViewCountResponse body = (ViewCountResponse)response.body();
         Log.e("CHIZ_LOG", "Message: " + body.getMessage());
         Log.e("CHIZ_LOG", "Acknowledgement: " + body.getData().isAcknowledgement());
         String message = "View Count: " + body.getData().getData();
         Log.e("CHIZ_LOG", message);
      } else {
         String message = "Response failed: " + response.code();
         Log.e("CHIZ_LOG", message);
      }

   }
}
