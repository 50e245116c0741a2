/*
 * Declares the app's backend calls in two styles, often for the same operation. Callback methods
 * return nothing and take a RestApiCallback and an executeAsync flag as their last two arguments.
 * RxJava methods return a Single, an Observable or a Completable. A Single or Observable wraps its
 * body in a Retrofit Response, so a caller can read the HTTP status code and headers as well as
 * the parsed body, while a Completable reports only completion or an error. Some Rx methods have a
 * nullable return type, so a caller must check the returned object before subscribing.
 */
package ro.calmero.android.cleancode.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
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
 * The calls of the legacy network stack. Callback calls answer on their RestApiCallback: when
 * executeAsync is true on Retrofit's callback thread (the main thread on a device), else on the
 * calling thread before they return. Rx calls answer when subscribed.
 */
interface ApiService {

    /**
     * The returned Single may itself be null, so callers check it before subscribing.
     * productsLimit, ref and imagesSize are optional, while sendRequestedProduct must always be
     * passed. The result type is the same one getRecommendationsByZoneAndFilters returns.
     */
    fun getRecommendationsByZone(
        identifier: String,
        zones: String,
        productsLimit: String?,
        ref: String?,
        imagesSize: String?,
        sendRequestedProduct: Boolean
    ): Single<Response<GetRecommendationsByZoneResponse>>?

    fun getUser(): Single<Response<UserDetailsResponse>>?

    fun getEmagPayInformation(): Single<Response<EmagPayResponse>>

