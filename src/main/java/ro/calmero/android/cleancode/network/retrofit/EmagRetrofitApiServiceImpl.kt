/*
 * Implements ApiService over two Retrofit instances, mapi and sapi, each with an EmagRetrofitApi
 * proxy built once per object. A method takes one of three paths. Callback methods build a
 * Retrofit Call and hand it to call(), which runs it and passes the result or failure to
 * processResponseFailure together with the caller's RestApiCallback. Rx methods map each
 * successful Single or Observable value through process(). Completable methods return the proxy's
 * result untouched. Bodies are maps built by jsonBody and query, field or header maps go through
 * clean, so null keys and values are dropped before Retrofit sees them.
 */
package ro.calmero.android.cleancode.network.retrofit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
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
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.network.NetworkInjection
import ro.calmero.android.cleancode.network.callback.RestApiCallback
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
 * ApiService over Retrofit: each call goes to EmagRetrofitApi on the mapi or the sapi host, the
 * values it sends as a JSON body. The answers of callback calls pass through
 * ProcessResponseFailure, those of Rx calls through RxProcessResponseFailure, so the session
 * tokens that come back are kept either way.
 */
class EmagRetrofitApiServiceImpl internal constructor(
    private val mapi: Retrofit,
    private val sapi: Retrofit,
    private val processResponseFailure: ProcessResponseFailure,
    private val rxProcessResponseFailure: RxProcessResponseFailure
) : ApiService {

    /**
     * Proxy for the mapi host. Every mapiApi call below passes mapi, not sapi, to call() or
     * process(), so a response is handled with the same Retrofit that produced it and its
     * converters. Keep that pairing when adding a method.
     */
    private val mapiApi = NetworkBaseInjection.provideServiceClass(mapi, EmagRetrofitApi::class.java)
    /**
     * Proxy for the sapi host, built from the same EmagRetrofitApi interface. Methods such as
     * listings, search, reviews, questions and product details use it and pass sapi alongside.
     * Mixing sapiApi with mapi, or the reverse, would hand the response to the wrong Retrofit.
     */
    private val sapiApi = NetworkBaseInjection.provideServiceClass(sapi, EmagRetrofitApi::class.java)

    /**
     * Holds the one shared ApiService for the process; the constructor is internal, so outside the
     * module instance() is the way in.
     */
    companion object {

        // Volatile is needed for the double-checked locking in instance(): a thread that reads a
        // non-null value outside the lock then also sees the fully built object, not a partly
        // constructed one.
        @Volatile
        private var instance: ApiService? = null

        /**
         * Built once, on the first call, over the base URLs of NetworkInjection.
         */
        @JvmStatic
        fun instance(): ApiService = instance ?: synchronized(this) {
            // Second check inside the lock. Two threads that both saw null on the fast path queue
            // up here, and only the first creates the service; the second finds it already set and
            // returns the same object.
            instance ?: create().also { instance = it }
        }

        // Wires the whole stack once. Both Retrofit instances share one OkHttp client, so they
        // share its connection pool and the timeouts applied here, and one Gson converter factory.
        private fun create(): ApiService {
            // The base client from NetworkInjection is wrapped with the default timeout holder
            // before either Retrofit is built, so both hosts get the same timeouts.
            val client = NetworkBaseInjection.provideClientWithTimeouts(
                NetworkInjection.provideBaseApiOkHttpClient(),
                NetworkBaseInjection.provideDefaultHttpTimeoutHolder()
            )
            // One converter factory serves both hosts; it turns the Map bodies from jsonBody into
            // JSON objects and parses the response classes passed to call() and process().
            val converterFactory = NetworkBaseInjection.provideGsonConverterFactory()
            // Fetched once and handed to both response processors, so the callback path and the Rx
            // path work against the same provider object.
            val tokensCacheProvider = NetworkBaseInjection.provideTokensCacheProvider()
            // Argument order must match the constructor: the mapi Retrofit first, then sapi.
            // Swapping them would send every mapiApi call to the sapi base URL and the other way
            // round.
            return EmagRetrofitApiServiceImpl(
                NetworkBaseInjection.provideRetrofit(NetworkInjection.provideMapiBaseUrl(), client, converterFactory),
                NetworkBaseInjection.provideRetrofit(NetworkInjection.provideSapiBaseUrl(), client, converterFactory),
                RetrofitProcessResponseFailure(tokensCacheProvider),
                RxRetrofitProcessResponseFailure(tokensCacheProvider, NetworkBaseInjection.provideTokensInputProvider())
            )
        }
    }

    /**
     * Runs a callback call: enqueued when executeAsync is true, else before returning.
     */
    private fun <T> call(retrofit: Retrofit, call: Call<T>, apiCallback: RestApiCallback<T>, executeAsync: Boolean, typeOfT: Type) {
        // The wrapper is built before the call runs, so the same EmagCall reaches processResponse
        // or processFailure in the async and the blocking mode alike.
        val emagCall = EmagCall(call)
        // With executeAsync the request runs on OkHttp's dispatcher threads and the method returns
        // at once; otherwise it blocks the calling thread until the response has been read.
        if (executeAsync) {
            // Retrofit delivers these callbacks through its callback executor, so the processor
            // and the caller's RestApiCallback run there, not on the caller's thread.
            call.enqueue(object : Callback<T> {
                // Retrofit calls onResponse for any HTTP answer, including 4xx and 5xx statuses,
                // so error statuses go to processResponse with the response class and Retrofit,
                // not to processFailure.
                override fun onResponse(call: Call<T>, response: Response<T>) =
                    processResponseFailure.processResponse(retrofit, typeOfT, response, emagCall, apiCallback)

                // Reached only when no usable response exists: a network error, a cancelled call
                // or an exception while building the request or reading the body.
                override fun onFailure(call: Call<T>, t: Throwable) =
                    processResponseFailure.processFailure(t, emagCall, apiCallback)
            })
            // Stops the method before the blocking branch. A Retrofit Call can be run only once,
            // and a later execute() on the already enqueued call would throw
            // IllegalStateException.
            return
        }
        // Blocking branch: the response is read on the caller's thread, so the whole method
        // returns only after the RestApiCallback has been handled.
        val response = try {
            // Returns a Response for any HTTP status; only transport or conversion trouble throws.
            call.execute()
        } catch (e: IOException) {
            // IOException covers timeouts, refused connections and broken streams; the failure
            // goes to the same processor the async onFailure uses.
            processResponseFailure.processFailure(e, emagCall, apiCallback)
            // Returns here because there is no Response to process; falling through would need a
            // value that was never produced.
            return
        } catch (e: RuntimeException) {
            // RuntimeException is caught as well, for example a converter that cannot parse the
            // body, so the caller still hears about it. Errors are not caught and propagate out of
            // call().
            processResponseFailure.processFailure(e, emagCall, apiCallback)
            return
        }
        // Reached only after execute() returned, for any status code, matching what the async
        // onResponse does.
        processResponseFailure.processResponse(retrofit, typeOfT, response, emagCall, apiCallback)
    }

    /**
     * Used inside every Rx map below. The processor may return a different Response than it got,
     * and the Single emits whatever it returns; an exception thrown here becomes the Single's
     * onError. Network errors never reach this function, because map only runs on a successful
     * emission.
     */
    private fun <T> process(retrofit: Retrofit, typeOfT: Type, response: Response<T>): Response<T> =
        rxProcessResponseFailure.processResponse(retrofit, typeOfT, response)

    /**
     * Retrofit refuses null keys and values in a query, field or header map: they are left out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : Any> Map<out String?, V?>?.clean(): Map<String, V> =
        orEmpty().filter { it.key != null && it.value != null } as Map<String, V>

    /**
     * A JSON body of the named values and the entries of the maps; null values are left out.
     */
    private fun jsonBody(fields: List<Pair<String, Any?>>, vararg maps: Map<out String?, Any?>?): Map<String, Any> =
        (fields + maps.flatMap { it.orEmpty().entries.map { (key, value) -> key to value } }).toMap().clean()

    /**
     * Rx path: the proxy's Single is mapped through process with the response class; errors from
     * the request skip process and reach the subscriber as onError. Declared nullable by the
     * interface, but this body always returns a Single.
     */
    override fun getRecommendationsByZone(
        identifier: String,
        zones: String,
        productsLimit: String?,
        ref: String?,
        imagesSize: String?,
        sendRequestedProduct: Boolean
    ): Single<Response<GetRecommendationsByZoneResponse>>? =
        mapiApi.getRecommendationsByZone(identifier, zones, productsLimit, ref, imagesSize, sendRequestedProduct).map { process(mapi, GetRecommendationsByZoneResponse::class.java, it) }

    /**
     * Rx counterpart of getUserDetails below; both use UserDetailsResponse as the class handed to
     * the processor.
     */
    override fun getUser(): Single<Response<UserDetailsResponse>>? =
        mapiApi.getUser().map { process(mapi, UserDetailsResponse::class.java, it) }

    /**
     * Same Rx pattern as above on the mapi host, with no request parameters.
     */
    override fun getEmagPayInformation(): Single<Response<EmagPayResponse>> =
        mapiApi.getEmagPayInformation().map { process(mapi, EmagPayResponse::class.java, it) }

    /**
     * A null positions map becomes empty after clean, and entries with null keys or values are
     * dropped, so for example {"a": "1", "b": null} is sent as only a=1.
     */
    override fun getRecommendationsBySlot(
        identifier: String,
        pageType: String?,
        viewType: String?,
        positions: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<GetRecommendationsBySlotResponse>> =
        mapiApi.getRecommendationsBySlot(identifier, pageType, viewType, positions.clean(), imageSizes).map { process(mapi, GetRecommendationsBySlotResponse::class.java, it) }

    /**
     * Listing filters go to the sapi host, so sapi is passed to process. Each of the three maps is
     * cleaned on its own: sort {"sort": null} becomes empty and no sort parameter is sent.
     */
    override fun getFilters(
        filterId: String?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?
    ): Single<Response<ListingResponse>> =
        sapiApi.getFilters(filterId, sort.clean(), filters.clean(), ruptureMap.clean(), imagesSize, ref).map { process(sapi, ListingResponse::class.java, it) }

    /**
     * Reads the navigation history from mapi through the Rx path.
     */
    override fun getNavigationHistory(): Single<Response<HistoryResponseEntity>> =
        mapiApi.getNavigationHistory().map { process(mapi, HistoryResponseEntity::class.java, it) }

    /**
     * Returns the proxy's Completable as is, so this response never passes through process. A null
     * pnk is dropped by jsonBody, leaving an empty JSON object as the body.
     */
    override fun addProductToHistory(pnk: String?): Completable =
        mapiApi.addProductToHistory(jsonBody(listOf("pnk" to pnk)))

    /**
     * Rx read on mapi; the processed Response carries GeniusSavingsResponse.
     */
    override fun getGeniusSavings(): Single<Response<GeniusSavingsResponse>> =
        mapiApi.getGeniusSavings().map { process(mapi, GeniusSavingsResponse::class.java, it) }

    /**
     * The pnk is passed straight to the proxy; only the success value is processed.
     */
    override fun getManufacturerModels(pnk: String): Single<Response<GetProductManufacturerModelsResponse>> =
        mapiApi.getManufacturerModels(pnk).map { process(mapi, GetProductManufacturerModelsResponse::class.java, it) }

    /**
     * Returns the pnks of favorite products via the Rx path on mapi.
     */
    override fun getAllFavoriteProductPnks(): Single<Response<FavoritesPnksResponse>> =
        mapiApi.getAllFavoriteProductPnks().map { process(mapi, FavoritesPnksResponse::class.java, it) }

    /**
     * Chooses the endpoint by listId: "" calls addProductsToDefaultFavorites and ignores the id,
     * while "123" calls addProductsToFavorites("123", ...). Only an empty string takes the default
     * route; a blank " " still goes to the list endpoint. Neither branch passes through process.
     */
    override fun addProductsToFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable = if (listId.isEmpty()) mapiApi.addProductsToDefaultFavorites(headerReferer, queryRef, requestBody) else
        mapiApi.addProductsToFavorites(listId, headerReferer, queryRef, requestBody)

    /**
     * Same rule as adding: an empty listId calls removeProductsFromAllFavorites, any other value
     * removes from that one list. The Completable is returned unprocessed.
     */
    override fun removeProductsFromFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable = if (listId.isEmpty()) mapiApi.removeProductsFromAllFavorites(headerReferer, queryRef, requestBody) else
        mapiApi.removeProductsFromFavorites(listId, headerReferer, queryRef, requestBody)

    /**
     * A null offerIds map is sent as no extra parameters, since clean turns null into an empty
     * map.
     */
    override fun getPickupPointsByPostalCode(
        postalCode: String,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> =
        mapiApi.getPickupPointsByPostalCode(postalCode, offerIds.clean()).map { process(mapi, PickupPointsResponse::class.java, it) }

    /**
     * Latitude, longitude and radius go out as Doubles; offerIds is cleaned like the postal code
     * variant.
     */
    override fun getPickupPointsByGeolocation(
        latitude: Double,
        longitude: Double,
        radius: Double,
        offerIds: Map<String, String>?
    ): Single<Response<GeolocationPickupPointsResponse>> =
        mapiApi.getPickupPointsByGeolocation(latitude, longitude, radius, offerIds.clean()).map { process(mapi, GeolocationPickupPointsResponse::class.java, it) }

    /**
     * Reads the saved pickup point through the Rx path on mapi.
     */
    override fun getFavoritePickUpPoint(): Single<Response<FavoritePickupPointResponse>> =
        mapiApi.getFavoritePickUpPoint().map { process(mapi, FavoritePickupPointResponse::class.java, it) }

    /**
     * Review pages come from sapi, so sapi is passed to process; pageOffset and pageLimit are
     * forwarded unchanged.
     */
    override fun getOtherUserReviews(
        hash: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>>? =
        sapiApi.getOtherUserReviews(hash, pageOffset, pageLimit, imageSizes).map { process(sapi, GetProductReviewsResponse::class.java, it) }

    /**
     * The user's own review of one product, read from sapi; pnk may be null and is passed on as
     * is.
     */
    override fun getReviewForProduct(pnk: String?): Single<Response<AddReviewResponse>>? =
        sapiApi.getReviewForProduct(pnk).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * Callback path: the callback's type is nullable, but the class handed to call() is the plain
     * UserDetailsResponse, which the processor receives as typeOfT.
     */
    override fun getUserDetails(apiCallback: RestApiCallback<UserDetailsResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getUserDetailsCall(), apiCallback, executeAsync, UserDetailsResponse::class.java)

    /**
     * Body keys are fixed here. gdprAgeStatus is an Int and always sent; the String fields drop
     * out when null, so name "X", gdprAgeStatus 1 and all else null gives {"name": "X",
     * "gdpr_age_status": 1}.
     */
    override fun updateUserDetails(
        name: String?,
        nickname: String?,
        gender: String?,
        phone: String?,
        landline: String?,
        birthday: String?,
        gdprAgeStatus: Int,
        apiCallback: RestApiCallback<UpdateUserDetailsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserDetailsCall(jsonBody(listOf("name" to name, "nickname" to nickname, "gender" to gender, "phone" to phone, "landline" to landline, "birthday" to birthday, "gdpr_age_status" to gdprAgeStatus))), apiCallback, executeAsync, UpdateUserDetailsResponse::class.java)

    /**
     * Rx version with the same body as the callback overload above; keep the two key lists in step
     * when a field changes.
     */
    override fun updateUserDetails(
        name: String?,
        nickname: String?,
        gender: String?,
        phone: String?,
        landline: String?,
        birthday: String?,
        gdprAgeStatus: Int
    ): Single<Response<UpdateUserDetailsResponse>> =
        mapiApi.updateUserDetails(jsonBody(listOf("name" to name, "nickname" to nickname, "gender" to gender, "phone" to phone, "landline" to landline, "birthday" to birthday, "gdpr_age_status" to gdprAgeStatus))).map { process(mapi, UpdateUserDetailsResponse::class.java, it) }

    /**
     * Sends only gdpr_age_status, so other profile fields are not in the body.
     */
    override fun updateAgeStatusGDPR(
        gdprAgeStatus: Int,
        apiCallback: RestApiCallback<UpdateUserDetailsResponse>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateAgeStatusGDPRCall(jsonBody(listOf("gdpr_age_status" to gdprAgeStatus))), apiCallback, executeAsync, UpdateUserDetailsResponse::class.java)

    /**
     * Both values are optional in the body: a null avatar_content leaves only avatar_name.
     */
    override fun updateUserAvatar(
        avatarName: String?,
        avatarContent: String?
    ): Single<Response<UpdateUserDetailsResponse>> =
        mapiApi.updateUserAvatar(jsonBody(listOf("avatar_name" to avatarName, "avatar_content" to avatarContent))).map { process(mapi, UpdateUserDetailsResponse::class.java, it) }

    /**
     * Checks an email address through the callback path; a null email yields an empty body.
     */
    override fun validateUserEmail(
        email: String?,
        apiCallback: RestApiCallback<VerifyEmailResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.validateUserEmailCall(jsonBody(listOf("email" to email))), apiCallback, executeAsync, VerifyEmailResponse::class.java)

    /**
     * Sends the push token as push_token and processes the SavePushTokenResponse.
     */
    override fun updateUserPushToken(pushToken: String?): Single<Response<SavePushTokenResponse>> =
        mapiApi.updateUserPushToken(jsonBody(listOf("push_token" to pushToken))).map { process(mapi, SavePushTokenResponse::class.java, it) }

    /**
     * Lists addresses through the callback path with GetAddressesResponse as the parsed class.
     */
    override fun getUserAddresses(apiCallback: RestApiCallback<GetAddressesResponse>, executeAsync: Boolean) =
        call(mapi, mapiApi.getUserAddressesCall(), apiCallback, executeAsync, GetAddressesResponse::class.java)

    /**
     * Fields map to snake_case keys such as zip_code and locality_id; a null localityId is left
     * out rather than sent as null.
     */
    override fun addUserAddress(
        street: String?,
        floor: String?,
        quarter: String?,
        zipCode: String?,
        localityId: Int?,
        contactPersonName: String?,
        contactPersonPhone: String?,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addUserAddressCall(jsonBody(listOf("street" to street, "floor" to floor, "quarter" to quarter, "zip_code" to zipCode, "locality_id" to localityId, "contact_person_name" to contactPersonName, "contact_person_phone" to contactPersonPhone))), apiCallback, executeAsync, DeletePostPutAddressResponse::class.java)

    /**
     * The caller's map becomes the body; a null key or value is dropped, so {"street": "A",
     * "floor": null} sends only street.
     */
    override fun addUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>? =
        mapiApi.addUserAddress(jsonBody(listOf(), address)).map { process(mapi, EditAddressResponse::class.java, it) }

    /**
     * The address id goes to the proxy separately from the body, which has the same keys as
     * addUserAddress.
     */
    override fun updateUserAddress(
        addressId: Int,
        street: String?,
        floor: String?,
        quarter: String?,
        zipCode: String?,
        localityId: Int?,
        contactPersonName: String?,
        contactPersonPhone: String?,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserAddressCall(addressId, jsonBody(listOf("street" to street, "floor" to floor, "quarter" to quarter, "zip_code" to zipCode, "locality_id" to localityId, "contact_person_name" to contactPersonName, "contact_person_phone" to contactPersonPhone))), apiCallback, executeAsync, DeletePostPutAddressResponse::class.java)

    /**
     * Map variant of the update: id goes to the proxy, the cleaned map is the body.
     */
    override fun updateUserAddress(
        id: Int,
        address: Map<String?, Any?>
    ): Single<Response<EditAddressResponse>>? =
        mapiApi.updateUserAddress(id, jsonBody(listOf(), address)).map { process(mapi, EditAddressResponse::class.java, it) }

    /**
     * Deletes by id with DeletePostPutAddressResponse as the parsed class.
     */
    override fun deleteUserAddress(
        addressId: Int,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.deleteUserAddressCall(addressId), apiCallback, executeAsync, DeletePostPutAddressResponse::class.java)

    /**
     * Completable variant: the proxy's result is returned without passing through process.
     */
    override fun deleteUserAddress(id: Int): Completable? =
        mapiApi.deleteUserAddress(id)

    /**
     * Same body as adding an address, sent to the validate endpoint through the callback path.
     */
    override fun validateUserAddress(
        street: String?,
        floor: String?,
        quarter: String?,
        zipCode: String?,
        localityId: Int?,
        contactPersonName: String?,
        contactPersonPhone: String?,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.validateUserAddressCall(jsonBody(listOf("street" to street, "floor" to floor, "quarter" to quarter, "zip_code" to zipCode, "locality_id" to localityId, "contact_person_name" to contactPersonName, "contact_person_phone" to contactPersonPhone))), apiCallback, executeAsync, DeletePostPutAddressResponse::class.java)

    /**
     * Map variant of validation; nulls in the map never reach the body.
     */
    override fun validateUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>? =
        mapiApi.validateUserAddress(jsonBody(listOf(), address)).map { process(mapi, EditAddressResponse::class.java, it) }

    /**
     * Lists companies through the callback path.
     */
    override fun getUserCompanies(apiCallback: RestApiCallback<GetCompaniesResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getUserCompaniesCall(), apiCallback, executeAsync, GetCompaniesResponse::class.java)

    /**
     * The body of a company form, the same for adding, updating and validating a company.
     */
    private fun companyBody(
        companyName: String?,
        fiscalCodePart0: String?,
        fiscalCodePart1: String?,
        registration_number0: String?,
        registration_number1: String?,
        registration_number2: String?,
        registration_number3: String?,
        bankName: String?,
        bankAccount: String?,
        addressLocalityId: Int?,
        addressRegionId: Int?,
        addressStreet: String?,
        registrationNumberIntl: String?,
        hasVatCode: Boolean,
        flb: String?,
        addressZipCode: String?,
        taxNumber: String?,
        taxApplicability: Boolean?
    ) = jsonBody(listOf("company_name" to companyName, "fiscal_code_part0" to fiscalCodePart0, "fiscal_code_part1" to fiscalCodePart1, "registration_number0" to registration_number0, "registration_number1" to registration_number1, "registration_number2" to registration_number2, "registration_number3" to registration_number3, "bank_name" to bankName, "bank_account" to bankAccount, "address_locality_id" to addressLocalityId, "address_region_id" to addressRegionId, "address_street" to addressStreet, "registration_number_intl" to registrationNumberIntl, "has_vat_code" to hasVatCode, "flb" to flb, "address_zip_code" to addressZipCode, "tax_number" to taxNumber, "tax_applicability" to taxApplicability))

    /**
     * Builds the body with companyBody, so add, update and validate send the same keys. hasVatCode
     * is a plain Boolean and always sent, while a null taxApplicability is dropped: false and null
     * give has_vat_code false with no tax_applicability key.
     */
    override fun addUserCompany(
        companyName: String?,
        fiscalCodePart0: String?,
        fiscalCodePart1: String?,
        registration_number0: String?,
        registration_number1: String?,
        registration_number2: String?,
        registration_number3: String?,
        bankName: String?,
        bankAccount: String?,
        addressLocalityId: Int?,
        addressRegionId: Int?,
        addressStreet: String?,
        registrationNumberIntl: String?,
        hasVatCode: Boolean,
        flb: String?,
        addressZipCode: String?,
        taxNumber: String?,
        taxApplicability: Boolean?,
        apiCallback: RestApiCallback<AddCompanyResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addUserCompanyCall(companyBody(companyName, fiscalCodePart0, fiscalCodePart1, registration_number0, registration_number1, registration_number2, registration_number3, bankName, bankAccount, addressLocalityId, addressRegionId, addressStreet, registrationNumberIntl, hasVatCode, flb, addressZipCode, taxNumber, taxApplicability)), apiCallback, executeAsync, AddCompanyResponse::class.java)

    /**
     * Rx cart update from a map. A null params map gives an empty body {} rather than an error,
     * since jsonBody treats null maps as empty.
     */
    override fun updateCart(params: MutableMap<String, String?>?): Single<Response<GetCartResponse>> =
        mapiApi.updateCart(jsonBody(listOf(), params)).map { process(mapi, GetCartResponse::class.java, it) }

    /**
     * Same body as addUserCompany; companyId goes to the proxy on its own.
     */
    override fun updateUserCompany(
        companyId: Int,
        companyName: String?,
        fiscalCodePart0: String?,
        fiscalCodePart1: String?,
        registration_number0: String?,
        registration_number1: String?,
        registration_number2: String?,
        registration_number3: String?,
        bankName: String?,
        bankAccount: String?,
        addressLocalityId: Int?,
        addressRegionId: Int?,
        addressStreet: String?,
        registrationNumberIntl: String?,
        hasVatCode: Boolean,
        flb: String?,
        addressZipCode: String?,
        taxNumber: String?,
        taxApplicability: Boolean?,
        apiCallback: RestApiCallback<AddCompanyResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserCompanyCall(companyId, companyBody(companyName, fiscalCodePart0, fiscalCodePart1, registration_number0, registration_number1, registration_number2, registration_number3, bankName, bankAccount, addressLocalityId, addressRegionId, addressStreet, registrationNumberIntl, hasVatCode, flb, addressZipCode, taxNumber, taxApplicability)), apiCallback, executeAsync, AddCompanyResponse::class.java)

    /**
     * Deletes a company by id through the callback path.
     */
    override fun deleteUserCompany(
        companyId: Int,
        apiCallback: RestApiCallback<DeleteCompanyResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.deleteUserCompanyCall(companyId), apiCallback, executeAsync, DeleteCompanyResponse::class.java)

    /**
     * Validation sends the full companyBody, the same keys as add and update.
     */
    override fun validateUserCompany(
        companyName: String?,
        fiscalCodePart0: String?,
        fiscalCodePart1: String?,
        registration_number0: String?,
        registration_number1: String?,
        registration_number2: String?,
        registration_number3: String?,
        bankName: String?,
        bankAccount: String?,
        addressLocalityId: Int?,
        addressRegionId: Int?,
        addressStreet: String?,
        registrationNumberIntl: String?,
        hasVatCode: Boolean,
        flb: String?,
        addressZipCode: String?,
        taxNumber: String?,
        taxApplicability: Boolean?,
        apiCallback: RestApiCallback<AddCompanyResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.validateUserCompanyCall(companyBody(companyName, fiscalCodePart0, fiscalCodePart1, registration_number0, registration_number1, registration_number2, registration_number3, bankName, bankAccount, addressLocalityId, addressRegionId, addressStreet, registrationNumberIntl, hasVatCode, flb, addressZipCode, taxNumber, taxApplicability)), apiCallback, executeAsync, AddCompanyResponse::class.java)

    /**
     * Reads every address through the Rx path with GetAllAddressesResponse.
     */
    override fun getAllUserAddresses(): Single<Response<GetAllAddressesResponse>>? =
        mapiApi.getAllUserAddresses().map { process(mapi, GetAllAddressesResponse::class.java, it) }

    /**
     * jsonBody lays the named fields first, then sort, then filters, and toMap keeps the last
     * value for a repeated key. So a filters entry "name" replaces the name argument, and a later
     * null for a key drops that key entirely once clean runs. Example: name "A", sort {"sort":
     * "price"} gives {"name": "A", "sort": "price"}.
     */
    override fun addUserSearchItem(
        name: String?,
        query: String?,
        categoryId: Int?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addUserSearchItemCall(jsonBody(listOf("name" to name, "query" to query, "category_id" to categoryId), sort, filters)), apiCallback, executeAsync, SuccessResponse::class.java)

    /**
     * Same merged body as adding; searchQueryId goes to the proxy separately.
     */
    override fun updateUserSearchItem(
        searchQueryId: String,
        name: String?,
        query: String?,
        categoryId: Int?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserSearchItemCall(searchQueryId, jsonBody(listOf("name" to name, "query" to query, "category_id" to categoryId), sort, filters)), apiCallback, executeAsync, SuccessResponse::class.java)

    /**
     * Pages through the user's services; page is passed unchanged.
     */
    override fun getUserServices(page: Int): Single<Response<GetUserServicesResponse>> =
        mapiApi.getUserServices(page).map { process(mapi, GetUserServicesResponse::class.java, it) }

    /**
     * Keys old_password, new_password and new_password_confirmation; any null is left out of the
     * body.
     */
    override fun updateUserPassword(
        oldPassword: String?,
        newPassword: String?,
        newPasswordConfirmation: String?,
        apiCallback: RestApiCallback<ChangePasswordResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserPasswordCall(jsonBody(listOf("old_password" to oldPassword, "new_password" to newPassword, "new_password_confirmation" to newPasswordConfirmation))), apiCallback, executeAsync, ChangePasswordResponse::class.java)

    /**
     * Asks for a reset link with the email as the only body field.
     */
    override fun getUserPasswordResetLinkByEmail(
        email: String?,
        apiCallback: RestApiCallback<ForgetPasswordResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getUserPasswordResetLinkByEmailCall(jsonBody(listOf("email" to email))), apiCallback, executeAsync, ForgetPasswordResponse::class.java)

    /**
     * key and salt are non-null and always present; the two password fields drop out when null.
     */
    override fun updateUserForgottenPassword(
        key: String,
        salt: String,
        newPassword: String?,
        retypedPassword: String?,
        apiCallback: RestApiCallback<ChangeForgetPasswordResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateUserForgottenPasswordCall(jsonBody(listOf("key" to key, "salt" to salt, "new_password" to newPassword, "retyped_password" to retypedPassword))), apiCallback, executeAsync, ChangeForgetPasswordResponse::class.java)

    /**
     * Sends key and salt only.
     */
    override fun resetUserPassword(
        key: String,
        salt: String,
        apiCallback: RestApiCallback<ResetPasswordResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.resetUserPasswordCall(jsonBody(listOf("key" to key, "salt" to salt))), apiCallback, executeAsync, ResetPasswordResponse::class.java)

    /**
     * A null payload is left out, so the body can hold only password.
     */
    override fun confirmUserPassword(
        password: String?,
        payload: String?,
        apiCallback: RestApiCallback<DataSuccessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.confirmUserPasswordCall(jsonBody(listOf("password" to password, "payload" to payload))), apiCallback, executeAsync, DataSuccessResponse::class.java)

    /**
     * ref goes to the proxy on its own, not in the body. A null mfaCode is dropped, so a first
     * attempt sends only email and password, and a retry with a code adds mfa_code.
     */
    override fun loginWithEmail(
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        apiCallback: RestApiCallback<LoginResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.loginWithEmailCall(ref, jsonBody(listOf("email" to email, "password" to password, "mfa_code" to mfaCode))), apiCallback, executeAsync, LoginResponse::class.java)

    /**
     * Uses the shared social login call with the provider "facebook"; the token is sent as
     * oauth_token.
     */
    override fun loginWithFacebook(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.loginWithSocialProviderCall("facebook", ref, jsonBody(listOf("user_id" to userId, "oauth_token" to userToken))), apiCallback, executeAsync, SocialLoginResponse::class.java)

    /**
     * Same endpoint and body as the Facebook variant, with provider "google".
     */
    override fun loginWithGoogle(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.loginWithSocialProviderCall("google", ref, jsonBody(listOf("user_id" to userId, "oauth_token" to userToken))), apiCallback, executeAsync, SocialLoginResponse::class.java)

    /**
     * The body of a social login or registration that names the account by its email and password.
     */
    private fun socialBody(oauthToken: String?, confirmEmail: String?, password: String?, mfaCode: String?, extraParam: String?) =
        jsonBody(listOf("oauth_token" to oauthToken, "confirm_email" to confirmEmail, "password" to password, "mfa_code" to mfaCode, "added_by" to extraParam))

    /**
     * socialBody sends extraParam as added_by; provider and ref go to the proxy outside the body.
     */
    override fun loginSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>> =
        mapiApi.loginSocial(provider, ref, socialBody(oauthToken, confirmEmail, password, mfaCode, extraParam)).map { process(mapi, SocialLoginResponse::class.java, it) }

    /**
     * Registration uses the same body as loginSocial, so the two stay in step through socialBody.
     */
    override fun registerSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>> =
        mapiApi.registerSocial(provider, ref, socialBody(oauthToken, confirmEmail, password, mfaCode, extraParam)).map { process(mapi, SocialLoginResponse::class.java, it) }

    /**
     * customerId is an Int and always present; type is sent as given.
     */
    override fun generateMFACode(type: String, customerId: Int): Single<Response<SocialLoginResponse>> =
        mapiApi.generateMFACode(jsonBody(listOf("type" to type, "customer_id" to customerId))).map { process(mapi, SocialLoginResponse::class.java, it) }

    /**
     * Logs out through the callback path, with LogOutResponse as the parsed class.
     */
    override fun logout(apiCallback: RestApiCallback<LogOutResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.logoutCall(), apiCallback, executeAsync, LogOutResponse::class.java)

    /**
     * Removes a card by its token id and processes the SuccessResponse.
     */
    override fun deleteUserCard(tokenId: String): Single<Response<SuccessResponse>> =
        mapiApi.deleteUserCard(tokenId).map { process(mapi, SuccessResponse::class.java, it) }

    /**
     * ref is outside the body; name, email and password are dropped when null.
     */
    override fun registerUserWithEmail(
        name: String?,
        email: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.registerUserWithEmailCall(ref, jsonBody(listOf("name" to name, "email" to email, "password" to password))), apiCallback, executeAsync, UserDetailsResponse::class.java)

    /**
     * Unlike socialBody, this body has no mfa_code or added_by keys.
     */
    override fun registerUserWithSocialProvider(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.registerUserWithSocialProviderCall(provider, ref, jsonBody(listOf("oauth_token" to oauthToken, "confirm_email" to confirmEmail, "password" to password))), apiCallback, executeAsync, UserDetailsResponse::class.java)

    /**
     * Unlinks the provider named in the path; no body is built.
     */
    override fun unlinkAccountToSocialProviderRx(socialProvider: String): Single<Response<SuccessResponse>> =
        mapiApi.unlinkAccountToSocialProviderRx(socialProvider).map { process(mapi, SuccessResponse::class.java, it) }

    /**
     * The interface method deleteUser maps to the proxy's deleteUserRx.
     */
    override fun deleteUser(): Single<Response<SuccessResponse>> =
        mapiApi.deleteUserRx().map { process(mapi, SuccessResponse::class.java, it) }

    /**
     * Callback variant parses CartResponse, while the Rx getCart below parses GetCartResponse; the
     * two return different models.
     */
    override fun getCart(ref: String?, apiCallback: RestApiCallback<CartResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getCartCall(ref), apiCallback, executeAsync, CartResponse::class.java)

    /**
     * Rx read of the cart with the GetCartResponse model.
     */
    override fun getCart(ref: String?): Single<Response<GetCartResponse>>? =
        mapiApi.getCart(ref).map { process(mapi, GetCartResponse::class.java, it) }

    /**
     * The cart fields map is the whole body; null values are removed before sending.
     */
    override fun updateCart(
        cartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateCartCall(jsonBody(listOf(), cartFields)), apiCallback, executeAsync, CartResponse::class.java)

    /**
     * Callback read of the cart defaults with CartDefaultsResponse.
     */
    override fun getCartDefaults(apiCallback: RestApiCallback<CartDefaultsResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getCartDefaultsCall(), apiCallback, executeAsync, CartDefaultsResponse::class.java)

    /**
     * Callback read of the cart summary with CartSummaryResponse.
     */
    override fun getCartSummary(apiCallback: RestApiCallback<CartSummaryResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getCartSummaryCall(), apiCallback, executeAsync, CartSummaryResponse::class.java)

    /**
     * Rx read of localities with GetLocalitiesWithGeniusResponse.
     */
    override fun getLocalitiesWithGenius(): Single<Response<GetLocalitiesWithGeniusResponse>> =
        mapiApi.getLocalitiesWithGenius().map { process(mapi, GetLocalitiesWithGeniusResponse::class.java, it) }

    /**
     * Removes a whole vendor line by id.
     */
    override fun deleteCartVendorLine(
        vendorLineId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.deleteCartVendorLineCall(vendorLineId), apiCallback, executeAsync, DeleteFromCartResponse::class.java)

    /**
     * Removes one item inside a vendor line; both ids go to the proxy.
     */
    override fun deleteCartVendorLineItem(
        vendorLineId: String,
        itemId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.deleteCartVendorLineItemCall(vendorLineId, itemId), apiCallback, executeAsync, DeleteFromCartResponse::class.java)

    /**
     * The donation value is an Int and always sent as value.
     */
    override fun updateCartDonationValue(
        value: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateCartDonationValueCall(jsonBody(listOf("value" to value))), apiCallback, executeAsync, UpdateQuantityResponse::class.java)

    /**
     * Body {"quantity": n} for the given vendor line.
     */
    override fun updateCartVendorLineQuantity(
        vendorLineId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateCartVendorLineQuantityCall(vendorLineId, jsonBody(listOf("quantity" to quantity))), apiCallback, executeAsync, UpdateQuantityResponse::class.java)

    /**
     * Both ids identify the item; the body is only quantity.
     */
    override fun updateCartVendorLineItemQuantity(
        vendorLineId: String,
        itemId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateCartVendorLineItemQuantityCall(vendorLineId, itemId, jsonBody(listOf("quantity" to quantity))), apiCallback, executeAsync, UpdateQuantityResponse::class.java)

    /**
     * The extraServices entries are merged into the top level of the body beside vendor_line_id
     * and primary_product_id; an entry named like either key would replace it, since maps come
     * after the named fields.
     */
    override fun addCartExtraServices(
        vendorLineId: String?,
        primaryProductId: String?,
        extraServices: MutableMap<String, Int>?,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addCartExtraServicesCall(jsonBody(listOf("vendor_line_id" to vendorLineId, "primary_product_id" to primaryProductId), extraServices)), apiCallback, executeAsync, CartResponse::class.java)

    /**
     * The request body object is passed as is and serialized by the converter, not through
     * jsonBody.
     */
    override fun addExtraServices(requestBody: AddServiceRequestBody): Single<Response<AddServiceEntity>> =
        mapiApi.addExtraServices(requestBody).map { process(mapi, AddServiceEntity::class.java, it) }

    /**
     * Completable, so no process step; a null geniusVoucher leaves only genius_campaign_id.
     */
    override fun applyGeniusCampaignToCart(geniusCampaignId: String, geniusVoucher: String?): Completable =
        mapiApi.applyGeniusCampaignToCart(jsonBody(listOf("genius_campaign_id" to geniusCampaignId, "genius_voucher" to geniusVoucher)))

    /**
     * The four values are forwarded unchanged; the result is parsed as FitFinderEntity.
     */
    override fun checkFitFinderProduct(
        productId: String,
        shop: String,
        shopCountry: String,
        shopLanguage: String
    ): Single<Response<FitFinderEntity>>? =
        mapiApi.checkFitFinderProduct(productId, shop, shopCountry, shopLanguage).map { process(mapi, FitFinderEntity::class.java, it) }

    /**
     * ref is passed to the proxy first, then the body with token_id and order_id.
     */
    override fun applyGeniusTrial(
        tokenId: String,
        orderId: String,
        ref: String
    ): Single<Response<GeniusTrialDetails>> =
        mapiApi.applyGeniusTrial(ref, jsonBody(listOf("token_id" to tokenId, "order_id" to orderId))).map { process(mapi, GeniusTrialDetails::class.java, it) }

    /**
     * Completable returned straight from the proxy.
     */
    override fun geniusInvite(uuid: String): Completable =
        mapiApi.geniusInvite(uuid)

    /**
     * pickupKey is sent under the key common_key, not under its own name.
     */
    override fun reserveProductInShowroom(
        offerId: String,
        pickupKey: String
    ): Single<Response<ShowroomReservationResponse>> =
        mapiApi.reserveProductInShowroom(jsonBody(listOf("offer_id" to offerId, "common_key" to pickupKey))).map { process(mapi, ShowroomReservationResponse::class.java, it) }

    /**
     * The info map is the body, with null keys and values removed.
     */
    override fun saveServicePersonalInfo(info: Map<String?, String?>): Single<Response<BaseResponseEmag>>? =
        mapiApi.saveServicePersonalInfo(jsonBody(listOf(), info)).map { process(mapi, BaseResponseEmag::class.java, it) }

    /**
     * Goes to sapi, so sapi is passed to process; the filters map is cleaned of nulls.
     */
    override fun recommendedCategories(
        filtersMap: Map<String, Any?>
    ): Single<Response<RecommendedCategoriesResponse>> =
        sapiApi.recommendedCategories(filtersMap.clean()).map { process(sapi, RecommendedCategoriesResponse::class.java, it) }

    /**
     * Reads the MFA status with MfaStatusResponse.
     */
    override fun getMFAStatus(): Single<Response<MfaStatusResponse>> =
        mapiApi.getMFAStatus().map { process(mapi, MfaStatusResponse::class.java, it) }

    /**
     * Uses the same MfaStatusResponse class as getMFAStatus.
     */
    override fun getVerifiedPhoneStatus(): Single<Response<MfaStatusResponse>> =
        mapiApi.getVerifiedPhoneStatus().map { process(mapi, MfaStatusResponse::class.java, it) }

    /**
     * refParam is passed to the proxy; the body holds only phone.
     */
    override fun validateVerifiedPhoneNumber(
        phoneNumber: String,
        refParam: String?
    ): Single<Response<SetMfaPhoneResponse>> =
        mapiApi.validateVerifiedPhoneNumber(refParam, jsonBody(listOf("phone" to phoneNumber))).map { process(mapi, SetMfaPhoneResponse::class.java, it) }

    /**
     * The code goes in the body under the key code.
     */
    override fun validatePhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>> =
        mapiApi.validatePhone(jsonBody(listOf("code" to mfaCode))).map { process(mapi, ValidateMFACodeResponse::class.java, it) }

    /**
     * Completable with no process step.
     */
    override fun deleteMFAPhone(): Completable? =
        mapiApi.deleteMFAPhone()

    /**
     * Body {"phone": number}, parsed as SetMfaPhoneResponse.
     */
    override fun setMFAPhone(phoneNumber: String): Single<Response<SetMfaPhoneResponse>> =
        mapiApi.setMFAPhone(jsonBody(listOf("phone" to phoneNumber))).map { process(mapi, SetMfaPhoneResponse::class.java, it) }

    /**
     * Same body key code as validatePhone, on the MFA phone endpoint.
     */
    override fun validateMFAPhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>> =
        mapiApi.validateMFAPhone(jsonBody(listOf("code" to mfaCode))).map { process(mapi, ValidateMFACodeResponse::class.java, it) }

    /**
     * Search runs on sapi; dynamicParams is cleaned, and the remaining values go to the proxy
     * unchanged.
     */
    override fun searchForProducts(
        page: Int,
        count: Int,
        dynamicParams: Map<String, Any?>,
        imagesSize: String?,
        ref: String?,
        referer: String?,
        fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>> =
        sapiApi.searchForProducts(page, count, dynamicParams.clean(), imagesSize, ref, referer, fashionImageGalleryLimit).map { process(sapi, ListingResponse::class.java, it) }

    /**
     * The uri may be null and is forwarded as is.
     */
    override fun uriToDeeplink(uri: String?): Single<Response<UriToDeeplinkResponse>> =
        mapiApi.uriToDeeplink(uri).map { process(mapi, UriToDeeplinkResponse::class.java, it) }

    /**
     * Three strings are forwarded; the result uses GetDynamicUrlRecommendationsResponse.
     */
    override fun getRecommendationsByZonePosition(
        identifier: String,
        zone: String,
        position: String
    ): Single<Response<GetDynamicUrlRecommendationsResponse>> =
        mapiApi.getRecommendationsByZonePosition(identifier, zone, position).map { process(mapi, GetDynamicUrlRecommendationsResponse::class.java, it) }

    /**
     * dynamicValues is cleaned of null values before the proxy sees it; the paging values are
     * forwarded unchanged.
     */
    override fun getRecommendationsByZoneAndFilters(
        identifier: String,
        zone: String,
        dynamicValues: Map<String, Any?>,
        imagesSize: String?,
        pageOffset: Int,
        pageSize: Int
    ): Single<Response<GetRecommendationsByZoneResponse>> =
        mapiApi.getRecommendationsByZoneAndFilters(identifier, zone, dynamicValues.clean(), imagesSize, pageOffset, pageSize).map { process(mapi, GetRecommendationsByZoneResponse::class.java, it) }

    /**
     * Reads the locality by IP through the Rx path.
     */
    override fun getLocalityByIp(): Single<Response<GetLocalityByIpResponse>>? =
        mapiApi.getLocalityByIp().map { process(mapi, GetLocalityByIpResponse::class.java, it) }

    /**
     * Parses into GetLocalityByIpResponse, the same class as the IP lookup.
     */
    override fun getLocalityByName(
        localityName: String,
        regionName: String?
    ): Single<Response<GetLocalityByIpResponse>> =
        mapiApi.getLocalityByName(localityName, regionName).map { process(mapi, GetLocalityByIpResponse::class.java, it) }

    /**
     * localityId is an Int path or query value forwarded unchanged.
     */
    override fun getAvailablePickupPoints(localityId: Int): Single<Response<PickupPointsResponse>> =
        mapiApi.getAvailablePickupPoints(localityId).map { process(mapi, PickupPointsResponse::class.java, it) }

    /**
     * params is cleaned; source and requestNo are forwarded as given.
     */
    override fun getDeliveryEstimation(
        source: String?,
        requestNo: Int,
        params: Map<String, String>
    ): Single<Response<GetDeliveryEstimationResponse>> =
        mapiApi.getDeliveryEstimation(source, requestNo, params.clean()).map { process(mapi, GetDeliveryEstimationResponse::class.java, it) }

    /**
     * Same shape as getDeliveryEstimation, with its own response class.
     */
    override fun getNewDeliveryEstimation(
        source: String?,
        requestNo: Int,
        getDeliveryEstimation: Map<String, String>
    ): Single<Response<GetNewDeliveryEstimationResponse>> =
        mapiApi.getNewDeliveryEstimation(source, requestNo, getDeliveryEstimation.clean()).map { process(mapi, GetNewDeliveryEstimationResponse::class.java, it) }

    /**
     * Only the cleaned params map is sent.
     */
    override fun getFastDeliveryEstimation(
        params: Map<String, String>
    ): Single<Response<GetFastDeliveryEstimationResponse>> =
        mapiApi.getFastDeliveryEstimation(params.clean()).map { process(mapi, GetFastDeliveryEstimationResponse::class.java, it) }

    /**
     * A null params map is sent as no parameters at all.
     */
    override fun getProductGeniusTrialUpcell(
        params: Map<String, Any?>?
    ): Single<Response<ProductGeniusBenefitsResponse>> =
        mapiApi.getProductGeniusTrialUpcell(params.clean()).map { process(mapi, ProductGeniusBenefitsResponse::class.java, it) }

    /**
     * The add-to-cart body object and the five strings go straight to the proxy; none is filtered
     * here.
     */
    override fun addCartProduct(
        requestBody: AddToCartRequestBody?,
        ref: String?,
        referer: String?,
        aid: String?,
        aidr: String?,
        oid: String?,
        apiCallback: RestApiCallback<AddToCartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addCartProductCall(requestBody, ref, referer, aid, aidr, oid), apiCallback, executeAsync, AddToCartResponse::class.java)

    /**
     * ref is outside the body; nullable ids and dates drop out, while productId is an Int and
     * always sent.
     */
    override fun addUserServiceToCart(
        productId: Int,
        orderLineId: Int?,
        warrantyId: Int?,
        orderId: String?,
        orderDate: String?,
        ref: String?
    ): Single<Response<AddToCartResponse>> =
        mapiApi.addUserServiceToCart(ref, jsonBody(listOf("product_id" to productId, "order_line_id" to orderLineId, "warranty_id" to warrantyId, "order_id" to orderId, "order_date" to orderDate))).map { process(mapi, AddToCartResponse::class.java, it) }

    /**
     * The points count is sent under the key points.
     */
    override fun applyLoyaltyPointsToCart(
        pointsNumber: Int,
        apiCallback: RestApiCallback<ApplyLoyaltyToCartResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.applyLoyaltyPointsToCartCall(jsonBody(listOf("points" to pointsNumber))), apiCallback, executeAsync, ApplyLoyaltyToCartResponse::class.java)

    /**
     * Rx read of vouchers, parsed as VouchersListResponse.
     */
    override fun getUserVouchersRX(): Single<Response<VouchersListResponse>>? =
        mapiApi.getUserVouchersRX().map { process(mapi, VouchersListResponse::class.java, it) }

    /**
     * Deletes a voucher from the cart by its hash.
     */
    override fun deleteCartVoucherByHash(
        voucherHash: String,
        apiCallback: RestApiCallback<DeleteVoucher?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.deleteCartVoucherByHashCall(voucherHash), apiCallback, executeAsync, DeleteVoucher::class.java)

    /**
     * The process fields map becomes the body after nulls are removed.
     */
    override fun processCart(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.processCartCall(jsonBody(listOf(), processCartFields)), apiCallback, executeAsync, CartProcessResponse::class.java)

    /**
     * pathToken goes to the proxy; params becomes the body.
     */
    override fun processCart(
        pathToken: String,
        params: Map<String, String>
    ): Single<Response<CartProcessResponse>> =
        mapiApi.processCart(pathToken, jsonBody(listOf(), params)).map { process(mapi, CartProcessResponse::class.java, it) }

    /**
     * Same body handling as processCart, on the online payment token endpoint.
     */
    override fun processCartWithOnlinePaymentToken(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.processCartWithOnlinePaymentTokenCall(jsonBody(listOf(), processCartFields)), apiCallback, executeAsync, CartProcessResponse::class.java)

    /**
     * Void::class.java as the response class fits a stats call whose body is not parsed into a
     * model.
     */
    override fun pushStatsNotifications(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsNotificationsCall(ref, jsonBody(listOf("referrer" to referrer))), apiCallback, executeAsync, Void::class.java)

    /**
     * Completable twin of the call above with the same body; no process step.
     */
    override fun pushStatsNotifications(referrer: String?, ref: String?): Completable =
        mapiApi.pushStatsNotifications(ref, jsonBody(listOf("referrer" to referrer)))

    /**
     * Body holds only referrer; ref goes to the proxy.
     */
    override fun pushStatsAppInstall(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsAppInstallCall(ref, jsonBody(listOf("referrer" to referrer))), apiCallback, executeAsync, Void::class.java)

    /**
     * No body is built; only ref is sent.
     */
    override fun pushStatsAppOpened(ref: String?, apiCallback: RestApiCallback<Void?>, executeAsync: Boolean) =
        call(mapi, mapiApi.pushStatsAppOpenedCall(ref), apiCallback, executeAsync, Void::class.java)

    /**
     * A null params map is sent as no parameters.
     */
    override fun validateCart(params: Map<String, String>?): Single<Response<ValidateCheckoutStepResponse>> =
        mapiApi.validateCart(params.clean()).map { process(mapi, ValidateCheckoutStepResponse::class.java, it) }

    /**
     * Same body as the other referrer stats calls.
     */
    override fun pushStatsPushOpened(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsPushOpenedCall(ref, jsonBody(listOf("referrer" to referrer))), apiCallback, executeAsync, Void::class.java)

    /**
     * feedbackType is sent as feedback_type.
     */
    override fun pushStatsCheckoutFeedback(
        feedbackType: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsCheckoutFeedbackCall(ref, jsonBody(listOf("feedback_type" to feedbackType))), apiCallback, executeAsync, Void::class.java)

    /**
     * The originating package name is passed where the other stats calls pass ref, and the web URL
     * goes in the body as referrer.
     */
    override fun pushStatsAppOpenedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsAppOpenedFromUrlCall(originatingAppPackageNameRef, jsonBody(listOf("referrer" to referrerWebUrl))), apiCallback, executeAsync, Void::class.java)

    /**
     * Same argument layout as pushStatsAppOpenedFromUrl, on the launch endpoint.
     */
    override fun pushStatsAppLaunchedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsAppLaunchedFromUrlCall(originatingAppPackageNameRef, jsonBody(listOf("referrer" to referrerWebUrl))), apiCallback, executeAsync, Void::class.java)

    /**
     * nextScreenRef is the only value sent.
     */
    override fun pushStatsAfterCartIntention(
        nextScreenRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsAfterCartIntentionCall(nextScreenRef), apiCallback, executeAsync, Void::class.java)

    /**
     * No parameters; only the stats call itself.
     */
    override fun pushStatsDeliveryScreenOpened(apiCallback: RestApiCallback<Void?>, executeAsync: Boolean) =
        call(mapi, mapiApi.pushStatsDeliveryScreenOpenedCall(), apiCallback, executeAsync, Void::class.java)

    /**
     * The provider is in the path; the body holds only oauth_token.
     */
    override fun linkAccountToSocialProviderRx(
        socialProvider: String,
        oauthToken: String?
    ): Single<Response<SuccessResponse>> =
        mapiApi.linkAccountToSocialProviderRx(socialProvider, jsonBody(listOf("oauth_token" to oauthToken))).map { process(mapi, SuccessResponse::class.java, it) }

    /**
     * The email is passed to the proxy, not in a JSON body.
     */
    override fun checkUniqueUserEmail(email: String): Single<Response<VerifyEmailResponse>> =
        mapiApi.checkUniqueUserEmail(email).map { process(mapi, VerifyEmailResponse::class.java, it) }

    /**
     * Sends the password in a body and parses ValidatePasswordResponse.
     */
    override fun validatePassword(password: String): Single<Response<ValidatePasswordResponse>> =
        mapiApi.validatePassword(jsonBody(listOf("password" to password))).map { process(mapi, ValidatePasswordResponse::class.java, it) }

    /**
     * No parameters; Void response class.
     */
    override fun pushStatsPaymentScreenOpened(apiCallback: RestApiCallback<Void?>, executeAsync: Boolean) =
        call(mapi, mapiApi.pushStatsPaymentScreenOpenedCall(), apiCallback, executeAsync, Void::class.java)

    /**
     * The part number key and ref are forwarded; no body.
     */
    override fun pushStatsAccessories(
        partNumberKey: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.pushStatsAccessoriesCall(partNumberKey, ref), apiCallback, executeAsync, Void::class.java)

    /**
     * The advertising id is always present in the body since the parameter is non-null.
     */
    override fun associateAdvertisingId(
        advertisingId: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.associateAdvertisingIdCall(ref, jsonBody(listOf("advertising_id" to advertisingId))), apiCallback, executeAsync, Void::class.java)

    /**
     * Callback read of cancel reasons.
     */
    override fun getCancelOrderReasons(
        apiCallback: RestApiCallback<CancelReasonsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getCancelOrderReasonsCall(), apiCallback, executeAsync, CancelReasonsResponse::class.java)

    /**
     * imagesSize is forwarded as given; the result is CategoryResponse.
     */
    override fun getCategories(
        imagesSize: String?,
        apiCallback: RestApiCallback<CategoryResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getCategoriesCall(imagesSize), apiCallback, executeAsync, CategoryResponse::class.java)

    /**
     * sefName, referer and imageSizes go straight to the proxy.
     */
    override fun getCategoriesNew(
        sefName: String,
        referer: String?,
        imageSizes: String?
    ): Single<Response<GetCategoriesNewResponse>>? =
        mapiApi.getCategoriesNew(sefName, referer, imageSizes).map { process(mapi, GetCategoriesNewResponse::class.java, it) }

    /**
     * pageLimit may be null and is forwarded as is.
     */
    override fun getCategoriesHomeNew(
        imageSizes: String?,
        pageLimit: Int?,
        source: String?
    ): Single<Response<GetHomeCategoriesResponse>> =
        mapiApi.getCategoriesHomeNew(imageSizes, pageLimit, source).map { process(mapi, GetHomeCategoriesResponse::class.java, it) }

    /**
     * categoryId, navId and referer are forwarded unchanged.
     */
    override fun getListingCategories(
        categoryId: String,
        navId: String?,
        referer: String?
    ): Single<Response<GetListingCategoriesResponse>> =
        mapiApi.getListingCategories(categoryId, navId, referer).map { process(mapi, GetListingCategoriesResponse::class.java, it) }

    /**
     * The deeplink may be null and is passed on unchanged.
     */
    override fun getRedirectedDeeplinkResponse(
        deeplink: String?
    ): Single<Response<GetRedirectedDeeplinkResponse>> =
        mapiApi.getRedirectedDeeplinkResponse(deeplink).map { process(mapi, GetRedirectedDeeplinkResponse::class.java, it) }

    /**
     * Reads installment options for one item.
     */
    override fun getECreditInstallments(itemId: String): Single<Response<GetECreditResponse>> =
        mapiApi.getECreditInstallments(itemId).map { process(mapi, GetECreditResponse::class.java, it) }

    /**
     * Callback listing on sapi, so sapi rather than mapi is passed to call(). The three maps are
     * cleaned one by one, so a null value in any of them drops only that entry.
     */
    override fun getProductsUsingSearch(
        page: Int,
        count: Int,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?,
        referer: String?,
        fashionImageGalleryLimit: Int,
        apiCallback: RestApiCallback<ListingResponse?>,
        executeAsync: Boolean
    ) =
        call(sapi, sapiApi.getProductsUsingSearchCall(page, count, sort.clean(), filters.clean(), ruptureMap.clean(), imagesSize, ref, referer, fashionImageGalleryLimit), apiCallback, executeAsync, ListingResponse::class.java)

    /**
     * Rx variant without referer; maps cleaned and processed against sapi.
     */
    override fun getProductsUsingSearchRx(
        page: Int,
        count: Int,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?,
        fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>> =
        sapiApi.getProductsUsingSearchRx(page, count, sort.clean(), filters.clean(), ruptureMap.clean(), imagesSize, ref, fashionImageGalleryLimit).map { process(sapi, ListingResponse::class.java, it) }

    /**
     * Same map handling as the listing calls, with a numeric filterId.
     */
    override fun getFilterValues(
        filterId: Int,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?,
        apiCallback: RestApiCallback<ListingResponse?>,
        executeAsync: Boolean
    ) =
        call(sapi, sapiApi.getFilterValuesCall(filterId, sort.clean(), filters.clean(), ruptureMap.clean(), imagesSize, ref), apiCallback, executeAsync, ListingResponse::class.java)

    /**
     * Both the text and the cleaned pnk map are sent; a pnk entry with a null value is dropped.
     */
    override fun compareProducts(
        productsPnksText: String?,
        productsPnks: Map<String, String?>,
        imagesSize: String?,
        apiCallback: RestApiCallback<CompareProductsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.compareProductsCall(productsPnksText, productsPnks.clean(), imagesSize), apiCallback, executeAsync, CompareProductsResponse::class.java)

    /**
     * Rx cart defaults parse GetCartDefaultsResponse, unlike the callback variant's
     * CartDefaultsResponse.
     */
    override fun getCartDefaults(): Single<Response<GetCartDefaultsResponse>>? =
        mapiApi.getCartDefaults().map { process(mapi, GetCartDefaultsResponse::class.java, it) }

    /**
     * Callback read of the address form fields.
     */
    override fun getAddressFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getAddressFormFieldsCall(), apiCallback, executeAsync, FormFieldsResponse::class.java)

    /**
     * Callback read of the company form fields, using the same FormFieldsResponse class.
     */
    override fun getCompanyFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getCompanyFormFieldsCall(), apiCallback, executeAsync, FormFieldsResponse::class.java)

    /**
     * cardId and cartValue are forwarded unchanged.
     */
    override fun getPaymentCardInfo(
        cardId: Int,
        cartValue: Double,
        apiCallback: RestApiCallback<GetCardInfoResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getPaymentCardInfoCall(cardId, cartValue), apiCallback, executeAsync, GetCardInfoResponse::class.java)

    /**
     * Observable rather than Single: map runs process on every response the Observable emits, not
     * just the first.
     */
    override fun getHomeButtons(): Observable<Response<GetHomeButtonsResponse>> =
        mapiApi.getHomeButtons().map { process(mapi, GetHomeButtonsResponse::class.java, it) }

    /**
     * Overload without offerIds.
     */
    override fun getLocalitiesByRegionId(regionId: Int): Single<Response<GetLocalitiesResponse>> =
        mapiApi.getLocalitiesByRegionId(regionId).map { process(mapi, GetLocalitiesResponse::class.java, it) }

    /**
     * Overload that also sends the cleaned offerIds map.
     */
    override fun getLocalitiesByRegionId(
        regionId: Int,
        offerIds: Map<String, String>
    ): Single<Response<GetLocalitiesResponse>> =
        mapiApi.getLocalitiesByRegionId(regionId, offerIds.clean()).map { process(mapi, GetLocalitiesResponse::class.java, it) }

    /**
     * imageSizes is forwarded as given.
     */
    override fun getRecurrentListAggregator(
        imageSizes: String?
    ): Single<Response<GetRecurrentListAggregatorResponse>> =
        mapiApi.getRecurrentListAggregator(imageSizes).map { process(mapi, GetRecurrentListAggregatorResponse::class.java, it) }

    /**
     * A null offerIds map is sent as no extra parameters.
     */
    override fun getPickupPoints(
        localityId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> =
        mapiApi.getPickupPoints(localityId, offerIds.clean()).map { process(mapi, PickupPointsResponse::class.java, it) }

    /**
     * Like getPickupPoints with a regionId added.
     */
    override fun getPickupPointsByLocationAndRegion(
        localityId: Int,
        regionId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> =
        mapiApi.getPickupPointsByLocationAndRegion(localityId, regionId, offerIds.clean()).map { process(mapi, PickupPointsResponse::class.java, it) }

    /**
     * Callback lookup of localities by zip code.
     */
    override fun getLocalitiesByZipCode(
        zipCode: String,
        apiCallback: RestApiCallback<LocalitiesResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getLocalitiesByZipCodeCall(zipCode), apiCallback, executeAsync, LocalitiesResponse::class.java)

    /**
     * Both ids are forwarded unchanged.
     */
    override fun getAllExtendedInstallments(
        itemId: String,
        offerId: String
    ): Single<Response<GetAllExtendedInstallmentsResponse>> =
        mapiApi.getAllExtendedInstallments(itemId, offerId).map { process(mapi, GetAllExtendedInstallmentsResponse::class.java, it) }

    /**
     * The step fields map is the body, with nulls removed.
     */
    override fun validateCheckoutStep(
        checkoutStepFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<ValidateCheckoutStepResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.validateCheckoutStepCall(jsonBody(listOf(), checkoutStepFields)), apiCallback, executeAsync, ValidateCheckoutStepResponse::class.java)

    /**
     * Callback variant parsed as PickupPointsResponse.
     */
    override fun getAvailablePickupPointsByLocalityId(
        localityId: Int,
        apiCallback: RestApiCallback<PickupPointsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getAvailablePickupPointsByLocalityIdCall(localityId), apiCallback, executeAsync, PickupPointsResponse::class.java)

    /**
     * Reads the viewer data for one product pnk.
     */
    override fun getProductActiveViewers(productPnk: String): Single<Response<ProductDetailsActiveViewers>> =
        mapiApi.getProductActiveViewers(productPnk).map { process(mapi, ProductDetailsActiveViewers::class.java, it) }

    /**
     * Overload with no offer filter.
     */
    override fun getRegions(): Single<Response<GetRegionsResponse>> =
        mapiApi.getRegions().map { process(mapi, GetRegionsResponse::class.java, it) }

    /**
     * A null offerIds map is sent as no parameters.
     */
    override fun getRegions(offerIds: Map<String, String>?): Single<Response<GetRegionsResponse>> =
        mapiApi.getRegions(offerIds.clean()).map { process(mapi, GetRegionsResponse::class.java, it) }

    /**
     * The query string is forwarded unchanged.
     */
    override fun getPostalCodes(postalCodeQuery: String): Single<Response<GetPostalCodesResponse>> =
        mapiApi.getPostalCodes(postalCodeQuery).map { process(mapi, GetPostalCodesResponse::class.java, it) }

    /**
     * offerIds is cleaned before sending.
     */
    override fun getPostalCodesWithDeliveryPoints(
        postalCodeQuery: String,
        offerIds: Map<String, String>
    ): Single<Response<GetPostalCodesResponse>> =
        mapiApi.getPostalCodesWithDeliveryPoints(postalCodeQuery, offerIds.clean()).map { process(mapi, GetPostalCodesResponse::class.java, it) }

    /**
     * Reads localities for one postal code.
     */
    override fun getLocalitiesByPostalCode(postalCode: String): Single<Response<GetLocalitiesResponse>> =
        mapiApi.getLocalitiesByPostalCode(postalCode).map { process(mapi, GetLocalitiesResponse::class.java, it) }

    /**
     * ref goes to the proxy; a null orderId gives an empty body.
     */
    override fun addOnlinePaymentToken(
        orderId: String?,
        ref: String?,
        apiCallback: RestApiCallback<SavePaymentTokenResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addOnlinePaymentTokenCall(ref, jsonBody(listOf("order_id" to orderId))), apiCallback, executeAsync, SavePaymentTokenResponse::class.java)

    /**
     * Rx twin of addOnlinePaymentToken with the same body.
     */
    override fun addOnlinePaymentTokenRx(
        orderID: String?,
        ref: String?
    ): Single<Response<SavePaymentTokenResponse>> =
        mapiApi.addOnlinePaymentTokenRx(ref, jsonBody(listOf("order_id" to orderID))).map { process(mapi, SavePaymentTokenResponse::class.java, it) }

    /**
     * Callback read of stored payment tokens.
     */
    override fun getOnlinePaymentTokens(
        apiCallback: RestApiCallback<PaymentListTokensResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getOnlinePaymentTokensCall(), apiCallback, executeAsync, PaymentListTokensResponse::class.java)

    /**
     * isDefault is a Boolean and always present; a null orderId is dropped.
     */
    override fun updateOnlinePaymentToken(
        paymentTokenId: String,
        isDefault: Boolean,
        orderId: String?,
        apiCallback: RestApiCallback<OperationsOnOnlinePaymentTokensResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateOnlinePaymentTokenCall(paymentTokenId, jsonBody(listOf("is_default" to isDefault, "order_id" to orderId))), apiCallback, executeAsync, OperationsOnOnlinePaymentTokensResponse::class.java)

    /**
     * The new name is sent under the key name; the card id goes to the proxy.
     */
    override fun updatePaymentCardName(
        paymentCardId: String,
        paymentCardName: String
    ): Single<Response<PaymentCardNameUpdateResponse>> =
        mapiApi.updatePaymentCardName(paymentCardId, jsonBody(listOf("name" to paymentCardName))).map { process(mapi, PaymentCardNameUpdateResponse::class.java, it) }

    /**
     * The uri may be null and is forwarded unchanged.
     */
    override fun parseUri(
        uri: String?,
        apiCallback: RestApiCallback<ParseUriResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.parseUriCall(uri), apiCallback, executeAsync, ParseUriResponse::class.java)

    /**
     * The url is passed to the proxy; no body and no parsed model.
     */
    override fun profitShare(url: String, apiCallback: RestApiCallback<Void?>, executeAsync: Boolean) =
        call(mapi, mapiApi.profitShareCall(url), apiCallback, executeAsync, Void::class.java)

    /**
     * Completable; body holds hash and click_id, both always present.
     */
    override fun sendProfitShareUrl(hash: String, clickId: String): Completable? =
        mapiApi.sendProfitShareUrl(jsonBody(listOf("hash" to hash, "click_id" to clickId)))

    /**
     * Callback read of one vendor by id.
     */
    override fun getVendorInfo(
        vendorId: Int,
        apiCallback: RestApiCallback<ResponseVendorInfo?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getVendorInfoCall(vendorId), apiCallback, executeAsync, ResponseVendorInfo::class.java)

    /**
     * Suggestions come from sapi, so sapi is passed to process.
     */
    override fun getSearchSuggestions(query: String): Single<Response<SearchResponse>>? =
        sapiApi.getSearchSuggestions(query).map { process(sapi, SearchResponse::class.java, it) }

    /**
     * Both fields drop out when null.
     */
    override fun setGuestUserPassword(
        password: String?,
        passwordConfirmation: String?,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.setGuestUserPasswordCall(jsonBody(listOf("password" to password, "password_confirmation" to passwordConfirmation))), apiCallback, executeAsync, SuccessResponse::class.java)

    /**
     * Rx twin with the same body as setGuestUserPassword.
     */
    override fun setGuestUserPasswordRX(
        password: String?,
        passwordConfirmation: String?
    ): Single<Response<SuccessResponse>> =
        mapiApi.setGuestUserPasswordRX(jsonBody(listOf("password" to password, "password_confirmation" to passwordConfirmation))).map { process(mapi, SuccessResponse::class.java, it) }

    /**
     * The A/B test map becomes the body; an entry with a null value is not sent.
     */
    override fun logABTest(
        abTests: Map<String, String?>,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.logABTestCall(jsonBody(listOf(), abTests)), apiCallback, executeAsync, Void::class.java)

    /**
     * The blackout URL is forwarded unchanged; the answer uses BaseResponseEmag.
     */
    override fun getBlackout(blackoutUrl: String): Single<Response<BaseResponseEmag>> =
        mapiApi.getBlackout(blackoutUrl).map { process(mapi, BaseResponseEmag::class.java, it) }

    /**
     * A null sort map is sent as no sort parameters.
     */
    override fun getProductReviews(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String,
        sort: Map<String, String?>?
    ): Single<Response<GetProductReviewsResponse>> =
        sapiApi.getProductReviews(productPnk, pageOffset, pageLimit, imageSizes, sort.clean()).map { process(sapi, GetProductReviewsResponse::class.java, it) }

    /**
     * A null orderId leaves the body empty.
     */
    override fun addUserCardToken(orderId: Int?): Single<Response<SavePaymentTokenResponse>> =
        mapiApi.addUserCardToken(jsonBody(listOf("order_id" to orderId))).map { process(mapi, SavePaymentTokenResponse::class.java, it) }

    /**
     * Rx read of saved cards.
     */
    override fun getUserCards(): Single<Response<PaymentListTokensResponse>> =
        mapiApi.getUserCards().map { process(mapi, PaymentListTokensResponse::class.java, it) }

    /**
     * Only the subscription id is sent.
     */
    override fun disableCardGeniusRenewal(subscriptionId: String): Single<Response<SavePaymentTokenResponse>> =
        mapiApi.disableCardGeniusRenewal(subscriptionId).map { process(mapi, SavePaymentTokenResponse::class.java, it) }

    /**
     * Reads which cards qualify, through the Rx path.
     */
    override fun geniusCheckEligibleUserCards(): Single<Response<GeniusEligibleUserCardsResponse>> =
        mapiApi.geniusCheckEligibleUserCards().map { process(mapi, GeniusEligibleUserCardsResponse::class.java, it) }

    /**
     * The subscription id goes to the proxy; the body holds token_id.
     */
    override fun geniusUpdatePaymentCard(
        subscriptionId: String,
        tokenId: String
    ): Single<Response<SavePaymentTokenResponse>> =
        mapiApi.geniusUpdatePaymentCard(subscriptionId, jsonBody(listOf("token_id" to tokenId))).map { process(mapi, SavePaymentTokenResponse::class.java, it) }

    /**
     * The hash may be null and is forwarded as is.
     */
    override fun removeVoucherByHash(voucherHash: String?): Single<Response<DeleteVoucher>> =
        mapiApi.removeVoucherByHash(voucherHash).map { process(mapi, DeleteVoucher::class.java, it) }

    /**
     * Vote calls go to sapi and are processed against sapi.
     */
    override fun voteProductReview(reviewId: Int): Single<Response<AddReviewResponse>> =
        sapiApi.voteProductReview(reviewId).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * Mirror of voteProductReview.
     */
    override fun unVoteProductReview(reviewId: Int): Single<Response<AddReviewResponse>> =
        sapiApi.unVoteProductReview(reviewId).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * rating is forwarded as an Int.
     */
    override fun getReviewTitleSuggestion(rating: Int): Single<Response<GetReviewTitleSuggestionResponse>> =
        sapiApi.getReviewTitleSuggestion(rating).map { process(sapi, GetReviewTitleSuggestionResponse::class.java, it) }

    /**
     * ref is outside the body; the comment text goes under content.
     */
    override fun postReviewComment(
        reviewId: Int,
        commentContent: String,
        ref: String
    ): Single<Response<BaseResponseEmag>> =
        sapiApi.postReviewComment(reviewId, ref, jsonBody(listOf("content" to commentContent))).map { process(sapi, BaseResponseEmag::class.java, it) }

    /**
     * Paging values are forwarded unchanged.
     */
    override fun getUserReviews(
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>> =
        sapiApi.getUserReviews(pageOffset, pageLimit, imageSizes).map { process(sapi, GetProductReviewsResponse::class.java, it) }

    /**
     * Reads one review by id from sapi.
     */
    override fun getReviewById(reviewId: Int, imageSizes: String?): Single<Response<AddReviewResponse>> =
        sapiApi.getReviewById(reviewId, imageSizes).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * The request object is sent as is, not through jsonBody.
     */
    override fun addProductReview(
        productPnk: String,
        requestData: AddReviewRequestEntity?,
        ref: String?
    ): Single<Response<AddReviewResponse>> =
        sapiApi.addProductReview(productPnk, ref, requestData).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * Same body handling as addProductReview, keyed by reviewId.
     */
    override fun updateReview(
        reviewId: Int,
        ref: String,
        requestEntity: AddReviewRequestEntity?
    ): Single<Response<AddReviewResponse>> =
        sapiApi.updateReview(reviewId, ref, requestEntity).map { process(sapi, AddReviewResponse::class.java, it) }

    /**
     * Both maps are cleaned; the headers map loses null entries. The Completable is returned
     * without process.
     */
    override fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>): Completable =
        mapiApi.postLogger(queryParams.clean(), headers.clean())

    /**
     * Reads upload URLs from sapi.
     */
    override fun getUploadUrls(): Single<Response<GetUploadUrlResponse>> =
        sapiApi.getUploadUrls().map { process(sapi, GetUploadUrlResponse::class.java, it) }

    /**
     * Uses mapiApi with the given upload URL and file body; returned unprocessed.
     */
    override fun uploadReviewPhoto(uploadUrl: String?, file: RequestBody?): Completable =
        mapiApi.uploadReviewPhoto(uploadUrl, file)

    /**
     * trackingParams is cleaned; a null map sends no tracking parameters.
     */
    override fun getProductDetails(
        pnk: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<SapiProductResponse>> =
        sapiApi.getProductDetails(pnk, refererHeader, trackingParams.clean(), imageSizes).map { process(sapi, SapiProductResponse::class.java, it) }

    /**
     * Both maps are cleaned separately before sapi is called.
     */
    override fun getProductFamilyDetails(
        familyId: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?,
        characteristics: Map<String, String>?
    ): Single<Response<SapiProductResponse>> =
        sapiApi.getProductFamilyDetails(familyId, refererHeader, trackingParams.clean(), imageSizes, characteristics.clean()).map { process(sapi, SapiProductResponse::class.java, it) }

    /**
     * imagesSize is forwarded as given.
     */
    override fun getRecurrentPurchases(imagesSize: String?): Single<Response<GetRecurrentPurchasesResponse>> =
        mapiApi.getRecurrentPurchases(imagesSize).map { process(mapi, GetRecurrentPurchasesResponse::class.java, it) }

    /**
     * Rx twin of addCartProduct; arguments go to the proxy in the same order as the callback
     * variant.
     */
    override fun addProductToCart(
        requestBody: AddToCartRequestBody?,
        headerReferer: String?,
        queryRef: String?,
        aid: String?,
        aidr: String?,
        oid: String?
    ): Single<Response<AddToCartResponse>> =
        mapiApi.addProductToCart(requestBody, headerReferer, queryRef, aid, aidr, oid).map { process(mapi, AddToCartResponse::class.java, it) }

    /**
     * Reads every favorite list.
     */
    override fun getFavoriteLists(): Single<Response<FavoritesResponse>> =
        mapiApi.getFavoriteLists().map { process(mapi, FavoritesResponse::class.java, it) }

    /**
     * The request object is serialized by the converter.
     */
    override fun addFavoriteList(
        addFavoriteListRequesBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>> =
        mapiApi.addFavoriteList(addFavoriteListRequesBody).map { process(mapi, AddFavoriteListResponse::class.java, it) }

    /**
     * Reads one favorite list by id.
     */
    override fun getFavoriteListById(id: String): Single<Response<AddFavoriteListResponse>> =
        mapiApi.getFavoriteListById(id).map { process(mapi, AddFavoriteListResponse::class.java, it) }

    /**
     * The id may be null and is forwarded unchanged.
     */
    override fun deleteFavoriteList(favListId: String?): Single<Response<BaseResponseEmag>> =
        mapiApi.deleteFavoriteList(favListId).map { process(mapi, BaseResponseEmag::class.java, it) }

    /**
     * listId and the paging values are forwarded unchanged.
     */
    override fun getProductsFromFavoriteListId(
        listId: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>> =
        mapiApi.getProductsFromFavoriteListId(listId, pageOffset, pageLimit).map { process(mapi, FavoritesListingResponse::class.java, it) }

    /**
     * The source list id goes to the proxy with the move body.
     */
    override fun moveProductsFromFavoriteList(
        fromFavoriteListId: String,
        requestBody: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>> =
        mapiApi.moveProductsFromFavoriteList(fromFavoriteListId, requestBody).map { process(mapi, BaseResponseEmag::class.java, it) }

    /**
     * Move without a source list id; only the body is sent.
     */
    override fun moveFavoriteProducts(
        request: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>> =
        mapiApi.moveFavoriteProducts(request).map { process(mapi, BaseResponseEmag::class.java, it) }

    /**
     * Same body type as adding a list, keyed by favoriteListId.
     */
    override fun updateFavoriteList(
        favoriteListId: String,
        updatedDataRequestBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>> =
        mapiApi.updateFavoriteList(favoriteListId, updatedDataRequestBody).map { process(mapi, AddFavoriteListResponse::class.java, it) }

    /**
     * queryParams is cleaned before the url call.
     */
    override fun getDynamicUrlRecommendations(
        url: String,
        queryParams: Map<String, String>,
        imageSizes: String?
    ): Single<Response<GetDynamicUrlRecommendationsResponse>> =
        mapiApi.getDynamicUrlRecommendations(url, queryParams.clean(), imageSizes).map { process(mapi, GetDynamicUrlRecommendationsResponse::class.java, it) }

    /**
     * Reads a shared list by hash with paging.
     */
    override fun getFavoriteListByHash(
        hash: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<AddFavoriteListResponse>> =
        mapiApi.getFavoriteListByHash(hash, pageOffset, pageLimit).map { process(mapi, AddFavoriteListResponse::class.java, it) }

    /**
     * Paged read across every favorite list.
     */
    override fun getAllFavoritesProducts(
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>> =
        mapiApi.getAllFavoritesProducts(pageOffset, pageLimit).map { process(mapi, FavoritesListingResponse::class.java, it) }

    /**
     * The answer text goes under content; sent to sapi.
     */
    override fun postQuestionAnswer(
        questionId: String,
        answerContent: String
    ): Single<Response<BaseResponseEmag>> =
        sapiApi.postQuestionAnswer(questionId, jsonBody(listOf("content" to answerContent))).map { process(sapi, BaseResponseEmag::class.java, it) }

    /**
     * Same body key content as answers, keyed by pnk.
     */
    override fun postProductQuestion(
        pnk: String,
        questionContent: String
    ): Single<Response<BaseResponseEmag>> =
        sapiApi.postProductQuestion(pnk, jsonBody(listOf("content" to questionContent))).map { process(sapi, BaseResponseEmag::class.java, it) }

    /**
     * Reads review characteristics for a category from sapi.
     */
    override fun getReviewCharacteristics(
        categoryId: String
    ): Single<Response<GetReviewCharacteristicsResponse>> =
        sapiApi.getReviewCharacteristics(categoryId).map { process(sapi, GetReviewCharacteristicsResponse::class.java, it) }

    /**
     * id and cartTotal are forwarded unchanged.
     */
    override fun getCardInstallments(id: Int, cartTotal: Double): Single<Response<GetCardInfoResponse>> =
        mapiApi.getCardInstallments(id, cartTotal).map { process(mapi, GetCardInfoResponse::class.java, it) }

    /**
     * campaignId, referer and ref are forwarded in this order.
     */
    override fun getMicrositeSections(
        campaignId: Int,
        referer: String?,
        ref: String?
    ): Single<Response<GetMicrositeSectionsResponse>> =
        mapiApi.getMicrositeSections(campaignId, referer, ref).map { process(mapi, GetMicrositeSectionsResponse::class.java, it) }

    /**
     * The proxy takes sectionId before referer, an order that differs from this method's own
     * parameters.
     */
    override fun getMicrositeCategories(
        campaignId: Int,
        referer: String?,
        sectionId: Int
    ): Single<Response<GetMicrositeCategoriesResponse>> =
        mapiApi.getMicrositeCategories(campaignId, sectionId, referer).map { process(mapi, GetMicrositeCategoriesResponse::class.java, it) }

    /**
     * Completable returned straight from the proxy.
     */
    override fun saveFavoritePickupPoint(
        requestBody: FavoritePickupPointRequestBody,
        referer: String?
    ): Completable? =
        mapiApi.saveFavoritePickupPoint(requestBody, referer)

    /**
     * The scopes map is cleaned before sending.
     */
    override fun externalAuthorization(
        path: String,
        appId: String,
        scopes: Map<String, String>
    ): Single<Response<ExternalAuthorizationResponse>> =
        mapiApi.externalAuthorization(path, appId, scopes.clean()).map { process(mapi, ExternalAuthorizationResponse::class.java, it) }

    /**
     * Callback read of user vouchers.
     */
    override fun getUserVouchers(apiCallback: RestApiCallback<VouchersListResponse?>, executeAsync: Boolean) =
        call(mapi, mapiApi.getUserVouchersCall(), apiCallback, executeAsync, VouchersListResponse::class.java)

    /**
     * Reads one voucher by id.
     */
    override fun getUserVoucherDetails(
        voucherId: String,
        apiCallback: RestApiCallback<GetVoucherDetailsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getUserVoucherDetailsCall(voucherId), apiCallback, executeAsync, GetVoucherDetailsResponse::class.java)

    /**
     * The series is sent under the key voucher_code.
     */
    override fun addUserVoucherBySeries(
        voucherSeries: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.addUserVoucherBySeriesCall(jsonBody(listOf("voucher_code" to voucherSeries))), apiCallback, executeAsync, AddVoucherResponse::class.java)

    /**
     * Four maps are cleaned one by one, so a null value in any of them drops only its own entry.
     */
    override fun getDeliveryEstimation(
        source: String?,
        requestNo: Int,
        courierTypesParams: Map<String, String>,
        localitiesParams: Map<String, String>,
        deliveryPointsParams: Map<String, String>,
        cartParams: Map<String, String>,
        apiCallback: RestApiCallback<GetDeliveryEstimationsResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.getDeliveryEstimationCall(source, requestNo, courierTypesParams.clean(), localitiesParams.clean(), deliveryPointsParams.clean(), cartParams.clean()), apiCallback, executeAsync, GetDeliveryEstimationsResponse::class.java)

    /**
     * All three values are forwarded to sapi unchanged.
     */
    override fun getProductAccessories(
        pnk: String,
        ref: String?,
        singleLine: String
    ): Single<Response<GetProductAccessoriesResponse>> =
        sapiApi.getProductAccessories(pnk, ref, singleLine).map { process(sapi, GetProductAccessoriesResponse::class.java, it) }

    /**
     * The Int flags and costs are forwarded unchanged; geniusCost may be null.
     */
    override fun getGeniusBenefits(
        isGeniusMember: Int,
        geniusEligibilityType: Int,
        geniusCost: Double?,
        totalCost: Double,
        deliveryDate: String,
        isFbe: Int,
        hasEasybox: Int
    ): Single<Response<ProductGeniusBenefitsResponse>> =
        mapiApi.getGeniusBenefits(isGeniusMember, geniusEligibilityType, geniusCost, totalCost, deliveryDate, isFbe, hasEasybox).map { process(mapi, ProductGeniusBenefitsResponse::class.java, it) }

    /**
     * Body holds the voucher hash under hash.
     */
    override fun applyVoucherByHashToCart(
        voucherHash: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.applyVoucherByHashToCartCall(jsonBody(listOf("hash" to voucherHash))), apiCallback, executeAsync, AddVoucherResponse::class.java)

    /**
     * Body holds the voucher series under series.
     */
    override fun applyVoucherBySeriesToCart(
        voucherSeries: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.applyVoucherBySeriesToCartCall(jsonBody(listOf("series" to voucherSeries))), apiCallback, executeAsync, AddVoucherResponse::class.java)

    // Home and content
    override fun getAppNotifications(options: Map<String, Any>) =
        mapiApi.getAppNotifications(options).map {
            // The options map is passed as given; its type admits no null values. The processed
            // value is parsed as InAppNotificationsResponse.
            process(mapi, ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse::class.java, it)
        }

    /**
     * queryParams goes to the proxy without clean; its type already excludes null values.
     */
    override fun getEasyCareInfo(queryParams: Map<String, String>): Single<Response<ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse>> =
        mapiApi.getEasyCareInfo(queryParams).map { process(mapi, ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse::class.java, it) }

    // Delivery estimates of one product
    override fun getProductDeliveryEstimates(
        productId: String?,
        latitude: Double,
        longitude: Double,
        localityName: String?,
        zipCode: String?,
        apiCallback: RestApiCallback<ro.calmero.android.responses.ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    ) = call(
        mapi,
        mapiApi.getProductDeliveryEstimatesCall(
            mapOf("product_id" to productId, "lat" to latitude.toString(), "long" to longitude.toString(),
                "locality" to localityName, "zip_code" to zipCode).clean()
        ),
        apiCallback, executeAsync, ro.calmero.android.responses.ProductDeliveryEstimatesResponse::class.java
    )

    /**
     * Sends only product_id and locality; a null localityName drops locality. The overload above
     * also sends lat and long built with Double.toString, so 44.4 becomes "44.4" and 0.00001
     * becomes "1.0E-5".
     */
    override fun getProductDeliveryEstimates(
        productId: String?,
        localityName: String?,
        apiCallback: RestApiCallback<ro.calmero.android.responses.ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    ) = call(
        mapi,
        mapiApi.getProductDeliveryEstimatesCall(mapOf("product_id" to productId, "locality" to localityName).clean()),
        apiCallback, executeAsync, ro.calmero.android.responses.ProductDeliveryEstimatesResponse::class.java
    )
    // Account
    override fun getOneTimeTokenCards(): Single<Response<ro.calmero.android.responses.PaymentListTokensResponse>> =
        mapiApi.getOneTimeTokenCards().map { process(mapi, ro.calmero.android.responses.PaymentListTokensResponse::class.java, it) }

    /**
     * appId may be null and is forwarded as is.
     */
    override fun getGeniusTrialAuthDetails(appId: String?): Single<Response<ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsResponse>> =
        mapiApi.getGeniusTrialAuthDetails(appId).map {
            // Processed with the GeniusTrialAuthDetailsResponse class against mapi.
            process(mapi, ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsResponse::class.java, it)
        }

    /**
     * Completable: the body object and appId go straight to the proxy, with no process step.
     */
    override fun subscribeGeniusTrialAuth(
        body: ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody,
        appId: String?
    ): Completable = mapiApi.subscribeGeniusTrialAuth(body, appId)
    // Product questions
    override fun voteAnswer(answerId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>> =
        sapiApi.voteAnswer(answerId).map {
            // voteAnswer runs on sapi, so the answer is processed with sapi and
            // AnswerUpdateResponse.
            process(sapi, ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse::class.java, it)
        }

    /**
     * Mirror of voteAnswer with the same response class.
     */
    override fun deleteAnswerVote(answerId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>> =
        sapiApi.deleteAnswerVote(answerId).map {
            // Processed against sapi, like the vote.
            process(sapi, ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse::class.java, it)
        }
    // Delivery
    override fun getNearestPickupPoint(
        localityId: Int,
        regionId: Int,
        latitude: Double?,
        longitude: Double?,
        offerIds: Map<String, String>
    ): Single<Response<ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse>> =
        mapiApi.getNearestPickupPoint(localityId, regionId, latitude, longitude, offerIds.clean()).map {
            // The coordinates may be null and are forwarded as is; offerIds is cleaned before the
            // call.
            process(mapi, ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse::class.java, it)
        }
    // Product details
    override fun getFastestAndCheapestOffers(pnk: String, params: Map<String, Any>): Single<Response<ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse>> =
        mapiApi.getFastestAndCheapestOffers(pnk, params).map { process(mapi, ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse::class.java, it) }
    // Other offers
    override fun getOtherOffers(pnk: String, query: Map<String, String>, referer: String): Single<Response<ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse>> =
        mapiApi.getOtherOffers(pnk, query, referer).map { process(mapi, ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse::class.java, it) }
    // Debug mock API
    override fun getVouchers(): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse>> =
        mapiApi.getVouchers().map { process(mapi, ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse::class.java, it) }

    /**
     * Reads one voucher's details by id.
     */
    override fun getVoucherDetails(voucherId: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>> =
        mapiApi.getVoucherDetails(voucherId).map { process(mapi, ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse::class.java, it) }

    /**
     * The code is sent under voucher_code.
     */
    override fun addVoucher(voucherCode: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>> =
        mapiApi.addVoucher(jsonBody(listOf("voucher_code" to voucherCode))).map { process(mapi, ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse::class.java, it) }

    /**
     * The hash is sent under hash.
     */
    override fun applyVoucher(voucherHash: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>> =
        mapiApi.applyVoucher(jsonBody(listOf("hash" to voucherHash))).map { process(mapi, ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse::class.java, it) }

    /**
     * The series is sent under series; parsed like applyVoucher.
     */
    override fun applyVoucherSeries(voucherSeries: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>> =
        mapiApi.applyVoucherSeries(jsonBody(listOf("series" to voucherSeries))).map { process(mapi, ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse::class.java, it) }

    /**
     * The locality id is forwarded as a String.
     */
    override fun getPickupPointInfo(localityId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse>> =
        mapiApi.getPickupPointInfo(localityId).map { process(mapi, ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse::class.java, it) }

    /**
     * The buyback body object is passed as is; both ids go to the proxy.
     */
    override fun updateCartVendorLineItemBuyBack(
        vendorLineId: String,
        itemId: String,
        requestBody: ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody?,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) =
        call(mapi, mapiApi.updateCartVendorLineItemBuyBackCall(vendorLineId, itemId, requestBody), apiCallback, executeAsync, UpdateQuantityResponse::class.java)
    // Product questions
    override fun getProductQuestions(productPnk: String, pageOffset: Int, pageLimit: Int): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionResponse>> =
        sapiApi.getProductQuestions(productPnk, pageOffset, pageLimit).map { process(sapi, ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionResponse::class.java, it) }
}
