package ro.calmero.android.cleancode.network.retrofit

import java.lang.reflect.Type
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Passes the answer of an Rx call through the token handling before its subscriber sees it.
 */
interface RxProcessResponseFailure {

    fun <T> processResponse(retrofit: Retrofit, typeOfT: Type, response: Response<T>): Response<T>

    fun processFailure(throwable: Throwable?)
}
