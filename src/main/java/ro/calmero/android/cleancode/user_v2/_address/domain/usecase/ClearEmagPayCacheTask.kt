/*
 * Clears the pay information held by the address data source without returning anything; the
 * caller gets no result, and success or failure is only logged.
 */
package ro.calmero.android.cleancode.user_v2._address.domain.usecase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ro.calmero.android.cleancode._common.log.EmagLog
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource

class ClearEmagPayCacheTask(private val repo: UserAddressDataSource) {

    fun execute() {
        // subscribeOn puts the clearing work on the io scheduler wherever it sits in the chain,
        // while observeOn makes both log callbacks run on the Android main thread; errors are
        // logged and not rethrown.
        repo.clearEmagPayInformation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(KtDisposableCompletableObserver(
                {
                    EmagLog.log("Emag pay cache has been cleared", "EMAG_PAY")
                },
                { e ->
                    EmagLog.log("Emag pay cache throws $e", "EMAG_PAY")
                }
            ))
    }
}
