package ro.calmero.android.cleancode._common.utils;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.responses.BaseResponseEmag;

/**
 * The result of a use case that is one answer of the shop's server; it may be null when the
 * source had no data.
 */
public class BaseEmagResponseValue<T extends BaseResponseEmag> implements UseCase.ResponseValue {

    private final T response;

    public BaseEmagResponseValue(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
