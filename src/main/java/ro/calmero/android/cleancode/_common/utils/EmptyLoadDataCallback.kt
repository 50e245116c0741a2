/*
 * LoadDataCallback that ignores both the loaded data and any failure reason.
 */
package ro.calmero.android.cleancode._common.utils

class EmptyLoadDataCallback<in T : Any> : LoadDataCallback<T> {
    override fun onDataLoaded(data: T) = Unit
    override fun onDataNotAvailable(failReason: Throwable?) = Unit
}
