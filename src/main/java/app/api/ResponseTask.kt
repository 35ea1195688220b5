/*
 * Turns finished HTTP replies into screen updates, and also runs a few unrelated posted jobs, all
 * through one Runnable whose integer kind picks the branch in run(). For reply kinds, owner is a
 * callback whose host activity or fragment gets updated, response is an OkHttp Response and body
 * its text. Most reply handlers parse body as an object with an issuccess flag and a data text;
 * that text is parsed again into an object holding its own data and an acknowledgement flag, and
 * from these they fill lists, adapters and views. Where a handler checks isSuccessful, a failed
 * reply usually ends in a "User not found!" toast for 404, a session logout for 403, or
 * response.message otherwise. Kinds 3 to 8 reuse the same three slots for other values, so each
 * branch's casts define what its creator must pass. The view and Toast calls here need Android's
 * main thread.
 */
package app.api

import app.api.ProductListCallback as ProductsCallback
import app.api.CharityListCallback as CharityCallback
import app.api.WishlistFragment as FavouritesFragment
import app.api.WishlistItemAnimator as FavouritesItemAnimator
import app.api.RecyclerScrollListener as SliderListener
import app.wishlist.CheckboxAdapter as CategoryAdapter
import app.wishlist.CharityAdapter
import app.wishlist.ImageListAdapter as CharityImageAdapter
import app.wishlist.CategoryAdapter as EditCategoryAdapter
import app.wishlist.FeedAdapter as FavouriteAdapter
import app.wishlist.ContactAdapter as HistoryAdapter
import app.wishlist.ImagePagerAdapter
import app.wishlist.CharityListAdapter as MyCharityAdapter
import app.wishlist.ProductAdapter2 as MyProductAdapter
import app.wishlist.ImageAdapter as ProductImageAdapter
import app.wishlist.AdminItemAdapter as ReportAdapter
import app.wishlist.AdminItemAdapter2 as UserAdapter

import android.graphics.Paint
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity
import com.syrania.choli.buy.rent.Activity.AdminControlActivity
import com.syrania.choli.buy.rent.Activity.Categories
import com.syrania.choli.buy.rent.Activity.ChangePass
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo
import com.syrania.choli.buy.rent.Activity.CharityActivity
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity
import com.syrania.choli.buy.rent.Activity.Delete_Account
import com.syrania.choli.buy.rent.Activity.Details
import com.syrania.choli.buy.rent.Activity.Edit_Categories
import com.syrania.choli.buy.rent.Activity.Edit_Page
import com.syrania.choli.buy.rent.Activity.Forgot_Page
import com.syrania.choli.buy.rent.Activity.History_Activity
import com.syrania.choli.buy.rent.Activity.MainActivity
import com.syrania.choli.buy.rent.Activity.Start_screen
import com.syrania.choli.buy.rent.Model.IdName as Category
import com.syrania.choli.buy.rent.Model.CharityItem
import com.syrania.choli.buy.rent.Model.FeedProduct as FavouriteProduct
import com.syrania.choli.buy.rent.Model.ContactRecord as HistoryItem
import com.syrania.choli.buy.rent.Model.ValueHolder as HistoryUser
import com.syrania.choli.buy.rent.Model.Product
import com.syrania.choli.buy.rent.Model.ItemGroup as Report
import com.syrania.choli.buy.rent.Model.TextTriple as ReportedUser
import com.syrania.choli.buy.rent.Model.Seller
import com.syrania.choli.buy.rent.Model.Category as User
import com.onesignal.core.activities.PermissionsActivity
import com.ramotion.cardslider.CardSliderLayoutManager

import emoji.EmojiConfigFactory

import app.listeners.CharityItemAnimator
import app.listeners.DetailsScrollCallback as DetailsActionCallback
import app.listeners.DetailsLayoutRunnable as DetailsDescriptionTask
import app.listeners.DetailsNetworkCallback as DetailsRequestCallback
import app.listeners.DetailsClickListener as DetailsSliderListener
import app.listeners.CharityDetailsRunnable as DescriptionTask
import app.listeners.HistoryLoadCallback as HistoryCallback
import app.listeners.ResendOtpTimer as OtpTimer
import app.listeners.CharityCardClickListener as SliderItemListener

import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ui.ClickDispatcher as ActionClickListener
import app.ui.ActionClickListener as DialogClickListener
import app.ui.Dispatcher as FavouritesCallback

import okhttp3.Callback
import okhttp3.Response

import services.IntentWorker

import cardslider.CardSliderSnapHelper as SliderSnapHelper

import com.google.android.gms.tasks.TaskCompletionSource

import util.ErrorReporter

import androidx.core.view.ViewCompat as ViewHelper

