package ro.calmero.android.cleancode._common.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.network.retrofit.interceptor.ScreenIdInterceptor
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigRepository
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.cleancode.user.domain.usecase.ClearUserCacheTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserOfflineTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.LoginSocialTask
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithFacebookTask
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithGoogleTask
import ro.calmero.android.cleancode.user.domain.usecase.RegisterWithEmailTask
import ro.calmero.android.cleancode.user.domain.usecase.ValidatePasswordTask
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.utils.ScreenIdProviderImpl

/**
 * The app's default preferences, the same file that Hilt's CoreModule provides.
 */
fun provideSharedPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(AndroidContext.instance().get())

fun provideScreenIdInterceptor(): ScreenIdInterceptor = ScreenIdInterceptor(ScreenIdProviderImpl)

fun provideGetUserTaskRX(): GetUserTaskRX = GetUserTaskRX(Injection.provideUserRepository())

fun providePasswordValidationTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): ValidatePasswordTask =
    ValidatePasswordTask(Injection.provideUserRepository(), responseChecks, failureChecks)

fun provideLoginSocialTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): LoginSocialTask =
    LoginSocialTask(Injection.provideUserRepository(), responseChecks, failureChecks)

/**
 * The service locator of the legacy code: each member hands out the app's one instance of a part,
 * or a new use case over those parts.
 */
object Injection {

    private val useCaseHandler: UseCaseHandler by lazy { UseCaseHandler() }

    @JvmStatic
    fun provideSharedPreferences(): SharedPreferences = ro.calmero.android.cleancode._common.di.provideSharedPreferences()

    @JvmStatic
    fun provideRemoteConfigAdapter(): RemoteConfigAdapter = RemoteConfigInjection.provideRemoteConfigAdapter()

    @JvmStatic
    fun provideRemoteConfigRepository(): RemoteConfigRepository = RemoteConfigRepository

    @JvmStatic
    fun provideUseCaseHandler(): UseCaseHandler = useCaseHandler

    @JvmStatic
    fun provideApiService(): ApiService = NetworkBaseInjection.provideApiService()

    @JvmStatic
    fun provideUserRepository(): UserRepository = UserRepository.getInstance(provideApiService(), provideSharedPreferences())

    @JvmStatic
    fun provideGetUserTask(): GetUserTask = GetUserTask(provideUserRepository())

