/*
 * Declares the app's REST endpoints as a Retrofit interface, so each method only describes one
 * HTTP request and returns a Call that the caller must execute or enqueue to send it. Every method
 * except getCategories and getBanners takes the Authorization header value as a plain string,
 * which Retrofit sends exactly as given, so any scheme prefix must already be in the string. The
 * endpoints cover chat, profiles, reward points and redemption, categories, products and bookings,
 * banners and admin reports. Response bodies become the declared types through whatever converter
 * the Retrofit builder was given.
 */
package api;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Model.New.AddBookingRequest;
import com.syrania.choli.buy.rent.Model.New.AdminRedeemResponse;
import com.syrania.choli.buy.rent.Model.New.AdminReportResponse;
import com.syrania.choli.buy.rent.Model.New.AdminRewardPointsRequest;
import com.syrania.choli.buy.rent.Model.New.AdminRewardPointsResponse;
import com.syrania.choli.buy.rent.Model.New.ApiImageUploadResponse;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.New.BannerResponse;
import com.syrania.choli.buy.rent.Model.New.BookingGetResponse;
import com.syrania.choli.buy.rent.Model.New.BulkActionRequest;
import com.syrania.choli.buy.rent.Model.New.CategoryApiResponse;
import com.syrania.choli.buy.rent.Model.New.ChatSendRequest;
import com.syrania.choli.buy.rent.Model.New.ChatSendResponse;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.Model.New.CheckInResponse;
import com.syrania.choli.buy.rent.Model.New.DeleteBannerResponse;
import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;
import com.syrania.choli.buy.rent.Model.New.MainRedeemRequest;
import com.syrania.choli.buy.rent.Model.New.MainRedeemResponse;
import com.syrania.choli.buy.rent.Model.New.PointsResponse;
import com.syrania.choli.buy.rent.Model.New.ProductFilterRequest;
import com.syrania.choli.buy.rent.Model.New.ProductResponse;
import com.syrania.choli.buy.rent.Model.New.ProfileResponse;
import com.syrania.choli.buy.rent.Model.New.RedeemRequest;
import com.syrania.choli.buy.rent.Model.New.RedeemResponse;
import com.syrania.choli.buy.rent.Model.New.RewardHistoryItem;
import com.syrania.choli.buy.rent.Model.New.SearchApiResponse;
import com.syrania.choli.buy.rent.Model.New.SearchRequest;
import com.syrania.choli.buy.rent.Model.New.SellerProductRequest;
import com.syrania.choli.buy.rent.Model.New.UpdateCallStatus;
import com.syrania.choli.buy.rent.Model.New.ViewCountRequest;
import com.syrania.choli.buy.rent.Model.New.ViewCountResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    // ================= CHAT APIs =================

    @GET("chat/users")
    Call<ChatUserResponse> getChatUsers(
            @Header("Authorization") String token,
            @Query("filter") String filter,
            @Query("type") String type
    );
    /**
     * otherUserId goes out as the userId query parameter; page and limit are primitive ints, so
     * both are always added to the query string.
     */
    @GET("chat/messages")
    Call<ApiMessageResponse> getChatMessages(
            @Header("Authorization") String token,
            @Query("userId") String otherUserId,
            @Query("productId") String productId,
            @Query("page") int page,
            @Query("limit") int limit

    );

    /**
     * The id value is substituted into the profile path and URL-encoded by Retrofit.
     */
    @GET("profile/{id}")
    Call<ProfileResponse> getProfile(
            @Header("Authorization") String Token,
            @retrofit2.http.Path("id") String id
    );


    @POST("chat/send")
    Call<ChatSendResponse> sendChat(
            @Header("Authorization") String token,
            @Body ChatSendRequest body
    );

    @Multipart
    @POST("chat/upload-image")
    Call<ApiImageUploadResponse> uploadChatImage(
            @Header("Authorization") String token,
            @Part MultipartBody.Part image
    );

    /**
     * Returns the raw ResponseBody, which the caller has to read and close.
     */
    @POST("chat/bulk-action")
    Call<ResponseBody> bulkChatAction(
            @Header("Authorization") String token,
            @Body BulkActionRequest body
    );
    /**
     * Like bulkChatAction, the response body comes back unparsed.
     */
    @POST("chat/call")
    Call<ResponseBody> updateCallStatus(
            @Header("Authorization") String token,
            @Body UpdateCallStatus body
    );

    /**
     * Yields the body as a String, so the Retrofit instance needs a converter able to produce
     * String.
     */
    @GET("ref/wallet")
    Call<String> getWallet(
            @Header("Authorization") String token
    );

    @GET("ref/points")
    Call<PointsResponse> getPoints(
            @Header("Authorization") String token
    );

    // REDEEM POINTS
    @POST("ref/redeem")
    Call<RedeemResponse> redeemPoints(
            @Header("Authorization") String token,
            @Body RedeemRequest body
    );

    @GET("ref/history")
    Call<RewardHistoryItem> getRewardHistory(
            @Header("Authorization") String token
    );

    /**
     * Sends no Authorization header, unlike the chat, reward and product calls.
     */
    @GET("category")
    Call<CategoryApiResponse> getCategories();


    /**
     * Posts to the same path as getFilteredProducts; the two differ only in body type and in this
     * explicit JSON Content-Type header. limit and page travel as query parameters alongside the
     * body.
     */
    @Headers("Content-Type: application/json")
    @POST("product/getproducts")
    Call<ProductResponse> getSellerProducts(
            @Header("Authorization") String token,
            @Query("limit") int limit,
            @Query("page") int page,
            @Body SellerProductRequest body
    );

    @Headers("Content-Type: application/json")
    @POST("product/user")
    Call<SearchApiResponse> searchProducts(
            @Header("Authorization") String token,
            @Body SearchRequest body
    );
    @POST("product/viewCount")
    Call<ViewCountResponse> postViewCount(
            @Header("Authorization") String token,
            @Body ViewCountRequest body
    );
    /**
     * Uploads a banner as multipart form data: the image part carries its own name, while name and
     * isActive are named text parts whose RequestBody the caller builds with a media type.
     */
    @Multipart
    @POST("banner")
    Call<BannerResponse> uploadBanner(
            @Header("Authorization") String token,
            @Part MultipartBody.Part image,
            @Part("name") RequestBody name,
            @Part("isActive") RequestBody isActive
    );

    /**
     * Lists banners without any Authorization header.
     */
    @GET("banner")
    Call<GetBannerResponse> getBanners();

    /**
     * POSTs with no request body, sending only the token.
     */
    @POST("ref/check-in")
    Call<CheckInResponse> checkIn(
            @Header("Authorization") String token
    );
    @POST("product/getproducts")
    Call<ProductResponse> getFilteredProducts(
            @Header("Authorization") String token,
            @Query("limit") int limit,
            @Query("page") int page,
            @Body ProductFilterRequest body
    );

    /**
     * Returns a Gson JsonObject, so the caller reads fields by name instead of through a model
     * class.
     */
    @POST("product/add-booking")
    Call<JsonObject> addBooking(
            @Header("Authorization") String token,
            @Body AddBookingRequest body
    );

    /**
     * Deletion is requested with POST, not DELETE, with the booking id placed in the path.
     */
    @POST("product/delete-booking/{id}")
    Call<JsonObject> deleteBooking(
            @Header("Authorization") String token,
            @Path("id") String bookingId
    );

    @GET("product/get-booking/{productId}")
    Call<BookingGetResponse> getBooking(
            @Header("Authorization") String token,
            @Path("productId") String productId
    );
    @GET("admin-report")
    Call<AdminReportResponse> getAdminReport(
            @Header("Authorization") String token
    );
    @POST("ref/points-update")
    Call<AdminRewardPointsResponse> updateRewardPoints(
            @Header("Authorization") String bearerToken,
            @Body AdminRewardPointsRequest request
    );
    @GET("ref/admin/redeem")
    Call<AdminRedeemResponse> getAdminRedeem(
            @Header("Authorization") String token
    );

    /**
     * Retrofit matches parameters by annotation, so the path id coming before the header does not
     * change the request.
     */
    @PUT("ref/admin/redeem/{id}")
    Call<MainRedeemResponse> updateAdminRedeem(
            @Path("id") String id,
            @Header("Authorization") String token,
            @Body MainRedeemRequest request
    );
    /**
     * Unlike deleteBooking, this endpoint uses the HTTP DELETE method.
     */
    @DELETE("banner/{id}")
    Call<DeleteBannerResponse> deleteBanner(
            @retrofit2.http.Header("Authorization") String token,
            @Path("id") String id
    );

}