/** Runs the UI work for a finished request or a posted task, chosen by [kind]. */
class ResponseTask(
    @JvmField val owner: Any?,
    @JvmField val response: Any?,
    @JvmField val body: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Takes body and response in the opposite order to the primary constructor and swaps them
     * back. Callers passing (callback, text, response, kind) therefore still get the Response in
     * response and the text in body, which is what every HTTP handler below casts them to.
     */
    constructor(callback: Callback?, body: String?, response: Response?, kind: Int)
        : this(callback, response, body, kind)

    /**
     * Fills the profile fragment's product grid from an acknowledged reply. Products are appended
     * to fragment.productList, which this method never clears, so a second reply adds to what is
     * already there. Every seller read is also appended to fragment.sellerList, and every Product
     * is given that same shared list object. A Product's seller list therefore holds the sellers
     * of all products read so far, and it grows later too. Neither the parse-error path nor the
     * HTTP-failure path calls ErrorReporter.hideLoader().
     */
    private fun loadProducts() {
        val body = this.body as String?
        val callback = owner as ProductsCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val fragment = callback.owner
        if (successful) {
            try {
                Log.e("NOVA_MY_PRODUCT", "Response: " + body)
                // The envelope is read in three layers: the top object must carry issuccess, its
                // data value is read as text and parsed again as an object, and that object's own
                // data is parsed as an array. Any missing key or malformed layer raises
                // JSONException and lands in the catch at the end.
                val json = JSONObject(body)
                Log.e("NOVA_MY_PRODUCT", "json: " + json)
                if (!json.getBoolean("issuccess")) {
                    fragment.productRecyclerView.setVisibility(View.GONE)
                    fragment.charityRecyclerView.setVisibility(View.GONE)
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    ErrorReporter.hideLoader()
                    Log.e("NOVA_MY_PRODUCT", "issuccess_ELSE: ")
                    return
                }
                val data = json.getString("data")
                Log.e("NOVA_Categories", "DataResponce: " + data)
                val dataJson = JSONObject(data)
                val list = dataJson.getString("data")
                Log.e("NOVA_Categories", "data: " + list)
                // The array is built before acknowledgement is checked. An inner data value that
                // is not an array therefore goes to the catch, even when acknowledgement is false.
                val array = JSONArray(list)
                if (!dataJson.getBoolean("acknowledgement")) {
                    fragment.productRecyclerView.setVisibility(View.GONE)
                    fragment.charityRecyclerView.setVisibility(View.GONE)
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    ErrorReporter.hideLoader()
                    Log.e("NOVA_MY_PRODUCT", "acknowledgement_ELSE: ")
                    return
                }
                // From here the product grid is shown and the charity grid hidden. Kind 0 in run()
                // does the reverse on the same fragment. The empty-array check after the loop can
                // still switch back to the empty view.
                fragment.productRecyclerView.setVisibility(View.VISIBLE)
                fragment.charityRecyclerView.setVisibility(View.GONE)
                fragment.emptyView.setVisibility(View.GONE)
                // The adapter, layout manager and item count are rebuilt after every product, so
                // the grid shows the full list only after the last pass. An empty array shows the
                // empty view (after the loop).
                for (i in 0 until array.items.size) {
                    val item = array.getObject(i)
                    // Each field is read with a get call, which throws JSONException when the key
                    // is missing, so one incomplete product stops the list at that point. Products
                    // added before it stay in productList, and the adapter already built for them
                    // stays attached until the catch hides the grid. viewCount is the only field
                    // with a fallback: optInt gives 0 when it is absent.
                    val id = item.getString("_id")
                    val imagesArray = item.getJSONArray("images")
                    val images = ArrayList<String>()
                    for (j in 0 until imagesArray.items.size) {
                        images.add(imagesArray.getString(j))
                    }
                    val thumbnail = item.getString("thumbnail")
                    val name = item.getString("name")
                    val suitableFor = item.getString("suitableFor")
                    val materialAge = item.getString("materialAge")
                    val mrp = item.getString("mrp")
                    val discount = item.getString("discount")
                    val price = item.getString("price")
                    val offset = item.getString("offset")
                    val isSell = item.getBoolean("isSell")
                    val description = item.getString("description")
                    val isActive = item.getBoolean("isActive")
                    val materialOffset = item.getString("materialOffset")
                    val userId = item.getString("userId")
                    val totalLikes = item.getString("totalLikes")
                    val viewCount = item.optInt("viewCount", 0)
                    val categoryArray = item.getJSONArray("categoryId")
                    val categories = ArrayList<String>()
                    for (j in 0 until categoryArray.items.size) {
                        categories.add(categoryArray.getString(j))
                    }
                    // Each wishlist entry's productId is read and dropped. The read only makes a
                    // missing productId raise JSONException.
                    val wishlist = item.getJSONArray("wishlistData")
                    for (j in 0 until wishlist.items.size) {
                        wishlist.getObject(j).getString("productId")
                    }
                    val isLike = item.getBoolean("isLike")
                    val isLikes = item.getBoolean("isLikes")
                    val sellers = item.getJSONArray("sellerData")
                    // Header fields on the fragment are overwritten for each seller, so after the
                    // loop the header shows the last seller of the last product. For example,
                    // products A with seller S1 and B with seller S2 leave S2's name, image,
                    // description, location and rating on screen. At the same time sellerList
                    // holds both S1 and S2.
                    for (j in 0 until sellers.items.size) {
                        val seller = sellers.getObject(j)
                        fragment.sellerId = seller.getString("_id")
                        val mobileNo = seller.getString("mobileNo")
                        val whatsappMobileNo = seller.getString("whatsappMobileNo")
                        val sellerName = seller.getString("name")
                        val email = seller.getString("email")
                        fragment.sellerImage = seller.getString("image")
                        fragment.sellerDescription = seller.getString("description")
                        fragment.sellerState = seller.getString("state")
                        fragment.sellerCity = seller.getString("city")
                        fragment.sellerRating = seller.getString("sellerRating")
                        // Location is city, a comma and a space, then state. For example, city
                        // "CityA" and state "StateB" give "CityA, StateB".
                        fragment.sellerLocation = fragment.sellerCity + ", " + fragment.sellerState
                        fragment.sellerList.add(Seller(fragment.sellerId, mobileNo, whatsappMobileNo, sellerName,
                                email, fragment.sellerImage, fragment.sellerDescription, fragment.sellerState,
                                fragment.sellerCity))
                        // One Glide request is made per seller into the same profileImage. A new
                        // into() on an ImageView replaces the earlier request, so the last
                        // seller's image is the one that ends up shown.
                        Glide.with(fragment.requireContext()).load(fragment.sellerImage).into(fragment.profileImage)
                        fragment.nameText.setText(sellerName)
                        fragment.titleText.setText(sellerName)
                        fragment.descriptionText.setText(fragment.sellerDescription)
                        fragment.locationText.setText(fragment.sellerLocation)
                        // sellerRating.toFloat() throws NumberFormatException for non-numeric
                        // text, outside the JSONException catch.
                        fragment.ratingBar.setRating(fragment.sellerRating.toFloat())
                    }
                    // productList is the fragment's own list, so the adapter built below and every
                    // later pass share it. Its size after this add is what itemCountText shows.
                    val productList = fragment.productList
                    productList.add(Product(id, images, thumbnail, name, suitableFor, materialAge, mrp, discount,
                            price, offset, isSell, description, isActive, materialOffset, userId, viewCount,
                            categories, fragment.sellerList, isLike, isLikes, totalLikes))
                    fragment.productRecyclerView.setNestedScrollingEnabled(false)
                    ViewHelper.setNestedScrollingEnabled(fragment.productRecyclerView, false)
                    fragment.productRecyclerView.setItemViewCacheSize(20)
                    fragment.productRecyclerView.setDrawingCacheEnabled(true)
                    fragment.productRecyclerView.setDrawingCacheQuality(1048576)
                    fragment.productAdapter = MyProductAdapter(fragment, productList)
                    val manager = GridLayoutManager(fragment.requireContext(), 2)
                    fragment.productRecyclerView.setLayoutManager(manager)
                    fragment.productRecyclerView.setItemAnimator(ProfileItemAnimator(fragment))
                    fragment.productRecyclerView.setAdapter(fragment.productAdapter)
                    fragment.productRecyclerView.setHasFixedSize(true)
                    // The count is the size of productList, which still holds products from
                    // earlier replies because this method does not clear it. For example, 3 old
                    // products plus 2 new ones shows 5.
                    fragment.itemCountText.setText(productList.size.toString())
                    ErrorReporter.hideLoader()
                }
                // Only a reply with no entries at all reaches this. It also sets the count text to
                // 0, even if productList still holds older items.
                if (array.items.isEmpty()) {
                    fragment.productRecyclerView.setVisibility(View.GONE)
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    fragment.itemCountText.setText("0")
                    ErrorReporter.hideLoader()
                }
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                fragment.productRecyclerView.setVisibility(View.GONE)
                fragment.charityRecyclerView.setVisibility(View.GONE)
                fragment.emptyView.setVisibility(View.VISIBLE)
            }
        } else {
            fragment.productRecyclerView.setVisibility(View.GONE)
            fragment.charityRecyclerView.setVisibility(View.GONE)
            fragment.emptyView.setVisibility(View.VISIBLE)
            // The status codes are checked after both grids are hidden, so every HTTP failure
            // leaves the empty view up. The 403 branch logs out instead of showing a toast.
            if (response.code == 404) {
                Toast.makeText(fragment.requireContext(), "User not found!", Toast.LENGTH_SHORT).show()
            } else if (response.code == 403) {
                fragment.session.logout(fragment.requireContext())
            } else {
                Toast.makeText(fragment.requireContext(), response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rebuilds the favourites grid. favouriteList and sellerList are cleared before the status is
     * even checked, so a failed reply also leaves them empty. A false issuccess or acknowledgement
     * shows the empty view, hides the loader and returns. A parse error or an HTTP failure falls
     * through to the code after the if, which shows the empty view and then toasts or logs out by
     * response code.
     */
    private fun loadFavourites() {
        val body = this.body as String?
        val fragment = (owner as FavouritesCallback).target as FavouritesFragment
        fragment.favouriteList.clear()
        // fragment.sellerList is emptied here and is not refilled below; each favourite keeps its
        // own sellers instead.
        val sellers = fragment.sellerList
        sellers.clear()
        val response = this.response as Response
        val successful = response.isSuccessful
        val favourites = fragment.favouriteList
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    Log.e("NOVA_Fav", "DataResponce: " + data)
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    Log.e("NOVA_Fav", "data: " + list)
                    val array = JSONArray(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        for (i in 0 until array.items.size) {
                            val entry = array.getObject(i)
                            Log.e("NOVA_Fav", "mainData: " + array.items.size)
                            Log.e("NOVA_Fav", "obj: " + entry)
                            val productData = entry.getString("productData")
                            Log.e("NOVA_Fav", "productData: " + productData)
                            // productData is read as text and parsed again as an array. Only its
                            // first element is used, so any further products in it are ignored.
                            val product = JSONArray(productData).getObject(0)
                            Log.e("NOVA_Fav", "load_Api_ProductObj: " + product)
                            val id = product.getString("_id")
                            val imagesArray = product.getJSONArray("images")
                            val images = ArrayList<String>()
                            for (j in 0 until imagesArray.items.size) {
                                images.add(imagesArray.getString(j))
                            }
                            val thumbnail = product.getString("thumbnail")
                            val name = product.getString("name")
                            val suitableFor = product.getString("suitableFor")
                            val materialAge = product.getString("materialAge")
                            val mrp = product.getString("mrp")
                            val discount = product.getString("discount")
                            val price = product.getString("price")
                            val offset = product.getString("offset")
                            val isSell = product.getBoolean("isSell")
                            val description = product.getString("description")
                            val isActive = product.getBoolean("isActive")
                            val userId = product.getString("userId")
                            val viewCount = product.optInt("viewCount", 0)
                            // The keys cross over: the reply's isLike becomes isSave here, and its
                            // isLikes becomes isLike. loadProductDetails likewise stores isLike as
                            // isSaved and isLikes as isFavourite, so both screens read the two
                            // flags the same way.
                            val isSave = product.getBoolean("isLike")
                            val isLike = product.getBoolean("isLikes")
                            val totalLikes = product.getString("totalLikes")
                            Log.e("NOVA_SAVE_LOG", "ID: " + id + "   LIKE: " + isLike)
                            Log.e("NOVA_SAVE_LOG", "ID: " + id + "   SAVE: " + isSave)
                            Log.e("LODUU", "isLike: " + isLike)
                            Log.e("LODUU", "isSave: " + isSave)
                            Log.e("LODUU", "totalLikes: " + totalLikes)
                            Log.e("LODUU", "viewCount: " + viewCount)
                            val materialOffset = product.getString("materialOffset")
                            val categoryArray = product.getJSONArray("categoryId")
                            val categories = ArrayList<String>()
                            for (j in 0 until categoryArray.items.size) {
                                categories.add(categoryArray.getString(j))
                            }
                            // Each shown (active) FavouriteProduct is built with its own sellers.
                            val sellerArray = product.getJSONArray("sellerData")
                            val productSellers = ArrayList<Seller>()
                            // For an inactive product the loop bound is 0, so its sellers are not
                            // read at all, and a malformed seller entry on a hidden product raises
                            // no JSONException.
                            for (j in 0 until (if (isActive) sellerArray.items.size else 0)) {
                                val seller = sellerArray.getObject(j)
                                val sellerId = seller.getString("_id")
                                val mobileNo = seller.getString("mobileNo")
                                val whatsappMobileNo = seller.getString("whatsappMobileNo")
                                val sellerName = seller.getString("name")
                                val email = seller.getString("email")
                                val image = seller.getString("image")
                                val sellerDescription = seller.getString("description")
                                val state = seller.getString("state")
                                val city = seller.getString("city")
                                productSellers.add(Seller(sellerId, mobileNo, whatsappMobileNo, sellerName, email, image,
                                        sellerDescription, state, city))
                            }
                            // Inactive products are skipped, but the grid below is still rebuilt
                            // on that pass. A reply made only of inactive products therefore
                            // attaches an empty adapter before the check after the loop switches
                            // to the empty view.
                            if (isActive) {
                                favourites.add(FavouriteProduct(id, images, thumbnail, name, suitableFor,
                                        materialAge, mrp, discount, price, offset, isSell, description, isActive,
                                        materialOffset, userId, viewCount, categories, productSellers, isSave, isLike,
                                        totalLikes))
                            }
                            Log.e("NOVA_Fav", StringBuilder().append("fav_models : ").append(favourites).toString())
                            fragment.emptyView.setVisibility(View.GONE)
                            fragment.recyclerView.setVisibility(View.VISIBLE)
                            fragment.recyclerView.setHasFixedSize(true)
                            // Both calls need the fragment to be attached: requireActivity() and
                            // requireContext() throw IllegalStateException otherwise. The adapter
                            // receives favourites, the same list object that later passes keep
                            // adding to.
                            fragment.adapter = FavouriteAdapter(fragment.requireActivity(), favourites)
                            val manager = GridLayoutManager(fragment.requireContext(), 2)
                            fragment.recyclerView.setLayoutManager(manager)
                            fragment.recyclerView.setItemAnimator(FavouritesItemAnimator(fragment))
                            fragment.recyclerView.setAdapter(fragment.adapter)
                            ErrorReporter.hideLoader()
                        }
                        if (favourites.isEmpty()) {
                            // nothing saved (or only hidden items): the empty view
                            fragment.emptyView.setVisibility(View.VISIBLE)
                            fragment.recyclerView.setVisibility(View.GONE)
                            ErrorReporter.hideLoader()
                        }
                        return
                    }
                    Log.e("NOVA_Fav", "else 1 : ")
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    fragment.recyclerView.setVisibility(View.GONE)
                } else {
                    Log.e("NOVA_Fav", "else 2 : ")
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    fragment.recyclerView.setVisibility(View.GONE)
                }
                ErrorReporter.hideLoader()
                return
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Reached by an HTTP failure and also by a JSONException on a successful reply. In the
        // second case response.code is a success code, so the final branch toasts
        // response.message.
        Log.e("NOVA_Fav", "ELSE 3 : ")
        fragment.emptyView.setVisibility(View.VISIBLE)
        fragment.recyclerView.setVisibility(View.GONE)
        ErrorReporter.hideLoader()
        Log.e("NOVA_Fav", "fav_models : " + favourites)
        if (response.code == 404) {
            Toast.makeText(fragment.requireContext(), "User not found!", Toast.LENGTH_SHORT).show()
        } else {
            // 403 returns right after logout with no toast. The views were already switched to the
            // empty view above.
            if (response.code == 403) {
                fragment.session.logout(fragment.requireContext())
                return
            }
            Toast.makeText(fragment.requireContext(), response.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills AdminControlActivity.userList with the users of this reply (a reload replaces them).
     */
    private fun loadUsers() {
        val body = this.body as String?
        val callback = owner as com.google.android.material.datepicker.ScreenCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        // The host is cast to AdminControlActivity. loadReports uses the same host type and the
        // same emptyView, so a failure in either one hides its own list and shows that shared
        // empty view.
        val activity = callback.host as AdminControlActivity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    // A false acknowledgement switches to the empty view and hides the loader.
                    if (!dataJson.getBoolean("acknowledgement")) {
                        activity.emptyView.setVisibility(View.VISIBLE)
                        activity.userRecyclerView.setVisibility(View.GONE)
                        ErrorReporter.hideLoader()
                        return
                    }
                    // userList is cleared only once acknowledgement is true. A false
                    // acknowledgement or a parse error keeps the previous users in userList.
                    activity.userList.clear()
                    for (i in 0 until array.items.size) {
                        val item = array.getObject(i)
                        val id = item.getString("_id")
                        val whatsappMobileNo = item.getString("whatsappMobileNo")
                        val name = item.getString("name")
                        val email = item.getString("email")
                        val image = item.getString("image")
                        val description = item.getString("description")
                        val state = item.getString("state")
                        val city = item.getString("city")
                        // User is the alias for Model.Category here, and takes eight values in
                        // this order: id, whatsappMobileNo, name, email, image, description,
                        // state, city. The user's mobileNo is not read.
                        activity.userList.add(User(id, whatsappMobileNo, name, email, image, description, state,
                                city))
                    }
                    // The adapter is built once, after the loop, over the full list, unlike the
                    // per-item rebuild in loadProducts. The success path changes no visibility, so
                    // an emptyView shown by an earlier failure stays shown and userRecyclerView
                    // stays hidden.
                    activity.userAdapter = UserAdapter(activity, activity.userList)
                    val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    activity.userRecyclerView.setLayoutManager(manager)
                    activity.userRecyclerView.setAdapter(activity.userAdapter)
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE)
                    activity.userRecyclerView.setVisibility(View.GONE)
                }
                // Reached both after the list is filled and after a false issuccess, so the loader
                // is hidden on either path.
                ErrorReporter.hideLoader()
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.emptyView.setVisibility(View.VISIBLE)
                activity.userRecyclerView.setVisibility(View.GONE)
                ErrorReporter.hideLoader()
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE)
            activity.userRecyclerView.setVisibility(View.GONE)
            ErrorReporter.hideLoader()
            if (response.code == 404) {
                Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills reportList from this reply (a reload replaces it and empties reportedUserList). Only
     * active reports reach the list.
     */
    private fun loadReports() {
        val body = this.body as String?
        val callback = owner as ScreenNetworkCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as AdminControlActivity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    // A false acknowledgement returns without touching the views, the lists or the
                    // loader. loadUsers instead shows the empty view in this case.
                    if (!dataJson.getBoolean("acknowledgement")) {
                        return
                    }
                    activity.reportList.clear()
                    // reportedUserList is emptied, but nothing below refills it; the reported
                    // users go into each Report's own list.
                    activity.reportedUserList.clear()
                    for (i in 0 until array.items.size) {
                        val item = array.getObject(i)
                        val id = item.getString("_id")
                        val fromUserId = item.getString("fromUserId")
                        val toUserId = item.getString("toUserId")
                        val reason = item.getString("reason")
                        val isActive = item.getBoolean("isActive")
                        // Each Report is built with its own toUserData users.
                        val users = item.getJSONArray("toUserData")
                        val reportUsers = ArrayList<ReportedUser>()
                        for (j in 0 until users.items.size) {
                            val user = users.getObject(j)
                            val userId = user.getString("_id")
                            val mobileNo = user.getString("mobileNo")
                            val whatsappMobileNo = user.getString("whatsappMobileNo")
                            val name = user.getString("name")
                            val image = user.getString("image")
                            // ReportedUser takes userId, mobileNo, whatsappMobileNo, name and
                            // image, in that order.
                            reportUsers.add(ReportedUser(userId, mobileNo, whatsappMobileNo, name,
                                    image))
                        }
                        // Inactive reports are dropped.
                        if (isActive) {
                            activity.reportList.add(Report(id, fromUserId, toUserId, reason, isActive,
                                    reportUsers))
                        }
                    }
                    // An empty array, or one where every report is inactive, still reaches here
                    // and attaches an adapter over an empty list. The empty view is not shown in
                    // that case.
                    activity.reportAdapter = ReportAdapter(activity, activity.reportList)
                    val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    activity.reportRecyclerView.setLayoutManager(manager)
                    activity.reportRecyclerView.setAdapter(activity.reportAdapter)
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE)
                    activity.reportRecyclerView.setVisibility(View.GONE)
                }
                ErrorReporter.hideLoader()
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.emptyView.setVisibility(View.VISIBLE)
                activity.reportRecyclerView.setVisibility(View.GONE)
                ErrorReporter.hideLoader()
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE)
            activity.reportRecyclerView.setVisibility(View.GONE)
            ErrorReporter.hideLoader()
            // The message is picked first and shown by a single toast at the end. The only
            // exception is 403, which logs out and returns before any toast.
            val message: String?
            if (response.code == 404) {
                message = "User not found!"
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                message = response.message
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Appends to categoryList without clearing it and rebuilds the adapter after every category.
     * If the array is empty, the loader is hidden and no message is shown.
     */
    private fun loadCategories() {
        val body = this.body as String?
        val callback = owner as com.google.android.material.datepicker.ScreenCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        // The host is the Categories screen. categories holds the rows shown, and categoryList is
        // handed to each adapter as a separate list.
        val activity = callback.host as Categories
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        for (i in 0 until array.items.size) {
                            val item = array.getObject(i)
                            val id = item.getString("_id")
                            val name = item.getString("name")
                            // categories is never cleared here, so a second reply appends the same
                            // ids again. For example, two identical replies of 4 categories give 8
                            // rows.
                            activity.categories.add(Category(id, name))
                            activity.recyclerView.setHasFixedSize(true)
                            val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            activity.recyclerView.setLayoutManager(manager)
                            // activity.categories must be an ArrayList at runtime, because it is
                            // cast to one on every pass.
                            val adapter = CategoryAdapter(activity, activity.categories as ArrayList<Category>, activity.categoryList)
                            activity.adapter = adapter
                            activity.recyclerView.setAdapter(adapter)
                            ErrorReporter.hideLoader()
                        }
                        ErrorReporter.hideLoader()
                        return
                    }
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
                }
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.hideLoader()
                Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
            }
        } else if (response.code == 404) {
            Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
        } else {
            if (response.code == 403) {
                activity.session.logout(activity)
                return
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Parses the body whatever the HTTP status, so issuccess in the body decides the path. The
     * acknowledged branch logs out, finishes and returns before the response.message toast
     * below.
     */
    private fun changePassword() {
        val body = this.body as String?
        val response = this.response as Response
        val activity = (owner as ScreenNetworkCallback).host as ChangePass
        try {
            val json = JSONObject(body)
            Log.e("NOVA_Login", "json: " + json)
            if (json.getBoolean("issuccess")) {
                val data = json.getString("data")
                Log.e("NOVA_Login", "DataResponce: " + data)
                if (JSONObject(data).getBoolean("acknowledgement")) {
                    // The toast is raised before logout and finish(), and a Toast stays on screen
                    // after its activity closes. This screen logs out through sessionHelper rather
                    // than session.
                    Toast.makeText(activity, "Password Update.", Toast.LENGTH_SHORT).show()
                    activity.sessionHelper.logout(activity)
                    activity.finish()
                    return
                } else {
                    // A false acknowledgement puts the submit button back and hides the progress
                    // bar so the user can retry. The toast that follows shows response.message,
                    // which is the HTTP status text, not a message from the body.
                    activity.submitButton.setVisibility(View.VISIBLE)
                    activity.progressBar.setVisibility(View.GONE)
                    ErrorReporter.hideLoader()
                }
                // Reached only after a false acknowledgement.
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            } else {
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                ErrorReporter.hideLoader()
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                Log.e("NOVA_Login", "issuccess_ELSE: ")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.submitButton.setVisibility(View.VISIBLE)
            activity.progressBar.setVisibility(View.GONE)
            ErrorReporter.hideLoader()
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            Log.e("NOVA_Login", "ERROR  :  " + e.message)
        }
    }

    /**
     * Like changePassword, this parses body whatever the HTTP status. Success starts the resend
     * countdown and disables the resend button. Every other path only toasts response.message and
     * logs which check failed, and leaves the resend button in whatever state it already had.
     */
    private fun sendPhoneOtp() {
        val body = this.body as String?
        val response = this.response as Response
        val activity = (owner as com.google.android.material.datepicker.ScreenCallback).host as ChangePhoneNo
        try {
            val json = JSONObject(body)
            Log.e("NOVA_Login", "json: " + json)
            val message: String
            if (json.getBoolean("issuccess")) {
                val data = json.getString("data")
                Log.e("NOVA_Login", "DataResponce: " + data)
                if (JSONObject(data).getBoolean("acknowledgement")) {
                    // The value returned by start() is stored in countDownTimer, so the screen
                    // keeps a reference to the running timer. The second argument to OtpTimer is 0
                    // here and 1 in sendForgotPasswordOtp.
                    activity.countDownTimer = OtpTimer(activity, 0).start()
                    activity.resendButton.setEnabled(false)
                    Toast.makeText(activity, "Please wait, Send OTP", Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "acknowledgement_ELSE: "
            } else {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "issuccess_ELSE: "
            }
            Log.e("NOVA_Login", message)
        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            Log.e("NOVA_Login", "ERROR  :  " + e.message)
        }
    }

    /**
     * Parses body whatever the HTTP status. Success logs the session out before finishing, and the
     * long toast tells the user to sign in again with the new number. A false acknowledgement
     * restores the submit button with no toast. A false issuccess or a parse error restores it and
     * toasts response.message. This method never calls ErrorReporter.hideLoader().
     */
    private fun updatePhoneNo() {
        val body = this.body as String?
        val response = this.response as Response
        val activity = (owner as ScreenNetworkCallback).host as ChangePhoneNo
        try {
            val json = JSONObject(body)
            Log.e("NOVA_Login", "json: " + json)
            val message: String
            if (json.getBoolean("issuccess")) {
                val data = json.getString("data")
                Log.e("NOVA_Login", "DataResponce: " + data)
                if (JSONObject(data).getBoolean("acknowledgement")) {
                    activity.session.logout(activity)
                    Toast.makeText(activity.context,
                            "Your No. has been updated. Log in with your new No. and old password.",
                            Toast.LENGTH_LONG).show()
                    activity.finish()
                    return
                }
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                message = "acknowledgement_ELSE: "
            } else {
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "issuccess_ELSE: "
            }
            Log.e("NOVA_Login", message)
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.submitButton.setVisibility(View.VISIBLE)
            activity.progressBar.setVisibility(View.GONE)
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            Log.e("NOVA_Login", "ERROR  :  " + e.message)
        }
    }

    /**
     * Lists charity items for CharityActivity. allCharities and sellerList are cleared as soon as
     * an HTTP success arrives, before parsing, so a malformed reply leaves them empty, and
     * sellerList is not refilled here. Inactive items are dropped, yet the empty-view check after
     * the loop tests the raw array. A reply made only of inactive items therefore shows an empty
     * grid rather than the empty view.
     */
    private fun loadCharityItems() {
        val body = this.body as String?
        val callback = owner as ScreenNetworkCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as CharityActivity
        if (successful) {
            try {
                activity.allCharities.clear()
                val sellers = activity.sellerList
                sellers.clear()
                val json = JSONObject(body)
                // Besides showing the empty view, each false flag here also toasts "Data Not
                // Found!".
                if (!json.getBoolean("issuccess")) {
                    activity.emptyView.setVisibility(View.VISIBLE)
                    activity.recyclerView.setVisibility(View.GONE)
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Data Not Found!", Toast.LENGTH_SHORT).show()
                    return
                }
                val data = json.getString("data")
                val dataJson = JSONObject(data)
                val list = dataJson.getString("data")
                val array = JSONArray(list)
                if (!dataJson.getBoolean("acknowledgement")) {
                    activity.emptyView.setVisibility(View.VISIBLE)
                    activity.recyclerView.setVisibility(View.GONE)
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Data Not Found!", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.emptyView.setVisibility(View.GONE)
                activity.recyclerView.setVisibility(View.VISIBLE)
                for (i in 0 until array.items.size) {
                    val item = array.getObject(i)
                    val id = item.getString("_id")
                    val imagesArray = item.getJSONArray("images")
                    val images = ArrayList<String>()
                    for (j in 0 until imagesArray.items.size) {
                        images.add(imagesArray.getString(j))
                    }
                    val thumbnail = item.getString("thumbnail")
                    val name = item.getString("name")
                    val description = item.getString("description")
                    val isActive = item.getBoolean("isActive")
                    val userId = item.getString("userId")
                    val sellerArray = item.getJSONArray("sellerData")
                    val itemSellers = ArrayList<Seller>()
                    for (j in 0 until sellerArray.items.size) {
                        val seller = sellerArray.getObject(j)
                        val sellerId = seller.getString("_id")
                        val mobileNo = seller.getString("mobileNo")
                        val whatsappMobileNo = seller.getString("whatsappMobileNo")
                        val sellerName = seller.getString("name")
                        val email = seller.getString("email")
                        val image = seller.getString("image")
                        val sellerDescription = seller.getString("description")
                        val state = seller.getString("state")
                        val city = seller.getString("city")
                        itemSellers.add(Seller(sellerId, mobileNo, whatsappMobileNo, sellerName, email, image,
                                sellerDescription, state, city))
                    }
                    // allCharities is cast to ArrayList<CharityItem> on every pass, so the adapter
                    // built below is handed that same list object.
                    val charityList = activity.allCharities as ArrayList<CharityItem>
                    // Inactive items are left out; each CharityItem is built with its own sellers.
                    if (isActive) {
                        charityList.add(CharityItem(id, images, thumbnail, name, description, isActive, userId,
                                itemSellers))
                    }
                    // The recycler setup and adapter are redone after every entry. An empty array
                    // shows the empty view (after the loop).
                    activity.recyclerView.setNestedScrollingEnabled(false)
                    ViewHelper.setNestedScrollingEnabled(activity.recyclerView, false)
                    activity.recyclerView.setHasFixedSize(true)
                    activity.recyclerView.setItemViewCacheSize(20)
                    activity.recyclerView.setDrawingCacheEnabled(true)
                    activity.recyclerView.setDrawingCacheQuality(1048576)
                    activity.adapter = CharityAdapter(activity, charityList)
                    val manager = GridLayoutManager(activity, 2)
                    activity.recyclerView.setLayoutManager(manager)
                    activity.recyclerView.setItemAnimator(CharityItemAnimator(activity))
                    activity.recyclerView.setAdapter(activity.adapter)
                    ErrorReporter.hideLoader()
                }
                if (array.items.isEmpty()) {
                    activity.emptyView.setVisibility(View.VISIBLE)
                    activity.recyclerView.setVisibility(View.GONE)
                    ErrorReporter.hideLoader()
                }
                return
            } catch (e: JSONException) {
                // The catch shows the empty view but neither hides the loader nor toasts.
                // allCharities may already hold the items parsed before the bad one.
                e.printStackTrace()
                activity.emptyView.setVisibility(View.VISIBLE)
                activity.recyclerView.setVisibility(View.GONE)
            }
        } else {
            // An HTTP failure also leaves the loader untouched; only the message depends on the
            // code.
            activity.emptyView.setVisibility(View.VISIBLE)
            activity.recyclerView.setVisibility(View.GONE)
            val message: String?
            if (response.code == 404) {
                message = "User not found!"
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                message = response.message
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the charity details screen from the first entry of an acknowledged reply; imageList is
     * replaced, not appended, on each pass. Here an inactive item raises the blocking dialog
     * before ownership is checked, so the owner sees it too. loadProductDetails shows the dialog
     * only to non-owners. A false flag hides the loader and toasts, a parse error only toasts, and
     * an HTTP failure toasts or logs out without hiding the loader.
     */
    private fun loadCharityDetails() {
        val body = this.body as String?
        val callback = owner as ScreenNetworkCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as CharityDetailsActivity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        // The loop count only sets how many times entry 0 is applied. n entries
                        // repeat the same setup n times, and an empty array skips it entirely and
                        // only hides the loader.
                        for (i in 0 until array.items.size) {
                            // the details screen always reads the first entry
                            val item = array.getObject(0)
                            val imagesArray = item.getJSONArray("images")
                            activity.imageList = ArrayList<String>()
                            for (j in 0 until imagesArray.items.size) {
                                val image = imagesArray.getString(j)
                                activity.imageList.add(image)
                            }
                            activity.itemName = item.getString("name")
                            val isActive = item.getBoolean("isActive")
                            activity.isActive = isActive
                            // isActive is stored on the activity before the dialog check, and the
                            // contact-button choice below reads that stored value.
                            if (!isActive) {
                                // setCancelable(false) stops back presses and outside touches from
                                // closing the dialog. Its button is wired to DialogClickListener
                                // with code 4 plus this activity and dialog.
                                val dialog = Dialog(activity, 2132017915)
                                dialog.setContentView(2131558493)
                                dialog.setCancelable(false)
                                (dialog.findViewById<Button>(2131361803))!!
                                        .setOnClickListener(DialogClickListener(4, activity, dialog))
                                dialog.show()
                            }
                            val description = item.getString("description")
                            val sellerArray = item.getJSONArray("sellerData")
                            // Each seller overwrites the same activity fields, so the last seller
                            // wins. contactNumber is set twice per seller and ends as that
                            // seller's whatsappMobileNo. state and city are read only so that
                            // their absence raises JSONException.
                            for (j in 0 until sellerArray.items.size) {
                                val seller = sellerArray.getObject(j)
                                activity.contactNumber = seller.getString("mobileNo")
                                activity.contactNumber = seller.getString("whatsappMobileNo")
                                activity.sellerImage = seller.getString("image")
                                activity.sellerName = seller.getString("name")
                                seller.getString("state")
                                seller.getString("city")
                                activity.sellerId = seller.getString("_id")
                            }
                            // The owner never gets a contact button, and other users get one only
                            // for an active item. isOwner is only ever set to true here, so a true
                            // left from an earlier load stays true.
                            if (activity.profileUserId.equals(activity.sellerId)) {
                                activity.contactButton.setVisibility(View.GONE)
                                activity.isOwner = true
                            } else if (activity.isActive) {
                                activity.contactButton.setVisibility(View.VISIBLE)
                            } else {
                                activity.contactButton.setVisibility(View.GONE)
                            }
                            // Needs at least one image. An empty "images" array makes imageList[0]
                            // throw IndexOutOfBoundsException, which the JSONException catch does
                            // not handle.
                            val firstImage = activity.imageList[0] as String
                            activity.imageAdapter = CharityImageAdapter(activity, activity.imageList,
                                    SliderItemListener(activity, 2))
                            // Any fling listener is cleared before the adapter is swapped and a
                            // new SliderSnapHelper is attached below. Each repeated setup
                            // therefore starts with the slider's fling listener unset.
                            activity.sliderRecyclerView.setOnFlingListener(null)
                            activity.sliderRecyclerView.setAdapter(activity.imageAdapter)
                            activity.sliderRecyclerView.setHasFixedSize(true)
                            // addOnScrollListener adds a listener rather than replacing one, so
                            // each pass and each later reply adds another SliderListener to the
                            // slider.
                            activity.sliderRecyclerView.addOnScrollListener(SliderListener(4, callback))
                            // The slider's layout manager must be a CardSliderLayoutManager or
                            // null, because it is cast to CardSliderLayoutManager? here.
                            activity.sliderLayoutManager =
                                    activity.sliderRecyclerView.getLayoutManager() as CardSliderLayoutManager?
                            SliderSnapHelper().attachToRecyclerView(activity.sliderRecyclerView)
                            val pagerAdapter = ImagePagerAdapter(activity.supportFragmentManager, activity.imageList)
                            activity.imagePager.setAdapter(pagerAdapter)
                            activity.pageIndicator.setViewPager(activity.imagePager)
                            activity.descriptionText.setText(description)
                            // The description task is posted to the TextView's message queue, so
                            // it runs after this handler returns rather than inside it, with the
                            // new text already set.
                            activity.descriptionText.post(DescriptionTask(callback, 0))
                            // setOnClickListener replaces any earlier listener, so repeated passes
                            // leave a single read-more listener, unlike the scroll listeners
                            // above.
                            activity.readMoreText.setOnClickListener(ActionClickListener(11, callback))
                            activity.nameText.setText(activity.itemName)
                            Glide.with(activity).load(activity.sellerImage).centerCrop().circleCrop().into(activity.sellerImageView)
                            activity.sellerNameText.setText(activity.sellerName)
                        }
                        ErrorReporter.hideLoader()
                        return
                    }
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                // A parse error toasts but does not hide the loader, unlike the false-flag paths
                // above.
                Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            if (response.code == 404) {
                Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Handles the account-deletion reply. Every HTTP failure first restores the submit button and
     * hides the loader; then 401 is reported as a wrong password, 404 as user not found, and 403
     * logs out. On acknowledgement the session's preferences are wiped and Start_screen is
     * launched before this screen finishes. A false acknowledgement is reported as an incorrect
     * OTP, and a false issuccess restores the button with no message.
     */
    private fun deleteAccount() {
        val body = this.body as String?
        val callback = owner as com.google.android.material.datepicker.ScreenCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as Delete_Account
        if (!successful) {
            activity.submitButton.setVisibility(View.VISIBLE)
            activity.progressBar.setVisibility(View.GONE)
            ErrorReporter.hideLoader()
            if (response.code == 404) {
                Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
            } else if (response.code != 401) {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.context, "Wrong Password", Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    if (JSONObject(data).getBoolean("acknowledgement")) {
                        activity.submitButton.setVisibility(View.VISIBLE)
                        activity.progressBar.setVisibility(View.GONE)
                        Toast.makeText(activity.context, "Your Account Delete.", Toast.LENGTH_SHORT).show()
                        // A fresh editor is stored on the session, then cleared and applied. That
                        // removes every saved preference without going through session.logout, and
                        // apply() writes the change to disk asynchronously.
                        val session = activity.session
                        val editor = session.preferences.edit()
                        session.editor = editor
                        editor.clear().apply()
                        activity.startActivity(Intent(activity, Start_screen::class.java))
                        activity.finish()
                        return
                    }
                    activity.submitButton.setVisibility(View.VISIBLE)
                    activity.progressBar.setVisibility(View.GONE)
                    Toast.makeText(activity, "Incorrect OTP, Enter Valid OTP.", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                // A false issuccess returns here with the button restored and no toast. The loader
                // is not hidden on this path, nor on the two acknowledgement paths above.
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
            // Reached only after a JSONException, so that path shows two toasts: response.message
            // first, then this one.
            Toast.makeText(activity, "sorry something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Flips the like state shown on the details screen after a successful reply. The new state
     * comes from activity.isFavourite as it was before the reply, not from the body, so a true
     * issuccess always inverts it. true becomes false with likeIcon shown, and false becomes true
     * with likedIcon shown. A false issuccess or a parse error leaves the flag and icons unchanged
     * and toasts.
     */
    private fun toggleLike() {
        val body = this.body as String?
        val callback = owner as DetailsRequestCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.activity
        if (successful) {
            try {
                if (JSONObject(body).getBoolean("issuccess")) {
                    Log.e("NOVA_LIKE", "onResponse -> isFavourite: " + activity.isFavourite)
                    if (activity.isFavourite) {
                        Log.e("NOVA_LIKE", "onResponse -> 1: ")
                        activity.isFavourite = false
                        activity.likedIcon.setVisibility(View.GONE)
                        activity.likeIcon.setVisibility(View.VISIBLE)
                        return
                    }
                    Log.e("NOVA_LIKE", "onResponse -> 2: ")
                    activity.isFavourite = true
                    activity.likedIcon.setVisibility(View.VISIBLE)
                    activity.likeIcon.setVisibility(View.GONE)
                    return
                }
                Toast.makeText(activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show()
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity, "Sorry, Something went wrong.", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Every code except 404 is tested for 403 first and otherwise toasts response.message.
            // 404 falls through to the fixed toast.
            if (response.code != 404) {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(activity, "User not found!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On success this reads fromUserId, toUserId and type from the inner object and discards them,
     * so a successful reply changes nothing on screen. The reads only turn a missing key into
     * JSONException and its toast. Unlike the list handlers, the inner data is parsed as an
     * object, and that happens before acknowledgement is checked.
     */
    private fun handleNotification() {
        val body = this.body as String?
        val callback = owner as DetailsActionCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.activity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val result = JSONObject(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        result.getString("fromUserId")
                        result.getString("toUserId")
                        result.getString("type")
                    }
                    return
                }
                // A false issuccess toasts response.message, which on a successful HTTP reply is
                // the status text rather than a message from the body.
                Toast.makeText(activity.context, response.message, Toast.LENGTH_SHORT).show()
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity.context, response.message, Toast.LENGTH_SHORT).show()
            }
        } else if (response.code != 404) {
            if (response.code == 403) {
                activity.session.logout(activity)
                return
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * After an acknowledged reply this clears the saved state on the details screen: saveIcon is
     * shown, savedIcon hidden, and the static FavouritesFragment.refreshPending is set to true.
     * Unlike toggleLike it sets the icons to a fixed state rather than inverting them, and it
     * leaves activity.isSaved unchanged. A false flag or a parse error toasts "Sorry, Something
     * Wrong." and changes nothing.
     */
    private fun removeFromWishlist() {
        val body = this.body as String?
        val callback = owner as DetailsRequestCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.activity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val result = JSONObject(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        // productId is read only so that its absence sends the reply to the catch;
                        // the result object is otherwise not used.
                        result.getString("productId")
                        FavouritesFragment.refreshPending = true
                        activity.savedIcon.setVisibility(View.GONE)
                        activity.saveIcon.setVisibility(View.VISIBLE)
                        return
                    }
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                }
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
            }
        } else if (response.code == 404) {
            Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
        } else {
            if (response.code == 403) {
                activity.session.logout(activity)
                return
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Mirror of removeFromWishlist with the icons set the other way: savedIcon shown and saveIcon
     * hidden, with refreshPending again set to true. owner is cast to DetailsActionCallback rather
     * than DetailsRequestCallback, so the creator must pass that callback type. activity.isSaved
     * is again left unchanged.
     */
    private fun addToWishlist() {
        val body = this.body as String?
        val callback = owner as DetailsActionCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.activity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val result = JSONObject(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        result.getString("productId")
                        FavouritesFragment.refreshPending = true
                        activity.savedIcon.setVisibility(View.VISIBLE)
                        activity.saveIcon.setVisibility(View.GONE)
                        return
                    }
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                }
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
            }
        } else if (response.code == 404) {
            Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
        } else {
            if (response.code == 403) {
                activity.session.logout(activity)
                return
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the product details screen from the first entry of an acknowledged reply. The flags
     * written on the activity (isActive, isSaved, isFavourite, isOwner and the seller fields) are
     * also read by other handlers; for example, toggleLike flips isFavourite from the value set
     * here. Order matters: the seller fields must be set before the ownership test, and isOwner
     * before the inactive dialog. Failures follow loadCharityDetails: false flags hide the loader
     * and toast, a parse error only toasts.
     */
    private fun loadProductDetails() {
        val body = this.body as String?
        val callback = owner as DetailsRequestCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.activity
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        for (i in 0 until array.items.size) {
                            // the details screen always reads the first entry
                            val item = array.getObject(0)
                            val imagesArray = item.getJSONArray("images")
                            activity.imageList = ArrayList<String>()
                            for (j in 0 until imagesArray.items.size) {
                                val image = imagesArray.getString(j)
                                activity.imageList.add(image)
                            }
                            activity.productName = item.getString("name")
                            val suitableFor = item.getString("suitableFor")
                            val materialAge = item.getString("materialAge")
                            val isActive = item.getBoolean("isActive")
                            activity.isActive = isActive
                            val materialOffset = item.getString("materialOffset")
                            val mrp = item.getString("mrp")
                            val discount = item.getString("discount")
                            val price = item.getString("price")
                            val isSell = item.getBoolean("isSell")
                            val description = item.getString("description")
                            val createdAt = item.getString("createdAt")
                            val categoryIdArray = item.getJSONArray("categoryId")
                            val categoryIds = ArrayList<String>()
                            for (j in 0 until categoryIdArray.items.size) {
                                categoryIds.add(categoryIdArray.getString(j))
                            }
                            // Category names come from categoryData. The label and divider are
                            // made visible once per category, so with an empty array they keep
                            // whatever visibility they had.
                            val categoryArray = item.getJSONArray("categoryData")
                            val categoryNames = ArrayList<String>()
                            for (j in 0 until categoryArray.items.size) {
                                val category = categoryArray.getObject(j)
                                category.getString("_id")
                                categoryNames.add(category.getString("name"))
                                activity.categoryLabel.setVisibility(View.VISIBLE)
                                activity.categoryDivider.setVisibility(View.VISIBLE)
                            }
                            val wishlist = item.getJSONArray("wishlistData")
                            for (j in 0 until wishlist.items.size) {
                                wishlist.getObject(j).getString("productId")
                            }
                            // The reply's isLike drives the save icons and isLikes the like icons
                            // further down.
                            activity.isSaved = item.getBoolean("isLike")
                            activity.isFavourite = item.getBoolean("isLikes")
                            Log.e("NOVA_LIKE", "isSave: " + activity.isSaved)
                            Log.e("NOVA_LIKE", "isFavourite: " + activity.isFavourite)
                            val sellerArray = item.getJSONArray("sellerData")
                            // As in loadCharityDetails, the last seller's values win and
                            // contactNumber ends as a WhatsApp number. Here state and city are
                            // kept, and they feed the location line.
                            for (j in 0 until sellerArray.items.size) {
                                val seller = sellerArray.getObject(j)
                                activity.contactNumber = seller.getString("mobileNo")
                                activity.contactNumber = seller.getString("whatsappMobileNo")
                                activity.sellerImage = seller.getString("image")
                                activity.sellerName = seller.getString("name")
                                activity.sellerState = seller.getString("state")
                                activity.sellerCity = seller.getString("city")
                                activity.sellerId = seller.getString("_id")
                            }
                            // Owner: the seller image and the contact button are hidden. Other
                            // users: the seller image is shown, and the contact button only for an
                            // active item. For example, an inactive item viewed by another user
                            // shows the image, hides the button and also gets the dialog below.
                            if (activity.profileUserId.equals(activity.sellerId)) {
                                activity.sellerImageView.setVisibility(View.GONE)
                                activity.contactButton.setVisibility(View.GONE)
                                activity.isOwner = true
                            } else {
                                activity.sellerImageView.setVisibility(View.VISIBLE)
                                if (activity.isActive) {
                                    activity.contactButton.setVisibility(View.VISIBLE)
                                } else {
                                    activity.contactButton.setVisibility(View.GONE)
                                }
                            }
                            // Checked once ownership is known: only other users are sent away from an
                            // inactive item.
                            if (!activity.isOwner && !isActive) {
                                val dialog = Dialog(activity, 2132017915)
                                dialog.setContentView(2131558493)
                                dialog.setCancelable(false)
                                (dialog.findViewById<Button>(2131361803))!!
                                        .setOnClickListener(DialogClickListener(6, activity, dialog))
                                dialog.show()
                            }
                            // isSell true hides the rent label. false shows it and also makes the
                            // price below end in "/" with perDayText shown.
                            if (isSell) {
                                activity.rentLabel.setVisibility(View.GONE)
                            } else {
                                activity.rentLabel.setVisibility(View.VISIBLE)
                            }
                            // Needs at least one image. An empty "images" array makes imageList[0]
                            // throw IndexOutOfBoundsException, and the catch below only handles
                            // JSONException.
                            activity.firstImage = activity.imageList[0] as String
                            activity.imageAdapter = ProductImageAdapter(activity, activity.imageList, isSell,
                                    DetailsSliderListener(activity, 4))
                            activity.sliderRecyclerView.setOnFlingListener(null)
                            activity.sliderRecyclerView.setAdapter(activity.imageAdapter)
                            activity.sliderRecyclerView.setHasFixedSize(true)
                            // As on the charity screen, each pass and each reply adds one more
                            // scroll listener, here a SliderListener with code 5.
                            activity.sliderRecyclerView.addOnScrollListener(SliderListener(5, callback))
                            activity.sliderLayoutManager =
                                    activity.sliderRecyclerView.getLayoutManager() as CardSliderLayoutManager?
                            SliderSnapHelper().attachToRecyclerView(activity.sliderRecyclerView)
                            val pagerAdapter = ImagePagerAdapter(activity.supportFragmentManager, activity.imageList)
                            activity.imagePager.setAdapter(pagerAdapter)
                            activity.pageIndicator.setViewPager(activity.imagePager)
                            if (!discount.isEmpty() && !discount.equals("0")) {
                                activity.mrpText.setText("\u20b9" + mrp)
                                activity.mrpText.setTextSize(15.0f)
                                activity.mrpText.setPaintFlags(activity.mrpText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                                activity.mrpText.setTextColor(ContextCompat.getColor(activity, 2131099775))
                                activity.discountText.setText("- " + discount + "% Off")
                                activity.discountText.setTextSize(15.0f)
                                activity.discountText.setTextColor(ContextCompat.getColor(activity, 2131099684))
                                if (isSell) {
                                    activity.perDayText.setVisibility(View.GONE)
                                    activity.priceText.setText("\u20b9" + Math.round(price.toDouble()))
                                } else {
                                    activity.priceText.setText("\u20b9" + Math.round(price.toDouble()) + "/")
                                    activity.perDayText.setVisibility(View.VISIBLE)
                                    activity.perDayText.setTextSize(18.0f)
                                }
                                activity.priceText.setTextSize(25.0f)
                                activity.priceText.setTextColor(ContextCompat.getColor(activity, 2131099684))
                            } else {
                                if (isSell) {
                                    activity.priceText.setText("\u20b9" + price)
                                    activity.perDayText.setVisibility(View.GONE)
                                } else {
                                    activity.priceText.setText("\u20b9" + price + "/")
                                    activity.perDayText.setVisibility(View.VISIBLE)
                                    activity.perDayText.setTextSize(18.0f)
                                }
                                activity.priceText.setTextSize(25.0f)
                                activity.priceText.setTextColor(ContextCompat.getColor(activity, 2131099684))
                                activity.mrpText.setText("")
                                activity.discountText.setText("")
                            }
                            // Joins the names with ", " between them but not after the last one.
                            // ["Toys", "Books"] gives "Toys, Books", and an empty list gives an
                            // empty string.
                            val builder = StringBuilder()
                            for (j in 0 until categoryNames.size) {
                                builder.append(categoryNames[j])
                                if (j < categoryNames.size - 1) {
                                    builder.append(", ")
                                }
                            }
                            activity.categoryText.setText(builder.toString())
                            activity.descriptionText.setText(description)
                            activity.descriptionText.post(DetailsDescriptionTask(callback, 0))
                            activity.readMoreText.setOnClickListener(ActionClickListener(14, callback))
                            // Codes "1" to "4" map to age ranges and "5" to "10" to sizes. Any
                            // other value leaves suitableForText as it was, since the when has no
                            // else branch.
                            when (suitableFor) {
                                "1" -> activity.suitableForText.setText("05 - 10 year")
                                "2" -> activity.suitableForText.setText("10 - 15 year")
                                "3" -> activity.suitableForText.setText("15 - 20 year")
                                "4" -> activity.suitableForText.setText("20 - 50 year")
                                "5" -> activity.suitableForText.setText("XS")
                                "6" -> activity.suitableForText.setText("S")
                                "7" -> activity.suitableForText.setText("M")
                                "8" -> activity.suitableForText.setText("L")
                                "9" -> activity.suitableForText.setText("XL")
                                "10" -> activity.suitableForText.setText("XXL")
                            }
                            activity.nameText.setText(activity.productName)
                            // "0" is shown as "New". Any other value is joined to materialOffset
                            // with a space; for example, "2" and offset text X give "2 X".
                            if (materialAge.equals("0")) {
                                activity.materialAgeText.setText("New")
                            } else {
                                activity.materialAgeText.setText(materialAge + " " + materialOffset)
                            }
                            val date = Details.formatDate(createdAt)
                            activity.dateText.setText(date)
                            activity.locationText.setText(activity.sellerCity + ", " + activity.sellerState)
                            // The icons follow the flags read from this reply, so each details
                            // load starts in the saved and liked state the server reported.
                            if (activity.isSaved) {
                                activity.savedIcon.setVisibility(View.VISIBLE)
                                activity.saveIcon.setVisibility(View.GONE)
                            } else {
                                activity.savedIcon.setVisibility(View.GONE)
                                activity.saveIcon.setVisibility(View.VISIBLE)
                            }
                            if (activity.isFavourite) {
                                activity.likedIcon.setVisibility(View.VISIBLE)
                                activity.likeIcon.setVisibility(View.GONE)
                            } else {
                                activity.likedIcon.setVisibility(View.GONE)
                                activity.likeIcon.setVisibility(View.VISIBLE)
                            }
                            Glide.with(activity).load(activity.sellerImage).centerCrop().circleCrop().into(activity.sellerImageView)
                            activity.sellerNameText.setText(activity.sellerName)
                        }
                        ErrorReporter.hideLoader()
                        return
                    }
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                } else {
                    ErrorReporter.hideLoader()
                    Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                }
                return
            } catch (e: JSONException) {
                Toast.makeText(activity, "Sorry, Something Wrong.", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            if (response.code == 404) {
                Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills Edit_Categories by appending to categoryList, which is never cleared here, and
     * rebuilds the adapter for each category with the recycler and selectedCategories passed in. A
     * false issuccess or acknowledgement only hides the loader, with no message. An acknowledged
     * empty array returns without hiding it. HTTP failures toast or log out and leave the loader
     * unchanged.
     */
    private fun loadEditCategories() {
        val body = this.body as String?
        val callback = owner as com.google.android.material.datepicker.ScreenCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as Edit_Categories
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    val list = dataJson.getString("data")
                    val array = JSONArray(list)
                    if (dataJson.getBoolean("acknowledgement")) {
                        for (i in 0 until array.items.size) {
                            val item = array.getObject(i)
                            val id = item.getString("_id")
                            val name = item.getString("name")
                            // A second reply appends the same categories again, so categoryList
                            // grows with duplicates.
                            activity.categoryList.add(Category(id, name))
                            activity.recyclerView.setHasFixedSize(true)
                            val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            activity.recyclerView.setLayoutManager(manager)
                            val adapter = EditCategoryAdapter(activity, activity.categoryList,
                                    activity.recyclerView, activity.selectedCategories)
                            activity.adapter = adapter
                            activity.recyclerView.setAdapter(adapter)
                            ErrorReporter.hideLoader()
                        }
                        return
                    }
                }
                ErrorReporter.hideLoader()
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.hideLoader()
            }
        } else {
            if (response.code == 404) {
                Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
            } else {
                if (response.code == 403) {
                    activity.session.logout(activity)
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A false issuccess or acknowledgement hides the loader and shows a message.
     */
    private fun updatePage() {
        val body = this.body as String?
        val callback = owner as ScreenNetworkCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as Edit_Page
        if (successful) {
            try {
                val json = JSONObject(body)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    val dataJson = JSONObject(data)
                    // The inner data is read and discarded, so a reply without it goes to the
                    // catch and shows "Data Not Found!" even when acknowledged.
                    dataJson.getString("data")
                    if (dataJson.getBoolean("acknowledgement")) {
                        Toast.makeText(activity.context, "Update Successfully", Toast.LENGTH_SHORT).show()
                        // The toast is raised before MainActivity starts and this screen finishes,
                        // and the loader is hidden only after both.
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                        ErrorReporter.hideLoader()
                        return
                    }
                }
                ErrorReporter.hideLoader()
                Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.hideLoader()
                Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
            }
        } else if (response.code != 404) {
            if (response.code == 403) {
                activity.session.logout(activity)
                return
            }
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as sendPhoneOtp for Forgot_Page. body is parsed whatever the HTTP status, success
     * starts an OtpTimer built with 1 and disables resend, and every other path toasts
     * response.message and logs which check failed.
     */
    private fun sendForgotPasswordOtp() {
        val body = this.body as String?
        val response = this.response as Response
        val activity = (owner as com.google.android.material.datepicker.ScreenCallback).host as Forgot_Page
        try {
            val json = JSONObject(body)
            Log.e("NOVA_Login", "json: " + json)
            val message: String
            if (json.getBoolean("issuccess")) {
                val data = json.getString("data")
                Log.e("NOVA_Login", "DataResponce: " + data)
                if (JSONObject(data).getBoolean("acknowledgement")) {
                    activity.countDownTimer = OtpTimer(activity, 1).start()
                    activity.resendButton.setEnabled(false)
                    Toast.makeText(activity, "Please wait, Send OTP", Toast.LENGTH_SHORT).show()
                    return
                }
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "acknowledgement_ELSE: "
            } else {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "issuccess_ELSE: "
            }
            Log.e("NOVA_Login", message)
        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            Log.e("NOVA_Login", "ERROR  :  " + e.message)
        }
    }

    /**
     * Same shape as updatePhoneNo, for Forgot_Page. Success logs out and finishes, this time
     * before the toast, which still shows. A false acknowledgement restores the submit button with
     * no toast. A false issuccess or a parse error restores it and toasts response.message. The
     * loader is not hidden here.
     */
    private fun resetPassword() {
        val body = this.body as String?
        val response = this.response as Response
        val activity = (owner as ScreenNetworkCallback).host as Forgot_Page
        try {
            val json = JSONObject(body)
            Log.e("NOVA_Login", "json: " + json)
            val message: String
            if (json.getBoolean("issuccess")) {
                val data = json.getString("data")
                Log.e("NOVA_Login", "DataResponce: " + data)
                if (JSONObject(data).getBoolean("acknowledgement")) {
                    activity.session.logout(activity)
                    activity.finish()
                    Toast.makeText(activity, "Password Update.", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                message = "acknowledgement_ELSE: "
            } else {
                activity.submitButton.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                message = "issuccess_ELSE: "
            }
            Log.e("NOVA_Login", message)
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.submitButton.setVisibility(View.VISIBLE)
            activity.progressBar.setVisibility(View.GONE)
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            Log.e("NOVA_Login", "ERROR  :  " + e.message)
        }
    }

    private fun deleteHistory() {
        val body = this.body as String?
        val callback = owner as ScreenNetworkCallback
        val response = this.response as Response
        val successful = response.isSuccessful
        val activity = callback.host as History_Activity
        if (successful) {
            try {
                // selectedIds is cleared as soon as an HTTP success arrives, before the body is
                // parsed, so the selection is dropped even when the reply reports failure.
                activity.selectedIds.clear()
                Log.e("SELECTOR", "Response: " + body)
                val json = JSONObject(body)
                Log.e("SELECTOR", "json: " + json)
                if (json.getBoolean("issuccess")) {
                    val data = json.getString("data")
                    Log.e("SELECTOR", "DataResponce: " + data)
                    if (JSONObject(data).getBoolean("acknowledgement")) {
                        Toast.makeText(activity.context, "History Delete Successfully.", Toast.LENGTH_SHORT).show()
                        // Returns right after the reload call, without calling hideLoader() here.
                        // A false issuccess or acknowledgement hides the loader with no message.
                        activity.loadHistory()
                        return
                    }
                }
                ErrorReporter.hideLoader()
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.hideLoader()
            }
        } else {
            ErrorReporter.hideLoader()
            // This handler has no separate 404 case: 403 logs out, and any other failed code
            // toasts response.message.
            if (response.code == 403) {
                activity.session.logout(activity)
            } else {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Kinds 0 and 9 and the else branch are handled inline, 1, 2 and 10 to 28 call the private
     * methods, and 3 to 8 run the non-HTTP jobs. Any other kind, including negatives and 29 or
     * more, goes to the history handler in else, which casts owner to HistoryCallback.
     */
    override fun run() {
        when (kind) {
            // Charity grid on the profile fragment, the counterpart of loadProducts. Entries are
            // appended to fragment.charityList without clearing it. Unlike loadCharityItems,
            // inactive items are kept and shown. Parse errors and HTTP failures behave as in
            // loadProducts.
            0 -> {
                val body = this.body as String?
                val callback = owner as CharityCallback
                val response = this.response as Response
                val successful = response.isSuccessful
                val fragment = callback.owner
                if (successful) {
                    try {
                        Log.e("NOVA_MY_PRODUCT", "Response: " + body)
                        val json = JSONObject(body)
                        Log.e("NOVA_MY_PRODUCT", "json: " + json)
                        if (!json.getBoolean("issuccess")) {
                            fragment.productRecyclerView.setVisibility(View.GONE)
                            fragment.charityRecyclerView.setVisibility(View.GONE)
                            fragment.emptyView.setVisibility(View.VISIBLE)
                            ErrorReporter.hideLoader()
                            Log.e("NOVA_MY_PRODUCT", "issuccess_ELSE: ")
                            return
                        }
                        val data = json.getString("data")
                        Log.e("NOVA_Categories", "DataResponce: " + data)
                        val dataJson = JSONObject(data)
                        val list = dataJson.getString("data")
                        Log.e("NOVA_Categories", "data: " + list)
                        val array = JSONArray(list)
                        if (!dataJson.getBoolean("acknowledgement")) {
                            fragment.productRecyclerView.setVisibility(View.GONE)
                            fragment.charityRecyclerView.setVisibility(View.GONE)
                            fragment.emptyView.setVisibility(View.VISIBLE)
                            ErrorReporter.hideLoader()
                            Log.e("NOVA_MY_PRODUCT", "acknowledgement_ELSE: ")
                            return
                        }
                        // The charity grid is shown and the product grid hidden, the reverse of
                        // loadProducts. The two replies share one emptyView, header and
                        // itemCountText.
                        fragment.productRecyclerView.setVisibility(View.GONE)
                        fragment.charityRecyclerView.setVisibility(View.VISIBLE)
                        fragment.emptyView.setVisibility(View.GONE)
                        // Rebuilt after every entry, as in loadProducts. The shared
                        // fragment.sellerList keeps growing, and the header shows the last seller
                        // read. An empty array shows the empty view (after the loop).
                        for (i in 0 until array.items.size) {
                            val item = array.getObject(i)
                            val id = item.getString("_id")
                            val imagesArray = item.getJSONArray("images")
                            val images = ArrayList<String>()
                            for (j in 0 until imagesArray.items.size) {
                                images.add(imagesArray.getString(j))
                            }
                            val thumbnail = item.getString("thumbnail")
                            val name = item.getString("name")
                            val description = item.getString("description")
                            val isActive = item.getBoolean("isActive")
                            val userId = item.getString("userId")
                            val sellers = item.getJSONArray("sellerData")
                            val itemSellers = ArrayList<Seller>()
                            for (j in 0 until sellers.items.size) {
                                val seller = sellers.getObject(j)
                                fragment.sellerId = seller.getString("_id")
                                val mobileNo = seller.getString("mobileNo")
                                val whatsappMobileNo = seller.getString("whatsappMobileNo")
                                val sellerName = seller.getString("name")
                                val email = seller.getString("email")
                                fragment.sellerImage = seller.getString("image")
                                fragment.sellerDescription = seller.getString("description")
                                fragment.sellerState = seller.getString("state")
                                fragment.sellerCity = seller.getString("city")
                                fragment.sellerLocation = fragment.sellerCity + ", " + fragment.sellerState
                                itemSellers.add(Seller(fragment.sellerId, mobileNo, whatsappMobileNo,
                                        sellerName, email, fragment.sellerImage, fragment.sellerDescription,
                                        fragment.sellerState, fragment.sellerCity))
                                Glide.with(fragment.requireContext()).load(fragment.sellerImage).into(fragment.profileImage)
                                fragment.nameText.setText(sellerName)
                                fragment.titleText.setText(sellerName)
                                fragment.descriptionText.setText(fragment.sellerDescription)
                                fragment.locationText.setText(fragment.sellerLocation)
                            }
                            fragment.sellerList.addAll(itemSellers)
                            val charityList = fragment.charityList
                            // Built with this item's own sellers; fragment.sellerList gathers them
                            // all and is never cleared here.
                            charityList.add(CharityItem(id, images, thumbnail, name, description, isActive, userId,
                                    itemSellers))
                            fragment.charityRecyclerView.setNestedScrollingEnabled(false)
                            ViewHelper.setNestedScrollingEnabled(fragment.charityRecyclerView, false)
                            fragment.charityRecyclerView.setItemViewCacheSize(20)
                            fragment.charityRecyclerView.setDrawingCacheEnabled(true)
                            fragment.charityRecyclerView.setDrawingCacheQuality(1048576)
                            fragment.charityAdapter = MyCharityAdapter(fragment, charityList)
                            val manager = GridLayoutManager(fragment.requireContext(), 2)
                            fragment.charityRecyclerView.setLayoutManager(manager)
                            fragment.charityRecyclerView.setItemAnimator(ProfileItemAnimator(fragment))
                            fragment.charityRecyclerView.setAdapter(fragment.charityAdapter)
                            fragment.charityRecyclerView.setHasFixedSize(true)
                            // The count shows charityList.size, which includes items from earlier
                            // replies. An empty reply still sets the text to 0 after the loop.
                            fragment.itemCountText.setText(charityList.size.toString())
                            ErrorReporter.hideLoader()
                        }
                        if (array.items.isEmpty()) {
                            fragment.charityRecyclerView.setVisibility(View.GONE)
                            fragment.emptyView.setVisibility(View.VISIBLE)
                            fragment.itemCountText.setText("0")
                            ErrorReporter.hideLoader()
                        }
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        fragment.productRecyclerView.setVisibility(View.GONE)
                        fragment.charityRecyclerView.setVisibility(View.GONE)
                        fragment.emptyView.setVisibility(View.VISIBLE)
                    }
                } else {
                    fragment.productRecyclerView.setVisibility(View.GONE)
                    fragment.charityRecyclerView.setVisibility(View.GONE)
                    fragment.emptyView.setVisibility(View.VISIBLE)
                    if (response.code == 404) {
                        Toast.makeText(fragment.requireContext(), "User not found!", Toast.LENGTH_SHORT).show()
                    } else if (response.code == 403) {
                        fragment.session.logout(fragment.requireContext())
                    } else {
                        Toast.makeText(fragment.requireContext(), response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> loadProducts()
            2 -> loadFavourites()
            3 -> {
                // For this kind the slots hold the results of a permission request: response is
                // the permissions array and body the matching grant results. Both are handed, with
                // owner, to PermissionsActivity.a.
                val permissions = this.response as Array<String>
                val grantResults = this.body as IntArray
                PermissionsActivity.a(owner as PermissionsActivity, permissions, grantResults)
            }
            4 -> {
                // This kind reuses the slots for an emoji loading job. owner's b goes to
                // EmojiConfigFactory.create, response is the MetadataRepoLoaderCallback, and body
                // is the executor.
                val initializer = owner as androidx.emoji2.text.s_2
                val loaderCallback = this.response as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executor = this.body as ThreadPoolExecutor
                try {
                    // A null config is turned into a RuntimeException so it takes the same route
                    // as any other failure: the catch below reports it through onFailed and shuts
                    // the executor down.
                    val config = EmojiConfigFactory.create(initializer.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.b as androidx.emoji2.text.x_2
                    // The executor is stored in loader.f while the monitor of loader.d is held, so
                    // any code that also synchronizes on loader.d sees the write.
                    synchronized(loader.d) {
                        loader.f = executor
                    }
                    config.b.d(androidx.emoji2.text.r_2(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val awaitingContainerChanges = owner as MutableList<Any?>
                val operation = this.response as androidx.fragment.app.k0_2
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation)
                    val view = operation.c.view
                    val state = operation.a
                    state.a(view)
                }
            }
            6 -> {
                val controller = owner as androidx.fragment.app.j
                val animationInfo = this.body as androidx.fragment.app.e_2
                // controller.a must be a ViewGroup, since endViewTransition is a ViewGroup method.
                // It is called with the View from response before animationInfo.a() runs.
                controller.a.endViewTransition(this.response as View)
                animationInfo.a()
            }
            7 -> {
                val intent = this.response as Intent
                val result = this.body as TaskCompletionSource<Any?>
                val worker = owner as IntentWorker
                try {
                    // The finally block completes the TaskCompletionSource with null whether
                    // handleIntent returns or throws, so anything waiting on its Task is released.
                    // An exception from handleIntent still propagates out of run() afterwards.
                    worker.handleIntent(intent)
                } finally {
                    result.setResult(null)
                }
            }
            8 -> {
                val action = this.response as Runnable
                // This kind only forwards: owner, the Runnable in response and the object in body
                // go to the static n_2.a in that order.
                val target = this.body as com.onesignal.core.internal.application.impl.n_2
                com.onesignal.core.internal.application.impl.n_2.a(
                        owner as com.onesignal.core.internal.application.impl.n_2, action, target)
            }
            // Reply to submitting a new charity item from AddCharityItemActivity. On
            // acknowledgement it sets CharityActivity.needsReload to true, hides the loader,
            // finishes the screen and toasts. A false issuccess or acknowledgement reaches the
            // bare return below, with the loader still up and no toast. A parse error hides the
            // loader and toasts "Data Not Found!".
            9 -> {
                val body = this.body as String?
                val callback = owner as ScreenNetworkCallback
                val response = this.response as Response
                val successful = response.isSuccessful
                val activity = callback.host as AddCharityItemActivity
                if (successful) {
                    try {
                        val json = JSONObject(body)
                        if (json.getBoolean("issuccess")) {
                            val data = json.getString("data")
                            val dataJson = JSONObject(data)
                            // Read and dropped so that a reply without the inner data goes to the
                            // catch.
                            dataJson.getString("data")
                            if (dataJson.getBoolean("acknowledgement")) {
                                CharityActivity.needsReload = true
                                ErrorReporter.hideLoader()
                                activity.finish()
                                Toast.makeText(activity.context, "Submit Successfully", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ErrorReporter.hideLoader()
                        Toast.makeText(activity.context, "Data Not Found!", Toast.LENGTH_SHORT).show()
                    }
                } else if (response.code != 404) {
                    if (response.code == 403) {
                        activity.session.logout(activity)
                        return
                    }
                    Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> loadUsers()
            11 -> loadReports()
            12 -> loadCategories()
            13 -> changePassword()
            14 -> sendPhoneOtp()
            15 -> updatePhoneNo()
            16 -> loadCharityItems()
            17 -> loadCharityDetails()
            18 -> deleteAccount()
            19 -> toggleLike()
            20 -> handleNotification()
            21 -> removeFromWishlist()
            22 -> addToWishlist()
            23 -> loadProductDetails()
            24 -> loadEditCategories()
            25 -> updatePage()
            26 -> sendForgotPasswordOtp()
            27 -> resetPassword()
            28 -> deleteHistory()
            else -> {
                // History list. Items are appended to activity.historyItems and their users to
                // activity.userList, and neither list is cleared here, so a second reply adds to
                // the first. Every HistoryItem and every adapter built gets the same userList
                // object, so each item's user list holds the users of all items read.
                val body = this.body as String?
                val callback = owner as HistoryCallback
                val response = this.response as Response
                val successful = response.isSuccessful
                val activity = callback.activity
                if (successful) {
                    try {
                        val json = JSONObject(body)
                        Log.e("SHOW_HISTORY", "json: " + json)
                        if (!json.getBoolean("issuccess")) {
                            activity.emptyView.setVisibility(View.VISIBLE)
                            activity.headerView.setVisibility(View.GONE)
                            activity.recyclerView.setVisibility(View.GONE)
                            ErrorReporter.hideLoader()
                            Log.e("SHOW_HISTORY", "issuccess_ELSE: ")
                            return
                        }
                        val data = json.getString("data")
                        Log.e("SHOW_HISTORY", "DataResponce: " + data)
                        val dataJson = JSONObject(data)
                        val list = dataJson.getString("data")
                        Log.e("SHOW_HISTORY", "data: " + list)
                        val array = JSONArray(list)
                        if (!dataJson.getBoolean("acknowledgement")) {
                            activity.emptyView.setVisibility(View.VISIBLE)
                            activity.headerView.setVisibility(View.GONE)
                            activity.recyclerView.setVisibility(View.GONE)
                            Log.e("SHOW_HISTORY", "acknowledgement_ELSE: ")
                            ErrorReporter.hideLoader()
                            return
                        }
                        for (i in 0 until array.items.size) {
                            val item = array.getObject(i)
                            Log.e("SHOW_HISTORY", "mainData: " + array.items.size)
                            Log.e("SHOW_HISTORY", "obj: " + item)
                            val id = item.getString("_id")
                            val fromUserId = item.getString("fromUserId")
                            val productId = item.getString("productId")
                            val toUserId = item.getString("toUserId")
                            val type = item.getString("type")
                            val flow = item.getString("flow")
                            val createdAt = item.getString("createdAt")
                            Log.e("SHOW_HISTORY", "SHOW_HISTORY_type: " + type)
                            val users = item.getJSONArray("toUserData")
                            // Each toUserData entry adds a HistoryUser of mobileNo,
                            // whatsappMobileNo, name and image; the user's _id is not read here.
                            for (j in 0 until users.items.size) {
                                val user = users.getObject(j)
                                val mobileNo = user.getString("mobileNo")
                                val whatsappMobileNo = user.getString("whatsappMobileNo")
                                val name = user.getString("name")
                                val image = user.getString("image")
                                activity.userList.add(HistoryUser(mobileNo, whatsappMobileNo, name, image))
                            }
                            val products = item.getJSONArray("productData")
                            // imageList is replaced for each product, so an item keeps only its
                            // last product's images. If productData is empty, the item gets the
                            // list left by the previous item or by an earlier run.
                            for (j in 0 until products.items.size) {
                                val imagesArray = products.getObject(j).getJSONArray("images")
                                activity.imageList = ArrayList<String>()
                                for (n in 0 until imagesArray.items.size) {
                                    val image = imagesArray.getString(n)
                                    activity.imageList.add(image)
                                }
                            }
                            // The adapter and views are rebuilt after every item. An empty array
                            // shows the empty view (after the loop).
                            val users1 = activity.userList
                            activity.historyItems.add(HistoryItem(id, fromUserId, productId, toUserId, type, flow,
                                    createdAt, users1, activity.imageList))
                            activity.emptyView.setVisibility(View.GONE)
                            activity.headerView.setVisibility(View.VISIBLE)
                            activity.recyclerView.setVisibility(View.VISIBLE)
                            activity.recyclerView.setHasFixedSize(true)
                            // historyItems is cast to ArrayList. The adapter also receives
                            // selectedIds, the same collection that deleteHistory clears on a
                            // successful reply.
                            activity.adapter = HistoryAdapter(activity, activity.historyItems as ArrayList<HistoryItem>, users1,
                                    activity.selectedIds, activity.imageList)
                            val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            activity.recyclerView.setLayoutManager(manager)
                            activity.recyclerView.setAdapter(activity.adapter)
                            ErrorReporter.hideLoader()
                        }
                        if (array.items.isEmpty()) {
                            activity.emptyView.setVisibility(View.VISIBLE)
                            activity.headerView.setVisibility(View.GONE)
                            activity.recyclerView.setVisibility(View.GONE)
                            ErrorReporter.hideLoader()
                        }
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        activity.emptyView.setVisibility(View.VISIBLE)
                        activity.headerView.setVisibility(View.GONE)
                        activity.recyclerView.setVisibility(View.GONE)
                        ErrorReporter.hideLoader()
                        Log.e("SHOW_HISTORY", "ERROR  :  " + e.message)
                    }
                } else {
                    // An HTTP failure leaves the views and the loader unchanged and only toasts or
                    // logs out.
                    if (response.code == 404) {
                        Toast.makeText(activity.context, "User not found!", Toast.LENGTH_SHORT).show()
                    } else {
                        if (response.code == 403) {
                            activity.session.logout(activity)
                            return
                        }
                        Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