    /**
     * Slot-based variant of the zone call: positions is an optional String-to-String map of extra
     * values. Unlike getRecommendationsByZone, the Single here has a non-null type.
     */
    fun getRecommendationsBySlot(
        identifier: String,
        pageType: String?,
        viewType: String?,
        positions: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<GetRecommendationsBySlotResponse>>

    /**
     * Takes the same sort, filters and ruptureMap maps as getProductsUsingSearchRx and
     * getFilterValues, but names the filter by a nullable String id and has no paging arguments.
     */
    fun getFilters(
        filterId: String?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?
    ): Single<Response<ListingResponse>>

    /**
     * Read side of addProductToHistory, which returns only a Completable, so a caller that needs
     * the list reads it back through this Single.
     */
    fun getNavigationHistory(): Single<Response<HistoryResponseEntity>>

    /**
     * pnk is nullable here, while getManufacturerModels requires one; the Completable carries no
     * body.
     */
    fun addProductToHistory(pnk: String?): Completable

    fun getGeniusSavings(): Single<Response<GeniusSavingsResponse>>

    /**
     * Requires a non-null pnk.
     */
    fun getManufacturerModels(pnk: String): Single<Response<GetProductManufacturerModelsResponse>>

    /**
     * Returns only the favourites' pnk values as FavoritesPnksResponse, and takes none of the
     * paging arguments that getAllFavoritesProducts needs.
     */
    fun getAllFavoriteProductPnks(): Single<Response<FavoritesPnksResponse>>

    /**
     * Same arguments and request body type as removeProductsFromFavorites. headerReferer and
     * queryRef are two separate optional values, while listId is required and names the target
     * list.
     */
    fun addProductsToFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable

    /**
     * Mirror of addProductsToFavorites. Both return a Completable, so a caller that needs the
     * updated list must fetch it again, for example with getFavoriteListById or
     * getProductsFromFavoriteListId.
     */
    fun removeProductsFromFavorites(
        headerReferer: String?,
        queryRef: String?,
        listId: String,
        requestBody: AddRemoveProductsToFavoritesRequestBody
    ): Completable

    /**
     * offerIds is optional here. The same String-to-String map type is also passed to
     * getPickupPointsByGeolocation, getPickupPoints, getPickupPointsByLocationAndRegion and
     * getRegions.
     */
    fun getPickupPointsByPostalCode(
        postalCode: String,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>>

    /**
     * Latitude, longitude and radius are plain Doubles with no unit in the signature, and the
     * result type differs from the one the postal-code lookup returns.
     */
    fun getPickupPointsByGeolocation(
        latitude: Double,
        longitude: Double,
        radius: Double,
        offerIds: Map<String, String>?
    ): Single<Response<GeolocationPickupPointsResponse>>

    /**
     * Read side of saveFavoritePickupPoint, which returns only a nullable Completable.
     */
    fun getFavoritePickUpPoint(): Single<Response<FavoritePickupPointResponse>>

    /**
     * A hash picks the product here, while getProductReviews takes a productPnk. Both page with
     * pageOffset and pageLimit and share a result type, but only this one returns a nullable
     * Single.
     */
    fun getOtherUserReviews(
        hash: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>>?

    fun getReviewForProduct(pnk: String?): Single<Response<AddReviewResponse>>?

    fun getUserDetails(apiCallback: RestApiCallback<UserDetailsResponse?>, executeAsync: Boolean)

    /**
     * Callback twin of the Rx overload that follows: the same seven profile fields in the same
     * order, then the callback and executeAsync. gdprAgeStatus is a non-null Int, while every
     * other field may be null.
     */
    fun updateUserDetails(
        name: String?,
        nickname: String?,
        gender: String?,
        phone: String?,
        landline: String?,
        birthday: String?,
        gdprAgeStatus: Int,
        apiCallback: RestApiCallback<UpdateUserDetailsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Rx overload of updateUserDetails. Kotlin tells the two apart only by the trailing callback
     * and flag, so leaving those out selects this one. Both answer with UpdateUserDetailsResponse.
     */
    fun updateUserDetails(
        name: String?,
        nickname: String?,
        gender: String?,
        phone: String?,
        landline: String?,
        birthday: String?,
        gdprAgeStatus: Int
    ): Single<Response<UpdateUserDetailsResponse>>

    /**
     * Sends only the age status. Its callback type argument is non-null, unlike the nullable one
     * in updateUserDetails, which answers with the same response class.
     */
    fun updateAgeStatusGDPR(
        gdprAgeStatus: Int,
        apiCallback: RestApiCallback<UpdateUserDetailsResponse>,
        executeAsync: Boolean
    )

    /**
     * Avatar name and content both go as nullable Strings, and the result type is the one
     * updateUserDetails uses.
     */
    fun updateUserAvatar(
        avatarName: String?,
        avatarContent: String?
    ): Single<Response<UpdateUserDetailsResponse>>

    /**
     * Callback form with a nullable email. checkUniqueUserEmail is an Rx call with the same result
     * type and a required email.
     */
    fun validateUserEmail(
        email: String?,
        apiCallback: RestApiCallback<VerifyEmailResponse?>,
        executeAsync: Boolean
    )

    /**
     * pushToken may be null.
     */
    fun updateUserPushToken(pushToken: String?): Single<Response<SavePushTokenResponse>>

    /**
     * The callback type argument is non-null here, as it is in the other field-by-field address
     * calls that follow.
     */
    fun getUserAddresses(apiCallback: RestApiCallback<GetAddressesResponse>, executeAsync: Boolean)

    /**
     * Field-by-field form: every field is nullable, including localityId, and the answer is the
     * shared add, update, delete and validate address response. The next overload takes the same
     * data as one map.
     */
    fun addUserAddress(
        street: String?,
        floor: String?,
        quarter: String?,
        zipCode: String?,
        localityId: Int?,
        contactPersonName: String?,
        contactPersonPhone: String?,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    )

    /**
     * Map form: keys and values are both nullable, and the Single itself may be null, so callers
     * check it before subscribing. It answers with EditAddressResponse, not the callback form's
     * response class.
     */
    fun addUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>?

    fun updateUserAddress(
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
    )

    /**
     * Map form of updateUserAddress. The id is passed separately from the map, so the map needs no
     * id key.
     */
    fun updateUserAddress(
        id: Int,
        address: Map<String?, Any?>
    ): Single<Response<EditAddressResponse>>?

    fun deleteUserAddress(
        addressId: Int,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    )

    /**
     * The Rx delete returns a nullable Completable. A caller checks it for null before
     * subscribing, and gets completion or an error but no body.
     */
    fun deleteUserAddress(id: Int): Completable?

    fun validateUserAddress(
        street: String?,
        floor: String?,
        quarter: String?,
        zipCode: String?,
        localityId: Int?,
        contactPersonName: String?,
        contactPersonPhone: String?,
        apiCallback: RestApiCallback<DeletePostPutAddressResponse>,
        executeAsync: Boolean
    )

    /**
     * Validation in map form. It answers with the same EditAddressResponse as the map forms of add
     * and update, and may return null like them.
     */
    fun validateUserAddress(address: Map<String?, Any?>): Single<Response<EditAddressResponse>>?

    fun getUserCompanies(apiCallback: RestApiCallback<GetCompaniesResponse?>, executeAsync: Boolean)

    /**
     * Company fields: the fiscal code comes in two parts and the registration number in four,
     * followed by bank, address and tax data. hasVatCode is a non-null Boolean, while
     * taxApplicability may be null.
     */
    fun addUserCompany(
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
    )

    /**
     * Rx overload taking a nullable map with String values. The callback overload of updateCart
     * further down takes a non-null map with Any? values and answers with CartResponse instead of
     * GetCartResponse.
     */
    fun updateCart(params: MutableMap<String, String?>?): Single<Response<GetCartResponse>>

    /**
     * Same eighteen company fields as addUserCompany, in the same order, with companyId first to
     * pick the record.
     */
    fun updateUserCompany(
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
    )

    /**
     * Only the id is needed. deleteUserCompany has no Rx form in this interface.
     */
    fun deleteUserCompany(
        companyId: Int,
        apiCallback: RestApiCallback<DeleteCompanyResponse?>,
        executeAsync: Boolean
    )

    /**
     * Validates the same field list as addUserCompany and answers with the same result type.
     */
    fun validateUserCompany(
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
    )

    /**
     * Rx list of every address. Like the other Rx address calls here, its Single may be null.
     */
    fun getAllUserAddresses(): Single<Response<GetAllAddressesResponse>>?

    fun addUserSearchItem(
        name: String?,
        query: String?,
        categoryId: Int?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    )

    /**
     * Same fields as addUserSearchItem, with searchQueryId first to pick the saved search.
     */
    fun updateUserSearchItem(
        searchQueryId: String,
        name: String?,
        query: String?,
        categoryId: Int?,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    )

    /**
     * Paged by a plain Int page, with no count or limit argument.
     */
    fun getUserServices(page: Int): Single<Response<GetUserServicesResponse>>

    /**
     * All three password fields are nullable, so the signature does not make the new password and
     * its confirmation match.
     */
    fun updateUserPassword(
        oldPassword: String?,
        newPassword: String?,
        newPasswordConfirmation: String?,
        apiCallback: RestApiCallback<ChangePasswordResponse?>,
        executeAsync: Boolean
    )

    /**
     * The email is nullable here, while the key and salt that updateUserForgottenPassword and
     * resetUserPassword take are required Strings.
     */
    fun getUserPasswordResetLinkByEmail(
        email: String?,
        apiCallback: RestApiCallback<ForgetPasswordResponse?>,
        executeAsync: Boolean
    )

    /**
     * key and salt are required, while the new password and its retyped copy may be null.
     */
    fun updateUserForgottenPassword(
        key: String,
        salt: String,
        newPassword: String?,
        retypedPassword: String?,
        apiCallback: RestApiCallback<ChangeForgetPasswordResponse?>,
        executeAsync: Boolean
    )

    /**
     * Takes the same required key and salt as updateUserForgottenPassword, without a new password.
     */
    fun resetUserPassword(
        key: String,
        salt: String,
        apiCallback: RestApiCallback<ResetPasswordResponse?>,
        executeAsync: Boolean
    )

    /**
     * Password and payload are both nullable, and the answer is a generic data-success response.
     */
    fun confirmUserPassword(
        password: String?,
        payload: String?,
        apiCallback: RestApiCallback<DataSuccessResponse?>,
        executeAsync: Boolean
    )

    /**
     * email, password, mfaCode and ref are all nullable.
     */
    fun loginWithEmail(
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        apiCallback: RestApiCallback<LoginResponse?>,
        executeAsync: Boolean
    )

    /**
     * Same signature and result type as loginWithGoogle: user id, user token and ref, all
     * nullable.
     */
    fun loginWithFacebook(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    )

    fun loginWithGoogle(
        userId: String?,
        userToken: String?,
        ref: String?,
        apiCallback: RestApiCallback<SocialLoginResponse?>,
        executeAsync: Boolean
    )

    /**
     * Rx social login. It takes the same seven arguments, in the same order and with the same
     * result type, as registerSocial, and provider is the only non-null one.
     */
    fun loginSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>>

    /**
     * Identical parameter list and result type to loginSocial, so only the method chosen tells the
     * two apart.
     */
    fun registerSocial(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<Response<SocialLoginResponse>>

    /**
     * Takes a required type String and an Int customerId, and answers with the social-login
     * response type.
     */
    fun generateMFACode(type: String, customerId: Int): Single<Response<SocialLoginResponse>>

    /**
     * Callback only; logout has no Rx form in this interface.
     */
    fun logout(apiCallback: RestApiCallback<LogOutResponse?>, executeAsync: Boolean)

    /**
     * tokenId picks the card. The answer is a generic success response.
     */
    fun deleteUserCard(tokenId: String): Single<Response<SuccessResponse>>

    /**
     * Email sign-up answers with user details rather than with a login response.
     */
    fun registerUserWithEmail(
        name: String?,
        email: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Callback sign-up through a provider. registerSocial is the Rx call, and it also takes an
     * mfaCode and an extraParam.
     */
    fun registerUserWithSocialProvider(
        provider: String,
        oauthToken: String?,
        confirmEmail: String?,
        password: String?,
        ref: String?,
        apiCallback: RestApiCallback<UserDetailsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Rx unlink. Its counterpart, linkAccountToSocialProviderRx, also takes an oauthToken, and
     * both answer with SuccessResponse.
     */
    fun unlinkAccountToSocialProviderRx(socialProvider: String): Single<Response<SuccessResponse>>

    fun deleteUser(): Single<Response<SuccessResponse>>

    /**
     * The callback getCart answers with the legacy CartResponse. The Rx overload below answers
     * with GetCartResponse.
     */
    fun getCart(ref: String?, apiCallback: RestApiCallback<CartResponse?>, executeAsync: Boolean)

    /**
     * Rx overload with a nullable Single, so callers check it before subscribing.
     */
    fun getCart(ref: String?): Single<Response<GetCartResponse>>?

    fun updateCart(
        cartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    )

    /**
     * Callback form. getCartDefaults() with no arguments is the Rx form, which answers with a
     * different type and may return null.
     */
    fun getCartDefaults(apiCallback: RestApiCallback<CartDefaultsResponse?>, executeAsync: Boolean)

    fun getCartSummary(apiCallback: RestApiCallback<CartSummaryResponse?>, executeAsync: Boolean)

    fun getLocalitiesWithGenius(): Single<Response<GetLocalitiesWithGeniusResponse>>

    /**
     * Removes a whole vendor line. deleteCartVendorLineItem below removes one item inside a line,
     * needs both ids, and answers with the same type.
     */
    fun deleteCartVendorLine(
        vendorLineId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    )

    fun deleteCartVendorLineItem(
        vendorLineId: String,
        itemId: String,
        apiCallback: RestApiCallback<DeleteFromCartResponse?>,
        executeAsync: Boolean
    )

    /**
     * The donation value is a whole Int, with no currency argument.
     */
    fun updateCartDonationValue(
        value: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    )

    /**
     * Sets a line's quantity. The item variant below adds an itemId, and both answer with
     * UpdateQuantityResponse, as the donation and buyback updates do.
     */
    fun updateCartVendorLineQuantity(
        vendorLineId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    )

    fun updateCartVendorLineItemQuantity(
        vendorLineId: String,
        itemId: String,
        quantity: Int,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    )

    /**
     * extraServices maps String keys to Int values, and the map itself may be null, as may
     * vendorLineId and primaryProductId.
     */
    fun addCartExtraServices(
        vendorLineId: String?,
        primaryProductId: String?,
        extraServices: MutableMap<String, Int>?,
        apiCallback: RestApiCallback<CartResponse?>,
        executeAsync: Boolean
    )

    /**
     * Rx way to add services, through one request body instead of separate fields.
     */
    fun addExtraServices(requestBody: AddServiceRequestBody): Single<Response<AddServiceEntity>>

    /**
     * geniusCampaignId is required and geniusVoucher optional. Only completion or an error comes
     * back.
     */
    fun applyGeniusCampaignToCart(geniusCampaignId: String, geniusVoucher: String?): Completable

    /**
     * All four String arguments are required, but the returned Single may be null.
     */
    fun checkFitFinderProduct(
        productId: String,
        shop: String,
        shopCountry: String,
        shopLanguage: String
    ): Single<Response<FitFinderEntity>>?

    fun applyGeniusTrial(
        tokenId: String,
        orderId: String,
        ref: String
    ): Single<Response<GeniusTrialDetails>>

    /**
     * uuid is required, and only completion or an error comes back.
     */
    fun geniusInvite(uuid: String): Completable

    /**
     * Both offerId and pickupKey are required.
     */
    fun reserveProductInShowroom(
        offerId: String,
        pickupKey: String
    ): Single<Response<ShowroomReservationResponse>>

    /**
     * The map's keys and values are both nullable, and so is the returned Single.
     */
    fun saveServicePersonalInfo(info: Map<String?, String?>): Single<Response<BaseResponseEmag>>?

    fun recommendedCategories(
        filtersMap: Map<String, Any?>
    ): Single<Response<RecommendedCategoriesResponse>>

    /**
     * Shares MfaStatusResponse with getVerifiedPhoneStatus, and takes no arguments.
     */
    fun getMFAStatus(): Single<Response<MfaStatusResponse>>

    fun getVerifiedPhoneStatus(): Single<Response<MfaStatusResponse>>

    /**
     * phoneNumber is required and refParam optional. The answer type is the one setMFAPhone also
     * returns.
     */
    fun validateVerifiedPhoneNumber(
        phoneNumber: String,
        refParam: String?
    ): Single<Response<SetMfaPhoneResponse>>

    /**
     * Takes only a code, with the same signature and result type as validateMFAPhone.
     */
    fun validatePhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>>

    /**
     * The Completable may be null, so check it before subscribing.
     */
    fun deleteMFAPhone(): Completable?

    fun setMFAPhone(phoneNumber: String): Single<Response<SetMfaPhoneResponse>>

    /**
     * Takes only a code. It answers with the same type as validatePhone.
     */
    fun validateMFAPhone(mfaCode: String): Single<Response<ValidateMFACodeResponse>>

    /**
     * Rx search with one dynamicParams map instead of the separate sort, filters and ruptureMap
     * maps of getProductsUsingSearchRx. Unlike that call, it also takes a referer.
     */
    fun searchForProducts(
        page: Int,
        count: Int,
        dynamicParams: Map<String, Any?>,
        imagesSize: String?,
        ref: String?,
        referer: String?,
        fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>>

    /**
     * uri may be null.
     */
    fun uriToDeeplink(uri: String?): Single<Response<UriToDeeplinkResponse>>

    /**
     * All three Strings are required. It answers with the same type as
     * getDynamicUrlRecommendations.
     */
    fun getRecommendationsByZonePosition(
        identifier: String,
        zone: String,
        position: String
    ): Single<Response<GetDynamicUrlRecommendationsResponse>>

    /**
     * Pages with pageOffset and pageSize rather than the pageLimit other paged calls use. It
     * answers with the same type as getRecommendationsByZone.
     */
    fun getRecommendationsByZoneAndFilters(
        identifier: String,
        zone: String,
        dynamicValues: Map<String, Any?>,
        imagesSize: String?,
        pageOffset: Int,
        pageSize: Int
    ): Single<Response<GetRecommendationsByZoneResponse>>

    /**
     * Takes no arguments, and the returned Single may be null.
     */
    fun getLocalityByIp(): Single<Response<GetLocalityByIpResponse>>?

    fun getLocalityByName(
        localityName: String,
        regionName: String?
    ): Single<Response<GetLocalityByIpResponse>>

    /**
     * Rx lookup by locality. getAvailablePickupPointsByLocalityId is the callback form with the
     * same result type.
     */
    fun getAvailablePickupPoints(localityId: Int): Single<Response<PickupPointsResponse>>

    /**
     * Rx estimate with one params map and a plain Int requestNo. The eight-argument callback
     * overload further down splits the params into four separate maps.
     */
    fun getDeliveryEstimation(
        source: String?,
        requestNo: Int,
        params: Map<String, String>
    ): Single<Response<GetDeliveryEstimationResponse>>

    /**
     * Same argument shape as getDeliveryEstimation but answers with the newer response type.
     */
    fun getNewDeliveryEstimation(
        source: String?,
        requestNo: Int,
        getDeliveryEstimation: Map<String, String>
    ): Single<Response<GetNewDeliveryEstimationResponse>>

    /**
     * Takes only a params map, without the source or requestNo of the other estimation calls.
     */
    fun getFastDeliveryEstimation(
        params: Map<String, String>
    ): Single<Response<GetFastDeliveryEstimationResponse>>

    /**
     * Both the map and its values may be null.
     */
    fun getProductGeniusTrialUpcell(
        params: Map<String, Any?>?
    ): Single<Response<ProductGeniusBenefitsResponse>>

    /**
     * Callback add-to-cart. addProductToCart is the Rx form with the same body and ids, but the
     * order differs: here ref comes before referer, there headerReferer comes before queryRef.
     */
    fun addCartProduct(
        requestBody: AddToCartRequestBody?,
        ref: String?,
        referer: String?,
        aid: String?,
        aidr: String?,
        oid: String?,
        apiCallback: RestApiCallback<AddToCartResponse?>,
        executeAsync: Boolean
    )

    /**
     * Only productId is required; every other argument may be null.
     */
    fun addUserServiceToCart(
        productId: Int,
        orderLineId: Int?,
        warrantyId: Int?,
        orderId: String?,
        orderDate: String?,
        ref: String?
    ): Single<Response<AddToCartResponse>>

    /**
     * pointsNumber is an Int count of points.
     */
    fun applyLoyaltyPointsToCart(
        pointsNumber: Int,
        apiCallback: RestApiCallback<ApplyLoyaltyToCartResponse?>,
        executeAsync: Boolean
    )

    /**
     * Nullable Rx list of vouchers. getUserVouchers is the callback form with the same result
     * type.
     */
    fun getUserVouchersRX(): Single<Response<VouchersListResponse>>?

    fun deleteCartVoucherByHash(
        voucherHash: String,
        apiCallback: RestApiCallback<DeleteVoucher?>,
        executeAsync: Boolean
    )

    /**
     * Callback processCart takes a map of fields. The Rx overload below instead takes a required
     * pathToken and String params, and both answer with CartProcessResponse.
     */
    fun processCart(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    )

    fun processCart(
        pathToken: String,
        params: Map<String, String>
    ): Single<Response<CartProcessResponse>>

    /**
     * Same arguments and result type as the callback processCart.
     */
    fun processCartWithOnlinePaymentToken(
        processCartFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<CartProcessResponse?>,
        executeAsync: Boolean
    )

    /**
     * The callback's type argument is Void?, so any result value it receives can only be null.
     * Only success or failure matters, as in every pushStats call here.
     */
    fun pushStatsNotifications(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * Rx overload with the same two nullable strings. It returns a Completable.
     */
    fun pushStatsNotifications(referrer: String?, ref: String?): Completable

    fun pushStatsAppInstall(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * Takes only a ref, with no referrer.
     */
    fun pushStatsAppOpened(ref: String?, apiCallback: RestApiCallback<Void?>, executeAsync: Boolean)

    /**
     * The params map may be null. validateCheckoutStep is the callback call with the same result
     * type.
     */
    fun validateCart(params: Map<String, String>?): Single<Response<ValidateCheckoutStepResponse>>

    fun pushStatsPushOpened(
        referrer: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    fun pushStatsCheckoutFeedback(
        feedbackType: String?,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * Same argument list as pushStatsAppLaunchedFromUrl.
     */
    fun pushStatsAppOpenedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    fun pushStatsAppLaunchedFromUrl(
        referrerWebUrl: String?,
        originatingAppPackageNameRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * Takes only the next screen's ref.
     */
    fun pushStatsAfterCartIntention(
        nextScreenRef: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    fun pushStatsDeliveryScreenOpened(apiCallback: RestApiCallback<Void?>, executeAsync: Boolean)

    /**
     * socialProvider is required and oauthToken may be null.
     */
    fun linkAccountToSocialProviderRx(
        socialProvider: String,
        oauthToken: String?
    ): Single<Response<SuccessResponse>>

    /**
     * email is required here, unlike in validateUserEmail.
     */
    fun checkUniqueUserEmail(email: String): Single<Response<VerifyEmailResponse>>

    /**
     * The returned Single may be null.
     */
    fun validatePassword(password: String): Single<Response<ValidatePasswordResponse>>?

    fun pushStatsPaymentScreenOpened(apiCallback: RestApiCallback<Void?>, executeAsync: Boolean)

    /**
     * partNumberKey is required and ref optional.
     */
    fun pushStatsAccessories(
        partNumberKey: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * advertisingId is required and ref optional.
     */
    fun associateAdvertisingId(
        advertisingId: String,
        ref: String?,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    fun getCancelOrderReasons(
        apiCallback: RestApiCallback<CancelReasonsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Callback categories. getCategoriesNew and getCategoriesHomeNew are the Rx calls, each with
     * its own result type.
     */
    fun getCategories(
        imagesSize: String?,
        apiCallback: RestApiCallback<CategoryResponse?>,
        executeAsync: Boolean
    )

    /**
     * sefName is required, and the returned Single may be null.
     */
    fun getCategoriesNew(
        sefName: String,
        referer: String?,
        imageSizes: String?
    ): Single<Response<GetCategoriesNewResponse>>?

    fun getCategoriesHomeNew(
        imageSizes: String?,
        pageLimit: Int?,
        source: String?
    ): Single<Response<GetHomeCategoriesResponse>>

    /**
     * categoryId is a required String, and navId and referer are optional.
     */
    fun getListingCategories(
        categoryId: String,
        navId: String?,
        referer: String?
    ): Single<Response<GetListingCategoriesResponse>>

    /**
     * deeplink may be null.
     */
    fun getRedirectedDeeplinkResponse(
        deeplink: String?
    ): Single<Response<GetRedirectedDeeplinkResponse>>

    /**
     * Only an itemId is needed. getAllExtendedInstallments also needs an offerId.
     */
    fun getECreditInstallments(itemId: String): Single<Response<GetECreditResponse>>

    /**
     * Callback search with eleven arguments: page and count, the sort, filters and ruptureMap
     * maps, image size, ref, referer, the gallery limit, then the callback and flag.
     */
    fun getProductsUsingSearch(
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
    )

    /**
     * Rx form of getProductsUsingSearch with the same arguments except referer, the callback and
     * the flag.
     */
    fun getProductsUsingSearchRx(
        page: Int,
        count: Int,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?,
        fashionImageGalleryLimit: Int
    ): Single<Response<ListingResponse>>

    /**
     * filterId is an Int here but a nullable String in getFilters. Both answer with
     * ListingResponse.
     */
    fun getFilterValues(
        filterId: Int,
        sort: MutableMap<String, String?>,
        filters: MutableMap<String, Any?>,
        ruptureMap: MutableMap<String, Any?>,
        imagesSize: String?,
        ref: String?,
        apiCallback: RestApiCallback<ListingResponse?>,
        executeAsync: Boolean
    )

    /**
     * The pnks are passed twice: once as one text and once as a map with nullable values.
     */
    fun compareProducts(
        productsPnksText: String?,
        productsPnks: Map<String, String?>,
        imagesSize: String?,
        apiCallback: RestApiCallback<CompareProductsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Nullable Rx form of getCartDefaults with its own result type.
     */
    fun getCartDefaults(): Single<Response<GetCartDefaultsResponse>>?

    fun getAddressFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Same signature and result type as getAddressFormFields.
     */
    fun getCompanyFormFields(
        apiCallback: RestApiCallback<FormFieldsResponse?>,
        executeAsync: Boolean
    )

    /**
     * cartValue is a Double. getCardInstallments is the Rx call with an Int id, a Double total and
     * the same result type.
     */
    fun getPaymentCardInfo(
        cardId: Int,
        cartValue: Double,
        apiCallback: RestApiCallback<GetCardInfoResponse?>,
        executeAsync: Boolean
    )

    /**
     * The only call here that returns an Observable, which, unlike a Single, may emit more than
     * one Response.
     */
    fun getHomeButtons(): Observable<Response<GetHomeButtonsResponse>>

    /**
     * The overload below adds a required offerIds map and keeps the same result type.
     */
    fun getLocalitiesByRegionId(regionId: Int): Single<Response<GetLocalitiesResponse>>

    fun getLocalitiesByRegionId(
        regionId: Int,
        offerIds: Map<String, String>
    ): Single<Response<GetLocalitiesResponse>>

    fun getRecurrentListAggregator(
        imageSizes: String?
    ): Single<Response<GetRecurrentListAggregatorResponse>>

    /**
     * offerIds may be null. getPickupPointsByLocationAndRegion adds a regionId and answers with
     * the same type.
     */
    fun getPickupPoints(
        localityId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>>

    fun getPickupPointsByLocationAndRegion(
        localityId: Int,
        regionId: Int,
        offerIds: Map<String, String>?
    ): Single<Response<PickupPointsResponse>>

    /**
     * Callback lookup by zip code. getLocalitiesByPostalCode is the Rx lookup, with a different
     * result type.
     */
    fun getLocalitiesByZipCode(
        zipCode: String,
        apiCallback: RestApiCallback<LocalitiesResponse?>,
        executeAsync: Boolean
    )

    /**
     * Both itemId and offerId are required.
     */
    fun getAllExtendedInstallments(
        itemId: String,
        offerId: String
    ): Single<Response<GetAllExtendedInstallmentsResponse>>

    /**
     * The fields map has non-null String keys and Any? values.
     */
    fun validateCheckoutStep(
        checkoutStepFields: MutableMap<String, Any?>,
        apiCallback: RestApiCallback<ValidateCheckoutStepResponse?>,
        executeAsync: Boolean
    )

    fun getAvailablePickupPointsByLocalityId(
        localityId: Int,
        apiCallback: RestApiCallback<PickupPointsResponse?>,
        executeAsync: Boolean
    )

    fun getProductActiveViewers(productPnk: String): Single<Response<ProductDetailsActiveViewers>>

    /**
     * getRegions overloads: Kotlin picks the next one whenever an argument is given, even null.
     */
    fun getRegions(): Single<Response<GetRegionsResponse>>

    fun getRegions(offerIds: Map<String, String>?): Single<Response<GetRegionsResponse>>

    fun getPostalCodes(postalCodeQuery: String): Single<Response<GetPostalCodesResponse>>

    /**
     * Adds a required offerIds map to getPostalCodes and keeps the same result type.
     */
    fun getPostalCodesWithDeliveryPoints(
        postalCodeQuery: String,
        offerIds: Map<String, String>
    ): Single<Response<GetPostalCodesResponse>>

    fun getLocalitiesByPostalCode(postalCode: String): Single<Response<GetLocalitiesResponse>>

    /**
     * The callback and Rx forms take the same nullable order id and ref, but the Rx parameter is
     * spelled orderID, which matters for named arguments.
     */
    fun addOnlinePaymentToken(
        orderId: String?,
        ref: String?,
        apiCallback: RestApiCallback<SavePaymentTokenResponse?>,
        executeAsync: Boolean
    )

    fun addOnlinePaymentTokenRx(
        orderID: String?,
        ref: String?
    ): Single<Response<SavePaymentTokenResponse>>

    /**
     * getUserCards is an Rx call with the same result type.
     */
    fun getOnlinePaymentTokens(
        apiCallback: RestApiCallback<PaymentListTokensResponse?>,
        executeAsync: Boolean
    )

    /**
     * paymentTokenId and isDefault are required, and orderId may be null.
     */
    fun updateOnlinePaymentToken(
        paymentTokenId: String,
        isDefault: Boolean,
        orderId: String?,
        apiCallback: RestApiCallback<OperationsOnOnlinePaymentTokensResponse?>,
        executeAsync: Boolean
    )

    /**
     * Both the card id and the new name are required.
     */
    fun updatePaymentCardName(
        paymentCardId: String,
        paymentCardName: String
    ): Single<Response<PaymentCardNameUpdateResponse>>

    fun parseUri(
        uri: String?,
        apiCallback: RestApiCallback<ParseUriResponse?>,
        executeAsync: Boolean
    )

    /**
     * url is required, and the Void? callback carries no body.
     */
    fun profitShare(url: String, apiCallback: RestApiCallback<Void?>, executeAsync: Boolean)

    /**
     * The Completable may be null, so check it before subscribing.
     */
    fun sendProfitShareUrl(hash: String, clickId: String): Completable?

    fun getVendorInfo(
        vendorId: Int,
        apiCallback: RestApiCallback<ResponseVendorInfo?>,
        executeAsync: Boolean
    )

    /**
     * The returned Single may be null.
     */
    fun getSearchSuggestions(query: String): Single<Response<SearchResponse>>?

    fun setGuestUserPassword(
        password: String?,
        passwordConfirmation: String?,
        apiCallback: RestApiCallback<SuccessResponse?>,
        executeAsync: Boolean
    )

    /**
     * Rx form of setGuestUserPassword with the same two nullable strings and result type.
     */
    fun setGuestUserPasswordRX(
        password: String?,
        passwordConfirmation: String?
    ): Single<Response<SuccessResponse>>

    /**
     * The map has String keys and nullable String values.
     */
    fun logABTest(
        abTests: Map<String, String?>,
        apiCallback: RestApiCallback<Void?>,
        executeAsync: Boolean
    )

    /**
     * blackoutUrl is passed as one whole String.
     */
    fun getBlackout(blackoutUrl: String): Single<Response<BaseResponseEmag>>

    /**
     * imageSizes is required here, unlike in getUserReviews. The sort map and its values may be
     * null.
     */
    fun getProductReviews(
        productPnk: String,
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String,
        sort: Map<String, String?>?
    ): Single<Response<GetProductReviewsResponse>>

    /**
     * orderId is a nullable Int. addOnlinePaymentTokenRx takes a String order id instead and
     * returns the same type.
     */
    fun addUserCardToken(orderId: Int?): Single<Response<SavePaymentTokenResponse>>

    fun getUserCards(): Single<Response<PaymentListTokensResponse>>

    /**
     * Keyed on subscriptionId, like geniusUpdatePaymentCard, and both share
     * SavePaymentTokenResponse with the payment token calls.
     */
    fun disableCardGeniusRenewal(subscriptionId: String): Single<Response<SavePaymentTokenResponse>>

    fun geniusCheckEligibleUserCards(): Single<Response<GeniusEligibleUserCardsResponse>>

    fun geniusUpdatePaymentCard(
        subscriptionId: String,
        tokenId: String
    ): Single<Response<SavePaymentTokenResponse>>

    /**
     * voucherHash is nullable here but required in deleteCartVoucherByHash, the callback call with
     * the same result type.
     */
    fun removeVoucherByHash(voucherHash: String?): Single<Response<DeleteVoucher>>

    /**
     * Takes the same Int review id and shares a result type with unVoteProductReview.
     */
    fun voteProductReview(reviewId: Int): Single<Response<AddReviewResponse>>

    fun unVoteProductReview(reviewId: Int): Single<Response<AddReviewResponse>>

    /**
     * rating is a plain Int.
     */
    fun getReviewTitleSuggestion(rating: Int): Single<Response<GetReviewTitleSuggestionResponse>>

    /**
     * reviewId, commentContent and ref are all required.
     */
    fun postReviewComment(
        reviewId: Int,
        commentContent: String,
        ref: String
    ): Single<Response<BaseResponseEmag>>

    fun getUserReviews(
        pageOffset: Int,
        pageLimit: Int,
        imageSizes: String?
    ): Single<Response<GetProductReviewsResponse>>

    fun getReviewById(reviewId: Int, imageSizes: String?): Single<Response<AddReviewResponse>>

    /**
     * productPnk is required, while requestData and ref may be null.
     */
    fun addProductReview(
        productPnk: String,
        requestData: AddReviewRequestEntity?,
        ref: String?
    ): Single<Response<AddReviewResponse>>

    /**
     * updateReview puts ref before the request body, while addProductReview puts the body first.
     */
    fun updateReview(
        reviewId: Int,
        ref: String,
        requestEntity: AddReviewRequestEntity?
    ): Single<Response<AddReviewResponse>>

    /**
     * queryParams and headers are passed as separate non-null maps, and only completion comes
     * back.
     */
    fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>): Completable

    fun getUploadUrls(): Single<Response<GetUploadUrlResponse>>

    /**
     * Both the upload url and the body are nullable in the signature. Only completion or an error
     * comes back.
     */
    fun uploadReviewPhoto(uploadUrl: String?, file: RequestBody?): Completable

    /**
     * Shares SapiProductResponse with getProductFamilyDetails, which takes a familyId and an
     * optional characteristics map instead of a pnk.
     */
    fun getProductDetails(
        pnk: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?
    ): Single<Response<SapiProductResponse>>

    fun getProductFamilyDetails(
        familyId: String?,
        refererHeader: String?,
        trackingParams: Map<String, String>?,
        imageSizes: String?,
        characteristics: Map<String, String>?
    ): Single<Response<SapiProductResponse>>

    fun getRecurrentPurchases(imagesSize: String?): Single<Response<GetRecurrentPurchasesResponse>>

    /**
     * Rx add-to-cart. Only the request body type and the three ids match addCartProduct in
     * position.
     */
    fun addProductToCart(
        requestBody: AddToCartRequestBody?,
        headerReferer: String?,
        queryRef: String?,
        aid: String?,
        aidr: String?,
        oid: String?
    ): Single<Response<AddToCartResponse>>

    fun getFavoriteLists(): Single<Response<FavoritesResponse>>

    /**
     * Takes the same request body type as updateFavoriteList.
     */
    fun addFavoriteList(
        addFavoriteListRequesBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>>

    fun getFavoriteListById(id: String): Single<Response<AddFavoriteListResponse>>

    /**
     * favListId may be null.
     */
    fun deleteFavoriteList(favListId: String?): Single<Response<BaseResponseEmag>>

    /**
     * Pages with pageOffset and pageLimit, as getAllFavoritesProducts does, and both share a
     * result type.
     */
    fun getProductsFromFavoriteListId(
        listId: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>>

    /**
     * Names the source list in its own argument, while moveFavoriteProducts takes the body alone.
     */
    fun moveProductsFromFavoriteList(
        fromFavoriteListId: String,
        requestBody: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>>

    fun moveFavoriteProducts(
        request: MoveFavoritesProductsRequestBody
    ): Single<Response<BaseResponseEmag>>

    fun updateFavoriteList(
        favoriteListId: String,
        updatedDataRequestBody: AddFavoriteListRequestBody
    ): Single<Response<AddFavoriteListResponse>>

    /**
     * url, the query map and an optional image size go as three separate arguments.
     */
    fun getDynamicUrlRecommendations(
        url: String,
        queryParams: Map<String, String>,
        imageSizes: String?
    ): Single<Response<GetDynamicUrlRecommendationsResponse>>

    /**
     * Paged like getProductsFromFavoriteListId but looked up by hash, and it answers with a
     * different type.
     */
    fun getFavoriteListByHash(
        hash: String,
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<AddFavoriteListResponse>>

    fun getAllFavoritesProducts(
        pageOffset: Int,
        pageLimit: Int
    ): Single<Response<FavoritesListingResponse>>

    /**
     * Both questionId and answerContent are required.
     */
    fun postQuestionAnswer(
        questionId: String,
        answerContent: String
    ): Single<Response<BaseResponseEmag>>

    /**
     * Both pnk and questionContent are required.
     */
    fun postProductQuestion(
        pnk: String,
        questionContent: String
    ): Single<Response<BaseResponseEmag>>

    fun getReviewCharacteristics(
        categoryId: String
    ): Single<Response<GetReviewCharacteristicsResponse>>

    /**
     * Takes an Int id and a Double total, like getPaymentCardInfo, and answers with the same type.
     */
    fun getCardInstallments(id: Int, cartTotal: Double): Single<Response<GetCardInfoResponse>>

    /**
     * campaignId is an Int. The sections call takes a ref, while the categories call below takes a
     * sectionId.
     */
    fun getMicrositeSections(
        campaignId: Int,
        referer: String?,
        ref: String?
    ): Single<Response<GetMicrositeSectionsResponse>>

    fun getMicrositeCategories(
        campaignId: Int,
        referer: String?,
        sectionId: Int
    ): Single<Response<GetMicrositeCategoriesResponse>>

    /**
     * The request body is required and referer optional. The Completable may be null.
     */
    fun saveFavoritePickupPoint(
        requestBody: FavoritePickupPointRequestBody,
        referer: String?
    ): Completable?

    fun externalAuthorization(
        path: String,
        appId: String,
        scopes: Map<String, String>
    ): Single<Response<ExternalAuthorizationResponse>>

    /**
     * Callback form of getUserVouchersRX, with the same result type.
     */
    fun getUserVouchers(apiCallback: RestApiCallback<VouchersListResponse?>, executeAsync: Boolean)

    fun getUserVoucherDetails(
        voucherId: String,
        apiCallback: RestApiCallback<GetVoucherDetailsResponse?>,
        executeAsync: Boolean
    )

    /**
     * Same argument shape and result type as applyVoucherBySeriesToCart.
     */
    fun addUserVoucherBySeries(
        voucherSeries: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    )

    /**
     * Callback estimate with four separate String maps. The Rx overload further up takes a single
     * params map instead.
     */
    fun getDeliveryEstimation(
        source: String?,
        requestNo: Int,
        courierTypesParams: Map<String, String>,
        localitiesParams: Map<String, String>,
        deliveryPointsParams: Map<String, String>,
        cartParams: Map<String, String>,
        apiCallback: RestApiCallback<GetDeliveryEstimationsResponse?>,
        executeAsync: Boolean
    )

    /**
     * singleLine is passed as a String, and ref may be null.
     */
    fun getProductAccessories(
        pnk: String,
        ref: String?,
        singleLine: String
    ): Single<Response<GetProductAccessoriesResponse>>

    /**
     * isGeniusMember, geniusEligibilityType, isFbe and hasEasybox are Ints rather than Booleans.
     * geniusCost may be null, while totalCost and deliveryDate are required.
     */
    fun getGeniusBenefits(
        isGeniusMember: Int,
        geniusEligibilityType: Int,
        geniusCost: Double?,
        totalCost: Double,
        deliveryDate: String,
        isFbe: Int,
        hasEasybox: Int
    ): Single<Response<ProductGeniusBenefitsResponse>>

    // Legacy cart vouchers: a voucher of the account by its hash, or a voucher series by its code.
    fun applyVoucherByHashToCart(
        voucherHash: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    )

    /**
     * Same argument shape and result type as addUserVoucherBySeries.
     */
    fun applyVoucherBySeriesToCart(
        voucherSeries: String,
        apiCallback: RestApiCallback<AddVoucherResponse?>,
        executeAsync: Boolean
    )

    // Home and content
    fun getAppNotifications(options: Map<String, Any>): Single<Response<ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse>>

    // The texts of the ProtectPlus (EasyCare) sign-up form for an offer.
    fun getEasyCareInfo(queryParams: Map<String, String>): Single<Response<ro.calmero.android.cleancode.product.presentation.details._services.data.model.EasyCareInfoResponse>>

    // Delivery estimates of one product: near a place, or in a locality by its name.
    fun getProductDeliveryEstimates(
        productId: String?,
        latitude: Double,
        longitude: Double,
        localityName: String?,
        zipCode: String?,
        apiCallback: RestApiCallback<ro.calmero.android.responses.ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    )

    /**
     * Overload without coordinates or a zip code. Kotlin picks it when only productId,
     * localityName, the callback and the flag are passed.
     */
    fun getProductDeliveryEstimates(
        productId: String?,
        localityName: String?,
        apiCallback: RestApiCallback<ro.calmero.android.responses.ProductDeliveryEstimatesResponse?>,
        executeAsync: Boolean
    )
    // Account: the cards that may pay once without being saved
    fun getOneTimeTokenCards(): Single<Response<ro.calmero.android.responses.PaymentListTokensResponse>>

    // The Genius trial offered while an external app is authorised
    fun getGeniusTrialAuthDetails(appId: String?): Single<Response<ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsResponse>>

    /**
     * The request body is required, and appId may be null, as it may in getGeniusTrialAuthDetails.
     */
    fun subscribeGeniusTrialAuth(
        body: ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody,
        appId: String?
    ): Completable
    // Product questions: a user's helpful vote on an answer, and taking it back
    fun voteAnswer(answerId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>>

    /**
     * Same answer id argument and result type as voteAnswer.
     */
    fun deleteAnswerVote(answerId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.AnswerUpdateResponse>>
    // Delivery: the pickup point nearest to a locality or coordinates that the offers can go to
    fun getNearestPickupPoint(
        localityId: Int,
        regionId: Int,
        latitude: Double?,
        longitude: Double?,
        offerIds: Map<String, String>
    ): Single<Response<ro.calmero.android.cleancode.delivery_v2._pickuppoint.data.model.response.GetNearestPickupPointResponse>>
    // Product details: the other offers that arrive soonest and cost least, for a locality or delivery point
    fun getFastestAndCheapestOffers(pnk: String, params: Map<String, Any>): Single<Response<ro.calmero.android.cleancode.product.data.model.GetFastestCheapestOffersResponse>>
    // Other offers: the other sellers' offers of a product
    fun getOtherOffers(pnk: String, query: Map<String, String>, referer: String): Single<Response<ro.calmero.android.cleancode.product.data.model.GetOtherOffersResponse>>
    // Debug mock API: the calls MockApiService passes on that were not declared here. The account's
    // vouchers and applying one to the cart (hash or series), a pickup point's details and the buyback choice of a
    // cart line's item
    fun getVouchers(): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VouchersResponse>>

    /**
     * The returned Single may be null, as it may for addVoucher, applyVoucher and
     * applyVoucherSeries below. getVouchers above has a non-null type.
     */
    fun getVoucherDetails(voucherId: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>>?

    fun addVoucher(voucherCode: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherDetailsResponse>>?

    fun applyVoucher(voucherHash: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>>?

    fun applyVoucherSeries(voucherSeries: String): Single<Response<ro.calmero.android.cleancode.vouchers.data.model.VoucherByHashResponse>>?

    fun getPickupPointInfo(localityId: String): Single<Response<ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response.PickupPointInfoResponse>>

    /**
     * Callback call. requestBody may be null, and the answer uses the type the quantity updates
     * use.
     */
    fun updateCartVendorLineItemBuyBack(
        vendorLineId: String,
        itemId: String,
        requestBody: ro.calmero.android.cleancode.cart.domain.usecase.UpdateBuybackTask.RequestValues.UpdateBuybackRequestBody?,
        apiCallback: RestApiCallback<UpdateQuantityResponse?>,
        executeAsync: Boolean
    )
    // Product questions: a page of a product's questions, each with its answers
    fun getProductQuestions(productPnk: String, pageOffset: Int, pageLimit: Int): Single<Response<ro.calmero.android.cleancode.product.presentation.details._questions.data.model.ProductQuestionResponse>>
}