    @JvmStatic
    fun provideGetUserOfflineTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): GetUserOfflineTask =
        GetUserOfflineTask(provideUserRepository(), responseChecks, failureChecks)

    @JvmStatic
    fun provideClearUserCacheTask(): ClearUserCacheTask = ClearUserCacheTask(provideUserRepository())

    @JvmStatic
    fun provideLoginWithEmailTask(): LoginWithEmailTask = LoginWithEmailTask(provideUserRepository())

    @JvmStatic
    fun provideRegisterWithEmailTask(): RegisterWithEmailTask = RegisterWithEmailTask(provideUserRepository())

    // Account vouchers: the legacy voucher repository over ApiService and its use cases.
    private fun provideVoucherRepository(): ro.calmero.android.cleancode.voucher.data.source.VoucherRepository =
        ro.calmero.android.cleancode.voucher.data.source.VoucherRepository.getInstance(
            ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource.getInstance(provideApiService())
        )

    @JvmStatic
    fun provideGetVouchersTask(): ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask =
        ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask(provideVoucherRepository())

    @JvmStatic
    fun provideAddVoucherTask(): ro.calmero.android.cleancode.voucher.domain.usecase.AddVoucherTask =
        ro.calmero.android.cleancode.voucher.domain.usecase.AddVoucherTask(provideVoucherRepository())

    @JvmStatic
    fun provideGetVoucherDetailsTask(): ro.calmero.android.cleancode.voucher.domain.usecase.GetVoucherDetailsTask =
        ro.calmero.android.cleancode.voucher.domain.usecase.GetVoucherDetailsTask(provideVoucherRepository())

    @JvmStatic
    fun provideDao(): ro.calmero.android.dao.Dao = ro.calmero.android.dao.Dao.get(ro.calmero.android.singletons.AndroidContext.instance().get())

    @JvmStatic
    fun provideLoginWithFacebookTask(): LoginWithFacebookTask = LoginWithFacebookTask(provideUserRepository())

    @JvmStatic
    fun provideLoginWithGoogleTask(): LoginWithGoogleTask = LoginWithGoogleTask(provideUserRepository())

    // Legacy cart: the cart repository over ApiService and the preferences, and its use cases.
    @JvmStatic
    fun provideCartRepository(): ro.calmero.android.cleancode.cart.data.source.CartRepository =
        ro.calmero.android.cleancode.cart.data.source.CartRepository.getInstance(provideApiService(), provideSharedPreferences())

    @JvmStatic
    fun provideApplyVoucherByHashToCartTask(): ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherByHashToCartTask =
        ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherByHashToCartTask(provideCartRepository())

    @JvmStatic
    fun provideApplyVoucherBySeriesToCartTask(): ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherBySeriesToCartTask =
        ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherBySeriesToCartTask(provideCartRepository())

    @JvmStatic
    fun provideDeleteCartCountCacheTaskRx(): ro.calmero.android.cleancode.cart.domain.usecase.DeleteCartCountCacheTaskRx =
        ro.calmero.android.cleancode.cart.domain.usecase.DeleteCartCountCacheTaskRx(provideCartRepository())

    // Tracking: the A/B tests already sent stay in the preferences, the rest goes out through ApiService.
    @JvmStatic
    fun provideTrackingRepository(): ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource =
        ro.calmero.android.cleancode.tracking.data.source.TrackingRepository.getInstance(
            ro.calmero.android.cleancode.tracking.data.source.local.TrackingLocalDataSource.getInstance(provideSharedPreferences()),
            ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource.getInstance(provideApiService())
        )

    @JvmStatic
    fun providePushStatsTask(): ro.calmero.android.cleancode.tracking.domain.usecase.PushStatsTask =
        ro.calmero.android.cleancode.tracking.domain.usecase.PushStatsTask(provideTrackingRepository())

    // Login and account: the caches that a new sign-in makes stale.
    @JvmStatic
    fun provideDeleteWishlistAndCartCachesTask(): ro.calmero.android.cleancode.user.domain.usecase.DeleteWishlistAndCartCachesTask =
        ro.calmero.android.cleancode.user.domain.usecase.DeleteWishlistAndCartCachesTask(provideFavoritesRepository(), provideCartRepository())

    // Home, push and content.
    @JvmStatic
    fun provideUpdateRegistrationTokenTask(): ro.calmero.android.cleancode.push.domain.usecase.UpdateRegistrationTokenTask =
        ro.calmero.android.cleancode.push.domain.usecase.UpdateRegistrationTokenTask(provideApiService())

    // Home: the home page's own service (flash deals, quick links) on the mapi host.
    @JvmStatic
    fun provideHomeRepository(): ro.calmero.android.cleancode.home.data.source.HomeDataSource =
        ro.calmero.android.cleancode.home.data.source.HomeRepository(
            ro.calmero.android.core.network.ApiServiceBuilder.instance.create(
                ro.calmero.android.cleancode.home.data.source.remote.HomeApiService::class.java,
                ro.calmero.android.cleancode.network.NetworkInjection.provideMapiBaseUrl().toString()
            )
        )

    // Product details: the callback add to cart of the bundle listing.
    @JvmStatic
    fun provideAddProductToCartTask(
        context: android.content.Context,
        responseChecks: ResponseChecks?,
        failureChecks: FailureChecks?
    ): ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTask =
        ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTask(provideApiService(), responseChecks, failureChecks)
}

/**
 * Product reviews: review pictures sized for the listing and the full screen, and the
 * legacy review mapper over them.
 */
fun provideProductReviewPictureMapper(
    listingImageSize: Int,
    fullImageSize: Int
): ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper =
    ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper(listingImageSize, fullImageSize)

