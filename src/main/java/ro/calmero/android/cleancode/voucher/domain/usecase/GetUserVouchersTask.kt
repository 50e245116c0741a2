/*
 * Fetches the user's vouchers, keeps the unexpired usable ones ending within a day window, turns
 * them into widget entries and returns those expiring soonest, up to a count limit. The base use
 * case gets the post-execution scheduler and a module availability check.
 */
package ro.calmero.android.cleancode.voucher.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.voucher.data.source.VoucherDataSource
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher
import ro.calmero.android.utils.DateUtils

class GetUserVouchersTask(
    private val repo: VoucherDataSource,
    postExecutionThread: Scheduler,
    moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : SingleUseCaseWithChecks<List<WidgetVoucher>, GetUserVouchersTask.Params>(
    postExecutionThread = postExecutionThread,
    moduleAvailability = moduleAvailability
) {

    /**
     * Null params throw IllegalArgumentException as soon as the Single is built, before any
     * subscription.
     */
    override fun buildUseCaseSingle(params: Params?): Single<List<WidgetVoucher>> {
        return params?.run {
            repo.getVouchers().map { response ->
                val validUntilLimit = DateUtils.addDaysToDate(Calendar.getInstance().time, daysUntilExpirationLimit)
                // If the response has no voucher list, the result is an empty list, not an error.
                val vouchers = response.data.data?.vouchersList?.filter { voucher ->
                    val validUntil = DateUtils.getDateFromString(voucher.validUntil?.date, "yyyy-MM-dd'T'HH:mm:ssZ")
                    // Keeps unexpired, usable vouchers ending strictly before now plus the limit.
                    // With 7 days, one valid for 10 more days is dropped, as is one whose end
                    // date is missing or cannot be read.
                    !voucher.isExpired && voucher.isUsable && validUntil != null && validUntil.before(validUntilLimit)
                } ?: emptyList()

                // Sorting comes before take, so with countLimit 10 and 15 matches, the 10 nearest
                // expirations remain.
                vouchers.map { WidgetVoucher.create(it) }
                    .sortedBy { it.daysUntilExpiration }
                    .take(countLimit)
            }
        } ?: throw IllegalArgumentException("Params cannot be null")
    }


    data class Params(val daysUntilExpirationLimit: Int, val countLimit: Int) {
        companion object {
            /**
             * Window of 7 days and at most 10 entries.
             */
            val default = Params(7, 10)
        }
    }
}
