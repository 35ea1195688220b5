/*
 * ResponseTask reaches the screens' members through these extension properties, one for each of
 * its names. Each getter reads the screen's member on every access and keeps no state of its own.
 * The var properties write back to the same member, so anything ResponseTask assigns is what the
 * screen holds. The casts to ArrayList carry unchecked element types, which is what the file-wide
 * suppression covers.
 */
@file:Suppress("UNCHECKED_CAST")

package app.api

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wishlist.AdminItemAdapter2
import app.wishlist.CategoryAdapter
import app.wishlist.CharityAdapter
import app.wishlist.CheckboxAdapter
import app.wishlist.ContactAdapter
import app.wishlist.FeedAdapter
import app.wishlist.ImageAdapter
import app.wishlist.ImageListAdapter
import com.ramotion.cardslider.CardSliderLayoutManager
import com.syrania.choli.buy.rent.Activity.AdminControlActivity
import com.syrania.choli.buy.rent.Activity.Categories
import com.syrania.choli.buy.rent.Activity.ChangePass
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo
import com.syrania.choli.buy.rent.Activity.CharityActivity
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity
import com.syrania.choli.buy.rent.Activity.Delete_Account
import com.syrania.choli.buy.rent.Activity.Details
import com.syrania.choli.buy.rent.Activity.Edit_Categories
import com.syrania.choli.buy.rent.Activity.Forgot_Page
import com.syrania.choli.buy.rent.Activity.History_Activity
import com.syrania.choli.buy.rent.Model.CharityItem
import com.syrania.choli.buy.rent.Model.FeedProduct
import com.syrania.choli.buy.rent.Model.IdName
import com.syrania.choli.buy.rent.Model.ItemGroup
import com.syrania.choli.buy.rent.Model.Product
import com.syrania.choli.buy.rent.Model.Seller
import com.syrania.choli.buy.rent.Model.Category as User
import com.syrania.choli.buy.rent.Model.ValueHolder
import com.syrania.choli.buy.rent.R
import app.session.SessionStore
import org.json.JSONArray
import org.json.JSONObject

/*
 * ResponseTask was decompiled apart from the screens it fills, so it names their views and lists
 * differently. Each property below gives ResponseTask's name for a member the screen declares under
 * its own name (or, for the delete-account button, the view the screen's layout holds).
 */

// ProfileFragment (kinds 0 and 1)
internal val ProfileFragment.productList: ArrayList<Product> get() = products as ArrayList<Product>
/**
 * The ArrayList cast fails with ClassCastException if the member holds another list type. The
 * element type is not checked at runtime, so a wrong element only shows when it is read.
 */
internal val ProfileFragment.charityList: ArrayList<CharityItem> get() = charities as ArrayList<CharityItem>
internal val ProfileFragment.nameText: TextView get() = nameView
internal val ProfileFragment.titleText: TextView get() = stickyTitle
internal val ProfileFragment.descriptionText: TextView get() = descriptionView
internal val ProfileFragment.locationText: TextView get() = locationView
/**
 * The item count goes into the screen's subtitle view.
 */
internal val ProfileFragment.itemCountText: TextView get() = subtitleView

// WishlistFragment (kind 2)
internal val WishlistFragment.favouriteList: ArrayList<FeedProduct> get() = wishlistItems as ArrayList<FeedProduct>
/**
 * The seller list and the screen's pending items are one list, so adding through either name
 * changes both.
 */
internal val WishlistFragment.sellerList: ArrayList<Seller> get() = pendingItems as ArrayList<Seller>
internal val WishlistFragment.emptyView: View get() = emptyLayout
/**
 * Setting this property replaces the fragment's own wishlistAdapter.
 */
internal var WishlistFragment.adapter: FeedAdapter?
    get() = wishlistAdapter
    set(value) { wishlistAdapter = value }

// AdminControlActivity (kinds 10 and 11): the second tab lists inactive users, the third reports.
internal val AdminControlActivity.userRecyclerView: RecyclerView get() = listSecond
internal val AdminControlActivity.reportRecyclerView: RecyclerView get() = listThird
internal val AdminControlActivity.emptyView: View get() = placeholderLayout
/**
 * User is the Category model imported under another name, so this list holds Category items.
 */
