/*
 * Declares the Retrofit service contract for the app's remote calls. Retrofit turns each abstract
 * method into an HTTP request, and the response is converted into the model type named in the
 * Call. Almost every method sends an "action" value. Most hit the same relative path, so the
 * action and the other query or part values are what tell the requests apart. Relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface. Nothing goes
 * over the network until the caller runs execute() or enqueue() on the returned Call, and each
 * Call can run only once unless it is cloned.
 */
package com.calvenix.bestmehndidesigns.util;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.DataItem.RamGPTDataItem;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTUserEntry;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.AllArtistDataItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.AllCatDataItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.CommentItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.UpdateSuccess;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDataItem;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDetailDataItem;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogItem;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookDetailsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BooklistDataItem;
import com.calvenix.bestmehndidesigns.Activity.ChitraKatha.DataItem.ChitraKathaDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsDetailDataItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shaloka.DataItem.ShalokaItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AddressListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.AllItemDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.OrderStatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.PincodeDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ProductDetailDataItem;
import com.calvenix.bestmehndidesigns.Activity.Shop.Item.ShopOfferDataItem;
import com.calvenix.bestmehndidesigns.Activity.Singer.DataItem.SingerDataItem;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.DataItem.FlieghtDataItem;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleDetailItem;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleListPojo;
import com.calvenix.bestmehndidesigns.util.Item.LyricsItem;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    @POST("/apps/bhajandiary/API/index.php?")
    Call<LyricsItem> getImage1(@Query("action") String action,
                               @Query("godid") int godid,
                               @Query("page") int page);

    /**
     * There is no page parameter, so one call returns the whole response for that action and app
     * id. If action is null it is left out of the URL, but appId is an int and is always sent.
     */
    @GET("API/index.php")

    Call<NewApiData> getDailyCal(@Query("action") String action,
                                 @Query("appid") int appId);

    /**
     * Results are paged. The caller asks for more by calling again with a higher page number, and
     * each page needs its own Call.
     */
    @GET("API/index.php")

    Call<AudioPojo> getAudioData(@Query("action") String action,
                             @Query("page") int page,
                                 @Query("appid") int appId);

    /**
     * Sends appid. The category variant below swaps it for a catid, so a category request carries
     * no app id.
     */
    @GET("API/index.php")

    Call<RingtonePojo> getRingtone(@Query("action") String action,
                                 @Query("page") int page,
                                 @Query("appid") int appId);
    /**
     * catid is a String, so passing null leaves it out of the URL and the request then carries
     * only action and page.
     */
    @GET("API/index.php")

    Call<RingtonePojo> getRingtoneCat(@Query("action") String action,
                                   @Query("page") int page,
                                   @Query("catid") String catid);
    /**
     * Returns WallpaperDataItem from the Festival item package. A paged list is fetched by one
     * call per page number.
     */
    @GET("API/index.php")
    Call<WallpaperDataItem> getWallpaper(@Query("action") String action,
                                     @Query("page") int page,
                                     @Query("appid") int appId);

    /**
     * Returns the Festival ReelsDataItem. The Hanuman reels method further down uses a different
     * type with the same simple name, so the two responses are parsed differently.
     */
    @GET("API/index.php")
    Call<ReelsDataItem> getImage17(@Query("action") String action,
                                   @Query("page") int page,
                                   @Query("appid") int appId);

    /**
     * Paged status list for one app id. The category-filtered form is getStatusImageByCat.
     */
    @GET("API/index.php")
    Call<StatusDataItem> getStatusImage(@Query("action") String action,
                                        @Query("page") int page,
                                        @Query("appid") int appId);
    /**
     * First of two getImage15 overloads. The Java compiler picks one by the type of the second
     * argument: an int page selects this one and yields VideoDataItem, for example getImage15(a,
     * 2, 7).
     */
    @GET("API/index.php")
    Call<VideoDataItem> getImage15(@Query("action") String action,
                                   @Query("page") int page,
                                   @Query("appid") int appId);
    /**
     * A String second argument selects this overload, for example getImage15(a, "abc", 7). It
     * sends "token" instead of "page" and parses the response as Home_Data, so the choice of
     * argument type also changes the response model.
     */
    @GET("API/index.php")
    Call<Home_Data> getImage15(@Query("action") String action,
                               @Query("token") String token,
                               @Query("appid") int appId);
    /**
     * keyword is URL-encoded by Retrofit, so spaces and non-ASCII text are escaped. A null keyword
     * drops the parameter and leaves a plain paged request.
     */
    @GET("API/index.php")
    Call<Home_Data> getImage15Search(@Query("action") String action,
                                     @Query("page") int page,
                                     @Query("appid") int appId,
                                     @Query("keyword") String keyword);
    /**
     * Only action and appid are sent, so the response is not paged.
     */
    @GET("API/index.php")
    Call<HomeData1> getImage14(@Query("action") String action,
                               @Query("appid") int appId);
    /**
     * Has the same parameter shape and response type as the int overload of getImage15. Only the
     * action string the caller passes tells these two requests apart.
     */
    @GET("API/index.php")
    Call<VideoDataItem> getSingerVideo(@Query("action") String action,
                                       @Query("page") int page,
                                       @Query("appid") int appId);

    /**
     * Paged singer list. Each entry's id fits the int singerid taken by getAllVideosSinger, while
     * the audio endpoint getAllBySinger takes singerid as a String.
     */
    @GET("API/index.php")
    Call<SingerDataItem> getSingers(@Query("action") String action,
                                    @Query("page") int page,
                                    @Query("appid") int appId);

    /**
     * Same parameters as getImage15Search, but the response is parsed as VideoDataItem instead of
     * Home_Data.
     */
    @GET("API/index.php")
    Call<VideoDataItem> getVideo15Search(@Query("action") String action,
                                         @Query("page") int page,
                                         @Query("appid") int appId,
                                         @Query("keyword") String keyword);

    /**
     * Not paged. The query parameters appear in the URL in the order declared here: action,
     * keyword, appid.
     */
    @GET("API/index.php")
    Call<AllItemDataItem> getItemSearch(@Query("action") String action,
                                         @Query("keyword") String keyword,
                                         @Query("appid") int appId);

    /**
     * Sends no appid. Results are narrowed by the catid string and paged by page.
     */
    @GET("API/index.php")
    Call<VideoDataItem> getImage15Cat(@Query("action") String action,
                                   @Query("page") int page,
                                   @Query("catid") String catid
                                ) ;
    /**
     * Three-argument overload of getQuotes that adds a catid filter. A null catid makes the
     * request the same as the two-argument form.
     */
    @GET("API/index.php")
    Call<QuotesDataItem> getQuotes(@Query("action") String action,
                                   @Query("page") int page,
                                   @Query("catid") String catid);


    /**
     * Two-argument overload. Java picks it by arity, and it sends only action and page.
     */
    @GET("API/index.php")
    Call<QuotesDataItem> getQuotes(@Query("action") String action,
                                   @Query("page") int page);

    /**
     * Filters by both app id and category. getWallpaperCatId below sends the category without an
     * app id.
     */
    @GET("API/index.php")
    Call<WallpaperDataItem> getWallpaperByCat(@Query("action") String action,
                                                  @Query("page") int page,
                                                  @Query("appid") int appId,
                                                  @Query("catid") String catid);

    /**
     * Same response type as getWallpaperByCat, but no appid parameter goes on the wire.
     */
    @GET("API/index.php")
    Call<WallpaperDataItem> getWallpaperCatId(@Query("action") String action,
                                                 @Query("page") int page,
                                                 @Query("catid") String catid);

    /**
     * Category filter for reels that also sends appid. Its parameter order matches
     * getWallpaperByCat.
     */
    @GET("API/index.php")
    Call<ReelsDataItem> getImage17ReelsBYCat(@Query("action") String action,
                                             @Query("page") int page,
                                             @Query("appid") int appId,
                                             @Query("catid") String catid);

    /**
     * Category filter for status images, with the same parameter pattern as the reels and
     * wallpaper category calls.
     */
    @GET("API/index.php")
    Call<StatusDataItem> getStatusImageByCat(@Query("action") String action,
                                             @Query("page") int page,
                                             @Query("appid") int appId,
                                             @Query("catid") String catid);


    /**
     * accoid is a String while appId is an int. Only accoid can be left out, by passing null.
     */
    @GET("API/index.php")
    Call<AccomDetails> getAccDetails(@Query("action") String action,
                                     @Query("appid") int appId,
                            @Query("accoid") String accoid);
    /**
     * Despite the name, the response is parsed as Home_Data, the same type as getImage15Search.
     */
    @GET("API/index.php")
    Call< Home_Data> getWallpaperImages(@Query("action") String action,
                                        @Query("page") int page,
                                        @Query("appid") int appId);
    /**
     * singerid is an int here, so it is always sent. Four parameters, in the order action, page,
     * singerid, appid.
     */
    @GET("API/index.php")
    Call< Home_Data> getAllVideosSinger(@Query("action") String action,
                                        @Query("page") int page,
                                        @Query("singerid") int singerid,
                                        @Query("appid") int appId);

    /**
     * A POST with no body fields. Every value, including mode, is sent in the query string.
     */
    @POST("API/index.php")
    Call<Home_Data> getAbout(@Query("action") String action,
                             @Query("mode") String mode,
                             @Query("appid") int appId);
    /**
     * Every field is sent in the URL query string rather than the POST body, so user text such as
     * userdesc is URL-encoded and adds to the URL's length. Any null field is left out instead of
     * being sent empty.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setConnectData(@Query("action") String action,
                                @Query("appid") int appId,
                                @Query("name") String name,
                                @Query("mobile") String mobile,
                                @Query("typeofbusiness") String typeofbusiness,
                                @Query("emailid") String email,
                                @Query("userdesc") String userdesc,
                                @Query("samplework")String samplework );

    @POST("API/index.php")
    Call<ConnectWithUsApi> setCertificate(@Query("action") String action,
                                @Query("name") String name,
                                @Query("mobile") String mobile,
                                @Query("mode") String mode,
                                @Query("appid") int appId);

    /**
     * postId and mode are Strings and are left out when null. appId is always present.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setContentView(@Query("action") String action,
                                          @Query("appid") int appId,
                                          @Query("postid") String postId,
                                          @Query("mode") String mode

                                  );
    /**
     * Sends only action, appid and likemode. The request carries no post or user identifier.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setUpVote(@Query("action") String action,
                                          @Query("appid") int appId,
                                          @Query("likemode") String likemode
    );
    /**
     * Name and mobile travel as URL query parameters of a POST. The response is parsed as
     * ConnectWithUsApi, like the other set calls.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setUserLogin(@Query("action") String action,
                                          @Query("appid") int appId,
                                          @Query("name") String name,
                                          @Query("mobile") String mobile


    );
    /**
     * The post is identified by postid, and the user by mobileno, not mobile. Query names are
     * case-sensitive and are sent exactly as written.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setUserPostDelete(@Query("action") String action,
                                          @Query("appid") int appId,
                                          @Query("postid") String postid,
                                          @Query("mobileno") String mobileno


    );
    /**
     * Uses "userId" with a capital I. The server sees exactly that key, and appid is placed last
     * in the URL.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> setShopQuery(@Query("action") String action,
                                        @Query("userId") String userId,
                                        @Query("name") String name,
                                        @Query("mobile") String mobile,
                                        @Query("typeofbusiness") String typeofbusiness,
                                        @Query("emailid") String emailid,
                                        @Query("userdesc") String userdesc,
                                        @Query("appid") int appId


    );


    /**
     * Unlike the other set methods this is a GET. Retrofit sends no body, and the three values go
     * in the query string.
     */
    @GET("API/index.php")
    Call<ConnectWithUsApi> setProductFav(@Query("action") String action,
                                        @Query("userId") String userId,
                                        @Query("productId") String productId,

                                        @Query("appid") int appId


    );

    /**
     * catid comes before page here. Query order in the URL follows this declaration order.
     */
    @GET("API/index.php")
    Call<AllItemDataItem> getAllListProductByCatId(@Query("action") String action,
                                                   @Query("catid") String catid,
                                                   @Query("page") int page,
                                                 @Query("appid") int appId
    );

    /**
     * Orders are looked up by the mobileno string and appid alone, with no paging.
     */
    @GET("API/index.php")
    Call<OrderListDataItem> getOrderList(@Query("action") String action,
                                         @Query("mobileno") String mobileno,
                                           @Query("appid") int appId
    );

    /**
     * A product id plus a page number, which allows paged content inside the detail response.
     */
    @GET("API/index.php")
    Call<ProductDetailDataItem> getProductDetails(@Query("action") String action,
                                         @Query("prodid") String prodid,
                                          @Query("page") int page,
                                           @Query("appid") int appId

    );

    /**
     * Fetches the status of one order by its id string.
     */
    @GET("API/index.php")
    Call<OrderStatusDataItem> getSingleOrderDetails(@Query("action") String action,
                                                  @Query("orderid") String orderid,
                                                  @Query("appid") int appId

    );


    /**
     * Addresses are keyed by mobileno. addAndUpdateAddress writes to this list using the same
     * mobileno key.
     */
    @GET("API/index.php")
    Call<AddressListDataItem> getListOfAddress(@Query("action") String action,
                                              @Query("mobileno") String mobileno,
                                                @Query("appid") int appId

    );

    /**
     * The pincode is a String, which keeps leading zeros that an int parameter would drop.
     */
    @GET("API/index.php")
    Call<PincodeDataItem> checkPincode(@Query("action") String action,
                                             @Query("pincode") String pincode,
                                                @Query("appid") int appId

    );
    /**
     * Takes only action and appid, so the offer list is not paged.
     */
    @GET("API/index.php")
    Call<ShopOfferDataItem> getOfferList(@Query("action") String action,
                                           @Query("appid") int appId
    );
    /**
     * The Shop HomeDataItem has to be fully qualified because the simple name HomeDataItem is
     * already imported from the Hanuman package.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Shop.Item.HomeDataItem> getShopHome(@Query("action") String action,
                                                                                  @Query("page") int page,
                                                                                    @Query("appid") int appId
    );

    /**
     * A GET that carries name, mobile and amount in the query string. amount is a String and is
     * sent exactly as the caller formats it.
     */
    @GET("API/index.php")
    Call<SetDataPojo> setDevotee(@Query("action") String action,
                                       @Query("name") String name,
                                       @Query("mobile") String mobile,
                                       @Query("amount") String amount,
                                       @Query("appid") int appId

    );

    /**
     * Sends nineteen query parameters. Apart from appid they are all Strings, so two arguments
     * passed in the wrong position still compile and reach the server under the wrong keys. A null
     * argument drops its key entirely, for example a null giftmessage sends no giftmessage
     * parameter at all.
     */
    @POST("API/index.php")
    Call<ConnectWithUsApi> captureOrder(@Query("action") String action,
                                       @Query("userId") String userId,
                                       @Query("productId") String productId,
                                       @Query("orderStatus") String orderStatus,
                                       @Query("deliveryAddress") String deliveryAddress,
                                       @Query("city")String city,
                                        @Query("state") String state,
                                        @Query("pincode") String pincode,
                                       @Query("paymentStatus") String paymentStatus,
                                       @Query("tnxId") String tnxId,
                                       @Query("productQuantity")String productQuantity,
                                        @Query("orderNo") String orderNo,
                                        @Query("orderAmount") String orderAmount,
                                       @Query("paymentMethod") String paymentMethod,
                                       @Query("sendasgift") String sendasgift,
                                       @Query("giftmessage")String giftmessage,
                                        @Query("giftFrom") String giftFrom,
                                        @Query("mealforneedy")String mealforneedy,
                                        @Query("appid") int appId
    );
    /**
     * Sends only action and bookid, with no app id or paging.
     */
    @GET("API/index.php")
    Call<BookDetailsDataItem> getBookDetails(@Query("action") String action,
                                             @Query("bookid") String bookid
                                             

    );


    /**
     * catid comes before page. The response type is the same BooklistDataItem used by getBookList.
     */
    @GET("API/index.php")
    Call<BooklistDataItem> getBooByCatkList(@Query("action") String action,
                                            @Query("catid") String catid,
                                            @Query("page") int page

    );
    /**
     * Takes a bookid, not a catid, yet returns the list type BooklistDataItem.
     */
    @GET("API/index.php")
    Call<BooklistDataItem> getImageBooByCat(@Query("action") String action,
                                            @Query("bookid") String bookid

    );

    /**
     * Fully qualified because the simple name BlogDataItem already refers to the Blog package
     * type. catmode narrows the paged results.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.BlogDataItem> getHanumanBlog(@Query("action") String action,
                                                                                       @Query("page") int page,
                                                                                       @Query("catmode") String catmode
    );


    /**
     * Paged book list with no category filter and no app id.
     */
    @GET("API/index.php")
    Call<BooklistDataItem> getBookList(@Query("action") String action,
                                       @Query("page") int page
                                       
    );

    /**
     * Takes only action. The Hanuman HomeDataItem is the type imported under the simple name.
     */
    @GET("API/index.php")
    Call<HomeDataItem> getHanumanHome(@Query("action") String action

    );

    /**
     * The Hanuman VideoDataItem is fully qualified to keep it apart from the imported Festival
     * VideoDataItem. Each variant parses the response with its own class.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.VideoDataItem> getHanumanVideo(@Query("action") String action,
                                                                                         @Query("page") int page
    );
    /**
     * Same pattern as the video call: a paged request that returns the Hanuman StatusDataItem
     * rather than the Festival one.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.StatusDataItem> getHanumanStatus(@Query("action") String action,
                                                                                           @Query("page") int page
    );
    /**
     * The Hanuman ReelsDataItem is fully qualified for the same reason as the video and status
     * calls.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.ReelsDataItem> getHanumanReels(@Query("action") String action,
                                                                                         @Query("page") int page
    );
    /**
     * The Hanuman WallpaperDataItem is fully qualified, so it is distinct from the Festival
     * wallpaper model imported above.
     */
    @GET("API/index.php")
    Call<com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.WallpaperDataItem> getHanumanWallpaper(@Query("action") String action,
                                                                                                  @Query("page") int page
    );


    /**
     * The getHanumanFragment family sends catid before page. Unlike the plain Hanuman calls, these
     * return the imported Festival item types.
     */
    @GET("API/index.php")
    Call<VideoDataItem> getHanumanFragment(@Query("action") String action,
                                           @Query("catid") String catid,
                                           @Query("page") int page

    );
    /**
     * The Q variant parses the same catid and page request as QuotesDataItem.
     */
    @GET("API/index.php")
    Call<QuotesDataItem> getHanumanFragmentQ(@Query("action") String action,
                                           @Query("catid") String catid,
                                           @Query("page") int page

    );
    /**
     * The R variant returns the Festival ReelsDataItem.
     */
    @GET("API/index.php")
    Call<ReelsDataItem> getHanumanFragmentR(@Query("action") String action,
                                            @Query("catid") String catid,
                                            @Query("page") int page

    );
    /**
     * The S variant returns the Festival StatusDataItem.
     */
    @GET("API/index.php")
    Call<StatusDataItem> getHanumanFragmentS(@Query("action") String action,
                                            @Query("catid") String catid,
                                            @Query("page") int page

    );
    /**
     * The W variant returns the Festival WallpaperDataItem.
     */
    @GET("API/index.php")
    Call<WallpaperDataItem> getHanumanFragmentW(@Query("action") String action,
                                            @Query("catid") String catid,
                                            @Query("page") int page

    );
    /**
     * The five getFestival methods share the parameters action, festival and appid, and differ
     * only in response type. This one returns VideoDataItem.
     */
    @GET("API/index.php")
    Call<VideoDataItem> getFestival5(@Query("action") String action,
                                     @Query("festival") String festival,
                                     @Query("appid") int appId

    );
    /**
     * Festival reels, with the same three query parameters as the other getFestival calls.
     */
    @GET("API/index.php")
    Call<ReelsDataItem> getFestival4(@Query("action") String action,
                                     @Query("festival") String festival,
                                     @Query("appid") int appId

    );
    /**
     * Festival wallpapers, parsed as WallpaperDataItem.
     */
    @GET("API/index.php")
    Call<WallpaperDataItem> getFestival3(@Query("action") String action,
                                     @Query("festival") String festival,
                                     @Query("appid") int appId

    );
    /**
     * Festival quotes, parsed as QuotesDataItem.
     */
    @GET("API/index.php")
    Call<QuotesDataItem> getFestival2(@Query("action") String action,
                                     @Query("festival") String festival,
                                     @Query("appid") int appId

    );
    /**
     * Festival status images, parsed as StatusDataItem.
     */
    @GET("API/index.php")
    Call<StatusDataItem> getFestival1(@Query("action") String action,
                                     @Query("festival") String festival,
                                     @Query("appid") int appId

    );

    /**
     * The image part's name embeds a closing quote and a filename attribute. Retrofit copies the
     * name into Content-Disposition, so the server receives a part named profileimg with filename
     * pp.jpg. Its content type comes from the image RequestBody. The text fields must also be
     * passed as RequestBody objects.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> uploadProfile(@Part("profileimg\"; filename=\"pp.jpg\" ") RequestBody image,
                                         @Part("mobile") RequestBody mobile, @Part("name") RequestBody name,
                                         @Part("action") RequestBody action,
                                         @Part("appid") RequestBody appid

    );

    /**
     * The user post with an image uses the same filename trick under the part name userimg. Seven
     * parts are sent, including usertext and a token.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> uploadUserpost(@Part("userimg\"; filename=\"pp.jpg\" ")RequestBody image,
                                          @Part("mobileno") RequestBody mobileno,
                                          @Part("mode") RequestBody mode,
                                          @Part("action") RequestBody action,
                                          @Part("usertext")RequestBody usertext,
                                          @Part("appid")RequestBody appid,
                                          @Part("token")RequestBody token);






    /**
     * Text-only form of uploadUserpost. The image part is missing, so the request has six parts.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> uploadUserpost2(@Part("mobileno") RequestBody mobileno,
                                          @Part("mode") RequestBody mode,
                                          @Part("action") RequestBody action,
                                          @Part("usertext")RequestBody usertext,
                                          @Part("appid")RequestBody appid,
                                          @Part("token")RequestBody token);

    /**
     * Image form without usertext. The caller picks among the three uploadUserpost variants by
     * whether it has an image, text or both.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> uploadUserpost1(@Part("userimg\"; filename=\"pp.jpg\" ") RequestBody image,
                                           @Part("mobileno") RequestBody mobileno,
                                           @Part("mode") RequestBody mode,
                                           @Part("action") RequestBody action,
                                           @Part("appid")RequestBody appid,
                                           @Part("token")RequestBody token);

    /**
     * The review image goes under the part name image, again with the embedded pp.jpg filename.
     * Ratings and comments travel as separate text parts.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> setItemReview(@Part("image\"; filename=\"pp.jpg\" ") RequestBody image,
                                         @Part("userId") RequestBody userId,
                                         @Part("productId") RequestBody productId,
                                         @Part("ratings") RequestBody ratings,
                                         @Part("comments") RequestBody comments,
                                         @Part("appid") RequestBody appId,
                                         @Part("action") RequestBody action
                                         );


    /**
     * Review without an image. The six text parts match setItemReview.
     */
    @Multipart
    @POST("API/index.php?")
    Call<ConnectWithUsApi> setItemReview1(@Part("userId") RequestBody userId,
                                         @Part("productId") RequestBody productId,
                                         @Part("ratings") RequestBody ratings,
                                         @Part("comments") RequestBody comments,
                                         @Part("appid") RequestBody appId,
                                         @Part("action") RequestBody action
);

    /**
     * Targets the communityfeeds path rather than index.php. page is a RequestBody, so the caller
     * must turn the number into text before sending it.
     */
    @Multipart
    @POST("API/communityfeeds?")
    Call<CommunityPojo> getCommunityFeed(
            @Part("mobileno")RequestBody mobileno,
            @Part("action")RequestBody action,
            @Part("page")RequestBody page);


    /**
     * Same path as getCommunityFeed, with appid added and the response parsed as UserPostPojo.
     */
    @Multipart
    @POST("API/communityfeeds?")
    Call<UserPostPojo> getUserPost(
            @Part("mobileno")RequestBody mobileno,
            @Part("action")RequestBody action,
            @Part("page")RequestBody page,
            @Part("appid")RequestBody appid);

    /**
     * Comments are fetched per postid and paged by a page part sent as text.
     */
    @Multipart
    @POST("API/communityfeeds?")
    Call<UserCommentsPojo> getUserComment(
            @Part("action")RequestBody action,
            @Part("postid")RequestBody postid,
            @Part("appid")RequestBody appid,
            @Part("page")RequestBody page);
    /**
     * Posts a comment as multipart fields. mobileno identifies the commenting user.
     */
    @Multipart
    @POST("API/communityfeeds?")
    Call<ConnectWithUsApi> setUserComment(

            @Part("action")RequestBody action,
            @Part("postid")RequestBody postid,
            @Part("mobileno")RequestBody mobileno,
            @Part("comments")RequestBody comments,
            @Part("appid")RequestBody appid);

    /**
     * Part order here puts mobileno before postid. Multipart parts are matched by name, so this
     * order only affects how the body is laid out.
     */
    @Multipart
    @POST("API/communityfeeds?")
    Call<ConnectWithUsApi> setLikeData(

            @Part("action")RequestBody action,
            @Part("mobileno")RequestBody mobileno,
            @Part("postid")RequestBody postid,
            @Part("appid")RequestBody appid,
            @Part("mode")RequestBody mode);


    /**
     * The PIN field is sent as "pinCode", while checkPincode and captureOrder use "pincode". Query
     * keys are case-sensitive, so the names cannot be swapped. The id parameter is what the server
     * gets to tell an update from an add.
     */
    @POST("API/index.php")

    Call<ConnectWithUsApi> addAndUpdateAddress(@Query("action") String action,
                                               @Query("mobileno") String mobileno,
                                               @Query("id") String id,
                                               @Query("name") String name,
                                               @Query("address") String address,
                                               @Query("city") String city,
                                               @Query("state") String state,
                                               @Query("pinCode") String pinCode,
                                               @Query("secondMobile") String secondMobile,
                                               @Query("email") String email,
                                               @Query("appid") int appid


    );




    /**
     * "index.php" has no API/ prefix, so it resolves directly under the base URL path.
     */
    @GET("index.php")
    Call<ShalokaItem> getShaloka(@Query("action")String action);

    /**
     * Takes only action. The response is parsed as EkadshiPojo.
     */
    @POST("API/index.php?")

    Call<EkadshiPojo> getKhatuekadshi(@Query("action") String action
                                                );

    /**
     * Same response type as getKhatuekadshi, narrowed by tab and id strings.
     */
    @POST("API/index.php?")

    Call<EkadshiPojo> getKhatuekadshi1(@Query("action") String action,
                                      @Query("tab") String tab ,
                                      @Query("id") String id
    );


    /**
     * A POST whose templeid and appid both ride in the query string.
     */
    @POST("API/index.php?")
    Call<TempleDetailItem> getTempleDetails(@Query("action") String action,
                                            @Query("templeid") String templeid,
                                            @Query("appid")int appid);

    /**
     * A paged temple list, with both parameters on one line.
     */
    @POST("API/index.php?")
    Call<TempleListPojo> getTemplelist(@Query("action") String action,@Query("page") int page);

    /**
     * Adds a catid filter. A null catid makes it the same request as getTemplelist.
     */
    @POST("API/index.php?")
    Call<TempleListPojo> getTemplelistCat(@Query("action") String action,@Query("page") int page,
                                       @Query("catid") String catid);
    /**
     * Paged GET parsed as FlieghtDataItem, spelled as the class name.
     */
    @GET("API/index.php")
    Call<FlieghtDataItem> getTripFlieght(@Query("action") String action, @Query("page") int page);

    /**
     * Paged, with appid and a catmode string to narrow the results.
     */
    @GET("API/index.php")
    Call<BlogItem> getImage160(@Query("action") String action, @Query("page") int page,@Query("appid") int appid,@Query("catmode") String catmode);

    /**
     * Despite the name, the response is parsed as BlogItem, like getImage160, but without a
     * catmode.
     */
    @GET("API/index.php")
    Call<BlogItem> getLyricsText(@Query("action") String action, @Query("page") int page,@Query("appid") int appid);

    /**
     * The path is "API/index", not "API/index.php", so it is a different URL. catid, page and
     * appid all ride in the query string.
     */
    @POST("API/index?")
    Call<BlogDataItem> getBlogByCatId(@Query("action") String action,
                                      @Query("catid") String catid,
                                      @Query("page") int page,
                                      @Query("appid")int appid);


    /**
     * Same path and parameters as getBlogByCatId, parsed as LyricsListDataItem.
     */
    @POST("API/index?")
    Call<LyricsListDataItem> getLyricsByCatId(@Query("action") String action,
                                              @Query("catid") String catid,
                                              @Query("page") int page,
                                              @Query("appid")int appid);


    /**
     * The audio methods use the API/audios.php path. This one takes only action.
     */
    @GET("API/audios.php")
    Call<ItemData> getAudioHome(@Query("action") String action);

    /**
     * Paged list of recent audio.
     */
    @GET("API/audios.php")
    Call<RecentItem> getAllRecentAudio(@Query("action") String action,
                                       @Query("page") int page);

    /**
     * catid is a String here, unlike the int ids some index.php calls take.
     */
    @GET("API/audios.php")
    Call<RecentItem> getAllByCat(@Query("action") String action,
                                 @Query("page") int page,
                                 @Query("catid") String catid);

    /**
     * singerid is a String, while getAllVideosSinger takes it as an int.
     */
    @GET("API/audios.php")
    Call<RecentItem> getAllBySinger(@Query("action") String action,
                                    @Query("page") int page,
                                    @Query("singerid") String singerid);

    /**
     * Filter data is selected by mode and sheetno, both Strings.
     */
    @GET("API/audios.php")
    Call<FilterDataItem> getAudioFilterData(@Query("action") String action,
                                            @Query("mode") String mode,
                                            @Query("sheetno") String sheetno);

    /**
     * Paged audio categories.
     */
    @GET("API/audios.php")
    Call<AllCatDataItem> getAllCategory(@Query("action") String action,
                                        @Query("page") int page);

    /**
     * Paged artist list, parsed as AllArtistDataItem.
     */
    @GET("API/audios.php")
    Call<AllArtistDataItem> getAllArtist(@Query("action") String action,
                                         @Query("page") int page);

    /**
     * Despite the name, this POST sends a comments text in the query string, keyed by mobileno and
     * audioid.
     */
    @POST("API/audios.php")
    Call<UpdateSuccess> setAllRecentAudio(@Query("action") String action,
                                          @Query("mobileno") String mobileno,
                                          @Query("audioid") String audioid,
                                          @Query("comments") String comments);

    /**
     * Paged comments for one audioid.
     */
    @GET("API/audios.php")
    Call<CommentItem> getAllComment(@Query("action") String action,
                                    @Query("page") int page,
                                    @Query("audioid") String audioid);


    /**
     * likemode carries the like or dislike choice for the given audioid and mobileno.
     */
    @POST("API/audios.php")
    Call<UpdateSuccess> setLikeOrDislikeAudio(@Query("action") String action,
                                              @Query("mobileno") String mobileno,
                                              @Query("audioid") String audioid,
                                              @Query("likemode") String likemode);

    /**
     * Shares the "API/index" path with the other lyrics calls. The request is paged and sends
     * appid.
     */
    @POST("API/index?")
    Call<LyricsListDataItem> getLyricsList(@Query("action") String action,
                                           @Query("page") int page,
                                           @Query("appid")int appid);

    /**
     * Sends only action and the ramid key.
     */
    @POST("API/index?")
    Call<LyricsListDataItem> getLyricsListRamId(@Query("action") String action,
                                                @Query("ramid") String ramid);

    /**
     * The Java parameter is named ramid, but the query key sent is hanumanid. Only the annotation
     * value reaches the server.
     */
    @POST("API/index?")
    Call<LyricsListDataItem> getLyricsListRamId1(@Query("action") String action,
                                                 @Query("hanumanid") String ramid);

    /**
     * Returns BlogDetailDataItem, not a lyrics list, keyed by the "blog" query value.
     */
    @POST("API/index?")
    Call<BlogDetailDataItem> getLyricsListRamId2(@Query("action") String action,
                                                 @Query("blog") String blog);
    /**
     * A paged search that sends key, mode, page and appid.
     */
    @POST("API/index?")
    Call<LyricsListDataItem> getLyricsSearch(@Query("action") String action,
                                             @Query("key") String key,
                                             @Query("mode") String mode,
                                             @Query("page") int page,
                                             @Query("appid")int appid);


    /**
     * The Java parameter ramid is sent under the key "bsid".
     */
    @POST("API/index?")
    Call<LyricsDetailDataItem> getLyricsListDetails(@Query("action") String action,
                                                    @Query("bsid") String ramid,
                                                    @Query("appid")int appid);


    /**
     * A POST with only action, parsed as Home_Data.
     */
    @POST("API/index.php")
    Call<Home_Data> getKhatuTimming(@Query("action") String action);


    /**
     * Paged chitrakatha list, sent as query parameters on a POST.
     */
    @POST("API/index.php")
    Call<ChitraKathaDataItem> getChitrakatha(@Query("action") String action,
                                             @Query("page") int page,
                                             @Query("appid")int appid);


    /**
     * Takes action and appid, and parses the response as DonateApi.
     */
    @GET("API/index.php")
    Call<DonateApi> getDonateInfo(@Query("action") String action,
                                  @Query("appid") int appId);



    /**
     * count is sent as a String, so the caller formats the number.
     */
    @GET("API/index.php")
    Call<RamGPTDataItem> getRamGpt(@Query("action") String action,
                                               @Query("count") String count);



    /**
     * For the List part, Retrofit adds one part per element, all named "userquestion[]", with each
     * RamGPTUserEntry converted by the Retrofit instance's converter. An empty list adds no
     * question parts, so only the action part is sent.
     */
    @Multipart
    @POST("API/index.php")
    Call<ConnectWithUsApi> setGPTQuest(
            @Part("action")RequestBody action,
            @Part("userquestion[]") List<RamGPTUserEntry>userquestion
            );

}