fun provideReviewMapper(
    reviewPictureEntityMapper: ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewPictureEntityMapper,
    checkForReview: Boolean,
    triggerReviewEvent: Boolean,
    context: android.content.Context
): ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewEntityMapper =
    ro.calmero.android.cleancode.product.presentation.details._review.data.mapper.ReviewEntityMapper(
        reviewPictureEntityMapper, checkForReview, triggerReviewEvent, context
    )

/**
 * Social sign-up: the shop account made for a social sign-in whose email the shop does not know yet.
 */
fun provideRegisterSocialTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.user.domain.usecase.RegisterSocialTask =
    ro.calmero.android.cleancode.user.domain.usecase.RegisterSocialTask(Injection.provideUserRepository(), responseChecks, failureChecks)

/**
 * Favourites: the legacy favourites repository, its local side over the data_sdk gateway
 * that the Hilt component holds, its remote side over ApiService.
 */
private fun provideFavoritesRepository(): ro.calmero.android.cleancode.favorites.data.source.FavoritesDataSource =
    ro.calmero.android.cleancode.favorites.data.source.FavoritesRepository.getInstance(
        ro.calmero.android.cleancode.favorites.data.source.local.FavoritesLocalDataSource.getInstance(
            dagger.hilt.android.EntryPointAccessors.fromApplication(AndroidContext.instance().get(), FavoritesEntryPoint::class.java)
                .favoritesGatewayApi()
        ),
        ro.calmero.android.cleancode.favorites.data.source.remote.FavoritesRemoteDataSource.getInstance(Injection.provideApiService())
    )

fun provideInvalidateFavoriteProductPnksTask(): ro.calmero.android.cleancode.favorites.domain.usecase.InvalidateFavoriteProductPnksTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.InvalidateFavoriteProductPnksTask(provideFavoritesRepository())

fun provideInvalidateFavoriteInMemoryCacheTask(): ro.calmero.android.cleancode.favorites.domain.usecase.InvalidateFavoritesMemoryDataCacheTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.InvalidateFavoritesMemoryDataCacheTask(provideFavoritesRepository())

/**
 * Legacy product reviews: the reviews calls over ApiService and the listing's use cases.
 */
private fun provideProductReviewRepository(): ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource =
    ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource.getInstance(Injection.provideApiService())

fun provideGetProductReviewsTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask(provideProductReviewRepository(), responseChecks, failureChecks)

fun provideAddProductReviewTask(): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.AddProductReviewTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.AddProductReviewTask(provideProductReviewRepository())

fun provideEditReviewTask(): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.EditReviewTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.EditReviewTask(provideProductReviewRepository())

fun provideGetReviewByIdTask(): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask(provideProductReviewRepository())

fun provideVoteProductReviewTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask(provideProductReviewRepository(), responseChecks, failureChecks)

/**
 * Login and account: the email check of social sign-in.
 */
fun provideUserUniqueEmailTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.user.domain.usecase.UserUniqueEmailTask =
    ro.calmero.android.cleancode.user.domain.usecase.UserUniqueEmailTask(Injection.provideUserRepository(), responseChecks, failureChecks)

fun provideGenerateMFACodeTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.user.domain.usecase.GenerateMFACodeTask =
    ro.calmero.android.cleancode.user.domain.usecase.GenerateMFACodeTask(Injection.provideUserRepository(), responseChecks, failureChecks)

/**
 * Product data gateway: the product calls over ApiService and the product facts kept on the device.
 */
fun provideProductRepository(): ro.calmero.android.cleancode.product.data.source.ProductDataSource =
    ro.calmero.android.cleancode.product.data.source.ProductRepository(
        ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource.getInstance(Injection.provideApiService()),
        ro.calmero.android.cleancode.product.data.source.ProductLocalDataSource(provideSharedPreferences())
    )

fun provideResetProductPagesCountTask(): ro.calmero.android.cleancode.product.domain.usecase.ResetProductPagesCountTask =
    ro.calmero.android.cleancode.product.domain.usecase.ResetProductPagesCountTask(provideProductRepository())

fun provideSetLastGeniusSavingsDialogShowTimestamp(): ro.calmero.android.cleancode.product.domain.usecase.SetLastGeniusSavingsDialogShowTimestamp =
    ro.calmero.android.cleancode.product.domain.usecase.SetLastGeniusSavingsDialogShowTimestamp(provideProductRepository())

