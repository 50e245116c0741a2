/*
 * Declares the HTTP endpoints that Retrofit turns into request objects, each relative path
 * resolved against the base URL it is built with; a path starting with "/" resolves from the host
 * root, and @Url methods take the whole target. Answers come in three shapes: a Call that the
 * caller executes or enqueues; a Single or Observable of Response that hands a non-2xx status over
 * as a Response, not an error; and a Completable that fails with HttpException on non-2xx and
 * reads no body. Several endpoints are declared more than once, once per shape or response type.
 * Map parameters carry @JvmSuppressWildcards because Retrofit refuses wildcard types.
 */
package ro.calmero.android.cleancode.network.retrofit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import ro.calmero.android.cleancode.cart.data.model.AddToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.response.GeniusTrialDetails
import ro.calmero.android.cleancode.cart.data.model.response.GetRecurrentListAggregatorResponse
import ro.calmero.android.cleancode.cart.data.model.response.GetRecurrentPurchasesResponse
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse
import ro.calmero.android.cleancode.categories_new.data.model.response.GetCategoriesNewResponse
import ro.calmero.android.cleancode.categories_new.data.model.response.GetHomeCategoriesResponse
import ro.calmero.android.cleancode.categories_new.data.model.response.GetListingCategoriesResponse
import ro.calmero.android.cleancode.categories_new.data.model.response.GetRedirectedDeeplinkResponse
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardNameUpdateResponse
import ro.calmero.android.cleancode.checkout_new.data.model.GetCartDefaultsResponse
import ro.calmero.android.cleancode.checkout_new.data.model.GetCartResponse
import ro.calmero.android.cleancode.deeplink.data.model.UriToDeeplinkResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetFastDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.response.GetLocalitiesWithGeniusResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.response.GetLocalityByIpResponse
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse
import ro.calmero.android.cleancode.history.data.model.HistoryResponseEntity
import ro.calmero.android.cleancode.localities.data.model.FavoritePickupPointResponse
import ro.calmero.android.cleancode.localities.data.model.GetLocalitiesResponse
import ro.calmero.android.cleancode.localities.data.model.GetPostalCodesResponse
import ro.calmero.android.cleancode.localities.data.model.GetRegionsResponse
import ro.calmero.android.cleancode.localities.data.model.request.FavoritePickupPointRequestBody
import ro.calmero.android.cleancode.login.data.model.response.ExternalAuthorizationResponse
import ro.calmero.android.cleancode.login.data.model.response.MfaStatusResponse
import ro.calmero.android.cleancode.login.data.model.response.SetMfaPhoneResponse
import ro.calmero.android.cleancode.login.data.model.response.ValidateMFACodeResponse
import ro.calmero.android.cleancode.microsite.data.model.response.GetMicrositeCategoriesResponse
import ro.calmero.android.cleancode.microsite.data.model.response.GetMicrositeSectionsResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AddServiceEntity
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AddServiceRequestBody
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.GetAllExtendedInstallmentsResponse
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.GetECreditResponse
import ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model.FitFinderEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.GetProductManufacturerModelsResponse
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.ShowroomReservationResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetReviewCharacteristicsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetReviewTitleSuggestionResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetUploadUrlResponse
import ro.calmero.android.cleancode.products.filters.data.model.response.RecommendedCategoriesResponse
import ro.calmero.android.cleancode.recommendations.data.model.response.GetDynamicUrlRecommendationsResponse
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsBySlotResponse
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsByZoneResponse
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse
import ro.calmero.android.cleancode.service.data.model.GetUserServicesResponse
import ro.calmero.android.cleancode.user._payment_tokens.data.model.GeniusEligibleUserCardsResponse
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EditAddressResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.EmagPayResponse
import ro.calmero.android.cleancode.user_v2._address.data.model.response.GetAllAddressesResponse
import ro.calmero.android.cleancode.vendor.presentation.model.ResponseVendorInfo
import ro.calmero.android.responses.AddCompanyResponse
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.responses.AddVoucherResponse
import ro.calmero.android.responses.ApplyLoyaltyToCartResponse
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.responses.CancelReasonsResponse
import ro.calmero.android.responses.CartDefaultsResponse
import ro.calmero.android.responses.CartProcessResponse
import ro.calmero.android.responses.CartResponse
import ro.calmero.android.responses.CartSummaryResponse
import ro.calmero.android.responses.CategoryResponse
import ro.calmero.android.responses.ChangeForgetPasswordResponse
import ro.calmero.android.responses.ChangePasswordResponse
import ro.calmero.android.responses.CompareProductsResponse
import ro.calmero.android.responses.DataSuccessResponse
import ro.calmero.android.responses.DeleteCompanyResponse
import ro.calmero.android.responses.DeleteFromCartResponse
import ro.calmero.android.responses.DeletePostPutAddressResponse
import ro.calmero.android.responses.DeleteVoucher
import ro.calmero.android.responses.ForgetPasswordResponse
import ro.calmero.android.responses.FormFieldsResponse
import ro.calmero.android.responses.GeolocationPickupPointsResponse
import ro.calmero.android.responses.GetAddressesResponse
import ro.calmero.android.responses.GetCardInfoResponse
import ro.calmero.android.responses.GetCompaniesResponse
import ro.calmero.android.responses.GetDeliveryEstimationsResponse
import ro.calmero.android.responses.GetHomeButtonsResponse
import ro.calmero.android.responses.GetProductAccessoriesResponse
import ro.calmero.android.responses.GetVoucherDetailsResponse
import ro.calmero.android.responses.ListingResponse
import ro.calmero.android.responses.LocalitiesResponse
import ro.calmero.android.responses.LogOutResponse
import ro.calmero.android.responses.LoginResponse
import ro.calmero.android.responses.OperationsOnOnlinePaymentTokensResponse
import ro.calmero.android.responses.ParseUriResponse
import ro.calmero.android.responses.PaymentListTokensResponse
import ro.calmero.android.responses.PickupPointsResponse
import ro.calmero.android.responses.ProductDetailsActiveViewers
import ro.calmero.android.responses.ResetPasswordResponse
import ro.calmero.android.responses.SapiProductResponse
import ro.calmero.android.responses.SavePaymentTokenResponse
import ro.calmero.android.responses.SavePushTokenResponse
import ro.calmero.android.responses.SuccessResponse
import ro.calmero.android.responses.UpdateQuantityResponse
import ro.calmero.android.responses.UpdateUserDetailsResponse
import ro.calmero.android.responses.UserDetailsResponse
import ro.calmero.android.responses.ValidateCheckoutStepResponse
import ro.calmero.android.responses.VerifyEmailResponse
import ro.calmero.android.responses.VouchersListResponse

/**
 * The REST calls behind ApiService, on the mapi host or, for products, listings, reviews and
 * questions, on the sapi host. Paths with a leading "/" start at the host's root.
 */
internal interface EmagRetrofitApi {

    /**
     * The identifier is substituted, URL-encoded, into the path. The zones value is required,
     * while productsLimit, ref and imagesSize are left out of the URL when null. The Boolean is
     * always sent as the text true or false.
     */
    @GET("recommendations/{identifier}")
    fun getRecommendationsByZone(
        @Path("identifier") identifier: String,
        @Query("zones") zones: String,
        @Query("products_limit") productsLimit: String?,
        @Query("ref") ref: String?,
        @Query("image_sizes") imagesSize: String?,
        @Query("send_requested_product") sendRequestedProduct: Boolean
    ): Single<Response<GetRecommendationsByZoneResponse>>