internal val AdminControlActivity.userList: ArrayList<User> get() = secondItems as ArrayList<User>
internal val AdminControlActivity.reportList: ArrayList<ItemGroup> get() = thirdItems as ArrayList<ItemGroup>
/**
 * Reads and writes the screen's profileAdapter field.
 */
internal var AdminControlActivity.userAdapter: AdminItemAdapter2?
    get() = profileAdapter
    set(value) { profileAdapter = value }

// Categories (kind 12)
internal val Categories.recyclerView: RecyclerView get() = categoryList
internal var Categories.adapter: CheckboxAdapter?
    get() = categoryAdapter
    set(value) { categoryAdapter = value }

// ChangePass (kind 13), ChangePhoneNo (kinds 14 and 15), Delete_Account (kind 18), Forgot_Page (26, 27)
internal val ChangePass.submitButton: View get() = saveLayout
internal val ChangePass.sessionHelper: SessionStore get() = sessionStore
internal val ChangePhoneNo.submitButton: View get() = submitLayout
internal val ChangePhoneNo.resendButton: TextView get() = resendText
/**
 * Looked up by id on every access; the !! throws NullPointerException before setContentView or if
 * the layout has no btnSubmit.
 */
internal val Delete_Account.submitButton: View get() = findViewById<View>(R.id.btnSubmit)!!
/**
 * Writes go to the screen's resendTimer, so a timer set or cleared here is the one the screen
 * holds.
 */
internal var Forgot_Page.countDownTimer: android.os.CountDownTimer?
    get() = resendTimer
    set(value) { resendTimer = value }
internal val Forgot_Page.resendButton: TextView get() = resendText

// CharityActivity (kind 16)
internal val CharityActivity.emptyView: View get() = backLayout
internal val CharityActivity.recyclerView: RecyclerView get() = charityList
internal var CharityActivity.adapter: CharityAdapter?
    get() = charityAdapter
    set(value) { charityAdapter = value }

// CharityDetailsActivity (kind 17)
internal var CharityDetailsActivity.imageList: ArrayList<String>
    get() = imgList as ArrayList<String>
    set(value) { imgList = value }
/**
 * Reads and writes the screen's productName.
 */
internal var CharityDetailsActivity.itemName: String?
    get() = productName
    set(value) { productName = value }
/**
 * The contact action is the view the screen calls categoryText.
 */
internal val CharityDetailsActivity.contactButton: View get() = categoryText
internal var CharityDetailsActivity.imageAdapter: ImageListAdapter?
    get() = adapter
    set(value) { adapter = value }
internal val CharityDetailsActivity.sliderRecyclerView: RecyclerView get() = recyclerView
/**
 * The card-slider manager is read and replaced on the screen itself.
 */
internal var CharityDetailsActivity.sliderLayoutManager: CardSliderLayoutManager?
    get() = cardSliderManager
    set(value) { cardSliderManager = value }
/**
 * These types are taken from the screen's members, so they follow any change there.
 */
internal val CharityDetailsActivity.imagePager get() = viewPager
internal val CharityDetailsActivity.pageIndicator get() = dotsIndicator
internal val CharityDetailsActivity.readMoreText: TextView get() = readMoreButton
/**
 * The item name is shown in the view the screen calls priceText.
 */
internal val CharityDetailsActivity.nameText: TextView get() = priceText
internal val CharityDetailsActivity.sellerImageView get() = productImage_view_img
internal val CharityDetailsActivity.sellerNameText: TextView get() = countText

// Details (kinds 19 to 23)
internal var Details.imageList: ArrayList<String>
    get() = imgList as ArrayList<String>
    set(value) { imgList = value }
/**
 * Seller id and phone are kept in the screen's own fields, where its other code reads them.
 */
internal var Details.sellerId: String?
    get() = sellerUserId
    set(value) { sellerUserId = value }
internal var Details.contactNumber: String?
    get() = sellerPhone
    set(value) { sellerPhone = value }
