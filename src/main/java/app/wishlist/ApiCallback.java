/*
 * OkHttp callback for requests about one CharityItem made from SellerPageAdapter. Both outcomes
 * are handed to the activity's UI thread. The type set at construction picks the code passed on:
 * type 0 gives failure code 3 and response code 6, and any other value gives 5 and 7.
 */
package app.wishlist;

import java.io.IOException;

import app.response.ApiResponseTask;
import com.syrania.choli.buy.rent.Model.CharityItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ApiCallback implements Callback {
   public final int type;
   public final CharityItem model;
   public final SellerPageAdapter adapter;
   /** The same adapter; FailureToastRunnable and ApiResponseTask read it under this name. */
   public final SellerPageAdapter owner;

   public ApiCallback(SellerPageAdapter adapter, CharityItem model, int type) {
      this.type = type;
      this.adapter = adapter;
      this.owner = adapter;
      this.model = model;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      // OkHttp calls this off the main thread, so the failure runnable is posted with
      // runOnUiThread.
      switch(this.type) {
      case 0:
         this.adapter.activity.runOnUiThread(new FailureToastRunnable(this, e, 3));
         break;
      default:
         this.adapter.activity.runOnUiThread(new FailureToastRunnable(this, e, 5));
      }

   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      switch(this.type) {
      case 0: {
         // The body is read here, on the callback thread, because string() does blocking I/O and a
         // body can be consumed only once. The UI task then gets the finished text together with
         // the Response.
         String body = response.body().string();
         this.adapter.activity.runOnUiThread(new ApiResponseTask(this, response, body, this.model, 6));
         break;
      }
      default: {
         String body = response.body().string();
         this.adapter.activity.runOnUiThread(new ApiResponseTask(this, response, body, this.model, 7));
      }
      }

   }
}