/**
 * Home and content: in-app notifications, their remote side over ApiService and the dismissed ones kept locally.
 */
private fun provideInAppNotificationsRepository(): ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource =
    ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository.getInstance(
        ro.calmero.android.cleancode.inappnotification.data.source.local.InAppNotificationsLocalDataSource.getInstance(),
        ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource.getInstance(Injection.provideApiService())
    )

@JvmOverloads
fun provideGetFirstInAppNotificationTask(
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null,
    postExecutionThread: io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
): ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask =
    ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask(
        provideInAppNotificationsRepository(), responseChecks, failureChecks, postExecutionThread
    )

fun provideSaveInAppNotificationToHistoryTask(): ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask =
    ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask(provideInAppNotificationsRepository())

/**
 * Cart: the new stack's cart repository over the mapi server, keeping the legacy cart's
 * offline product count in step.
 */
fun provideNewCartRepository(): ro.calmero.android.cleancode.cart_new.data.CartNewRepository =
    ro.calmero.android.cleancode.cart_new.data.CartNewRepository.getInstance(
        ro.calmero.android.cleancode.cart_new.data.source.CartLocalDataSource,
        ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource.getInstance(),
        Injection.provideCartRepository()
    )

/**
 * Home: the recommendation rows at a remote-config path, over the legacy ApiService.
 */
fun provideGetDynamicUrlRecommendationsTask(
    postExecutionThread: io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
): ro.calmero.android.cleancode.recommendations.domain.usecase.GetDynamicUrlRecommendationsTask =
    ro.calmero.android.cleancode.recommendations.domain.usecase.GetDynamicUrlRecommendationsTask(Injection.provideApiService(), postExecutionThread)

/**
 * Base layer: the adult-content consent and the time the home screen's notification
 * permission widget stays dismissed (homepage_notifications_days).
 */
fun provideAdultConsentManagerImpl(): ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl =
    ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl(provideSharedPreferences())

fun notificationInfoCacheValidator(): ro.calmero.android.cleancode._common.cache.FirebaseDurationValidator =
    ro.calmero.android.cleancode._common.cache.FirebaseDurationValidator(
        "notification_info_cache",
        ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_HOME_NOTIFICATIONS_DAYS,
        java.util.concurrent.TimeUnit.DAYS
    )

/**
 * Base layer: adding products to a favourite list and removing them, for the screens that
 * build the task themselves.
 */
fun provideAddRemoveProductsToFavorites(): ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask(provideFavoritesRepository())

/**
 * Account: saving the card that paid an order.
 */
fun provideAddUserCardTask(errorHandler: ro.calmero.android.cleancode._common.error.ErrorHandler): ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserCardTask =
    ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserCardTask(
        ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository(Injection.provideApiService()),
        errorHandler
    )

/**
 * Account: the kept user, for screens that must not wait on the network.
 */
fun provideGetUserOfflineTaskRX(): ro.calmero.android.cleancode.user.domain.usecase.GetUserOfflineTaskRX =
    ro.calmero.android.cleancode.user.domain.usecase.GetUserOfflineTaskRX(Injection.provideUserRepository())

/**
 * Product details: the page's product by its part number key.
 */
fun provideGetProductDetailsTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask =
    ro.calmero.android.cleancode.product.domain.usecase.GetProductDetailsTask(provideProductRepository(), responseChecks, failureChecks)

fun provideGetProductActiveViewersTask(): ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask =
    ro.calmero.android.cleancode.product.domain.usecase.GetProductActiveViewersTask(provideProductRepository())

/**
 * Home: the home feed's tasks that the screen builds itself, over the legacy ApiService.
 */
@JvmOverloads
fun provideAddProductToCartTaskRX(responseChecks: ResponseChecks? = null, failureChecks: FailureChecks? = null): ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX =
    ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX(Injection.provideApiService(), responseChecks, failureChecks)

fun provideGetNavigationHistoryTask(): ro.calmero.android.cleancode.history.domain.usecase.GetNavigationHistoryTask =
    ro.calmero.android.cleancode.history.domain.usecase.GetNavigationHistoryTask(Injection.provideApiService())

fun provideGetAllFavoriteProductPnksTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask(provideFavoritesRepository(), responseChecks, failureChecks)

fun provideGetUserVouchersTask(): ro.calmero.android.cleancode.voucher.domain.usecase.GetUserVouchersTask =
    ro.calmero.android.cleancode.voucher.domain.usecase.GetUserVouchersTask(
        ro.calmero.android.cleancode.voucher.data.source.VoucherRepository.getInstance(
            ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource.getInstance(Injection.provideApiService())
        ),
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    )

fun provideCheckForCookiesUpdateTask(): ro.calmero.android.cleancode.user._consent.cookies.domain.usecase.CheckForCookiesUpdateTask =
    ro.calmero.android.cleancode.user._consent.cookies.domain.usecase.CheckForCookiesUpdateTask(
        AndroidContext.instance().get().getSharedPreferences(
            ro.calmero.android.cleancode.user._consent.cookies.CookiesConsentManagerImpl.PREF_COOKIES_CONSENT_FILE_NAME,
            android.content.Context.MODE_PRIVATE
        ),
        Injection.provideRemoteConfigAdapter()
    )

/**
 * A Retrofit service of the new cart and checkout on the mapi host, over the legacy stack's client (its session headers).
 */
fun <S> provideMapiService(service: Class<S>): S =
    ro.calmero.android.cleancode.network.NetworkBaseInjection.provideServiceClass(
        ro.calmero.android.cleancode.network.NetworkBaseInjection.provideRetrofit(
            ro.calmero.android.cleancode.network.NetworkInjection.provideMapiBaseUrl(),
            ro.calmero.android.cleancode.network.NetworkInjection.provideBaseApiOkHttpClient(),
            ro.calmero.android.cleancode.network.NetworkBaseInjection.provideGsonConverterFactory()
        ),
        service
    )

/** Listing and filters: the mapper of the categories a listing can be narrowed to, for the listing and the filters screen. */
fun provideRuptureItemEntityMapper(): ro.calmero.android.cleancode.products.filters.data.mapper.RuptureItemEntityMapper =
    ro.calmero.android.cleancode.products.filters.data.mapper.RuptureItemEntityMapper()

/** Listing: the app's link for a shop address, as the listing opens an in-app notification's address. */
fun provideUriToDeeplinkTask(): ro.calmero.android.cleancode.deeplink.data.domain.UriToDeeplinkTask =
    ro.calmero.android.cleancode.deeplink.data.domain.UriToDeeplinkTask(Injection.provideApiService())

/**
 * Product questions and answers: the mappers of the product page's questions widget and of an answer.
 */
fun provideProductQuestionMapper(): ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.QuestionEntityMapper =
    ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.QuestionEntityMapper(provideAnswerEntityMapper())

fun provideAnswerEntityMapper(): ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.AnswerEntityMapper =
    ro.calmero.android.cleancode.product.presentation.details._questions.data.mapper.AnswerEntityMapper

/**
 * Product questions and answers: a user's helpful vote on an answer, and taking it back.
 */
fun provideVoteAnswerTask(): ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask =
    ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.VoteAnswerTask(provideProductRepository())

fun provideDeleteAnswerVoteTask(): ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask =
    ro.calmero.android.cleancode.product.presentation.details._questions.domain.usecase.DeleteAnswerVoteTask(provideProductRepository())

/** Filters: the filters screen's mapper of a listing's filters. */
fun provideFilterEntityMapper(): ro.calmero.android.cleancode.products.filters.data.mapper.FilterEntityMapper =
    ro.calmero.android.cleancode.products.filters.data.mapper.FilterEntityMapper()

/** Listing and filters: a zone's recommendations for the listing's filters (the listing's ads), behind the feature switch it is handed. */
fun provideGetRecommendationsByZoneAndFiltersTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?,
    moduleAvailability: ro.calmero.android.cleancode._common.utils.ModuleAvailability
): ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsByZoneAndFiltersTask =
    ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsByZoneAndFiltersTask(
        ro.calmero.android.cleancode.recommendations.data.source.RecommendationsRepository(Injection.provideApiService()),
        ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper,
        responseChecks,
        failureChecks,
        moduleAvailability
    )