/**
 * The contact action is the screen's categoryLayout.
 */
internal val Details.contactButton: View get() = categoryLayout
internal val Details.sellerImageView get() = productImage
internal var Details.imageAdapter: ImageAdapter?
    get() = adapter
    set(value) { adapter = value }
internal val Details.sliderRecyclerView: RecyclerView get() = recyclerView
internal var Details.sliderLayoutManager: CardSliderLayoutManager?
    get() = cardSliderManager
    set(value) { cardSliderManager = value }
internal val Details.imagePager get() = viewPager
internal val Details.pageIndicator get() = dotsIndicator
internal val Details.readMoreText: TextView get() = readMoreButton
/**
 * The price, date and label texts are mapped one to one onto differently named views of the
 * screen; for example, mrpText is previousText and perDayText is endText.
 */
internal val Details.nameText: TextView get() = startText
internal val Details.mrpText: TextView get() = previousText
internal val Details.perDayText: TextView get() = endText
internal val Details.suitableForText: TextView get() = subcategoryText
internal val Details.materialAgeText: TextView get() = countText
internal val Details.dateText: TextView get() = sellerOnlineText
internal val Details.locationText: TextView get() = sellerLocationText
internal val Details.sellerNameText: TextView get() = userNameText
internal val Details.rentLabel: TextView get() = sellLabelText
/**
 * These three views are looked up by id on every access and throw NullPointerException if the
 * layout lacks them.
 */
internal val Details.categoryLabel: View get() = findViewById<View>(R.id.categoryLabel)!!
internal val Details.categoryDivider: View get() = findViewById<View>(R.id.categoryDivider)!!
internal val Details.categoryText: TextView get() = findViewById<TextView>(R.id.categoryText)!!
/**
 * The alternate icons show the saved and liked states; the plain icons are the actions.
 */
internal val Details.savedIcon: View get() = primaryActionAltIcon
internal val Details.saveIcon: View get() = primaryActionIcon
internal val Details.likedIcon: View get() = secondaryActionAltIcon
internal val Details.likeIcon: View get() = secondaryActionIcon

// Edit_Categories (kind 24)
internal val Edit_Categories.categoryList: ArrayList<IdName> get() = categories as ArrayList<IdName>
/**
 * Selected category ids share one list with the screen's categoryIds.
 */
internal val Edit_Categories.selectedCategories: ArrayList<String> get() = categoryIds as ArrayList<String>
internal var Edit_Categories.adapter: CategoryAdapter?
    get() = categoryAdapter
    set(value) { categoryAdapter = value }

// History_Activity (kinds 28 and 29)
internal val History_Activity.emptyView: View get() = emptyLayout
// headerView: the select toggle, shown while there are entries (HistoryClickListener 1 swaps it
// with the delete icon and the select-all row); selectedIds: the one selection list that the row
// check boxes, select-all (SelectAllListener 2) and delete (ActionClickListener 8) share.
internal val History_Activity.headerView: View get() = leftIcon
/**
 * Reads the screen's historyList on every access.
 */
internal val History_Activity.recyclerView: RecyclerView get() = historyList
internal val History_Activity.userList: ArrayList<ValueHolder> get() = allItems as ArrayList<ValueHolder>
internal val History_Activity.selectedIds: ArrayList<String> get() = cachedItems as ArrayList<String>
internal var History_Activity.adapter: ContactAdapter?
    get() = historyAdapter
    set(value) { historyAdapter = value }

// org.json.JSONArray as ResponseTask reads it: its element list (the array's private "values") and
// getObject for getJSONObject.
internal val JSONArray.items: List<Any?>
    get() = object : AbstractList<Any?>() {
        // The list is a live, read-only view: size and elements are read from the array on each
        // access, so it never goes stale and nothing is copied.
        override val size: Int get() = length()
        // opt returns null when the index is out of range, where getJSONObject would throw.
        override fun get(index: Int): Any? = opt(index)
    }

/**
 * Throws JSONException when the index is out of range or the element is not a JSONObject.
 */
internal fun JSONArray.getObject(index: Int): JSONObject = getJSONObject(index)
