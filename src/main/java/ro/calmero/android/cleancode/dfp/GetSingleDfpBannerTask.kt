/*
 * Builds the Single that loads one DFP banner. It checks the params, merges fixed and extra
 * targeting keys, and passes them with the labels and video callback to GetSingleDfpBannerRequest.
 * If a timeout is given, the Single is wrapped in it.
 */
package ro.calmero.android.cleancode.dfp

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.holders.Banner
import ro.calmero.android.holders.DfpBanner

class GetSingleDfpBannerTask(
    moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability,
    postExecutionThread: Scheduler
) : SingleUseCaseWithChecks<DataSourceResponse<DfpBanner>, GetSingleDfpBannerTask.Params>(
    moduleAvailability = moduleAvailability,
    postExecutionThread = postExecutionThread
) {
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<DfpBanner>> {
        // Null params throw here, while the Single is being built, instead of being emitted as an
        // error through it.
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }

        val adUnitId = params.adUnitId

        // Extra params are put after the two base keys, so an extra entry named "app_version" or
        // "app_platform" overwrites the base value; for example, extra app_platform=x leaves
        // app_platform=x in the map.
        val customTargeting = hashMapOf(
            "app_version" to params.appVersion,
            "app_platform" to "android"
        ).apply {
            params.additionalTargetingParams?.forEach { entry ->
                put(entry.key, entry.value)
            }
        }

        val userLabels = params.userLabels
        val onVideoAdOpened = params.onVideoAdOpened

        val single = GetSingleDfpBannerRequest(
            adUnitId = adUnitId,
            customTargetingParams = customTargeting,
            userLabels = userLabels,
            onVideoAdOpened = onVideoAdOpened,
        ).dfpBannerSingle

        // With timeoutMS = 3000, the Single fails with a TimeoutException if no value arrives
        // within 3000 ms. A null timeoutMS returns the Single with no time limit.
        params.timeoutMS?.let {
            return single.timeout(it, TimeUnit.MILLISECONDS)
        }

        return single
    }

    data class Params(
        val adUnitId: String,
        val appVersion: String,
        val userLabels: List<String>?,
        val additionalTargetingParams: Map<String, String>? = null,
        val timeoutMS: Long? = null,
        val onVideoAdOpened: (Banner.() -> Unit)? = null
    )
}
