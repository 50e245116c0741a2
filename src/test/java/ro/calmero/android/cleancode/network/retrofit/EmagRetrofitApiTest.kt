package ro.calmero.android.cleancode.network.retrofit

import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class EmagRetrofitApiTest {

    /**
     * Retrofit checks a call's annotations only when the call is first made; eager validation
     * checks every call of the legacy API at once.
     */
    @Test
    fun everyCallIsAValidRetrofitCall() {
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1/mapi/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(true)
            .build()
            .create(EmagRetrofitApi::class.java)
    }
}
