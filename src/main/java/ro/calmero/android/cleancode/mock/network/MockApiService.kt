/*
 * Acts as an ApiService that sends almost every call to the Retrofit-backed implementation and
 * rewrites the successful results of a few calls with mock data. Class delegation forwards every
 * interface member not overridden here straight to the delegate. Most overrides just pass their
 * arguments through realApiService, unchanged and in the same order. Recommendations by slot,
 * navigation history, the map-based cart update, the new categories, the Rx search listing, in-app
 * notifications, product details, recurrent purchases, all favorites, and the microsite sections
 * and categories each go through an Rx `map`. There, a successful response's body is handed to a
 * builder from the mock packages and the result is wrapped in a new success response. Failed
 * responses and stream errors reach the caller untouched, and the IP-based locality lookup is
 * switched on or off by a mock setting.
 */
package ro.calmero.android.cleancode.mock.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response

import ro.calmero.android.cleancode.cart.data.model.AddToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.response.GeniusTrialDetails
import ro.calmero.android.cleancode.cart.data.model.response.GetRecurrentListAggregatorResponse
import ro.calmero.android.cleancode.cart.data.model.response.GetRecurrentPurchasesResponse
import ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask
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
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.AddRemoveProductsToFavoritesRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.response.AddFavoriteListResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesListingResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesPnksResponse
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoritesResponse
import ro.calmero.android.cleancode.history.data.model.HistoryResponseEntity
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse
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
import ro.calmero.android.cleancode.mock.config.cart.mockRecurrentPurchasesResponse
import ro.calmero.android.cleancode.mock.config.categories.mockCategoriesResponse
import ro.calmero.android.cleancode.mock.config.checkout.mockUpdateCart
import ro.calmero.android.cleancode.mock.config.inapnotification.mockInAppNotificationsResponse
import ro.calmero.android.cleancode.mock.config.microsite.mockMicrositeWith
import ro.calmero.android.cleancode.mock.config.microsite.mockMicrositeProducts
import ro.calmero.android.cleancode.mock.config.product.ip2locationEnabled
import ro.calmero.android.cleancode.mock.config.product.mockProductWith
import ro.calmero.android.cleancode.mock.listing.mockRecommendationsListing
import ro.calmero.android.cleancode.mock.listing.mockHistoryListing
import ro.calmero.android.cleancode.mock.listing.mockSearchListing
import ro.calmero.android.cleancode.mock.listing.mockFavoritesListing
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.cleancode.network.retrofit.EmagRetrofitApiServiceImpl
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AddServiceEntity
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AddServiceRequestBody
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.GetAllExtendedInstallmentsResponse
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.GetECreditResponse
import ro.calmero.android.cleancode.product.presentation.details._fitfinder.data.model.FitFinderEntity
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.GetProductManufacturerModelsResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse
import ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionResponse
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.ShowroomReservationResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.AddReviewRequestEntity
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.AddReviewResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetProductReviewsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetReviewCharacteristicsResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetReviewTitleSuggestionResponse
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.GetUploadUrlResponse
import ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse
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
import ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse
import ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse
import ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse
import ro.calmero.android.responses.AddCompanyResponse
import ro.calmero.android.responses.AddToCartResponse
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
import ro.calmero.android.responses.GetHomeButtonsResponse
import ro.calmero.android.responses.ListingResponse
import ro.calmero.android.responses.LocalitiesResponse
import ro.calmero.android.responses.LogOutResponse
import ro.calmero.android.responses.LoginResponse
import ro.calmero.android.responses.OperationsOnOnlinePaymentTokensResponse
import ro.calmero.android.responses.ParseUriResponse
import ro.calmero.android.responses.PaymentListTokensResponse
import ro.calmero.android.responses.PickupPointsResponse
import ro.calmero.android.responses.ProductDeliveryEstimatesResponse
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
 * A singleton object, so all callers share one set of overrides. The `by` clause evaluates its
 * delegate once, when the object is first initialized. Any ApiService member added later and not
 * overridden below reaches that delegate directly and never gets a mock. The suppression silences
 * unchecked-cast warnings throughout the object.
 */
@Suppress("UNCHECKED_CAST")
object MockApiService : ApiService by EmagRetrofitApiServiceImpl.instance() {

    /**
     * Every override below calls through this field, which holds the result of its own instance()
     * call. Members left to the `by` clause use the object from the clause's separate call. Both
     * paths reach one shared service only if instance() returns the same object each time.
     */
    private val realApiService = EmagRetrofitApiServiceImpl.instance()

    /**
     * The return type is nullable, so a null from the real service reaches the caller as null.
     * This zone lookup gets no mock data, unlike the slot-based recommendations below.
     */
    override fun getRecommendationsByZone(
        identifier: String,
        zones: String,
        productsLimit: String?,
        ref: String?,
        imagesSize: String?,
        sendRequestedProduct: Boolean
    ): Single<Response<GetRecommendationsByZoneResponse>>? {
        // Parameters are passed positionally and several share the type String?, so swapping two
        // of them would still compile but send the wrong values.
        return realApiService.getRecommendationsByZone(
            identifier,
            zones,
            productsLimit,
            ref,
            imagesSize,
            sendRequestedProduct
        )
    }

    /**
     * Nullable Single: callers must handle a null return as well as an error emission.
     */
    override fun getUser(): Single<Response<UserDetailsResponse>>? {
        return realApiService.getUser()
    }

    /**
     * Forwarded as is; the response type comes from the user address model package and gets no
     * mock data.
     */
    override fun getEmagPayInformation(): Single<Response<EmagPayResponse>> {
        return realApiService.getEmagPayInformation()
    }

