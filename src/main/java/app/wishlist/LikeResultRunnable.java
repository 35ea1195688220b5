/*
 * Applies the server's answer to a like toggle on the UI thread for one of four list types, chosen
 * by kind: 0 for ProductGridAdapter rows, 1 for FeedAdapter rows, 2 for ProductAdapter2 rows and
 * any other value for ProductAdapter rows. Each branch follows the same path. On a 2xx response
 * whose JSON has issuccess true, it flips the item's isLike flag, swaps which like icon is
 * visible, steps the counter by one and writes the new count to both the row and the model. Other
 * outcomes show a toast, except 403, which signs the user out.
 */
package app.wishlist;

import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Model.FeedProduct;
import com.syrania.choli.buy.rent.Model.Product;

import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.ProductLikeCallback;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import okhttp3.Callback;
import okhttp3.Response;

public final class LikeResultRunnable implements Runnable
{
    /**
     * The ProductLikeCallback that made this task; its owner field gives the adapter whose
     * activity and session are used for toasts and sign-out.
     */
    public final Callback call;
    /**
     * A Product for kinds 0, 2 and the default, and a FeedProduct for kind 1; it is cast without
     * checks, so a mismatch with kind throws ClassCastException.
     */
    public final Object item;
    /**
     * Response body already read as a string, because an OkHttp response body can be read only
     * once.
     */
    public final String body;
    public final ViewHolder holder;
    public final Response response;
    /**
     * Like count taken from the model when the request was made; it is stepped here and its new
     * value written back.
     */
    public final AtomicInteger counter;
    public final int kind;

    public LikeResultRunnable(Callback callback, Response response, String body, Object item, ViewHolder holder, AtomicInteger counter, int kind)
    {
        this.kind = kind;
        this.call = callback;
        this.response = response;
        this.body = body;
        this.item = item;
        this.holder = holder;
        this.counter = counter;
    }