/** Product details: the dismissal of the identity-check card and the push token's local store. */
fun provideKycNotificationDismissManager(): ro.calmero.android.cleancode.kyc.utils.KycDismissManager =
    ro.calmero.android.cleancode.kyc.utils.KycDismissManager(provideSharedPreferences())

fun provideRegistrationTokenStore(): ro.calmero.android.cleancode.push.data.source.local.RegistrationTokenStore =
    ro.calmero.android.cleancode.push.data.source.local.RegistrationTokenStore(provideSharedPreferences())
/** Delivery: the product page's watch over a Genius subscription that awaits activation. */
fun provideGetGeniusSubscriptionUseCase(): ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase =
    ro.calmero.android.cleancode.genius.domain.GetGeniusSubscriptionStatusUseCase(Injection.provideApiService())

/** Recommendations: the recommendation rows of the product page's slots. */
fun provideGetRecommendationsBySlotTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask =
    ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask(Injection.provideApiService(), responseChecks, failureChecks)

/** Product details: the page's tasks over the favourites and in-app notifications repositories. */
fun provideIsProductFavoriteTask(): ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.IsProductFavoriteTask(provideFavoritesRepository())

fun provideGetInAppNotificationsTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask =
    ro.calmero.android.cleancode.inappnotification.domain.usecase.GetInAppNotificationsTask(
        provideInAppNotificationsRepository(), responseChecks, failureChecks
    )

/** Listing: the listing's stored view type (list, big, grid). */
fun provideModifyViewTypeTask(): ro.calmero.android.cleancode.product.domain.usecase.ModifyViewTypeTask =
    ro.calmero.android.cleancode.product.domain.usecase.ModifyViewTypeTask(provideProductRepository())

/** Favourites: the favourites screen's tasks: the lists, a list's products, a new list, moving products. */
fun provideGetFavoritesListsTask(): ro.calmero.android.cleancode.favorites.domain.usecase.GetFavoritesListsTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.GetFavoritesListsTask(provideFavoritesRepository())

fun provideGetProductsFavoritesListsByIdTask(): ro.calmero.android.cleancode.favorites.domain.usecase.GetProductsFavoritesListsByIdTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.GetProductsFavoritesListsByIdTask(provideFavoritesRepository())

fun provideAddFavoriteListsTask(): ro.calmero.android.cleancode.favorites.domain.usecase.AddFavoriteListsTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.AddFavoriteListsTask(provideFavoritesRepository())

fun provideMoveProductsToFavoriteListsTask(): ro.calmero.android.cleancode.favorites.domain.usecase.MoveProductsToFavoriteListsTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.MoveProductsToFavoriteListsTask(provideFavoritesRepository())

/** Reviews: the reviews one user wrote, another user's by hash or the signed-in user's own. */
fun provideGetOtherUserReviewsTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetOtherUserReviewsTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetOtherUserReviewsTask(provideProductReviewRepository(), responseChecks, failureChecks)

fun provideGetUserReviewsTask(responseChecks: ResponseChecks?, failureChecks: FailureChecks?): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetUserReviewsTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetUserReviewsTask(provideProductReviewRepository(), responseChecks, failureChecks)

/** Favourites: renaming and deleting a list from the favourites screen. */
fun provideUpdateFavoriteListsTask(): ro.calmero.android.cleancode.favorites.domain.usecase.UpdateFavoriteListsTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.UpdateFavoriteListsTask(provideFavoritesRepository())

fun provideDeleteFavoriteListTask(): ro.calmero.android.cleancode.favorites.domain.usecase.DeleteFavoriteListTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.DeleteFavoriteListTask(provideFavoritesRepository())

/** Favourites: a shared list, by the hash of its public link. */
fun provideGetFavoritesListsByHashTask(): ro.calmero.android.cleancode.favorites.domain.usecase.GetFavoritesListsByHashTask =
    ro.calmero.android.cleancode.favorites.domain.usecase.GetFavoritesListsByHashTask(provideFavoritesRepository())
