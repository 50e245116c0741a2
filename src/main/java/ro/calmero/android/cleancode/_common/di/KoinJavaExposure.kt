package ro.calmero.android.cleancode._common.di

import org.koin.core.KoinComponent
import org.koin.core.inject
import ro.calmero.android.cleancode.tracking.domain.usecase.SetEmagClickIdTask

/**
 * Koin definitions for callers that can't use `by inject()` themselves.
 */
object KoinJavaExposure : KoinComponent {
    val setEmagClickIdTask: SetEmagClickIdTask by inject()
}
