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

    // Account vouchers (issue 12): the legacy voucher repository over ApiService and its use cases.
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

    // Legacy cart (issue 11): the cart repository over ApiService and the preferences, and its use cases.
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
}

/**
 * Product reviews (issue 9): review pictures sized for the listing and the full screen, and the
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
 * Social sign-up (issue 6): the shop account made for a social sign-in whose email the shop does not know yet.
 */
fun provideRegisterSocialTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.user.domain.usecase.RegisterSocialTask =
    ro.calmero.android.cleancode.user.domain.usecase.RegisterSocialTask(Injection.provideUserRepository(), responseChecks, failureChecks)

/**
 * Favourites (issue 12): the legacy favourites repository, its local side over the data_sdk gateway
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
 * Legacy product reviews (issue 9): the reviews calls over ApiService and the listing's use cases.
 */
private fun provideProductReviewRepository(): ro.calmero.android.cleancode.product.presentation.details._review.data.source.ProductReviewDataSource =
    ro.calmero.android.cleancode.product.presentation.details._review.data.source.remote.ProductReviewRemoteDataSource.getInstance(Injection.provideApiService())

fun provideGetProductReviewsTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetProductReviewsTask(provideProductReviewRepository(), responseChecks, failureChecks)

fun provideGetReviewByIdTask(): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.GetReviewByIdTask(provideProductReviewRepository())

fun provideVoteProductReviewTask(
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
): ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask =
    ro.calmero.android.cleancode.product.presentation.details._review.domain.usecase.VoteProductReviewTask(provideProductReviewRepository(), responseChecks, failureChecks)

/**
 * Cart (issue 11): the new stack's cart repository over the mapi server, keeping the legacy cart's
 * offline product count in step.
 */
fun provideNewCartRepository(): ro.calmero.android.cleancode.cart_new.data.CartNewRepository =
    ro.calmero.android.cleancode.cart_new.data.CartNewRepository.getInstance(
        ro.calmero.android.cleancode.cart_new.data.source.CartLocalDataSource,
        ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource.getInstance(),
        Injection.provideCartRepository()
    )
