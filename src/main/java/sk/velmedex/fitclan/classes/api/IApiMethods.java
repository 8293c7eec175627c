/*
 * Declares the app's HTTP API as a Retrofit interface. Each method becomes a request relative to
 * the Retrofit base URL, with two exceptions: subscribeWeb, whose annotation holds a full address,
 * and pageService, whose @Url argument replaces the path at call time. Methods return Call
 * objects, so nothing is sent until a caller executes or enqueues one, and each Call runs once.
 * Each method's annotations choose how request data travels: as multipart parts, as form-encoded
 * fields, or as a @Body object serialized by the configured converter. Paged listings take limit
 * and offset query parameters.
 */
package sk.velmedex.fitclan.classes.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import sk.velmedex.fitclan.classes.objects.PasswordObject;
import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.UserParams;
import sk.velmedex.fitclan.classes.objects.response.ResponseBookmarksObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseCategoriesObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseCategoryPosts;
import sk.velmedex.fitclan.classes.objects.response.ResponseCommentsObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseDataObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseLogin;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePictureObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostObject;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseReferenceObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseServiceObject;

/**
 * RetroFit metódy
 *
 */
public interface IApiMethods {
    /**
     * Sends email and password as multipart parts rather than form fields, so the request goes out
     * as multipart/form-data.
     */
    @Multipart
    @POST("auth/login")
    Call<ResponseLogin> login(
            @Part("email")   String email,
            @Part("password")   String password
    );

    @GET("auth/me")
    Call<User> userDetail();

    @Multipart
    @POST("user/resend_activation_email")
    Call<User> resendEmail(
            @Part("user_email")   String user_email
    );

    /**
     * Form-encoded PUT; the trailing slash in the path is sent as written, as in the other
     * user/... paths.
     */
    @FormUrlEncoded
    @PUT("user/change_email/")
    Call<User> updateEmail(
            @Field("user_email") String email
    );

    //CHANGE PASSWORD
    @POST("change-pass")
    Call<User> updatePassword(
            @Body PasswordObject passwordObject
    );

    //CHANGE USERNAME
    @FormUrlEncoded
    @PUT("user/change_username/")
    Call<User> updateUsername(
            @Field("user_username") String username
    );

    @FormUrlEncoded
    @POST("user/facebook")
    Call<User> facebook(
            @Field("access_token") String token
    );

    @DELETE("user/profile_photo/")
    Call<ResponsePictureObject> deletePhoto();

    @FormUrlEncoded
    @PUT("user/firebase_token/")
    Call<ResponseObject> putToken(
            @Field("user_device_firebase_token") String userDeviceFirebaseToken
    );

    /**
     * This posts a whole User to auth/update, the same endpoint and body type as updateAddress.
     */
    @POST("auth/update")
    Call<ResponseObject> updateProfile(
            @Body User user
    );

    /**
     * No encoding annotation, so the UserParams body is serialized by the converter, unlike the
     * form-encoded PUTs above.
     */
    @PUT("user/profile_calculator/")
    Call<ResponseObject> updateCalculator(
            @Body UserParams user_params
    );

    /**
     * The photo part takes its part name and content headers from MultipartBody.Part itself, so it
     * carries no name here. The RequestBody goes out as the part named "name", whatever its
     * parameter is called.
     */
    @Multipart
    @POST("user/profile_photo/")
    Call<ResponsePictureObject> setPhoto(
            @Part MultipartBody.Part profile_photo,
            @Part("name") RequestBody user_device_firebase_token
    );

    /**
     * The slug replaces {detail_from_slug} and Retrofit URL-encodes it by default, so a slash
     * inside it becomes %2F instead of a path separator.
     */
    @GET("post/detail_from_slug/{detail_from_slug}")
    Call<ResponsePostObject> detailSlug(@Path("detail_from_slug") String detail_from_slug);

