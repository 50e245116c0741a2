package ro.calmero.android.cleancode.network.retrofit

import java.lang.reflect.Type
import retrofit2.Response
import retrofit2.Retrofit
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback

/**
 * Turns the outcome of a callback call into calls of its RestApiCallback.
 */
interface ProcessResponseFailure {

    fun <T> processResponse(
        retrofit: Retrofit, typeOfT: Type, response: Response<T>,
        apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>
    )

    fun <T> processFailure(throwable: Throwable?, apiServiceCall: EmagCall<T>, apiCallback: RestApiCallback<T>)
}