    /**
     * This is the same GET as getUserDetailsCall. Because the answer is a Response, a 4xx or 5xx
     * status arrives through onSuccess, so callers must check isSuccessful rather than wait for
     * onError.
     */
    @GET("account/user")
    fun getUser(): Single<Response<UserDetailsResponse>>

    @GET("account/emag-pay")
    fun getEmagPayInformation(): Single<Response<EmagPayResponse>>

    /**
     * Each positions entry becomes its own query parameter named by its key, so an entry k to v
     * adds k=v after page_type and view_type. Either of those two is dropped when null.
     */
    @GET("recommendations/{identifier}/slots")
    fun getRecommendationsBySlot(
        @Path("identifier") identifier: String,
        @Query("page_type") pageType: String?,
        @Query("view_type") viewType: String?,
        @QueryMap positions: Map<String, @JvmSuppressWildcards String>,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetRecommendationsBySlotResponse>>

    /**
     * The three maps are written into one query string in declaration order: sort, filters, then
     * ruptureMap. A key present in two maps is sent twice, not overwritten. Retrofit refuses a
     * null filterId when it builds the request, so the Single errors without any request being
     * sent.
     */
    @GET("listing/filters/{filterId}")
    fun getFilters(
        @Path("filterId") filterId: String?,
        @QueryMap sort: Map<String, @JvmSuppressWildcards String>,
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap ruptureMap: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("ref") ref: String?
    ): Single<Response<ListingResponse>>

    @GET("account/history")
    fun getNavigationHistory(): Single<Response<HistoryResponseEntity>>

    /**
     * The Completable completes on any 2xx status and errors with HttpException otherwise. The
     * answer body is never parsed. The map is serialised by Retrofit's converter as the request
     * body.
     */
    @POST("account/history")
    fun addProductToHistory(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    @GET("genius/savings")
    fun getGeniusSavings(): Single<Response<GeniusSavingsResponse>>

    @GET("products/{pnk}/manufacturer-models")
    fun getManufacturerModels(
        @Path("pnk") pnk: String
    ): Single<Response<GetProductManufacturerModelsResponse>>

    /**
     * This returns only identifiers of favourite products, not listings. The paged product data
     * comes from getAllFavoritesProducts.
     */
    @GET("favorites/products/pnks")
    fun getAllFavoriteProductPnks(): Single<Response<FavoritesPnksResponse>>

    @POST("favorites/lists/{listId}/products")
    fun addProductsToFavorites(
        @Path("listId") listId: String,
        @Header("Referer") headerReferer: String?,
        @Query("ref") queryRef: String?,
        @Body requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable

    @HTTP(method = "DELETE", path = "favorites/lists/{listId}/products", hasBody = true)
    fun removeProductsFromFavorites(
        @Path("listId") listId: String,
        @Header("Referer") headerReferer: String?,
        @Query("ref") queryRef: String?,
        @Body requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable

    /**
     * The fixed no_supermarket and include_fanbox values in the path go out on every call. The
     * postal_code value and one parameter per offerIds entry are appended after them.
     */
    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    fun getPickupPointsByPostalCode(
        @Query("postal_code") postalCode: String,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<PickupPointsResponse>>

    /**
     * The coordinates and radius are sent as Double.toString text, so 44.5 goes as 44.5 and a
     * radius of 10 as 10.0. show_inactive is fixed next to the two other flags.
     */
    @GET("delivery-points/by-geolocation?show_inactive=1&no_supermarket=1&include_fanbox=1")
    fun getPickupPointsByGeolocation(
        @Query("lat") latitude: Double,
        @Query("long") longitude: Double,
        @Query("radius") radius: Double,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GeolocationPickupPointsResponse>>

    @GET("account/pickup-points/favorite")
    fun getFavoritePickUpPoint(): Single<Response<FavoritePickupPointResponse>>

    /**
     * page_offset and page_limit are plain Ints, so both are always present; an offset of 0 is
     * sent as 0, not omitted. image_sizes is dropped when null.
     */
    @GET("reviews/shared/{hash}")
    fun getOtherUserReviews(
        @Path("hash") hash: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>>

    /**
     * The pnk is typed nullable, but Retrofit refuses a null path value while building the
     * request, so the Single then errors without reaching the network.
     */
    @GET("product/{pnk}/reviews/mine")
    fun getReviewForProduct(
        @Path("pnk") pnk: String?
    ): Single<Response<AddReviewResponse>>

    /**
     * This is the Call form of the account/user GET. The ? on the type argument only tells Kotlin
     * callers that body() can be null, as it is for every non-2xx status; Retrofit treats it the
     * same as a non-null type argument.
     */
    @GET("account/user")
    fun getUserDetailsCall(): Call<UserDetailsResponse?>

    /**
     * Three declarations send the same PUT on account/user. updateUserDetailsCall and
     * updateAgeStatusGDPRCall return Calls, and updateUserDetails returns a Single. They differ
     * only in how the answer reaches the caller and whether Kotlin sees it as nullable.
     */
    @PUT("account/user")
    fun updateUserDetailsCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UpdateUserDetailsResponse?>

    @PUT("account/user")
    fun updateUserDetails(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<UpdateUserDetailsResponse>>

    @PUT("account/user")
    fun updateAgeStatusGDPRCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UpdateUserDetailsResponse>

    /**
     * The avatar goes to its own sub-path with a map body. The answer is parsed into the same type
     * as the other user updates.
     */
    @PUT("account/user/avatar")
    fun updateUserAvatar(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<UpdateUserDetailsResponse>>

    /**
     * The Call is created but not run; the caller decides between execute and enqueue, and a
     * non-2xx status gives a null body.
     */
    @POST("account/email/validate")
    fun validateUserEmailCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<VerifyEmailResponse?>

    @PUT("account/push-token")
    fun updateUserPushToken(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SavePushTokenResponse>>

    @GET("account/addresses")
    fun getUserAddressesCall(): Call<GetAddressesResponse>

    /**
     * addUserAddressCall and addUserAddress both POST to account/addresses but parse the answer
     * into different types: DeletePostPutAddressResponse and EditAddressResponse.
     */
    @POST("account/addresses")
    fun addUserAddressCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<DeletePostPutAddressResponse>

    @POST("account/addresses")
    fun addUserAddress(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<EditAddressResponse>>

    /**
     * The Int id is written into the path as decimal text, so 42 gives account/addresses/42. The
     * same path is used by the update and delete calls below.
     */
    @PUT("account/addresses/{addressId}")
    fun updateUserAddressCall(
        @Path("addressId") addressId: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<DeletePostPutAddressResponse>

    @PUT("account/addresses/{id}")
    fun updateUserAddress(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<EditAddressResponse>>

    @DELETE("account/addresses/{addressId}")
    fun deleteUserAddressCall(
        @Path("addressId") addressId: Int
    ): Call<DeletePostPutAddressResponse>

    /**
     * This is the Completable form of address deletion: success means only a 2xx status, and the
     * answer body is not read. deleteUserAddressCall reads it into DeletePostPutAddressResponse.
     */
    @DELETE("account/addresses/{id}")
    fun deleteUserAddress(
        @Path("id") id: Int
    ): Completable

    /**
     * Validation has both a Call and a Single form on the same path, each with its own response
     * type, like the add calls above.
     */
    @POST("account/addresses/validate")
    fun validateUserAddressCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<DeletePostPutAddressResponse>

    @POST("account/addresses/validate")
    fun validateUserAddress(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<EditAddressResponse>>

    @GET("account/companies")
    fun getUserCompaniesCall(): Call<GetCompaniesResponse?>

    @POST("account/companies")
    fun addUserCompanyCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddCompanyResponse?>

    /**
     * This PUT on cart is also declared as updateCartCall. This Single parses into
     * GetCartResponse, while the Call form parses into CartResponse.
     */
    @PUT("cart")
    fun updateCart(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<GetCartResponse>>

    /**
     * Companies follow the address pattern: an Int id in the path for update and delete, and a
     * separate validate path that takes a map body.
     */
    @PUT("account/companies/{companyId}")
    fun updateUserCompanyCall(
        @Path("companyId") companyId: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddCompanyResponse?>

    @DELETE("account/companies/{companyId}")
    fun deleteUserCompanyCall(
        @Path("companyId") companyId: Int
    ): Call<DeleteCompanyResponse?>

    @POST("account/companies/validate")
    fun validateUserCompanyCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddCompanyResponse?>

    @GET("account/addresses/all")
    fun getAllUserAddresses(): Single<Response<GetAllAddressesResponse>>

    @POST("account/searches")
    fun addUserSearchItemCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<SuccessResponse?>

    /**
     * The search entry id is a String path segment and is URL-encoded, so spaces and reserved
     * characters in it do not split the path.
     */
    @PUT("account/searches/{searchQueryId}")
    fun updateUserSearchItemCall(
        @Path("searchQueryId") searchQueryId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<SuccessResponse?>

    /**
     * The page is an Int and is always sent, first page included.
     */
    @GET("account/services")
    fun getUserServices(
        @Query("page") page: Int
    ): Single<Response<GetUserServicesResponse>>

    @PUT("account/password")
    fun updateUserPasswordCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ChangePasswordResponse?>

    @POST("account/password/forgot")
    fun getUserPasswordResetLinkByEmailCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ForgetPasswordResponse?>

    @PUT("account/password/forgot")
    fun updateUserForgottenPasswordCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ChangeForgetPasswordResponse?>

    @POST("account/password/reset")
    fun resetUserPasswordCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResetPasswordResponse?>

    @POST("account/password/confirm")
    fun confirmUserPasswordCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<DataSuccessResponse?>

    /**
     * A null ref is dropped from the URL. The credentials travel in the map body, which Retrofit
     * requires to be non-null.
     */
    @POST("account/login")
    fun loginWithEmailCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<LoginResponse?>

    /**
     * loginWithSocialProviderCall and loginSocial target the same account/login path. The provider
     * is URL-encoded into a single segment, so a "/" in it is sent as %2F instead of adding a
     * segment.
     */
    @POST("account/login/{provider}")
    fun loginWithSocialProviderCall(
        @Path("provider") provider: String,
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<SocialLoginResponse?>

    @POST("account/login/{provider}")
    fun loginSocial(
        @Path("provider") provider: String,
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SocialLoginResponse>>

    /**
     * Social registration has a Call form, registerUserWithSocialProviderCall, which parses into
     * UserDetailsResponse, while this Single parses into SocialLoginResponse.
     */
    @POST("account/register/{provider}")
    fun registerSocial(
        @Path("provider") provider: String,
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SocialLoginResponse>>

    /**
     * The code request answer is parsed into SocialLoginResponse, the same type as the social
     * login calls.
     */
    @POST("account/mfa/code")
    fun generateMFACode(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SocialLoginResponse>>

    @POST("account/logout")
    fun logoutCall(): Call<LogOutResponse?>

    /**
     * The card id is a String path segment. The answer is a Response, so a refused deletion shows
     * up as a non-2xx Response and not as onError.
     */
    @DELETE("account/cards/{tokenId}")
    fun deleteUserCard(
        @Path("tokenId") tokenId: String
    ): Single<Response<SuccessResponse>>

    @POST("account/register")
    fun registerUserWithEmailCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UserDetailsResponse?>

    @POST("account/register/{provider}")
    fun registerUserWithSocialProviderCall(
        @Path("provider") provider: String,
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UserDetailsResponse?>

    /**
     * This DELETE targets account/user, the same path that getUser reads and updateUserDetails
     * writes.
     */
    @DELETE("account/user")
    fun deleteUserRx(): Single<Response<SuccessResponse>>

    @DELETE("account/social/{socialProvider}")
    fun unlinkAccountToSocialProviderRx(
        @Path("socialProvider") socialProvider: String
    ): Single<Response<SuccessResponse>>

    /**
     * getCartCall and getCart read the same cart endpoint into CartResponse and GetCartResponse
     * respectively. The ref is dropped when null.
     */
    @GET("cart")
    fun getCartCall(
        @Query("ref") ref: String?
    ): Call<CartResponse?>

    @GET("cart")
    fun getCart(
        @Query("ref") ref: String?
    ): Single<Response<GetCartResponse>>

    @PUT("cart")
    fun updateCartCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<CartResponse?>

    /**
     * cart/defaults is declared again as getCartDefaults, as a Single parsed into
     * GetCartDefaultsResponse.
     */
    @GET("cart/defaults")
    fun getCartDefaultsCall(): Call<CartDefaultsResponse?>

    @GET("cart/summary")
    fun getCartSummaryCall(): Call<CartSummaryResponse?>

    @GET("genius/localities")
    fun getLocalitiesWithGenius(): Single<Response<GetLocalitiesWithGeniusResponse>>

    /**
     * Deleting a whole vendor line and deleting one item inside it use two paths. Both ids are
     * Strings substituted into separate segments.
     */
    @DELETE("cart/lines/{vendorLineId}")
    fun deleteCartVendorLineCall(
        @Path("vendorLineId") vendorLineId: String
    ): Call<DeleteFromCartResponse?>

    @DELETE("cart/lines/{vendorLineId}/items/{itemId}")
    fun deleteCartVendorLineItemCall(
        @Path("vendorLineId") vendorLineId: String,
        @Path("itemId") itemId: String
    ): Call<DeleteFromCartResponse?>

    @PUT("cart/donation")
    fun updateCartDonationValueCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UpdateQuantityResponse?>

    /**
     * Quantity changes mirror the delete paths, addressing either a line or an item inside a line.
     * The new value travels in the map body.
     */
    @PUT("cart/lines/{vendorLineId}")
    fun updateCartVendorLineQuantityCall(
        @Path("vendorLineId") vendorLineId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UpdateQuantityResponse?>

    @PUT("cart/lines/{vendorLineId}/items/{itemId}")
    fun updateCartVendorLineItemQuantityCall(
        @Path("vendorLineId") vendorLineId: String,
        @Path("itemId") itemId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<UpdateQuantityResponse?>

    /**
     * POST on cart/services is declared twice: with a map body answered as CartResponse, or with a
     * typed AddServiceRequestBody answered as AddServiceEntity.
     */
    @POST("cart/services")
    fun addCartExtraServicesCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<CartResponse?>

    @POST("cart/services")
    fun addExtraServices(
        @Body requestBody: AddServiceRequestBody
    ): Single<Response<AddServiceEntity>>

    /**
     * As a Completable, this only reports whether the status was 2xx. Any cart data in the answer
     * is discarded.
     */
    @POST("cart/genius-campaign")
    fun applyGeniusCampaignToCart(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    /**
     * All three shop values are non-null Strings, so each always appears in the query string after
     * the productId path segment.
     */
    @GET("fit-finder/products/{productId}")
    fun checkFitFinderProduct(
        @Path("productId") productId: String,
        @Query("shop") shop: String,
        @Query("shop_country") shopCountry: String,
        @Query("shop_language") shopLanguage: String
    ): Single<Response<FitFinderEntity>>

    /**
     * Here ref is non-null and so always sent, unlike the nullable ref of most other calls.
     */
    @POST("genius/trial")
    fun applyGeniusTrial(
        @Query("ref") ref: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<GeniusTrialDetails>>

    @POST("genius/invite/{uuid}")
    fun geniusInvite(
        @Path("uuid") uuid: String
    ): Completable

    @POST("showroom-reservations")
    fun reserveProductInShowroom(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ShowroomReservationResponse>>

    /**
     * The answer is parsed as BaseResponseEmag itself, so only its shared fields, such as
     * notifications, are available to the caller.
     */
    @POST("account/services/personal-info")
    fun saveServicePersonalInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<BaseResponseEmag>>

    /**
     * Each filtersMap entry is added as a query parameter, with its Any value turned into text by
     * Retrofit's string conversion.
     */
    @GET("listing/recommended-categories")
    fun recommendedCategories(
        @QueryMap filtersMap: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<RecommendedCategoriesResponse>>

    /**
     * getMFAStatus and getVerifiedPhoneStatus read different paths into the same MfaStatusResponse
     * type.
     */
    @GET("account/mfa")
    fun getMFAStatus(): Single<Response<MfaStatusResponse>>

    @GET("account/phone")
    fun getVerifiedPhoneStatus(): Single<Response<MfaStatusResponse>>

    /**
     * A null refParam is left out. The phone data goes in the body, and the answer has the same
     * type as setMFAPhone's.
     */
    @POST("account/phone")
    fun validateVerifiedPhoneNumber(
        @Query("ref") refParam: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SetMfaPhoneResponse>>

    @POST("account/phone/validate")
    fun validatePhone(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ValidateMFACodeResponse>>

    @DELETE("account/mfa/phone")
    fun deleteMFAPhone(): Completable

    @POST("account/mfa/phone")
    fun setMFAPhone(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SetMfaPhoneResponse>>

    @POST("account/mfa/phone/validate")
    fun validateMFAPhone(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ValidateMFACodeResponse>>

    /**
     * Query parameters come out in declaration order: page, count, the dynamicParams entries,
     * image_sizes, ref, then fashion_image_gallery_limit. For example, page 2 with count 60 starts
     * the query with page=2&count=60. The Referer is sent as a header, not in the URL.
     */
    @GET("search-by-url")
    fun searchForProducts(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @QueryMap dynamicParams: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("ref") ref: String?,
        @Header("Referer") referer: String?,
        @Query("fashion_image_gallery_limit") fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>>

    /**
     * The uri is sent as a query value and percent-encoded, so an & or ? inside it stays part of
     * the value instead of starting a new parameter.
     */
    @GET("deeplinks/by-uri")
    fun uriToDeeplink(
        @Query("uri") uri: String?
    ): Single<Response<UriToDeeplinkResponse>>

    /**
     * Identifier, zone and position each fill their own path segment. No query parameters are
     * added.
     */
    @GET("recommendations/{identifier}/zones/{zone}/positions/{position}")
    fun getRecommendationsByZonePosition(
        @Path("identifier") identifier: String,
        @Path("zone") zone: String,
        @Path("position") position: String
    ): Single<Response<GetDynamicUrlRecommendationsResponse>>

    /**
     * pageOffset and pageSize are Ints and always sent. The dynamicValues entries come before
     * image_sizes in the query.
     */
    @GET("recommendations/{identifier}/zones/{zone}")
    fun getRecommendationsByZoneAndFilters(
        @Path("identifier") identifier: String,
        @Path("zone") zone: String,
        @QueryMap dynamicValues: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("page_offset") pageOffset: Int,
        @Query("page_size") pageSize: Int
    ): Single<Response<GetRecommendationsByZoneResponse>>

    @GET("locations/localities/by-ip")
    fun getLocalityByIp(): Single<Response<GetLocalityByIpResponse>>

    /**
     * The name is required and the region is dropped when null. The answer has the same type as
     * getLocalityByIp's.
     */
    @GET("locations/localities")
    fun getLocalityByName(
        @Query("name") localityName: String,
        @Query("region") regionName: String?
    ): Single<Response<GetLocalityByIpResponse>>

    /**
     * One locality id is sent under the literal parameter name localities[0], next to the two
     * fixed flags. getAvailablePickupPointsByLocalityIdCall builds the same request as a Call.
     */
    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    fun getAvailablePickupPoints(
        @Query("localities[0]") localityId: Int
    ): Single<Response<PickupPointsResponse>>

    /**
     * The leading "/" makes the path resolve from the host root, so a base URL ending in /x/ gives
     * /delivery-estimate, not /x/delivery-estimate. has_tax and expanded_message are fixed, and
     * request_no is always sent.
     */
    @GET("/delivery-estimate?has_tax=1&expanded_message=1")
    fun getDeliveryEstimation(
        @Query("source") source: String?,
        @Query("request_no") requestNo: Int,
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetDeliveryEstimationResponse>>

    /**
     * This builds the same request as getDeliveryEstimation, with the map parameter named
     * differently, and parses the answer into GetNewDeliveryEstimationResponse.
     */
    @GET("/delivery-estimate?has_tax=1&expanded_message=1")
    fun getNewDeliveryEstimation(
        @Query("source") source: String?,
        @Query("request_no") requestNo: Int,
        @QueryMap getDeliveryEstimation: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetNewDeliveryEstimationResponse>>

    /**
     * This also resolves from the host root, and its query comes only from the params entries.
     */
    @GET("/multiple-fast-deliveries")
    fun getFastDeliveryEstimation(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetFastDeliveryEstimationResponse>>

    @GET("genius/trial/upsell")
    fun getProductGeniusTrialUpcell(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ProductGeniusBenefitsResponse>>

    /**
     * Retrofit refuses a null requestBody when it builds the request, which fails the Call. aid,
     * aidr and oid, like ref, are each omitted when null.
     */
    @POST("cart/products")
    fun addCartProductCall(
        @Body requestBody: AddToCartRequestBody?,
        @Query("ref") ref: String?,
        @Header("Referer") referer: String?,
        @Query("aid") aid: String?,
        @Query("aidr") aidr: String?,
        @Query("oid") oid: String?
    ): Call<AddToCartResponse?>

    @POST("cart/user-services")
    fun addUserServiceToCart(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<AddToCartResponse>>

    @POST("cart/loyalty-points")
    fun applyLoyaltyPointsToCartCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ApplyLoyaltyToCartResponse?>

    /**
     * account/vouchers is read three times: here, by getUserVouchersCall and by getVouchers. Each
     * parses the answer into its own type.
     */
    @GET("account/vouchers")
    fun getUserVouchersRX(): Single<Response<VouchersListResponse>>

    @DELETE("cart/vouchers/{voucherHash}")
    fun deleteCartVoucherByHashCall(
        @Path("voucherHash") voucherHash: String
    ): Call<DeleteVoucher?>

    /**
     * processCartCall posts to cart/process itself. processCart adds pathToken as one more path
     * segment after it.
     */
    @POST("cart/process")
    fun processCartCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<CartProcessResponse?>

    @POST("cart/process/{pathToken}")
    fun processCart(
        @Path("pathToken") pathToken: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<CartProcessResponse>>

    @POST("cart/process/online-payment-token")
    fun processCartWithOnlinePaymentTokenCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<CartProcessResponse?>

    /**
     * The stats calls answer with Void, so Retrofit closes the answer body without parsing it, and
     * only the status reaches the caller.
     */
    @POST("stats/push-notifications")
    fun pushStatsNotificationsCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    /**
     * This is the Completable twin of pushStatsNotificationsCall. It errors on a non-2xx status
     * instead of handing the Response back.
     */
    @POST("stats/push-notifications")
    fun pushStatsNotifications(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    @POST("stats/app-install")
    fun pushStatsAppInstallCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    @POST("stats/app-opened")
    fun pushStatsAppOpenedCall(
        @Query("ref") ref: String?
    ): Call<Void?>

    /**
     * This GET on cart/validate sends its params as query values. validateCheckoutStepCall sends a
     * POST with a map body to the same path.
     */
    @GET("cart/validate")
    fun validateCart(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<ValidateCheckoutStepResponse>>

    @POST("stats/push-opened")
    fun pushStatsPushOpenedCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    @POST("stats/checkout-feedback")
    fun pushStatsCheckoutFeedbackCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    /**
     * The parameter's Kotlin name differs, but it still goes out as the ref query value. The map
     * is the body.
     */
    @POST("stats/app-opened-from-url")
    fun pushStatsAppOpenedFromUrlCall(
        @Query("ref") originatingAppPackageNameRef: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    @POST("stats/app-launched-from-url")
    fun pushStatsAppLaunchedFromUrlCall(
        @Query("ref") originatingAppPackageNameRef: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    /**
     * nextScreenRef is sent as ref. The request has no body.
     */
    @POST("stats/after-cart-intention")
    fun pushStatsAfterCartIntentionCall(
        @Query("ref") nextScreenRef: String?
    ): Call<Void?>

    @POST("stats/delivery-screen-opened")
    fun pushStatsDeliveryScreenOpenedCall(): Call<Void?>

    @POST("account/social/{socialProvider}")
    fun linkAccountToSocialProviderRx(
        @Path("socialProvider") socialProvider: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SuccessResponse>>

    /**
     * The email is a required query value and is percent-encoded, so characters such as @ do not
     * break the query.
     */
    @GET("account/email/unique")
    fun checkUniqueUserEmail(
        @Query("email") email: String
    ): Single<Response<VerifyEmailResponse>>

    @POST("account/password/validate")
    fun validatePassword(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ValidatePasswordResponse>>

    @POST("stats/payment-screen-opened")
    fun pushStatsPaymentScreenOpenedCall(): Call<Void?>

    /**
     * partNumberKey fills the path segment. The answer is Void and is not parsed.
     */
    @POST("stats/accessories/{partNumberKey}")
    fun pushStatsAccessoriesCall(
        @Path("partNumberKey") partNumberKey: String,
        @Query("ref") ref: String?
    ): Call<Void?>

    @POST("account/advertising-id")
    fun associateAdvertisingIdCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    @GET("orders/cancel-reasons")
    fun getCancelOrderReasonsCall(): Call<CancelReasonsResponse?>

    @GET("categories")
    fun getCategoriesCall(
        @Query("image_sizes") imagesSize: String?
    ): Call<CategoryResponse?>

    /**
     * A null Referer header or a null image_sizes is omitted. sefName is required and URL-encoded
     * into the path.
     */
    @GET("categories/{sefName}")
    fun getCategoriesNew(
        @Path("sefName") sefName: String,
        @Header("Referer") referer: String?,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetCategoriesNewResponse>>

    /**
     * pageLimit is a nullable Int and is left out of the URL when null, unlike the non-null page
     * values elsewhere.
     */
    @GET("categories/home")
    fun getCategoriesHomeNew(
        @Query("image_sizes") imageSizes: String?,
        @Query("page_limit") pageLimit: Int?,
        @Query("source") source: String?
    ): Single<Response<GetHomeCategoriesResponse>>

    /**
     * navId and referer are optional; the categoryId segment is required.
     */
    @GET("categories/listing/{categoryId}")
    fun getListingCategories(
        @Path("categoryId") categoryId: String,
        @Query("nav_id") navId: String?,
        @Header("Referer") referer: String?
    ): Single<Response<GetListingCategoriesResponse>>

    @GET("deeplinks/redirect")
    fun getRedirectedDeeplinkResponse(
        @Query("deeplink") deeplink: String?
    ): Single<Response<GetRedirectedDeeplinkResponse>>

    @GET("ecredit/{itemId}/installments")
    fun getECreditInstallments(
        @Path("itemId") itemId: String
    ): Single<Response<GetECreditResponse>>

    /**
     * getProductsUsingSearchCall and getProductsUsingSearchRx build the same query in the same
     * order. Only the Call form also sends a Referer header.
     */
    @GET("search-by-filters-with-redirect")
    fun getProductsUsingSearchCall(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @QueryMap sort: Map<String, @JvmSuppressWildcards String>,
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap ruptureMap: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("ref") ref: String?,
        @Header("Referer") referer: String?,
        @Query("fashion_image_gallery_limit") fashionImageGalleryLimit: Int
    ): Call<ListingResponse?>

    @GET("search-by-filters-with-redirect")
    fun getProductsUsingSearchRx(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @QueryMap sort: Map<String, @JvmSuppressWildcards String>,
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap ruptureMap: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("ref") ref: String?,
        @Query("fashion_image_gallery_limit") fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>>

    /**
     * This is the same path as getFilters, but with an Int filterId, so the id can never be null
     * here, and with a Call instead of a Single.
     */
    @GET("listing/filters/{filterId}")
    fun getFilterValuesCall(
        @Path("filterId") filterId: Int,
        @QueryMap sort: Map<String, @JvmSuppressWildcards String>,
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap ruptureMap: Map<String, @JvmSuppressWildcards Any>,
        @Query("image_sizes") imagesSize: String?,
        @Query("ref") ref: String?
    ): Call<ListingResponse?>

    /**
     * Product keys may be sent as one pnks text value, as separate productsPnks map entries, or
     * both. A null productsPnksText leaves only the map entries.
     */
    @GET("products/compare")
    fun compareProductsCall(
        @Query("pnks") productsPnksText: String?,
        @QueryMap productsPnks: Map<String, @JvmSuppressWildcards String>,
        @Query("image_sizes") imagesSize: String?
    ): Call<CompareProductsResponse?>

    @GET("cart/defaults")
    fun getCartDefaults(): Single<Response<GetCartDefaultsResponse>>

    /**
     * The type selector is fixed inside the path's query string. The address and company form
     * calls differ only in that value.
     */
    @GET("account/form-fields?type=address")
    fun getAddressFormFieldsCall(): Call<FormFieldsResponse?>

    @GET("account/form-fields?type=company")
    fun getCompanyFormFieldsCall(): Call<FormFieldsResponse?>

    /**
     * cart_value goes out as Double.toString text, so 199.9 is sent as 199.9 and 200 as 200.0.
     * getCardInstallments builds the same request as a Single.
     */
    @GET("account/cards/{cardId}/installments")
    fun getPaymentCardInfoCall(
        @Path("cardId") cardId: Int,
        @Query("cart_value") cartValue: Double
    ): Call<GetCardInfoResponse?>

    /**
     * Retrofit's Observable adapter emits the one Response and then completes, so subscribers get
     * a single item, as with the Singles.
     */
    @GET("home/buttons")
    fun getHomeButtons(): Observable<Response<GetHomeButtonsResponse>>

    /**
     * There are two overloads named getLocalitiesByRegionId. This one reads locations/localities;
     * the one that also takes offerIds reads delivery-points/localities with the fixed flags.
     */
    @GET("locations/localities")
    fun getLocalitiesByRegionId(
        @Query("region") regionId: Int
    ): Single<Response<GetLocalitiesResponse>>

    @GET("delivery-points/localities?no_supermarket=1&include_fanbox=1")
    fun getLocalitiesByRegionId(
        @Query("region") regionId: Int,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetLocalitiesResponse>>

    @GET("account/recurrent-lists")
    fun getRecurrentListAggregator(
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetRecurrentListAggregatorResponse>>

    /**
     * This is the same request as getAvailablePickupPoints, plus one query parameter per offerIds
     * entry.
     */
    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    fun getPickupPoints(
        @Query("localities[0]") localityId: Int,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<PickupPointsResponse>>

    /**
     * Locality and region are both Ints and always sent. show_inactive is fixed here, as it is for
     * the geolocation search.
     */
    @GET("delivery-points/by-location?show_inactive=1&no_supermarket=1&include_fanbox=1")
    fun getPickupPointsByLocationAndRegion(
        @Query("locality") localityId: Int,
        @Query("region") regionId: Int,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<PickupPointsResponse>>

    /**
     * This is the Call form of a postal_code lookup on locations/localities.
     * getLocalitiesByPostalCode reads the same path as a Single with another response type.
     */
    @GET("locations/localities")
    fun getLocalitiesByZipCodeCall(
        @Query("postal_code") zipCode: String
    ): Call<LocalitiesResponse?>

    /**
     * offer_id is a required String, so both the item path segment and the offer always appear.
     */
    @GET("ecredit/{itemId}/extended-installments")
    fun getAllExtendedInstallments(
        @Path("itemId") itemId: String,
        @Query("offer_id") offerId: String
    ): Single<Response<GetAllExtendedInstallmentsResponse>>

    @POST("cart/validate")
    fun validateCheckoutStepCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ValidateCheckoutStepResponse?>

    @GET("delivery-points?no_supermarket=1&include_fanbox=1")
    fun getAvailablePickupPointsByLocalityIdCall(
        @Query("localities[0]") localityId: Int
    ): Call<PickupPointsResponse?>

    @GET("products/{productPnk}/active-viewers")
    fun getProductActiveViewers(
        @Path("productPnk") productPnk: String
    ): Single<Response<ProductDetailsActiveViewers>>

    /**
     * There are two getRegions overloads. Without offerIds the request goes to locations/regions;
     * with them it goes to delivery-points/regions with the fixed flags.
     */
    @GET("locations/regions")
    fun getRegions(): Single<Response<GetRegionsResponse>>

    @GET("delivery-points/regions?no_supermarket=1&include_fanbox=1")
    fun getRegions(
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetRegionsResponse>>

    @GET("locations/postal-codes")
    fun getPostalCodes(
        @Query("postal_code") postalCodeQuery: String
    ): Single<Response<GetPostalCodesResponse>>

    /**
     * postalCodeQuery is sent as postal_code together with the offerIds entries and the two fixed
     * flags.
     */
    @GET("delivery-points/postal-codes?no_supermarket=1&include_fanbox=1")
    fun getPostalCodesWithDeliveryPoints(
        @Query("postal_code") postalCodeQuery: String,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetPostalCodesResponse>>

    @GET("locations/localities")
    fun getLocalitiesByPostalCode(
        @Query("postal_code") postalCode: String
    ): Single<Response<GetLocalitiesResponse>>

    /**
     * addOnlinePaymentTokenCall and addOnlinePaymentTokenRx post the same body to account/cards
     * and differ only in the return shape.
     */
    @POST("account/cards")
    fun addOnlinePaymentTokenCall(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<SavePaymentTokenResponse?>

    @POST("account/cards")
    fun addOnlinePaymentTokenRx(
        @Query("ref") ref: String?,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SavePaymentTokenResponse>>

    @GET("account/cards")
    fun getOnlinePaymentTokensCall(): Call<PaymentListTokensResponse?>

    /**
     * The card's token id fills the path. The name-only change below uses a deeper name segment
     * and its own response type.
     */
    @PUT("account/cards/{paymentTokenId}")
    fun updateOnlinePaymentTokenCall(
        @Path("paymentTokenId") paymentTokenId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<OperationsOnOnlinePaymentTokensResponse?>

    @PUT("account/cards/{paymentCardId}/name")
    fun updatePaymentCardName(
        @Path("paymentCardId") paymentCardId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<PaymentCardNameUpdateResponse>>

    @GET("deeplinks/parse")
    fun parseUriCall(
        @Query("uri") uri: String?
    ): Call<ParseUriResponse?>

    @GET
    fun profitShareCall(
        @Url url: String
    ): Call<Void?>

    @POST("stats/profit-share")
    fun sendProfitShareUrl(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    /**
     * The vendor id is an Int, so it is written into the path as decimal text.
     */
    @GET("vendors/{vendorId}")
    fun getVendorInfoCall(
        @Path("vendorId") vendorId: Int
    ): Call<ResponseVendorInfo?>

    @GET("search/suggestions")
    fun getSearchSuggestions(
        @Query("query") query: String
    ): Single<Response<SearchResponse>>

    @POST("account/guest/password")
    fun setGuestUserPasswordCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<SuccessResponse?>

    @POST("account/guest/password")
    fun setGuestUserPasswordRX(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SuccessResponse>>

    @POST("stats/ab-tests")
    fun logABTestCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Void?>

    /**
     * The URL is passed in whole. The answer is read as BaseResponseEmag, so only the shared
     * fields of that type are parsed.
     */
    @GET
    fun getBlackout(
        @Url blackoutUrl: String
    ): Single<Response<BaseResponseEmag>>

    /**
     * imageSizes is non-null here and always sent. Each sort entry is appended after it as its own
     * query parameter.
     */
    @GET("product/{productPnk}/reviews")
    fun getProductReviews(
        @Path("productPnk") productPnk: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
        @Query("image_sizes") imageSizes: String,
        @QueryMap sort: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<GetProductReviewsResponse>>

    @POST("account/cards/token")
    fun addUserCardToken(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SavePaymentTokenResponse>>

    @GET("account/cards")
    fun getUserCards(): Single<Response<PaymentListTokensResponse>>

    /**
     * The answer is parsed into SavePaymentTokenResponse, the same type that the card token calls
     * use.
     */
    @DELETE("genius/subscriptions/{subscriptionId}/renewal")
    fun disableCardGeniusRenewal(
        @Path("subscriptionId") subscriptionId: String
    ): Single<Response<SavePaymentTokenResponse>>

    @GET("genius/eligible-cards")
    fun geniusCheckEligibleUserCards(): Single<Response<GeniusEligibleUserCardsResponse>>

    @PUT("genius/subscriptions/{subscriptionId}/card")
    fun geniusUpdatePaymentCard(
        @Path("subscriptionId") subscriptionId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<SavePaymentTokenResponse>>

    /**
     * This is the same DELETE as deleteCartVoucherByHashCall. Its hash is nullable, and a null
     * hash is refused by Retrofit when the request is built.
     */
    @DELETE("cart/vouchers/{voucherHash}")
    fun removeVoucherByHash(
        @Path("voucherHash") voucherHash: String?
    ): Single<Response<DeleteVoucher>>

    /**
     * Voting and removing a vote use one path, POST to add and DELETE to remove, and both return
     * the review as AddReviewResponse.
     */
    @POST("reviews/{reviewId}/vote")
    fun voteProductReview(
        @Path("reviewId") reviewId: Int
    ): Single<Response<AddReviewResponse>>

    @DELETE("reviews/{reviewId}/vote")
    fun unVoteProductReview(
        @Path("reviewId") reviewId: Int
    ): Single<Response<AddReviewResponse>>

    /**
     * The rating is an Int and is always sent as its decimal text.
     */
    @GET("reviews/title-suggestions")
    fun getReviewTitleSuggestion(
        @Query("rating") rating: Int
    ): Single<Response<GetReviewTitleSuggestionResponse>>

    /**
     * Here ref is a non-null String and is always in the URL. The comment content goes in the map
     * body.
     */
    @POST("reviews/{reviewId}/comments")
    fun postReviewComment(
        @Path("reviewId") reviewId: Int,
        @Query("ref") ref: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<BaseResponseEmag>>

    @GET("account/reviews")
    fun getUserReviews(
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>>

    @GET("reviews/{reviewId}")
    fun getReviewById(
        @Path("reviewId") reviewId: Int,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<AddReviewResponse>>

    @POST("product/{productPnk}/reviews")
    fun addProductReview(
        @Path("productPnk") productPnk: String,
        @Query("ref") ref: String?,
        @Body body: AddReviewRequestEntity?
    ): Single<Response<AddReviewResponse>>

    /**
     * This uses the same body type as addProductReview, but addresses the review by its Int id
     * instead of the product key.
     */
    @PUT("reviews/{reviewId}")
    fun updateReview(
        @Path("reviewId") reviewId: Int,
        @Query("ref") ref: String,
        @Body body: AddReviewRequestEntity?
    ): Single<Response<AddReviewResponse>>

    /**
     * Each headers entry becomes its own request header, and each queryParams entry a query value.
     * The request carries no body.
     */
    @POST("logger")
    fun postLogger(
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards String>,
        @HeaderMap headers: Map<String, String>
    ): Completable

    @GET("reviews/upload-urls")
    fun getUploadUrls(): Single<Response<GetUploadUrlResponse>>

    @PUT
    fun uploadReviewPhoto(
        @Url uploadUrl: String?,
        @Body file: RequestBody?
    ): Completable

    /**
     * Each trackingParams entry becomes a query parameter ahead of image_sizes. A null Referer is
     * left out.
     */
    @GET("product/{pnk}")
    fun getProductDetails(
        @Path("pnk") pnk: String?,
        @Header("Referer") refererHeader: String?,
        @QueryMap trackingParams: Map<String, @JvmSuppressWildcards String>,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<SapiProductResponse>>

    /**
     * This works like getProductDetails, with one more query parameter per characteristics entry,
     * added after image_sizes.
     */
    @GET("product/family/{familyId}")
    fun getProductFamilyDetails(
        @Path("familyId") familyId: String?,
        @Header("Referer") refererHeader: String?,
        @QueryMap trackingParams: Map<String, @JvmSuppressWildcards String>,
        @Query("image_sizes") imageSizes: String?,
        @QueryMap characteristics: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<SapiProductResponse>>

    @GET("account/recurrent-purchases")
    fun getRecurrentPurchases(
        @Query("image_sizes") imagesSize: String?
    ): Single<Response<GetRecurrentPurchasesResponse>>

    /**
     * This is the Single form of addCartProductCall. The Referer and ref arguments come in a
     * different order here, so positional callers must follow this declaration.
     */
    @POST("cart/products")
    fun addProductToCart(
        @Body requestBody: AddToCartRequestBody?,
        @Header("Referer") headerReferer: String?,
        @Query("ref") queryRef: String?,
        @Query("aid") aid: String?,
        @Query("aidr") aidr: String?,
        @Query("oid") oid: String?
    ): Single<Response<AddToCartResponse>>

    @GET("favorites/lists")
    fun getFavoriteLists(): Single<Response<FavoritesResponse>>

    @POST("favorites/lists")
    fun addFavoriteList(
        @Body addFavoriteListRequesBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>>

    /**
     * Reading a list by id and by hash both parse into AddFavoriteListResponse. Only the hash form
     * is paged.
     */
    @GET("favorites/lists/{id}")
    fun getFavoriteListById(
        @Path("id") id: String
    ): Single<Response<AddFavoriteListResponse>>

    /**
     * A null favListId is refused by Retrofit when the request is built, so the Single errors
     * without a request.
     */
    @DELETE("favorites/lists/{favListId}")
    fun deleteFavoriteList(
        @Path("favListId") favListId: String?
    ): Single<Response<BaseResponseEmag>>

    /**
     * The list id is in the path, and offset and limit are always sent as Ints.
     */
    @GET("favorites/lists/{listId}/products")
    fun getProductsFromFavoriteListId(
        @Path("listId") listId: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int
    ): Single<Response<FavoritesListingResponse>>

    /**
     * moveProductsFromFavoriteList names the source list in the path, while moveFavoriteProducts
     * posts the same body type without one.
     */
    @POST("favorites/lists/{fromFavoriteListId}/products/move")
    fun moveProductsFromFavoriteList(
        @Path("fromFavoriteListId") fromFavoriteListId: String,
        @Body requestBody: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>>

    @POST("favorites/products/move")
    fun moveFavoriteProducts(
        @Body request: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>>

    /**
     * Updating a list reuses AddFavoriteListRequestBody, the body type used to create one.
     */
    @PUT("favorites/lists/{favoriteListId}")
    fun updateFavoriteList(
        @Path("favoriteListId") favoriteListId: String,
        @Body updatedDataRequestBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>>

    /**
     * The queryParams entries and image_sizes are appended after any query that the given URL
     * already holds.
     */
    @GET
    fun getDynamicUrlRecommendations(
        @Url url: String,
        @QueryMap queryParams: Map<String, @JvmSuppressWildcards String>,
        @Query("image_sizes") imageSizes: String?
    ): Single<Response<GetDynamicUrlRecommendationsResponse>>

    @GET("favorites/lists/by-hash/{hash}")
    fun getFavoriteListByHash(
        @Path("hash") hash: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int
    ): Single<Response<AddFavoriteListResponse>>

    /**
     * This pages over favourite products across lists, with the same offset and limit pair as the
     * list-based call.
     */
    @GET("favorites/products")
    fun getAllFavoritesProducts(
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int
    ): Single<Response<FavoritesListingResponse>>

    @POST("questions/{questionId}/answers")
    fun postQuestionAnswer(
        @Path("questionId") questionId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<BaseResponseEmag>>

    /**
     * Questions are posted under the product key, while answers are posted under the question id
     * on a separate path.
     */
    @POST("product/{pnk}/questions")
    fun postProductQuestion(
        @Path("pnk") pnk: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<BaseResponseEmag>>

    @GET("reviews/characteristics")
    fun getReviewCharacteristics(
        @Query("category_id") categoryId: String
    ): Single<Response<GetReviewCharacteristicsResponse>>

    /**
     * This is the same request as getPaymentCardInfoCall, returned as a Single. cartTotal goes out
     * as Double text.
     */
    @GET("account/cards/{id}/installments")
    fun getCardInstallments(
        @Path("id") id: Int,
        @Query("cart_value") cartTotal: Double
    ): Single<Response<GetCardInfoResponse>>

    @GET("microsites/{campaignId}/sections")
    fun getMicrositeSections(
        @Path("campaignId") campaignId: Int,
        @Header("Referer") referer: String?,
        @Query("ref") ref: String?
    ): Single<Response<GetMicrositeSectionsResponse>>

    /**
     * Both ids are Ints, each filling its own segment. The Referer header is dropped when null.
     */
    @GET("microsites/{campaignId}/sections/{sectionId}/categories")
    fun getMicrositeCategories(
        @Path("campaignId") campaignId: Int,
        @Path("sectionId") sectionId: Int,
        @Header("Referer") referer: String?
    ): Single<Response<GetMicrositeCategoriesResponse>>

    /**
     * The favourite point is saved from a typed body. As a Completable, only a 2xx status counts
     * as success.
     */
    @POST("account/pickup-points/favorite")
    fun saveFavoritePickupPoint(
        @Body requestBody: FavoritePickupPointRequestBody,
        @Header("Referer") referer: String?
    ): Completable

    @GET
    fun externalAuthorization(
        @Url path: String,
        @Query("app_id") appId: String,
        @QueryMap scopes: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<ExternalAuthorizationResponse>>

    @GET("account/vouchers")
    fun getUserVouchersCall(): Call<VouchersListResponse?>

    /**
     * The voucher id is a String path segment. getVoucherDetails reads the same path as a Single.
     */
    @GET("account/vouchers/{voucherId}")
    fun getUserVoucherDetailsCall(
        @Path("voucherId") voucherId: String
    ): Call<GetVoucherDetailsResponse?>

    @POST("account/vouchers")
    fun addUserVoucherBySeriesCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddVoucherResponse?>

    /**
     * Four maps are written into the query in declaration order: courier types, localities,
     * delivery points, then cart. As with the other delivery-estimate calls, the leading "/" drops
     * any path in the base URL.
     */
    @GET("/delivery-estimate?has_tax=1&expanded_message=1")
    fun getDeliveryEstimationCall(
        @Query("source") source: String?,
        @Query("request_no") requestNo: Int,
        @QueryMap courierTypesParams: Map<String, @JvmSuppressWildcards String>,
        @QueryMap localitiesParams: Map<String, @JvmSuppressWildcards String>,
        @QueryMap deliveryPointsParams: Map<String, @JvmSuppressWildcards String>,
        @QueryMap cartParams: Map<String, @JvmSuppressWildcards String>
    ): Call<GetDeliveryEstimationsResponse?>

    /**
     * single_line is a required String and is always sent. Only ref may be left out.
     */
    @GET("products/{pnk}/accessories")
    fun getProductAccessories(
        @Path("pnk") pnk: String,
        @Query("ref") ref: String?,
        @Query("single_line") singleLine: String
    ): Single<Response<GetProductAccessoriesResponse>>

    /**
     * The Int parameters are sent as decimal text, and totalCost as Double text. geniusCost is the
     * only nullable value here and is omitted when null.
     */
    @GET("genius/benefits")
    fun getGeniusBenefits(
        @Query("is_genius_member") isGeniusMember: Int,
        @Query("genius_eligibility_type") geniusEligibilityType: Int,
        @Query("genius_cost") geniusCost: Double?,
        @Query("total_cost") totalCost: Double,
        @Query("delivery_date") deliveryDate: String,
        @Query("is_fbe") isFbe: Int,
        @Query("has_easybox") hasEasybox: Int
    ): Single<Response<ProductGeniusBenefitsResponse>>

    /**
     * Applying a voucher by hash and by series uses two paths that both answer with
     * AddVoucherResponse.
     */
    @POST("cart/vouchers")
    fun applyVoucherByHashToCartCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddVoucherResponse?>

    @POST("cart/vouchers/series")
    fun applyVoucherBySeriesToCartCall(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<AddVoucherResponse?>

    // Home and content
    @GET("notifications/in-app")
    fun getAppNotifications(
        @QueryMap options: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse>>

    /**
     * Each queryParams entry becomes a query parameter, and no other values are sent.
     */
    @GET("services/easycare-info")
    fun getEasyCareInfo(
        @QueryMap queryParams: Map<String, String>
    ): Single<Response<ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse>>

    // Delivery estimates of one product
    @GET("/product-delivery-estimates")
    fun getProductDeliveryEstimatesCall(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): Call<ro.calmero.android.responses.ProductDeliveryEstimatesResponse?>
    // Account
    @GET("account/cards/one-time-token")
    fun getOneTimeTokenCards(): Single<Response<ro.calmero.android.responses.PaymentListTokensResponse>>

    /**
     * Reading and subscribing use the same path, by GET and by POST. A null appId is left out of
     * the URL in both cases.
     */
    @GET("authorize/genius-trial")
    fun getGeniusTrialAuthDetails(
        @Query("app_id") appId: String?
    ): Single<Response<ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsResponse>>

    @POST("authorize/genius-trial")
    fun subscribeGeniusTrialAuth(
        @Body body: ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody,
        @Query("app_id") appId: String?
    ): Completable
    // Cart and checkout: favourites without a list id go to the list-less paths (the default list, every list)
    @POST("favorites/products")
    fun addProductsToDefaultFavorites(
        @Header("Referer") headerReferer: String?,
        @Query("ref") queryRef: String?,
        @Body requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable

    @HTTP(method = "DELETE", path = "favorites/products", hasBody = true)
    fun removeProductsFromAllFavorites(
        @Header("Referer") headerReferer: String?,
        @Query("ref") queryRef: String?,
        @Body requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable
    // Product questions: helpful votes on an answer
    @POST("answers/{answerId}/vote")
    fun voteAnswer(
        @Path("answerId") answerId: String
    ): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>>

    /**
     * voteAnswer and deleteAnswerVote share one path and differ only in the HTTP method, as the
     * review votes do.
     */
    @DELETE("answers/{answerId}/vote")
    fun deleteAnswerVote(
        @Path("answerId") answerId: String
    ): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>>
    // Delivery
    @GET("delivery-points/nearest?no_supermarket=1&include_fanbox=1")
    fun getNearestPickupPoint(
        @Query("locality") localityId: Int,
        @Query("region") regionId: Int,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @QueryMap offerIds: Map<String, @JvmSuppressWildcards String>
    ): Single<Response<ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse>>
    // Product details
    @GET("products/{pnk}/fastest-cheapest-offers")
    fun getFastestAndCheapestOffers(
        @Path("pnk") pnk: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse>>
    // Other offers
    @GET("products/{pnk}/offers")
    fun getOtherOffers(
        @Path("pnk") pnk: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards String>,
        @Header("Referer") referer: String
    ): Single<Response<ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse>>
    // Debug mock API
    @GET("account/vouchers")
    fun getVouchers(): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse>>

    /**
     * This reads the same path as getUserVoucherDetailsCall, but parses the answer into
     * VoucherDetailsResponse.
     */
    @GET("account/vouchers/{voucherId}")
    fun getVoucherDetails(@Path("voucherId") voucherId: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>>

    @POST("account/vouchers")
    fun addVoucher(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>>

    /**
     * applyVoucher and applyVoucherSeries post to the same paths as the Call forms above, and both
     * parse into VoucherByHashResponse.
     */
    @POST("cart/vouchers")
    fun applyVoucher(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>>

    @POST("cart/vouchers/series")
    fun applyVoucherSeries(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>>

    /**
     * The point id is a String path segment under delivery-points, next to that path's fixed-flag
     * variants.
     */
    @GET("delivery-points/{pointId}")
    fun getPickupPointInfo(@Path("pointId") pointId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse>>

    @PUT("cart/lines/{vendorLineId}/items/{itemId}/buyback")
    fun updateCartVendorLineItemBuyBackCall(
        @Path("vendorLineId") vendorLineId: String,
        @Path("itemId") itemId: String,
        @Body body: ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody?
    ): Call<UpdateQuantityResponse?>
    // Product questions
    @GET("product/{pnk}/questions")
    fun getProductQuestions(
        @Path("pnk") pnk: String,
        @Query("page_offset") pageOffset: Int,
        @Query("page_limit") pageLimit: Int
    ): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionResponse>>
}
