/*
 * Loads several ad banners at once and delivers each one as it arrives. execute() builds one
 * GetSingleDfpBannerRequest per params entry. The requests share one Correlator and each gets its
 * list index as its position. They are merged so that one failed load does not stop the others,
 * subscribed on the use-case executor and observed on the post-execution scheduler. Each
 * subscription is kept in a CompositeDisposable so that dispose() cancels pending loads.
 */
package ro.calmero.android.cleancode.dfp

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import ro.calmero.android.cleancode._common.rx.UseCaseThreadExecutorProvider
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.holders.DfpBanner

class GetMultipleDfpBannersTask(
    private val threadExecutor: Executor = UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor,
    private val postExecutionThread: Scheduler = AndroidSchedulers.mainThread(),
) : Disposable {

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun execute(
        observer: DisposableObserver<DataSourceResponse<DfpBanner>>,
        params: List<GetSingleDfpBannerTask.Params>
    ) {
        val correlator = Correlator.create()
        // Targeting starts with app_version and app_platform. additionalTargetingParams are copied
        // in afterwards, so an app_version key there replaces the default.
        val singles = params.mapIndexed { index, params ->
            val map = hashMapOf("app_version" to params.appVersion, "app_platform" to "android")
            params.additionalTargetingParams?.apply {
                forEach {
                    map[it.key] = it.value
                }
            }

            GetSingleDfpBannerRequest(
                params.adUnitId,
                map,
                params.userLabels,
                correlator,
                index
            )
                .dfpBannerSingle
                .toObservable()
        }
        // Banners come out in arrival order, not list order. Any error is held until every request
        // has finished.
        val observable: Observable<DataSourceResponse<DfpBanner>> =
            Observable.mergeDelayError(singles)

        val disposable = observable
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread, true)
            .subscribeWith(observer)
        addDisposable(disposable)
    }

    fun addDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. A new one is made
        // so that an execute() after dispose() still runs.
        if (isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(disposable)
    }

    override fun dispose() {
        if (!isDisposed) disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }
}