    /**
     * Slot recommendations keep the real request but swap the payload of each successful response
     * for a mock built from it.
     */
    override fun getRecommendationsBySlot(
        identifier: String,
        pageType: String?,
        viewType: String?,
        positions: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<GetRecommendationsBySlotResponse>> {
        // The lambda only runs when the upstream Single emits a response. Network or parsing
        // errors skip it and reach the subscriber as errors, exactly as from the real service.
        return realApiService.getRecommendationsBySlot(identifier, pageType, viewType, positions, imageSizes)
            .map { response ->
                if (response.isSuccessful) {
                    // The body is force-unwrapped, so a successful response with no body throws
                    // NullPointerException inside `map`, and RxJava delivers it as an error. A
                    // null `data` skips the mock builder and yields a null payload in the new body
                    // instead of the real one. The new body gets code 200. Response.success builds
                    // a fresh 200 response, so headers of the real response are not carried over.
                    response.body()!!.data?.let { mockRecommendationsListing(it) }.let { mock ->
                        Response.success(GetRecommendationsBySlotResponse(mock).apply { code = 200 })
                    }
                } else {
                    // Non-2xx responses are returned as the same object, so their error body is
                    // still readable by the caller.
                    response
                }
            }

    }

    /**
     * The mutable sort, filter and rupture maps are handed over by reference; this method neither
     * copies nor reads them. Filters get no mock listing.
     */
    override fun getFilters(
        filterId: String?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?
    ): Single<Response<ListingResponse>> {
        return realApiService.getFilters(filterId, sort, filters, ruptureMap, imagesSize, ref)
    }

    override fun getNavigationHistory(): Single<Response<HistoryResponseEntity>> {
        // History follows the same success-only rewrite as slot recommendations, with one wrapper
        // class around the mocked list.
        return realApiService.getNavigationHistory().map { response ->
            if (response.isSuccessful) {
                // `historyResponse` goes to mockHistoryListing without a null-safe call, so the
                // builder receives whatever the parsed body holds. The rebuilt
                // HistoryResponseEntity is given code 200 before wrapping.
                mockHistoryListing(response.body()!!.historyResponse).let { mock ->
                    Response.success(HistoryResponseEntity(mock).apply { code = 200 })
                }
            } else {
                // Failed history responses keep their original status and error body.
                response
            }
        }
    }

    /**
     * A Completable carries no body, so there is nothing to rewrite; completion and errors come
     * straight from the real call. A null pnk is forwarded as null.
     */
    override fun addProductToHistory(pnk: String?): Completable {
        return realApiService.addProductToHistory(pnk)
    }

    /**
     * Genius savings data is always real; no mock builder is applied.
     */
    override fun getGeniusSavings(): Single<Response<GeniusSavingsResponse>> {
        return realApiService.getGeniusSavings()
    }

    override fun getManufacturerModels(pnk: String): Single<Response<GetProductManufacturerModelsResponse>> {
        return realApiService.getManufacturerModels(pnk)
    }

    /**
     * Returns only the identifiers of favorite products, unchanged. The full favorites listing,
     * further down, is the one that gets mock data.
     */
    override fun getAllFavoriteProductPnks(): Single<Response<FavoritesPnksResponse>> {
        return realApiService.getAllFavoriteProductPnks()
    }

    /**
     * Referer is passed as a header value and ref as a query value, in that order. Both may be
     * null, while listId must be non-null.
     */
    override fun addProductsToFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable {
        return realApiService.addProductsToFavorites(headerReferer, queryRef, listId, requestBody)
    }

    /**
     * Uses the same request body type as the add call, so which endpoint runs depends only on the
     * method called, not on the body.
     */
    override fun removeProductsFromFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable {
        return realApiService.removeProductsFromFavorites(headerReferer, queryRef, listId, requestBody)
    }

    /**
     * Offer ids are optional here; null is forwarded as null rather than as an empty map.
     */
    override fun getPickupPointsByPostalCode(
        postalCode: String,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> {
        return  realApiService.getPickupPointsByPostalCode(postalCode, offerIds)
    }

    /**
     * Latitude, longitude and radius are all Double, so the compiler would not catch a swap in the
     * positional call.
     */
    override fun getPickupPointsByGeolocation(
        latitude: Double,
        longitude: Double,
        radius: Double,
        offerIds: Map<String, String>?
    ): Single<Response<GeolocationPickupPointsResponse>> {
        return  realApiService.getPickupPointsByGeolocation(latitude, longitude, radius, offerIds)
    }

    /**
     * The saved favorite pickup point is read from the real service; saving one goes through
     * saveFavoritePickupPoint near the end.
     */
    override fun getFavoritePickUpPoint(): Single<Response<FavoritePickupPointResponse>> {
        return realApiService.getFavoritePickUpPoint()
    }

    /**
     * The page offset and page limit are both Int and are forwarded positionally; the review
     * lookup is keyed by a hash rather than a pnk.
     */
    override fun getOtherUserReviews(hash: String, pageOffset: Int, pageLimit: Int, imageSizes: String?): Single<Response<GetProductReviewsResponse>>? {
        return  realApiService.getOtherUserReviews(hash, pageOffset, pageLimit, imageSizes)
    }

    /**
     * Nullable return and nullable pnk are both passed through unchanged.
     */
    override fun getReviewForProduct(pnk: String?): Single<Response<AddReviewResponse>>? {
        return  realApiService.getReviewForProduct(pnk)
    }

    /**
     * Callback-style call: results arrive through the callback instead of a return value, and
     * executeAsync is passed through to the real service unchanged.
     */
    override fun getUserDetails(
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    ) {
        // Wraps the caller's callback before handing it to the real service
        realApiService.getUserDetails(object : RestApiCallback<UserDetailsResponse?> by apiCallback {}, executeAsync)
    }

    /**
     * One of two overloads: this callback overload takes the callback and the async flag after the
     * same seven profile fields as the Rx overload.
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
    ) {
        // The callback is passed as is, without the wrapping used for getUserDetails.
        realApiService.updateUserDetails(
            name,
            nickname,
            gender,
            phone,
            landline,
            birthday,
            gdprAgeStatus,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Rx overload; the same fields are sent and the result comes back as a Single instead of
     * through a callback.
     */
    override fun updateUserDetails(
        name: String?,
        nickname: String?,
        gender: String?,
        phone: String?,
        landline: String?,
        birthday: String?,
        gdprAgeStatus: Int
    ): Single<Response<UpdateUserDetailsResponse>> {
        return  realApiService.updateUserDetails(name, nickname, gender, phone, landline, birthday, gdprAgeStatus)
    }

    /**
     * The callback's type argument is non-null here, unlike most callback types in this object, so
     * the two cannot be swapped without a type change.
     */
    override fun updateAgeStatusGDPR(
        gdprAgeStatus: Int,
        apiCallback: RestApiCallback<UpdateUserDetailsResponse>,
        executeAsync: Boolean
    ) {
        realApiService.updateAgeStatusGDPR(gdprAgeStatus, apiCallback, executeAsync)
    }

    /**
     * Avatar name and content are both nullable and go through unchanged; no encoding or size
     * check is done here.
     */
    override fun updateUserAvatar(
        avatarName: String?,
        avatarContent: String?
    ): Single<Response<UpdateUserDetailsResponse>> {
        return  realApiService.updateUserAvatar(avatarName, avatarContent)
    }

    /**
     * Email validation result comes back through the callback; nothing is cached here, so each
     * call reaches the real service.
     */
    override fun validateUserEmail(
        email: String?,
        apiCallback: RestApiCallback<VerifyEmailResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.validateUserEmail(email, apiCallback, executeAsync)
    }

    /**
     * A null push token is forwarded as null.
     */
    override fun updateUserPushToken(pushToken: String?): Single<Response<SavePushTokenResponse>> {
        return  realApiService.updateUserPushToken(pushToken)
    }

    /**
     * Voucher list is real data; the voucher lookups below return nullable Singles.
     */
    override fun getVouchers(): Single<Response<VouchersResponse>> {
        return  realApiService.getVouchers()
    }

    /**
     * Returns null if the real service does, so callers need both a null check and error handling.
     */
    override fun getVoucherDetails(voucherId: String): Single<Response<VoucherDetailsResponse>>? {
        return  realApiService.getVoucherDetails(voucherId)
    }

    /**
     * Adding a voucher by code returns the same response type as the detail lookup above.
     */
    override fun addVoucher(voucherCode: String): Single<Response<VoucherDetailsResponse>>? {
        return  realApiService.addVoucher(voucherCode)
    }

    /**
     * Hash-based and series-based application share VoucherByHashResponse as their result type.
     */
    override fun applyVoucher(voucherHash: String): Single<Response<VoucherByHashResponse>>? {
        return  realApiService.applyVoucher(voucherHash)
    }

    override fun applyVoucherSeries(voucherSeries: String): Single<Response<VoucherByHashResponse>>? {
        return  realApiService.applyVoucherSeries(voucherSeries)
    }

    /**
     * Callback overload; the Rx variant for the full address list is getAllUserAddresses.
     */
    override fun getUserAddresses(
        apiCallback: RestApiCallback<GetAddressesResponse>,
        executeAsync: Boolean
    ) {
        realApiService.getUserAddresses(apiCallback, executeAsync)
    }

    /**
     * Field-by-field address overload for the callback flow; the map-based overload below serves
     * the Rx flow.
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
    ) {
        // Seven address fields precede the callback in a fixed order that must match the real
        // method's parameters.
        realApiService.addUserAddress(
            street, floor, quarter, zipCode, localityId,
            contactPersonName, contactPersonPhone, apiCallback, executeAsync
        )
    }

    /**
     * The map keys are nullable and the map is passed by reference without copying.
     */
    override fun addUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>? {
        return  realApiService.addUserAddress(address)
    }

    /**
     * Update mirrors add, with addressId first; the fields after it keep the same order as in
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
    ) {
        realApiService.updateUserAddress(
            addressId, street, floor, quarter, zipCode, localityId,
            contactPersonName, contactPersonPhone, apiCallback, executeAsync
        )
    }

    /**
     * Rx overload keyed by id with a map of fields; the result may be null.
     */
    override fun updateUserAddress(
        id: Int,
        address: Map<String?, Any?>
    ): Single<Response<EditAddressResponse>>? {
        return  realApiService.updateUserAddress(id, address)
    }

    /**
     * Callback-based delete; its Rx twin below returns a nullable Completable.
     */
    override fun deleteUserAddress(
        addressId: Int,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    ) {
        realApiService.deleteUserAddress(addressId, apiCallback, executeAsync)
    }

    /**
     * A null Completable from the real service is returned as is, so subscribing without a null
     * check could fail at the call site.
     */
    override fun deleteUserAddress(id: Int): Completable? {
        return  realApiService.deleteUserAddress(id)
    }

    /**
     * Same field order as addUserAddress, so a caller can validate the exact argument list it
     * later submits.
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
    ) {
        realApiService.validateUserAddress(
            street, floor, quarter, zipCode, localityId, contactPersonName,
            contactPersonPhone, apiCallback, executeAsync
        )
    }

    /**
     * Validation with a field map returns the same EditAddressResponse type as add and update.
     */
    override fun validateUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>? {
        return  realApiService.validateUserAddress(address)
    }

    /**
     * Company list arrives through the callback; the type argument allows a null result.
     */
    override fun getUserCompanies(
        apiCallback: RestApiCallback<GetCompaniesResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getUserCompanies(apiCallback, executeAsync)
    }

    /**
     * Eighteen company fields precede the callback and async flag. Most are String?, so a mistake
     * in positional order compiles silently and sends values under the wrong names.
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
    ) {
        // The argument list repeats the parameter list in exactly the same order; any change to
        // the ApiService signature must be made in both.
        realApiService.addUserCompany(
            companyName, fiscalCodePart0, fiscalCodePart1,
            registration_number0, registration_number1, registration_number2,
            registration_number3, bankName, bankAccount, addressLocalityId,
            addressRegionId, addressStreet, registrationNumberIntl,
            hasVatCode, flb, addressZipCode, taxNumber, taxApplicability, apiCallback, executeAsync
        )
    }

    /**
     * Only this map-based Rx overload of updateCart gets mock data; the callback overload further
     * down goes to the real service untouched.
     */
    override fun updateCart(params: MutableMap<String, String?>?): Single<Response<GetCartResponse>> {
        // The `map` runs once for each emitted response, and errors bypass it.
        return  realApiService.updateCart(params).map { response ->
            if (response.isSuccessful) {
                // The whole body, not a nested field, goes to mockUpdateCart. Its result must be
                // usable as GetCartResponse because it is wrapped directly after code is set to
                // 200. A null body on success throws inside `map` and surfaces as an error.
                mockUpdateCart(response.body()!!).let { mock ->
                    Response.success(mock.apply { code = 200 })
                }
            } else {
                // Unsuccessful cart updates keep their original response object.
                response
            }
        }
    }

    /**
     * Same field order as addUserCompany, with companyId prepended.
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
    ) {
        // The async flag comes last, as in every callback-style method in this object.
        realApiService.updateUserCompany(
            companyId, companyName, fiscalCodePart0, fiscalCodePart1,
            registration_number0, registration_number1, registration_number2,
            registration_number3, bankName, bankAccount, addressLocalityId,
            addressRegionId, addressStreet, registrationNumberIntl, hasVatCode, flb, addressZipCode,
            taxNumber, taxApplicability, apiCallback, executeAsync
        )
    }

    /**
     * Deletion result comes through a callback that may receive null.
     */
    override fun deleteUserCompany(
        companyId: Int,
        apiCallback: RestApiCallback<DeleteCompanyResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.deleteUserCompany(companyId, apiCallback, executeAsync)
    }

    /**
     * Validation takes the same eighteen fields as add, without an id, so a form can be checked
     * before submission.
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
    ) {
        // Positional order must match addUserCompany's to keep both calls consistent.
        realApiService.validateUserCompany(
            companyName, fiscalCodePart0, fiscalCodePart1,
            registration_number0, registration_number1, registration_number2,
            registration_number3, bankName, bankAccount, addressLocalityId,
            addressRegionId, addressStreet, registrationNumberIntl, hasVatCode, flb, addressZipCode,
            taxNumber, taxApplicability, apiCallback, executeAsync
        )
    }

    /**
     * Nullable Rx list of all addresses, forwarded as is.
     */
    override fun getAllUserAddresses(): Single<Response<GetAllAddressesResponse>>? {
        return  realApiService.getAllUserAddresses()
    }

    /**
     * Sort and filter maps are passed by reference; the saved search item stores whatever they
     * contain when the real service reads them.
     */
    override fun addUserSearchItem(
        name: String?,
        query: String?,
        categoryId: Int?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    ) {
        // The callback receives a SuccessResponse that may be null.
        realApiService.addUserSearchItem(
            name,
            query,
            categoryId,
            sort,
            filters,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Update takes the item's searchQueryId first, then the same fields as add.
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
    ) {
        realApiService.updateUserSearchItem(
            searchQueryId, name, query,
            categoryId, sort, filters, apiCallback, executeAsync
        )
    }

    /**
     * The page number is forwarded without range checks; 0 or negative values go to the real
     * service as given.
     */
    override fun getUserServices(page: Int): Single<Response<GetUserServicesResponse>> {
        return realApiService.getUserServices(page)
    }

    /**
     * All three password fields are nullable; matching the new password against its confirmation
     * is not done here.
     */
    override fun updateUserPassword(
        oldPassword: String?,
        newPassword: String?,
        newPasswordConfirmation: String?,
        apiCallback: RestApiCallback<ChangePasswordResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateUserPassword(
            oldPassword,
            newPassword,
            newPasswordConfirmation,
            apiCallback,
            executeAsync
        )
    }

    /**
     * The reset link request is forwarded with the email as given, including null.
     */
    override fun getUserPasswordResetLinkByEmail(
        email: String?,
        apiCallback: RestApiCallback<ForgetPasswordResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getUserPasswordResetLinkByEmail(email, apiCallback, executeAsync)
    }

    /**
     * The key and salt are non-null, while the two new password values may be null.
     */
    override fun updateUserForgottenPassword(
        key: String,
        salt: String,
        newPassword: String?,
        retypedPassword: String?,
        apiCallback: RestApiCallback<ChangeForgetPasswordResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateUserForgottenPassword(
            key,
            salt,
            newPassword,
            retypedPassword,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Reset uses the same key and salt pair as the forgotten-password update, without new password
     * fields.
     */
    override fun resetUserPassword(
        key: String,
        salt: String,
        apiCallback: RestApiCallback<ResetPasswordResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.resetUserPassword(key, salt, apiCallback, executeAsync)
    }

    /**
     * Returns a DataSuccessResponse through the callback; the payload string is forwarded
     * untouched.
     */
    override fun confirmUserPassword(
        password: String?,
        payload: String?,
        apiCallback: RestApiCallback<DataSuccessResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.confirmUserPassword(password, payload, apiCallback, executeAsync)
    }

    /**
     * mfaCode may be null for a first login attempt; it is passed along with the credentials in
     * one call.
     */
    override fun loginWithEmail(
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        apiCallback: RestApiCallback<LoginResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.loginWithEmail(email, password, mfaCode, ref, apiCallback, executeAsync)
    }

    /**
     * Facebook login is the only social login here whose callback is wrapped; loginWithGoogle
     * passes the caller's callback directly.
     */
    override fun loginWithFacebook(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    ) {
        // Wraps the caller's callback before handing it to the real service
        val innerCallback = object : RestApiCallback<SocialLoginResponse?> by apiCallback {}
        realApiService.loginWithFacebook(
            userId,
            userToken,
            ref,
            innerCallback,
            executeAsync
        )
    }

    /**
     * Same parameters as the Facebook login; the callback goes to the real service as the caller's
     * own object.
     */
    override fun loginWithGoogle(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.loginWithGoogle(userId, userToken, ref, apiCallback, executeAsync)
    }

    /**
     * Logout is forwarded; no local session state is held in this object.
     */
    override fun logout(apiCallback: RestApiCallback<LogOutResponse?>, executeAsync: Boolean) {
        realApiService.logout(apiCallback, executeAsync)
    }

    /**
     * Removes a saved card by token id and returns a Single instead of using a callback.
     */
    override fun deleteUserCard(tokenId: String): Single<Response<SuccessResponse>> {
        return realApiService.deleteUserCard(tokenId)
    }

    /**
     * Registration with email passes name, email, password and ref in the real method's order.
     */
    override fun registerUserWithEmail(
        name: String?,
        email: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.registerUserWithEmail(name, email, password, ref, apiCallback, executeAsync)
    }

    /**
     * The provider is non-null and names the social provider; the rest of the parameters may be
     * null.
     */
    override fun registerUserWithSocialProvider(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.registerUserWithSocialProvider(
            provider,
            oauthToken,
            confirmEmail,
            password,
            ref,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Unlinking needs only the provider name; the linking counterpart also takes a token.
     */
    override fun unlinkAccountToSocialProviderRx(socialProvider: String): Single<Response<SuccessResponse>> {
        return  realApiService.unlinkAccountToSocialProviderRx(socialProvider)
    }

    /**
     * Expression-bodied forward; behavior is the same as the block-bodied overrides.
     */
    override fun deleteUser(): Single<Response<SuccessResponse>> = realApiService.deleteUser()

    /**
     * Callback flow for the cart, with the same pass-through wrapper as getUserDetails.
     */
    override fun getCart(
        ref: String?,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    ) {
        // Wraps the caller's callback before handing it to the real service
        val mockCallback = object : RestApiCallback<CartResponse?> by apiCallback {}
        realApiService.getCart(ref, mockCallback, executeAsync)
    }

    /**
     * The Rx cart read is not mocked, although the Rx cart update is, so a screen can show a real
     * cart right after a mocked update response.
     */
    override fun getCart(ref: String?): Single<Response<GetCartResponse>>? {
        return realApiService.getCart(ref)
    }

    /**
     * Callback overload taking Any? values; unlike the Rx overload above, it applies no mock data.
     */
    override fun updateCart(
        cartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateCart(cartFields, apiCallback, executeAsync)
    }

    /**
     * The callback cart defaults are real, as is the nullable Rx getCartDefaults further down.
     */
    override fun getCartDefaults(
        apiCallback: RestApiCallback<CartDefaultsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getCartDefaults(apiCallback, executeAsync)
    }

    /**
     * The cart summary comes through a callback that may get null.
     */
    override fun getCartSummary(
        apiCallback: RestApiCallback<CartSummaryResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getCartSummary(apiCallback, executeAsync)
    }

    /**
     * Localities with Genius data are fetched from the real service.
     */
    override fun getLocalitiesWithGenius(): Single<Response<GetLocalitiesWithGeniusResponse>> {
        return realApiService.getLocalitiesWithGenius()
    }

    /**
     * Deletes a whole vendor line; the item-level variant below also needs an item id.
     */
    override fun deleteCartVendorLine(
        vendorLineId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.deleteCartVendorLine(vendorLineId, apiCallback, executeAsync)
    }

    /**
     * Both ids are non-null strings; the pair identifies one item inside a vendor line.
     */
    override fun deleteCartVendorLineItem(
        vendorLineId: String,
        itemId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.deleteCartVendorLineItem(vendorLineId, itemId, apiCallback, executeAsync)
    }

    /**
     * The buyback request body type is nested inside a use case; null is forwarded as null.
     */
    override fun updateCartVendorLineItemBuyBack(
        vendorLineId: String,
        itemId: String,
        requestBody: UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody?,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateCartVendorLineItemBuyBack(
            vendorLineId,
            itemId,
            requestBody,
            apiCallback,
            executeAsync
        )
    }

    /**
     * The donation value is an Int forwarded without range checks.
     */
    override fun updateCartDonationValue(
        value: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateCartDonationValue(value, apiCallback, executeAsync)
    }

    /**
     * Line-level quantity update; the item-level variant takes vendorLineId, itemId and then
     * quantity.
     */
    override fun updateCartVendorLineQuantity(
        vendorLineId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateCartVendorLineQuantity(vendorLineId, quantity, apiCallback, executeAsync)
    }

    /**
     * Three positional identifiers: two strings and an Int, kept in the same order as the real
     * method.
     */
    override fun updateCartVendorLineItemQuantity(
        vendorLineId: String,
        itemId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateCartVendorLineItemQuantity(
            vendorLineId,
            itemId,
            quantity,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Extra services map maps keys to Int counts; the map may be null and is not copied.
     */
    override fun addCartExtraServices(
        vendorLineId: String?,
        primaryProductId: String?,
        extraServices: MutableMap<String, Int>?,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.addCartExtraServices(
            vendorLineId,
            primaryProductId,
            extraServices,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Rx variant for adding services through a typed request body.
     */
    override fun addExtraServices(requestBody: AddServiceRequestBody): Single<Response<AddServiceEntity>> {
        return realApiService.addExtraServices(requestBody)
    }

    /**
     * Completable result: only completion or error, no body to mock.
     */
    override fun applyGeniusCampaignToCart(
        geniusCampaignId: String,
        geniusVoucher: String?
    ): Completable {
        return realApiService.applyGeniusCampaignToCart(geniusCampaignId, geniusVoucher)
    }

    /**
     * Four string parameters, all required, passed positionally.
     */
    override fun checkFitFinderProduct(
        productId: String,
        shop: String,
        shopCountry: String,
        shopLanguage: String
    ): Single<Response<FitFinderEntity>>? {
        return realApiService.checkFitFinderProduct(productId, shop, shopCountry, shopLanguage)
    }

    /**
     * Token, order and ref are all non-null; the result carries trial details.
     */
    override fun applyGeniusTrial(
        tokenId: String,
        orderId: String,
        ref: String
    ): Single<Response<GeniusTrialDetails>> {
        return realApiService.applyGeniusTrial(tokenId, orderId, ref)
    }

    /**
     * Completable invite by uuid, forwarded.
     */
    override fun geniusInvite(uuid: String): Completable {
        return realApiService.geniusInvite(uuid)
    }

    /**
     * The reservation needs both the offer and the pickup key.
     */
    override fun reserveProductInShowroom(
        offerId: String,
        pickupKey: String
    ): Single<Response<ShowroomReservationResponse>> {
        return realApiService.reserveProductInShowroom(offerId, pickupKey)
    }

    /**
     * The locality id is passed as a String here, while other pickup calls take an Int.
     */
    override fun getPickupPointInfo(localityId: String): Single<Response<PickupPointInfoResponse>> {
        return realApiService.getPickupPointInfo(localityId)
    }

    /**
     * A nullable Single with a map of nullable strings, forwarded without copying.
     */
    override fun saveServicePersonalInfo(info: Map<String?, String?>): Single<Response<BaseResponseEmag>>? {
        return realApiService.saveServicePersonalInfo(info)
    }

    /**
     * Filters map values may be null and go through as given.
     */
    override fun recommendedCategories(filtersMap: Map<String, Any?>): Single<Response<RecommendedCategoriesResponse>> {
        return realApiService.recommendedCategories(filtersMap)
    }

    /**
     * MFA status and verified-phone status share MfaStatusResponse but are separate real
     * endpoints.
     */
    override fun getMFAStatus(): Single<Response<MfaStatusResponse>> {
        return realApiService.getMFAStatus()
    }

    override fun getVerifiedPhoneStatus(): Single<Response<MfaStatusResponse>> {
        return realApiService.getVerifiedPhoneStatus()
    }

    /**
     * refParam may be null; the phone number must be non-null.
     */
    override fun validateVerifiedPhoneNumber(
        phoneNumber: String,
        refParam: String?
    ): Single<Response<SetMfaPhoneResponse>> {
        return realApiService.validateVerifiedPhoneNumber(phoneNumber, refParam)
    }

    /**
     * Phone validation by code, returning the same result type as validateMFAPhone.
     */
    override fun validatePhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>> {
        return realApiService.validatePhone(mfaCode)
    }

    /**
     * Nullable Completable, returned without a null check.
     */
    override fun deleteMFAPhone(): Completable? {
        return realApiService.deleteMFAPhone()
    }

    /**
     * Sets the MFA phone and returns SetMfaPhoneResponse, like validateVerifiedPhoneNumber.
     */
    override fun setMFAPhone(phoneNumber: String): Single<Response<SetMfaPhoneResponse>> {
        return realApiService.setMFAPhone(phoneNumber)
    }

    override fun validateMFAPhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>> {
        return realApiService.validateMFAPhone(mfaCode)
    }

    /**
     * The customer id is an Int and the result type is SocialLoginResponse.
     */
    override fun generateMFACode(
        email: String,
        customerId: Int
    ): Single<Response<SocialLoginResponse>> {
        return realApiService.generateMFACode(email, customerId)
    }

    /**
     * The map-based search is not mocked; only getProductsUsingSearchRx rewrites search listings.
     */
    override fun searchForProducts(
        page: Int,
        count: Int,
        dynamicParams: Map<String, Any?>,
        imagesSize: String?,
        ref: String?,
        referer: String?,
        fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>> {
        // Seven positional arguments; page and count are both Int and must stay in this order.
        return realApiService.searchForProducts(
            page,
            count,
            dynamicParams,
            imagesSize,
            ref,
            referer,
            fashionImageGalleryLimit
        )
    }

    /**
     * A null uri is forwarded as null.
     */
    override fun uriToDeeplink(uri: String?): Single<Response<UriToDeeplinkResponse>> {
        return  realApiService.uriToDeeplink(uri)
    }

    /**
     * Query parameters are passed by reference.
     */
    override fun getEasyCareInfo(queryParams: Map<String, String>): Single<Response<EasyCareInfoResponse>> {
        return realApiService.getEasyCareInfo(queryParams)
    }

    /**
     * Zone and position are separate strings forwarded positionally.
     */
    override fun getRecommendationsByZonePosition(
        identifier: String,
        zone: String,
        position: String
    ): Single<Response<GetDynamicUrlRecommendationsResponse>> {
        return realApiService.getRecommendationsByZonePosition(identifier, zone, position)
    }

    /**
     * Paging uses an offset and a size; both Ints go through unchanged.
     */
    override fun getRecommendationsByZoneAndFilters(
        identifier: String,
        zone: String,
        dynamicValues: Map<String, Any?>,
        imagesSize: String?,
        pageOffset: Int,
        pageSize: Int
    ): Single<Response<GetRecommendationsByZoneResponse>> {
        return realApiService.getRecommendationsByZoneAndFilters(
            identifier,
            zone,
            dynamicValues,
            imagesSize,
            pageOffset,
            pageSize
        )
    }

    /**
     * The setting is read when this method is called, not when the Single is subscribed, so a
     * Single built earlier keeps the decision made at build time.
     */
    override fun getLocalityByIp(): Single<Response<GetLocalityByIpResponse>>? {
        return if (ip2locationEnabled()) {
            // When enabled, the real lookup runs and its nullable result is returned as is.
            realApiService.getLocalityByIp()
        } else {
            // When disabled, no request is made and subscribers get this plain Exception at once
            // through onError.
            Single.error(Exception("Location from IP service is disabled in mock settings"))
        }
    }

    /**
     * Lookup by name is never gated by the IP setting, though it returns the same response type.
     */
    override fun getLocalityByName(
        localityName: String,
        regionName: String?
    ): Single<Response<GetLocalityByIpResponse>> {
        return  realApiService.getLocalityByName(localityName, regionName)
    }

    /**
     * Latitude and longitude are optional Doubles, while locality and region ids are required
     * Ints.
     */
    override fun getNearestPickupPoint(
        localityId: Int,
        regionId: Int,
        latitude: Double?,
        longitude: Double?,
        offerIds: Map<String, String>
    ): Single<Response<GetNearestPickupPointResponse>> {
        return  realApiService.getNearestPickupPoint(localityId, regionId, latitude, longitude, offerIds)
    }

    /**
     * Available pickup points by locality id, forwarded.
     */
    override fun getAvailablePickupPoints(localityId: Int): Single<Response<PickupPointsResponse>> {
        return  realApiService.getAvailablePickupPoints(localityId)
    }

    /**
     * requestNo is an Int forwarded as given; the params map is not copied.
     */
    override fun getDeliveryEstimation(
        source: String?,
        requestNo: Int,
        params: Map<String, String>
    ): Single<Response<GetDeliveryEstimationResponse>> {
        return  realApiService.getDeliveryEstimation(source, requestNo, params)
    }

    /**
     * Same shape as getDeliveryEstimation, with a different response type.
     */
    override fun getNewDeliveryEstimation(
        source: String?,
        requestNo: Int,
        getDeliveryEstimation: Map<String, String>
    ): Single<Response<GetNewDeliveryEstimationResponse>> {
        return  realApiService.getNewDeliveryEstimation(source, requestNo, getDeliveryEstimation)
    }

    /**
     * Fast delivery estimation takes only the params map.
     */
    override fun getFastDeliveryEstimation(params: Map<String, String>): Single<Response<GetFastDeliveryEstimationResponse>> {
        return  realApiService.getFastDeliveryEstimation(params)
    }

    /**
     * The params map itself may be null.
     */
    override fun getProductGeniusTrialUpcell(params: Map<String, Any?>?): Single<Response<ProductGeniusBenefitsResponse>> {
        return  realApiService.getProductGeniusTrialUpcell(params)
    }

    /**
     * The callback cart add is real. Its Rx counterpart, addProductToCart, is not mocked either.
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
    ) {
        // aid, aidr and oid are consecutive String? values, so their order must match the real
        // method exactly.
        realApiService.addCartProduct(
            requestBody,
            ref,
            referer,
            aid,
            aidr,
            oid,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Adds a user service to the cart with mostly optional identifiers; productId is required.
     */
    override fun addUserServiceToCart(
        productId: Int,
        orderLineId: Int?,
        warrantyId: Int?,
        orderId: String?,
        orderDate: String?,
        ref: String?
    ): Single<Response<AddToCartResponse>> {
        return realApiService.addUserServiceToCart(productId, orderLineId, warrantyId, orderId, orderDate, ref)
    }

    /**
     * The loyalty point count is an Int forwarded without checks.
     */
    override fun applyLoyaltyPointsToCart(
        pointsNumber: Int,
        apiCallback: RestApiCallback<ApplyLoyaltyToCartResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.applyLoyaltyPointsToCart(pointsNumber, apiCallback, executeAsync)
    }

    /**
     * Nullable Rx voucher list.
     */
    override fun getUserVouchersRX(): Single<Response<VouchersListResponse>>? {
        return  realApiService.getUserVouchersRX()
    }

    /**
     * Callback-based voucher removal; removeVoucherByHash below is the Rx form.
     */
    override fun deleteCartVoucherByHash(
        voucherHash: String,
        apiCallback: RestApiCallback<DeleteVoucher?>,
        executeAsync: Boolean
    ) {
        realApiService.deleteCartVoucherByHash(voucherHash, apiCallback, executeAsync)
    }

    /**
     * One of two processCart overloads; this one takes a field map and a callback.
     */
    override fun processCart(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.processCart(processCartFields, apiCallback, executeAsync)
    }

    /**
     * Rx overload keyed by a path token, with string-only params.
     */
    override fun processCart(
        pathToken: String,
        params: Map<String, String>
    ): Single<Response<CartProcessResponse>> {
        return  realApiService.processCart(pathToken, params)
    }

    /**
     * Online payment token processing uses the same field map shape as processCart.
     */
    override fun processCartWithOnlinePaymentToken(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.processCartWithOnlinePaymentToken(processCartFields, apiCallback, executeAsync)
    }

    /**
     * Callback form of notification stats; its type argument is Void?, so no body is expected.
     */
    override fun pushStatsNotifications(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsNotifications(referrer, ref, apiCallback, executeAsync)
    }

    /**
     * Completable overload with the same two nullable strings.
     */
    override fun pushStatsNotifications(referrer: String?, ref: String?): Completable {
        return  realApiService.pushStatsNotifications(referrer, ref)
    }

    /**
     * The app install stat is forwarded with referrer and ref.
     */
    override fun pushStatsAppInstall(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAppInstall(referrer, ref, apiCallback, executeAsync)
    }

    /**
     * The app-opened stat takes only ref.
     */
    override fun pushStatsAppOpened(
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAppOpened(ref, apiCallback, executeAsync)
    }

    /**
     * Checkout validation by optional params, returned as a Single.
     */
    override fun validateCart(params: Map<String, String>?): Single<Response<ValidateCheckoutStepResponse>> {
        return  realApiService.validateCart(params)
    }

    /**
     * Push-opened stats use the same parameters as notification stats.
     */
    override fun pushStatsPushOpened(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsPushOpened(referrer, ref, apiCallback, executeAsync)
    }

    /**
     * The feedback type may be null and is sent as given.
     */
    override fun pushStatsCheckoutFeedback(
        feedbackType: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsCheckoutFeedback(feedbackType, ref, apiCallback, executeAsync)
    }

    /**
     * Two nullable strings: the web referrer and the originating app package ref.
     */
    override fun pushStatsAppOpenedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAppOpenedFromUrl(referrerWebUrl, originatingAppPackageNameRef, apiCallback, executeAsync)
    }

    /**
     * Same parameters as the opened-from-URL stat, sent to a separate real method.
     */
    override fun pushStatsAppLaunchedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAppLaunchedFromUrl(referrerWebUrl, originatingAppPackageNameRef, apiCallback, executeAsync)
    }

    /**
     * The next screen ref is the only data sent.
     */
    override fun pushStatsAfterCartIntention(
        nextScreenRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAfterCartIntention(nextScreenRef, apiCallback, executeAsync)
    }

    /**
     * Delivery screen stat has no payload besides the callback.
     */
    override fun pushStatsDeliveryScreenOpened(
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsDeliveryScreenOpened(apiCallback, executeAsync)
    }

    /**
     * Seven parameters in the same order as loginSocial; only provider is non-null.
     */
    override fun registerSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>> {
        return realApiService.registerSocial(
            provider, oauthToken, confirmEmail, password, mfaCode, ref, extraParam
        )
    }

    /**
     * Same signature as registerSocial; the method called decides which endpoint runs.
     */
    override fun loginSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>> {
        return realApiService.loginSocial(
            provider, oauthToken, confirmEmail, password, mfaCode, ref, extraParam
        )
    }

    /**
     * Linking takes an optional OAuth token in addition to the provider.
     */
    override fun linkAccountToSocialProviderRx(
        socialProvider: String,
        oauthToken: String?
    ): Single<Response<SuccessResponse>> {
        return  realApiService.linkAccountToSocialProviderRx(socialProvider, oauthToken)
    }

    /**
     * Unique email check returns the same response type as validateUserEmail.
     */
    override fun checkUniqueUserEmail(email: String): Single<Response<VerifyEmailResponse>> {
        return  realApiService.checkUniqueUserEmail(email)
    }

    /**
     * The payment screen stat carries no data besides the callback.
     */
    override fun pushStatsPaymentScreenOpened(
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsPaymentScreenOpened(apiCallback, executeAsync)
    }

    /**
     * partNumberKey is required, ref optional.
     */
    override fun pushStatsAccessories(
        partNumberKey: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.pushStatsAccessories(partNumberKey, ref, apiCallback, executeAsync)
    }

    /**
     * The advertising id is required and sent with an optional ref.
     */
    override fun associateAdvertisingId(
        advertisingId: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.associateAdvertisingId(
            advertisingId,
            ref,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Cancel reasons come through a callback.
     */
    override fun getCancelOrderReasons(
        apiCallback: RestApiCallback<CancelReasonsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getCancelOrderReasons(apiCallback, executeAsync)
    }

    /**
     * Callback categories are real; only getCategoriesNew applies mock data.
     */
    override fun getCategories(
        imagesSize: String?,
        apiCallback: RestApiCallback<CategoryResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getCategories(imagesSize, apiCallback, executeAsync)
    }

    /**
     * The real method returns a nullable Single, so the safe call makes this method return null
     * too, and no mapping happens.
     */
    override fun getCategoriesNew(
        sefName: String,
        referer: String?,
        imageSizes: String?
    ): Single<Response<GetCategoriesNewResponse>>? {
        return realApiService.getCategoriesNew(sefName, referer, imageSizes)?.map {
            // Only 2xx responses are rewritten.
            if (it.isSuccessful) {
                // `data` of the force-unwrapped body goes to mockCategoriesResponse, and its
                // result becomes the payload of a new GetCategoriesNewResponse with code 200.
                mockCategoriesResponse(it.body()!!.data).let { mock ->
                    Response.success(GetCategoriesNewResponse(mock).apply { code = 200 })
                }
            } else {
                // Failed category responses are passed on as received.
                it
            }
        }
    }

    /**
     * Home categories are not mocked; pageLimit may be null.
     */
    override fun getCategoriesHomeNew(
        imageSizes: String?,
        pageLimit: Int?,
        source: String?
    ): Single<Response<GetHomeCategoriesResponse>> {
        return  realApiService.getCategoriesHomeNew(imageSizes, pageLimit, source)
    }

    /**
     * Listing categories, forwarded with optional nav id and referer.
     */
    override fun getListingCategories(
        categoryId: String,
        navId: String?,
        referer: String?
    ): Single<Response<GetListingCategoriesResponse>> {
        return realApiService.getListingCategories(categoryId, navId, referer)
    }

    /**
     * A null deeplink is forwarded as null.
     */
    override fun getRedirectedDeeplinkResponse(deeplink: String?): Single<Response<GetRedirectedDeeplinkResponse>> {
        return  realApiService.getRedirectedDeeplinkResponse(deeplink)
    }

    /**
     * ECredit installments by item id.
     */
    override fun getECreditInstallments(itemId: String): Single<Response<GetECreditResponse>> {
        return realApiService.getECreditInstallments(itemId)
    }

    /**
     * Nullable result for password validation.
     */
    override fun validatePassword(password: String): Single<Response<ValidatePasswordResponse>>? {
        return  realApiService.validatePassword(password)
    }

    /**
     * The callback search is not mocked; only the Rx search below rewrites listings.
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
    ) {
        // Eleven positional arguments in the real method's order.
        realApiService.getProductsUsingSearch(
            page,
            count,
            sort,
            filters,
            ruptureMap,
            imagesSize,
            ref,
            referer,
            fashionImageGalleryLimit,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Rx search listing: the real request runs with every argument, then a successful body is
     * replaced by a mock listing.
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
    ): Single<Response<ListingResponse>> {
        return realApiService.getProductsUsingSearchRx(
            page,
            count,
            sort,
            filters,
            ruptureMap,
            imagesSize,
            ref,
            fashionImageGalleryLimit
        ).map {
            // Unsuccessful search responses skip the rewrite.
            if (it.isSuccessful) {
                // Here code is set to 200 on the real body before it is handed to
                // mockSearchListing, whose result is wrapped as is. A null body throws inside
                // `map` and becomes an error.
                mockSearchListing(it.body()!!.apply { code = 200 }).let { mock ->
                    Response.success(mock)
                }
            } else {
                // Failed responses keep their original status and body.
                it
            }
        }
    }

    /**
     * The filter id is an Int here but a String? in getFilters.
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
    ) {
        realApiService.getFilterValues(
            filterId,
            sort,
            filters,
            ruptureMap,
            imagesSize,
            ref,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Products are given both as text and as a map; both go through.
     */
    override fun compareProducts(
        productsPnksText: String?,
        productsPnks: Map<String, String?>,
        imagesSize: String?,
        apiCallback: RestApiCallback<CompareProductsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.compareProducts(
            productsPnksText,
            productsPnks,
            imagesSize,
            apiCallback,
            executeAsync
        )
    }

    /**
     * Nullable Rx cart defaults, not mocked.
     */
    override fun getCartDefaults(): Single<Response<GetCartDefaultsResponse>>? {
        return realApiService.getCartDefaults()
    }

    /**
     * Address form fields come through a callback.
     */
    override fun getAddressFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getAddressFormFields(apiCallback, executeAsync)
    }

    /**
     * Company form fields use the same response type as address form fields.
     */
    override fun getCompanyFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getCompanyFormFields(apiCallback, executeAsync)
    }

    /**
     * cartValue is a Double forwarded as given.
     */
    override fun getPaymentCardInfo(
        cardId: Int,
        cartValue: Double,
        apiCallback: RestApiCallback<GetCardInfoResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getPaymentCardInfo(cardId, cartValue, apiCallback, executeAsync)
    }

    /**
     * The only Observable in this object; it may emit several responses, all forwarded.
     */
    override fun getHomeButtons(): Observable<Response<GetHomeButtonsResponse>> {
        return  realApiService.getHomeButtons()
    }

    /**
     * One of two overloads; this one takes only the region id.
     */
    override fun getLocalitiesByRegionId(regionId: Int): Single<Response<GetLocalitiesResponse>> {
        return  realApiService.getLocalitiesByRegionId(regionId)
    }

    /**
     * Same lookup with offer ids, which must be non-null.
     */
    override fun getLocalitiesByRegionId(
        regionId: Int,
        offerIds: Map<String, String>
    ): Single<Response<GetLocalitiesResponse>> {
        return  realApiService.getLocalitiesByRegionId(regionId, offerIds)
    }

    /**
     * The recurrent list aggregator is real; recurrent purchases further down are mocked.
     */
    override fun getRecurrentListAggregator(imageSizes: String?): Single<Response<GetRecurrentListAggregatorResponse>> {
        return  realApiService.getRecurrentListAggregator(imageSizes)
    }

    /**
     * Offer ids may be null.
     */
    override fun getPickupPoints(
        localityId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> {
        return  realApiService.getPickupPoints(localityId, offerIds)
    }

    /**
     * Locality and region ids are both Int, so the order must be kept.
     */
    override fun getPickupPointsByLocationAndRegion(
        localityId: Int,
        regionId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>> {
        return  realApiService.getPickupPointsByLocationAndRegion(localityId, regionId, offerIds)
    }

    /**
     * Zip code lookup through a callback.
     */
    override fun getLocalitiesByZipCode(
        zipCode: String,
        apiCallback: RestApiCallback<LocalitiesResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getLocalitiesByZipCode(zipCode, apiCallback, executeAsync)
    }

    /**
     * Item and offer ids, both required strings.
     */
    override fun getAllExtendedInstallments(
        itemId: String,
        offerId: String
    ): Single<Response<GetAllExtendedInstallmentsResponse>> {
        return  realApiService.getAllExtendedInstallments(itemId, offerId)
    }

    /**
     * The checkout step field map is passed by reference.
     */
    override fun validateCheckoutStep(
        checkoutStepFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<ValidateCheckoutStepResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.validateCheckoutStep(checkoutStepFields, apiCallback, executeAsync)
    }

    /**
     * Callback form of available pickup points.
     */
    override fun getAvailablePickupPointsByLocalityId(
        localityId: Int,
        apiCallback: RestApiCallback<PickupPointsResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getAvailablePickupPointsByLocalityId(localityId, apiCallback, executeAsync)
    }

    /**
     * Active viewers for a product pnk.
     */
    override fun getProductActiveViewers(productPnk: String): Single<Response<ProductDetailsActiveViewers>> {
        return  realApiService.getProductActiveViewers(productPnk)
    }

    /**
     * Overload without offer ids.
     */
    override fun getRegions(): Single<Response<GetRegionsResponse>> {
        return  realApiService.getRegions()
    }

    /**
     * Overload taking nullable offer ids.
     */
    override fun getRegions(offerIds: Map<String, String>?): Single<Response<GetRegionsResponse>> {
        return  realApiService.getRegions(offerIds)
    }

    /**
     * Postal code search by query string.
     */
    override fun getPostalCodes(postalCodeQuery: String): Single<Response<GetPostalCodesResponse>> {
        return  realApiService.getPostalCodes(postalCodeQuery)
    }

    /**
     * Same query with offer ids, returning the same response type.
     */
    override fun getPostalCodesWithDeliveryPoints(postalCodeQuery: String, offerIds: Map<String, String>): Single<Response<GetPostalCodesResponse>> {
        return  realApiService.getPostalCodesWithDeliveryPoints(postalCodeQuery, offerIds)
    }

    /**
     * Localities by postal code.
     */
    override fun getLocalitiesByPostalCode(postalCode: String): Single<Response<GetLocalitiesResponse>> {
        return  realApiService.getLocalitiesByPostalCode(postalCode)
    }

    /**
     * Callback form of adding a payment token; addOnlinePaymentTokenRx is the Rx form.
     */
    override fun addOnlinePaymentToken(
        orderId: String?,
        ref: String?,
        apiCallback: RestApiCallback<SavePaymentTokenResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.addOnlinePaymentToken(orderId, ref, apiCallback, executeAsync)
    }

    /**
     * Rx form; the parameter is named orderID here but maps to the same position.
     */
    override fun addOnlinePaymentTokenRx(orderID: String?, ref: String?): Single<Response<SavePaymentTokenResponse>> {
        return  realApiService.addOnlinePaymentTokenRx(orderID, ref)
    }

    /**
     * Saved tokens arrive through a callback.
     */
    override fun getOnlinePaymentTokens(
        apiCallback: RestApiCallback<PaymentListTokensResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getOnlinePaymentTokens(apiCallback, executeAsync)
    }

    /**
     * isDefault is a Boolean placed between two strings in the positional call.
     */
    override fun updateOnlinePaymentToken(
        paymentTokenId: String,
        isDefault: Boolean,
        orderId: String?,
        apiCallback: RestApiCallback<OperationsOnOnlinePaymentTokensResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.updateOnlinePaymentToken(paymentTokenId, isDefault, orderId, apiCallback, executeAsync)
    }

    /**
     * Renames a card; both values are required.
     */
    override fun updatePaymentCardName(
        paymentCardId: String,
        paymentCardName: String
    ): Single<Response<PaymentCardNameUpdateResponse>> {
        return realApiService.updatePaymentCardName(paymentCardId, paymentCardName)
    }

    /**
     * Uri parsing through a callback; null uri is forwarded.
     */
    override fun parseUri(
        uri: String?,
        apiCallback: RestApiCallback<ParseUriResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.parseUri(uri, apiCallback, executeAsync)
    }

    /**
     * Callback form with a required url; sendProfitShareUrl below is a separate Completable call.
     */
    override fun profitShare(
        url: String,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.profitShare(url, apiCallback, executeAsync)
    }

    /**
     * Nullable Completable, returned without a check.
     */
    override fun sendProfitShareUrl(hash: String, clickId: String): Completable? {
        return  realApiService.sendProfitShareUrl(hash, clickId)
    }

    /**
     * Vendor info by Int id.
     */
    override fun getVendorInfo(
        vendorId: Int,
        apiCallback: RestApiCallback<ResponseVendorInfo?>,
        executeAsync: Boolean
    ) {
        realApiService.getVendorInfo(vendorId, apiCallback, executeAsync)
    }

    /**
     * Nullable suggestions Single.
     */
    override fun getSearchSuggestions(query: String): Single<Response<SearchResponse>>? {
        return  realApiService.getSearchSuggestions(query)
    }

    /**
     * Callback form of setting a guest password.
     */
    override fun setGuestUserPassword(
        password: String?,
        passwordConfirmation: String?,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.setGuestUserPassword(password, passwordConfirmation, apiCallback, executeAsync)
    }

    /**
     * Rx form with the same two nullable values.
     */
    override fun setGuestUserPasswordRX(
        password: String?,
        passwordConfirmation: String?
    ): Single<Response<SuccessResponse>> {
        return  realApiService.setGuestUserPasswordRX(password, passwordConfirmation)
    }

    /**
     * In-app notifications are rewritten on success, and the whole body is handed over.
     */
    override fun getAppNotifications(options: Map<String, Any>): Single<Response<InAppNotificationsResponse>> {
        return realApiService.getAppNotifications(options).map {
            if (it.isSuccessful) {
                // Unlike the other rewrites, no code is set here. The object
                // mockInAppNotificationsResponse returns is wrapped as is in a new success
                // response, without the real headers.
                mockInAppNotificationsResponse(it.body()!!).let { mock ->
                    Response.success(mock)
                }
            } else {
                // Failed notification responses pass through.
                it
            }
        }
    }

    /**
     * The AB test map values may be null and are not copied.
     */
    override fun logABTest(
        abTests: Map<String, String?>,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    ) {
        realApiService.logABTest(abTests, apiCallback, executeAsync)
    }

    /**
     * One of two overloads: this one estimates by coordinates, with lat and lng as non-null
     * Doubles.
     */
    override fun getProductDeliveryEstimates(
        productPnk: String?,
        lat: Double,
        lng: Double,
        locality: String?,
        region: String?,
        apiCallback: RestApiCallback<ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getProductDeliveryEstimates(productPnk, lat, lng, locality, region, apiCallback, executeAsync)
    }

    /**
     * Same callback type, keyed by a pickup point id instead of a location.
     */
    override fun getProductDeliveryEstimates(
        productPnk: String?,
        pickupPointId: String?,
        apiCallback: RestApiCallback<ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    ) {
        realApiService.getProductDeliveryEstimates(productPnk, pickupPointId, apiCallback, executeAsync)
    }

    /**
     * Blackout is fetched from the url given.
     */
    override fun getBlackout(blackoutUrl: String): Single<Response<BaseResponseEmag>> {
        return  realApiService.getBlackout(blackoutUrl)
    }

    /**
     * imageSizes is non-null here, unlike most image size parameters in this object.
     */
    override fun getProductReviews(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String,
        sort: Map<String, String?>?
    ): Single<Response<GetProductReviewsResponse>> {
        return realApiService.getProductReviews(productPnk, pageOffset, pageLimit, imageSizes, sort)
    }

    /**
     * The request data may be null.
     */
    override fun addProductReview(
        productPnk: String,
        requestData: AddReviewRequestEntity?,
        ref: String?
    ): Single<Response<AddReviewResponse>> {
        return realApiService.addProductReview(productPnk, requestData, ref)
    }

    /**
     * The order id is a nullable Int.
     */
    override fun addUserCardToken(orderId: Int?): Single<Response<SavePaymentTokenResponse>> {
        return realApiService.addUserCardToken(orderId)
    }

    override fun getUserCards(): Single<Response<PaymentListTokensResponse>> {
        return realApiService.getUserCards()
    }

    /**
     * Disables renewal for a subscription id.
     */
    override fun disableCardGeniusRenewal(subscriptionId: String): Single<Response<SavePaymentTokenResponse>> {
        return realApiService.disableCardGeniusRenewal(subscriptionId)
    }

    /**
     * Eligible cards check with no arguments.
     */
    override fun geniusCheckEligibleUserCards(): Single<Response<GeniusEligibleUserCardsResponse>> {
        return realApiService.geniusCheckEligibleUserCards()
    }

    /**
     * The subscription id comes first, then the token id.
     */
    override fun geniusUpdatePaymentCard(
        subscriptionId: String,
        tokenId: String
    ): Single<Response<SavePaymentTokenResponse>> {
        return realApiService.geniusUpdatePaymentCard(subscriptionId, tokenId)
    }

    /**
     * Rx voucher removal; the hash may be null.
     */
    override fun removeVoucherByHash(voucherHash: String?): Single<Response<DeleteVoucher>> {
        return realApiService.removeVoucherByHash(voucherHash)
    }

    /**
     * Vote and unvote share the same signature and response type.
     */
    override fun voteProductReview(reviewId: Int): Single<Response<AddReviewResponse>> {
        return realApiService.voteProductReview(reviewId)
    }

    override fun unVoteProductReview(reviewId: Int): Single<Response<AddReviewResponse>> {
        return realApiService.unVoteProductReview(reviewId)
    }

    /**
     * Title suggestion by an Int rating, forwarded without a range check.
     */
    override fun getReviewTitleSuggestion(rating: Int): Single<Response<GetReviewTitleSuggestionResponse>> {
        return realApiService.getReviewTitleSuggestion(rating)
    }

    /**
     * Posts a comment with a required ref.
     */
    override fun postReviewComment(
        reviewId: Int,
        commentContent: String,
        ref: String
    ): Single<Response<BaseResponseEmag>> {
        return realApiService.postReviewComment(reviewId, commentContent, ref)
    }

    /**
     * User reviews are paged by offset and limit.
     */
    override fun getUserReviews(
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>> {
        return realApiService.getUserReviews(pageOffset, pageLimit, imageSizes)
    }

    /**
     * A single review by id.
     */
    override fun getReviewById(
        reviewId: Int,
        imageSizes: String?
    ): Single<Response<AddReviewResponse>> {
        return realApiService.getReviewById(reviewId, imageSizes)
    }

    /**
     * The argument order is reviewId, ref, then entity, which differs from addProductReview's
     * order.
     */
    override fun updateReview(
        reviewId: Int,
        ref: String,
        requestEntity: AddReviewRequestEntity?
    ): Single<Response<AddReviewResponse>> {
        return realApiService.updateReview(reviewId, ref, requestEntity)
    }

    /**
     * Both maps are passed by reference.
     */
    override fun postLogger(
        queryParams: Map<String, String>,
        headers: Map<String, String>
    ): Completable {
        return realApiService.postLogger(queryParams, headers)
    }

    /**
     * Upload urls are fetched first; uploadReviewPhoto then sends a file to one of them.
     */
    override fun getUploadUrls(): Single<Response<GetUploadUrlResponse>> {
        return realApiService.getUploadUrls()
    }

    /**
     * Both the url and the body may be null.
     */
    override fun uploadReviewPhoto(uploadUrl: String?, file: RequestBody?): Completable {
        return realApiService.uploadReviewPhoto(uploadUrl, file)
    }

    /**
     * Product details keep the real request and replace the product data of successful responses
     * with a mock.
     */
    override fun getProductDetails(
        pnk: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<SapiProductResponse>> {
        return realApiService.getProductDetails(pnk, refererHeader, trackingParams, imageSizes).map {
            // Only 2xx responses are rewritten.
            if (it.isSuccessful) {
                // Inside the `let`, `it` refers to the body's data, not the response. A null
                // `data` skips mockProductWith and gives a null payload, and a null body throws
                // inside `map`.
                it.body()!!.data?.let { mockProductWith(it) }.let { mock ->
                    Response.success(SapiProductResponse().apply {
                        // Only `data` is set on the fresh SapiProductResponse, so other fields of
                        // the real body are not copied. No code is assigned, unlike most other
                        // rewrites here.
                        data = mock
                    })
                }
            } else {
                // Failed responses pass through.
                it
            }
        }
    }

    /**
     * Family details are not mocked, even though they return the same type as product details.
     */
    override fun getProductFamilyDetails(
        familyId: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?,
        characteristics: Map<String, String>?
    ): Single<Response<SapiProductResponse>> {
        return realApiService.getProductFamilyDetails(familyId, refererHeader, trackingParams, imageSizes, characteristics)
    }

    /**
     * Recurrent purchases follow the nested-data rewrite pattern.
     */
    override fun getRecurrentPurchases(imagesSize: String?): Single<Response<GetRecurrentPurchasesResponse>> {
        return realApiService.getRecurrentPurchases(imagesSize).map {
            if (it.isSuccessful) {
                // `data` from the force-unwrapped body goes to the mock builder, and the result is
                // rewrapped in a new body with code 200.
                mockRecurrentPurchasesResponse(it.body()!!.data).let { mock ->
                    Response.success(GetRecurrentPurchasesResponse(mock).apply { code = 200 })
                }
            } else {
                // Failed responses pass through.
                it
            }
        }

    }

    /**
     * The Rx add-to-cart call is not mocked; referer and ref are passed in the same order as in
     * the favorites calls.
     */
    override fun addProductToCart(
        requestBody: AddToCartRequestBody?,
        headerReferer: String?,
        queryRef: String?,
        aid: String?,
        aidr: String?,
        oid: String?
    ): Single<Response<AddToCartResponse>> {
        return realApiService.addProductToCart(requestBody, headerReferer, queryRef, aid, aidr, oid)
    }

    /**
     * Favorite lists are real; only the all-products listing is mocked.
     */
    override fun getFavoriteLists(): Single<Response<FavoritesResponse>> {
        return realApiService.getFavoriteLists()
    }

    /**
     * The request body is forwarded as given.
     */
    override fun addFavoriteList(addFavoriteListRequesBody: AddFavoriteListRequestBody): Single<Response<AddFavoriteListResponse>> {
        return realApiService.addFavoriteList(addFavoriteListRequesBody)
    }

    /**
     * Lookup by id returns the same response type as adding a list.
     */
    override fun getFavoriteListById(id: String): Single<Response<AddFavoriteListResponse>> {
        return realApiService.getFavoriteListById(id)
    }

    /**
     * The list id may be null.
     */
    override fun deleteFavoriteList(favListId: String?): Single<Response<BaseResponseEmag>> {
        return realApiService.deleteFavoriteList(favListId)
    }

    /**
     * Products of one list are real; paging is by offset and limit.
     */
    override fun getProductsFromFavoriteListId(
        listId: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>> {
        return realApiService.getProductsFromFavoriteListId(listId, pageOffset, pageLimit)
    }

    /**
     * Moves products out of a given list.
     */
    override fun moveProductsFromFavoriteList(
        fromFavoriteListId: String,
        requestBody: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>> {
        return realApiService.moveProductsFromFavoriteList(fromFavoriteListId, requestBody)
    }

    /**
     * Moves without a source id; the request body alone describes the move.
     */
    override fun moveFavoriteProducts(request: MoveFavoritesProductsRequestBody): Single<Response<BaseResponseEmag>> {
        return realApiService.moveFavoriteProducts(request)
    }

    /**
     * The list id comes first, then the updated data.
     */
    override fun updateFavoriteList(
            favoriteListId: String,
            updatedDataRequestBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>> {
        return realApiService.updateFavoriteList(favoriteListId, updatedDataRequestBody)
    }

    /**
     * The url and query map are forwarded; the map is not copied.
     */
    override fun getDynamicUrlRecommendations(
        url: String,
        queryParams: Map<String, String>,
        imageSizes: String?
    ): Single<Response<GetDynamicUrlRecommendationsResponse>> {
        return realApiService.getDynamicUrlRecommendations(url, queryParams, imageSizes)
    }

    /**
     * A shared list by hash, paged by offset and limit.
     */
    override fun getFavoriteListByHash(
        hash: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<AddFavoriteListResponse>> {
        return realApiService.getFavoriteListByHash(hash, pageOffset, pageLimit)
    }

    override fun getAllFavoritesProducts(
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>> {
        // The all-favorites listing is rewritten on success, while the per-list listing above is
        // not.
        return realApiService.getAllFavoritesProducts(pageOffset, pageLimit).map {
            if (it.isSuccessful) {
                // `data` from the force-unwrapped body goes to mockFavoritesListing, and the
                // result becomes a new FavoritesListingResponse with code 200.
                mockFavoritesListing(it.body()!!.data).let { mock ->
                    Response.success(FavoritesListingResponse(mock).apply { code = 200 })
                }
            } else {
                // Failed responses pass through.
                it
            }
        }
    }

    /**
     * Questions are paged by offset and limit.
     */
    override fun getProductQuestions(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<ProductQuestionResponse>> {
        return realApiService.getProductQuestions(productPnk, pageOffset, pageLimit)
    }

    /**
     * An answer is posted by question id.
     */
    override fun postQuestionAnswer(
        questionId: String,
        answerContent: String
    ): Single<Response<BaseResponseEmag>> {
        return realApiService.postQuestionAnswer(questionId, answerContent)
    }

    /**
     * A question is posted by pnk.
     */
    override fun postProductQuestion(
        pnk: String,
        questionContent: String
    ): Single<Response<BaseResponseEmag>> {
        return realApiService.postProductQuestion(pnk, questionContent)
    }

    /**
     * Vote and delete-vote share the same response type.
     */
    override fun voteAnswer(answerId: String): Single<Response<AnswerUpdateResponse>> {
        return realApiService.voteAnswer(answerId)
    }

    override fun deleteAnswerVote(answerId: String): Single<Response<AnswerUpdateResponse>> {
        return realApiService.deleteAnswerVote(answerId)
    }

    /**
     * The category id is a String.
     */
    override fun getReviewCharacteristics(categoryId: String): Single<Response<GetReviewCharacteristicsResponse>> {
        return realApiService.getReviewCharacteristics(categoryId)
    }

    /**
     * cartTotal is a Double forwarded as given.
     */
    override fun getCardInstallments(
        id: Int,
        cartTotal: Double
    ): Single<Response<GetCardInfoResponse>> {
        return realApiService.getCardInstallments(id, cartTotal)
    }

    /**
     * Microsite sections are rewritten from the nested data of successful responses.
     */
    override fun getMicrositeSections(
        campaignId: Int,
        referer: String?,
        ref: String?
    ): Single<Response<GetMicrositeSectionsResponse>> {
        return realApiService.getMicrositeSections(campaignId, referer, ref).map {
            if (it.isSuccessful) {
                // The force-unwrapped body's data goes to mockMicrositeWith, and the result is
                // wrapped with code 200 in a new sections response.
                mockMicrositeWith(it.body()!!.data).let { mock ->
                    Response.success(GetMicrositeSectionsResponse(mock).apply { code = 200 })
                }
            } else {
                // Failed responses pass through.
                it
            }
        }
    }

    /**
     * Microsite categories use the same rewrite pattern with a different builder.
     */
    override fun getMicrositeCategories(
        campaignId: Int,
        referer: String?,
        sectionId: Int
    ): Single<Response<GetMicrositeCategoriesResponse>> {
        return realApiService.getMicrositeCategories(campaignId, referer, sectionId).map {
            if (it.isSuccessful) {
                // mockMicrositeProducts receives the body's data, and its result becomes the
                // payload of a new categories response with code 200.
                mockMicrositeProducts(it.body()!!.data).let { mock ->
                    Response.success(GetMicrositeCategoriesResponse(mock).apply { code = 200 })
                }
            } else {
                // Failed responses pass through.
                it
            }
        }
    }

    /**
     * Nullable Completable, returned without a check.
     */
    override fun saveFavoritePickupPoint(
        requestBody: FavoritePickupPointRequestBody,
        referer: String?
    ): Completable? {
        return realApiService.saveFavoritePickupPoint(requestBody, referer)
    }

    /**
     * The path, app id and scopes map are forwarded unchanged.
     */
    override fun externalAuthorization(
        path: String,
        appId: String,
        scopes: Map<String, String>
    ): Single<Response<ExternalAuthorizationResponse>> {
        return realApiService.externalAuthorization(path, appId, scopes)
    }
}
