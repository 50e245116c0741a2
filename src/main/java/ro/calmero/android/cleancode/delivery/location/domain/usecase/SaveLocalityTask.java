/*
 * Saves a locality to local storage through the delivery location data source after checking it,
 * then reports success. An invalid request is reported to the callback as an
 * IllegalArgumentException and is also logged.
 */
package ro.calmero.android.cleancode.delivery.location.domain.usecase;

import ro.calmero.android.LogCrashKt;
import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode.delivery.location.data.source.DeliveryLocationDataSource;
import ro.calmero.android.holders.Locality;

public class SaveLocalityTask extends UseCase<SaveLocalityTask.RequestValues, SaveLocalityTask.ResponseValue> {
	private final DeliveryLocationDataSource mDeliveryLocationDataSource;

    public SaveLocalityTask(final DeliveryLocationDataSource deliveryLocationDataSource) {
        mDeliveryLocationDataSource = deliveryLocationDataSource;
    }

    @Override
    protected void executeUseCase(SaveLocalityTask.RequestValues values) {
    	// Success is signalled as soon as saveLocalityOffline returns; nothing here waits for or
    	// checks a result from the save.
    	if (isRequestValid(values)) {
			mDeliveryLocationDataSource.saveLocalityOffline(values.getLocality());
			getUseCaseCallback().onSuccess(new ResponseValue());
		} else {
    		// The error reaches the callback before it is logged.
    		final IllegalArgumentException e = new IllegalArgumentException("Was unable to save locality. Locality invalid.");
    		getUseCaseCallback().onError(e);
    		LogCrashKt.logException(e);
		}
    }

    private boolean isRequestValid(SaveLocalityTask.RequestValues values) {
    	// Valid only when the request, its locality and the locality name are all non-null; an
    	// empty name still passes.
    	return values != null && values.locality != null && values.locality.getName() != null;
	}

    public static final class RequestValues implements UseCase.RequestValues {
        private final Locality locality;

        public RequestValues(final Locality locality) {
            this.locality = locality;
        }

        public Locality getLocality() {
            return locality;
        }
    }

	public static final class ResponseValue implements UseCase.ResponseValue {

	}
}