    /**
     * With limit 10 and offset 20 the request is news/feed?limit=10&offset=20; unreadList and
     * listCategory page the same way.
     */
    @GET("news/feed")
    Call<ResponsePostsObject> list(@Query("limit") int limit, @Query("offset") int offset);

    @GET("news/unread")
    Call<ResponsePostsObject> unreadList(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * The app=1 query is fixed inside the path string, so it is sent on every call.
     */
    @GET("menu-items/news?app=1")
    Call<ResponseCategoriesObject> categoryList();

    @GET("menu-items/news/{type}")
    Call<ResponseCategoryPosts> listCategory(@Path("type") String type, @Query("limit") int  limit, @Query("offset")  int offset);

    @Multipart
    @POST("auth/register")
    Call<ResponseObject> registerUser(
            @Part("email") String email,
            @Part("password") String password,
            @Part("firstName") String first_name,
            @Part("lastName") String last_name
    );

    /**
     * Void result: any response body is discarded and only the status and headers reach the
     * caller, whereas deleteBookmark parses a ResponseObject.
     */
    @FormUrlEncoded
    @POST("news/bookmark")
    Call<Void> addBookmark(@Field("id") int id);

    @FormUrlEncoded
    @POST("news/unbookmark")
    Call<ResponseObject> deleteBookmark(@Field("id") int id);

    /**
     * like and unlike post the same id field to different paths, and both parse a
     * ResponsePostsObject.
     */
    @FormUrlEncoded
    @POST("news/like")
    Call<ResponsePostsObject> like(@Field("id") int id);

    @FormUrlEncoded
    @POST("news/unlike")
    Call<ResponsePostsObject> unlike(@Field("id") int id);

    @Multipart
    @POST("auth/send-password")
    Call<ResponseObject> resetPassword(
            @Part("email") String email
    );

    @POST("auth/update")
    Call<ResponseObject> updateAddress(
            @Body User user
    );

    @GET("references")
    Call<ResponseReferenceObject> references();

    @GET("auth/payment")
    Call<ResponseDataObject> subscribe();

    /**
     * The absolute address in the annotation overrides the base URL; action and email travel as
     * query parameters and the POST carries no body.
     */
    @POST("https://web-portal.example/wp-admin/admin-ajax.php")
    Call<String> subscribeWeb(@Query("action") String action, @Query("email") String email);

    @FormUrlEncoded
    @POST
    Call<String> pageService(@Url String url,
                             @Field("balik") String packageName,
                             @Field("cena") String price);

    @GET("search")
    Call<ResponsePostsObject> search(@Query("q") String q, @Query("limit") int limit, @Query("offset") int offset, @Query("category_id") String categoryId);

    @GET("news/bookmarked/")
    Call<ResponseBookmarksObject> bookmarks();

    @GET("services/{id}")
    Call<ResponseServiceObject> serviceDetail(@Path("id") int id);

    /**
     * Unlike search, category_id is an int here, so it is always included in the query.
     */
    @GET("news/{id}/similar")
    Call<ResponsePostsObject> similar(@Path("id") int id, @Query("limit") int limit, @Query("offset") int offset, @Query("category_id") int category_id);

    //COMMENTS
    @FormUrlEncoded
    @POST("news/comment")
    Call<ResponseCommentsObject> addComment(@Field("comment") String body, @Field("id") int id);

    @GET("news/{post_id}/comments")
    Call<ResponseCommentsObject> comments(@Path("post_id") int post_id);

    @GET("news/download/{id}")
    Call<ResponseBody> downloadPost(@Path("id") int id);

    @GET("news/post/{slug}")
    Call<String> page(@Path("slug") String slug);

    /**
     * Parses the body directly as a Post, not as a wrapper object like the ResponsePostObject that
     * detailSlug returns.
     */
    @GET("news/{post_id}/id")
    Call<Post> detail(@Path("post_id") int post_id);

    @FormUrlEncoded
    @POST("news/read")
    Call<ResponseObject> setRead(@Field("id") int id);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "news/comment", hasBody = true)
    Call<ResponseCommentsObject> deleteComment(@Field("id") int id);
}
