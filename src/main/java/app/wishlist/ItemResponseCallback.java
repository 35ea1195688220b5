/*
 * OkHttp callback for a request about one CharityItem that moves both outcomes onto the UI thread:
 * failures become FailureToastRunnable mode 1 or 2, and responses become ApiResponseTask mode 4 or
 * 5, with mode 0 picking the first of each pair.
 */
package app.wishlist;

import java.io.IOException;

import app.response.ApiResponseTask;
import com.syrania.choli.buy.rent.Model.CharityItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ItemResponseCallback implements Callback {
    public final int mode;
    public final CharityListAdapter owner;
    public final CharityItem model;

    public ItemResponseCallback(CharityListAdapter adapter, CharityItem model, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.model = model;
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        switch (this.mode) {
            case 0: {
                this.owner.host.requireActivity().runOnUiThread(new FailureToastRunnable(this, error, 1));
                break;
            }
            default: {
                this.owner.host.requireActivity().runOnUiThread(new FailureToastRunnable(this, error, 2));
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        switch (this.mode) {
            case 0: {
                // The body is read here, on OkHttp's thread, because string() does blocking I/O
                // and can be read only once; the task gets the text along with the response.
                String body = response.body().string();
                this.owner.host.requireActivity().runOnUiThread(new ApiResponseTask(this, response, body, this.model, 4));
                break;
            }
            default: {
                String body = response.body().string();
                this.owner.host.requireActivity().runOnUiThread(new ApiResponseTask(this, response, body, this.model, 5));
            }
        }
    }
}
