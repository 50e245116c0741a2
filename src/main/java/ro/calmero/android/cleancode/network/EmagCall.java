package ro.calmero.android.cleancode.network;

import retrofit2.Call;

/**
 * One call of the legacy stack, handed back to its callback together with the answer. The
 * Retrofit call carries the request that was sent.
 */
public class EmagCall<T> {

    private final Call<T> call;

    public EmagCall(final Call<T> call) {
        this.call = call;
    }

    public Call<T> getCall() {
        return call;
    }
}