    @Override
    public final void run()
    {
        // kind must match the owner's adapter type, the item's model class and the holder's class,
        // since each branch casts all three without checking.
        switch (this.kind)
        {
            case 0:
                ProductLikeCallback callback = (ProductLikeCallback) this.call;
                Object obj = this.item;
                // Declared without a value; each error path assigns it before toast.show, while
                // the success and 403 paths return first.
                Toast toast;

                // Only 2xx responses are parsed, and the body is then expected to be a JSON object
                // holding a boolean issuccess.
                if (this.response.isSuccessful())
                    try
                    {
                        JSONObject payload = new JSONObject(this.body);
                        // getBoolean throws JSONException if issuccess is missing or not a
                        // boolean, which lands in the catch below and shows the same toast as
                        // issuccess false.
                        if (payload.getBoolean("issuccess"))
                        {
                            Product product = (Product) obj;
                            boolean isLike = product.isLike;
                            ProductViewHolder2 holder = (ProductViewHolder2) this.holder;
                            AtomicInteger counter = this.counter;
                            // The new state is the opposite of the model's current isLike, not a
                            // value read from the reply. Example: isLike true with count 5 gives
                            // isLike false, the unliked icon shown and count 4, written to
                            // likeCountView and totalLikes as "4".
                            if (isLike)
                            {
                                product.isLike = false;
                                holder.likedIcon.setVisibility(View.GONE);
                                holder.unlikedIcon.setVisibility(View.VISIBLE);
                                counter.getAndDecrement();
                            }
                            else
                            {
                                product.isLike = true;
                                holder.likedIcon.setVisibility(View.VISIBLE);
                                holder.unlikedIcon.setVisibility(View.GONE);
                                counter.getAndIncrement();
                            }
                            holder.likeCountView.setText(String.valueOf(counter.get()));
                            // Writing the count back into totalLikes means the next tap's
                            // LikeClickListener seeds its counter from this new value.
                            product.totalLikes = String.valueOf(counter.get());
                            return;
                        }
                        else
                        {
                            ProductGridAdapter adapter = (ProductGridAdapter) callback.owner;
                            toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        ProductGridAdapter adapter = (ProductGridAdapter) callback.owner;
                        toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                    }
                else if (this.response.code() == 404)
                {
                    // 404 is reported as a missing user instead of using the server's message.
                    ProductGridAdapter adapter = (ProductGridAdapter) callback.owner;
                    toast = Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT);
                }
                else if (this.response.code() == 403)
                {
                    // 403 signs the session out through the adapter's activity and returns without
                    // showing a toast.
                    ProductGridAdapter adapter = (ProductGridAdapter) callback.owner;
                    adapter.session.signOut(adapter.activity);
                    return;
                }
                else
                {
                    // For any other failed status the toast text is the response's status message.
                    ProductGridAdapter adapter = (ProductGridAdapter) callback.owner;
                    toast = Toast.makeText(adapter.activity, this.response.message(), Toast.LENGTH_SHORT);
                }
                toast.show();
                break;

            case 1:
                // Same flow as kind 0 for feed rows, with FeedViewHolder views and a FeedAdapter
                // as owner.
                ProductLikeCallback feedCallback = (ProductLikeCallback) this.call;
                Object feedObj = this.item;

                if (this.response.isSuccessful())
                    try
                    {
                        JSONObject payload = new JSONObject(this.body);
                        if (payload.getBoolean("issuccess"))
                        {
                            FeedProduct product = (FeedProduct) feedObj;
                            // The feed model keeps the count in likeCount in place of
                            // totalLikes. Otherwise the flow matches kind 0.
                            boolean isLike = product.isLike;
                            FeedViewHolder holder = (FeedViewHolder) this.holder;
                            AtomicInteger counter = this.counter;
                            if (isLike)
                            {
                                // In feed rows likeFilledIcon marks the liked state and
                                // likeEmptyIcon the unliked one.
                                product.isLike = false;
                                holder.likeFilledIcon.setVisibility(View.GONE);
                                holder.likeEmptyIcon.setVisibility(View.VISIBLE);
                                counter.getAndDecrement();
                            }
                            else
                            {
                                product.isLike = true;
                                holder.likeFilledIcon.setVisibility(View.VISIBLE);
                                holder.likeEmptyIcon.setVisibility(View.GONE);
                                counter.getAndIncrement();
                            }
                            holder.likeCountText.setText(String.valueOf(counter.get()));
                            product.likeCount = String.valueOf(counter.get());
                            return;
                        }
                        else
                        {
                            FeedAdapter adapter = (FeedAdapter) feedCallback.owner;
                            toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        FeedAdapter adapter = (FeedAdapter) feedCallback.owner;
                        toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                    }
                else if (this.response.code() == 404)
                {
                    FeedAdapter adapter = (FeedAdapter) feedCallback.owner;
                    toast = Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT);
                }
                else if (this.response.code() == 403)
                {
                    FeedAdapter adapter = (FeedAdapter) feedCallback.owner;
                    adapter.session.signOut(adapter.activity);
                    return;
                }
                else
                {
                    FeedAdapter adapter = (FeedAdapter) feedCallback.owner;
                    toast = Toast.makeText(adapter.activity, this.response.message(), Toast.LENGTH_SHORT);
                }
                toast.show();
                break;

            case 2:
                // Same flow for ProductAdapter2 rows; toasts and sign-out use the activity
                // obtained from the owner's host through requireActivity.
                ProductLikeCallback albumCallback = (ProductLikeCallback) this.call;
                Object albumObj = this.item;

                if (this.response.isSuccessful())
                    try
                    {
                        JSONObject payload = new JSONObject(this.body);
                        if (payload.getBoolean("issuccess"))
                        {
                            Product product = (Product) albumObj;
                            boolean isLike = product.isLike;
                            ProductViewHolder3 holder = (ProductViewHolder3) this.holder;
                            AtomicInteger counter = this.counter;
                            // In this holder unlikeIcon is the view made visible when the product
                            // becomes liked, and likeIcon when it becomes unliked.
                            if (isLike)
                            {
                                product.isLike = false;
                                holder.unlikeIcon.setVisibility(View.GONE);
                                holder.likeIcon.setVisibility(View.VISIBLE);
                                counter.getAndDecrement();
                            }
                            else
                            {
                                product.isLike = true;
                                holder.unlikeIcon.setVisibility(View.VISIBLE);
                                holder.likeIcon.setVisibility(View.GONE);
                                counter.getAndIncrement();
                            }
                            holder.likesView.setText(String.valueOf(counter.get()));
                            product.totalLikes = String.valueOf(counter.get());
                            return;
                        }
                        else
                        {
                            ProductAdapter2 adapter = (ProductAdapter2) albumCallback.owner;
                            toast = Toast.makeText(adapter.host.requireActivity(), "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        ProductAdapter2 adapter = (ProductAdapter2) albumCallback.owner;
                        toast = Toast.makeText(adapter.host.requireActivity(), "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                    }
                else if (this.response.code() == 404)
                {
                    ProductAdapter2 adapter = (ProductAdapter2) albumCallback.owner;
                    toast = Toast.makeText(adapter.host.requireActivity(), "User not found!", Toast.LENGTH_SHORT);
                }
                else if (this.response.code() == 403)
                {
                    ProductAdapter2 adapter = (ProductAdapter2) albumCallback.owner;
                    adapter.session.signOut(adapter.host.requireActivity());
                    return;
                }
                else
                {
                    ProductAdapter2 adapter = (ProductAdapter2) albumCallback.owner;
                    toast = Toast.makeText(adapter.host.requireActivity(), this.response.message(), Toast.LENGTH_SHORT);
                }
                toast.show();
                break;

            default:
                // Default branch for ProductAdapter rows with ProductViewHolder; its owner keeps
                // the session in a field named preferences, which is used for sign-out on 403.
                ProductLikeCallback besidesCallback = (ProductLikeCallback) this.call;
                Object besidesObj = this.item;

                if (this.response.isSuccessful())
                    try
                    {
                        JSONObject payload = new JSONObject(this.body);
                        if (payload.getBoolean("issuccess"))
                        {
                            Product product = (Product) besidesObj;
                            boolean isLike = product.isLike;
                            ProductViewHolder holder = (ProductViewHolder) this.holder;
                            AtomicInteger counter = this.counter;
                            if (isLike)
                            {
                                product.isLike = false;
                                holder.likedIcon.setVisibility(View.GONE);
                                holder.unlikedIcon.setVisibility(View.VISIBLE);
                                counter.getAndDecrement();
                            }
                            else
                            {
                                product.isLike = true;
                                holder.likedIcon.setVisibility(View.VISIBLE);
                                holder.unlikedIcon.setVisibility(View.GONE);
                                counter.getAndIncrement();
                            }
                            holder.likeCountText.setText(String.valueOf(counter.get()));
                            product.totalLikes = String.valueOf(counter.get());
                            return;
                        }
                        else
                        {
                            ProductAdapter adapter = (ProductAdapter) besidesCallback.owner;
                            toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        ProductAdapter adapter = (ProductAdapter) besidesCallback.owner;
                        toast = Toast.makeText(adapter.activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT);
                    }
                else if (this.response.code() == 404)
                {
                    ProductAdapter adapter = (ProductAdapter) besidesCallback.owner;
                    toast = Toast.makeText(adapter.activity, "User not found!", Toast.LENGTH_SHORT);
                }
                else if (this.response.code() == 403)
                {
                    ProductAdapter adapter = (ProductAdapter) besidesCallback.owner;
                    adapter.preferences.signOut(adapter.activity);
                    return;
                }
                else
                {
                    ProductAdapter adapter = (ProductAdapter) besidesCallback.owner;
                    toast = Toast.makeText(adapter.activity, this.response.message(), Toast.LENGTH_SHORT);
                }
                toast.show();
                break;
        }
    }
}
