package ro.calmero.android.cleancode._common.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigRepository
import ro.calmero.android.singletons.AndroidContext

/**
 * The app's default preferences, the same file that Hilt's CoreModule provides.
 */
fun provideSharedPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(AndroidContext.instance().get())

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
