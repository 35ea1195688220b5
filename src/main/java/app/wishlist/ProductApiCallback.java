/*
 * OkHttp callback for requests about one Product made from ProductAdapter. It hands failures and
 * responses to the adapter's activity on the UI thread. Type 0 maps to failure code 9 and response
 * code 12; any other type maps to 10 and 15.
 */
package app.wishlist;

import java.io.IOException;

import app.response.ApiResponseTask;
import com.syrania.choli.buy.rent.Model.Product;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProductApiCallback implements Callback {
   public final int type;
   public final Product model;
   public final ProductAdapter adapter;
   /** The same adapter; FailureToastRunnable reads it under this name. */
   public final ProductAdapter owner;

   public ProductApiCallback(ProductAdapter adapter, Product model, int type) {
      this.type = type;
      this.adapter = adapter;
      this.owner = adapter;
      this.model = model;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      // onFailure runs on an OkHttp worker thread, hence the hop to the UI thread before any
      // toast.
      switch(this.type) {
      case 0:
         this.adapter.activity.runOnUiThread(new FailureToastRunnable(this, e, 9));
         break;
      default:
         this.adapter.activity.runOnUiThread(new FailureToastRunnable(this, e, 10));
      }

   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      switch(this.type) {
      case 0: {
         // The body string is read before posting because string() blocks on network I/O and a
         // body can be consumed only once.
         String body = response.body().string();
         this.adapter.activity.runOnUiThread(new ApiResponseTask(this, response, body, this.model, 12));
         break;
      }
      default: {
         String body = response.body().string();
         this.adapter.activity.runOnUiThread(new ApiResponseTask(this, response, body, this.model, 15));
      }
      }

   }
}
