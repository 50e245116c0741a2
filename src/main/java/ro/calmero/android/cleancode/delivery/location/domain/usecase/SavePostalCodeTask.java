/*
 * Saves a postal code to local storage through the delivery location data source and reports
 * success at once.
 */
package ro.calmero.android.cleancode.delivery.location.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode.delivery.location.data.source.DeliveryLocationDataSource;
import ro.calmero.android.cleancode.localities.data.model.PostalCode;

public class SavePostalCodeTask extends UseCase<SavePostalCodeTask.RequestValues, SavePostalCodeTask.ResponseValue> {
	private final DeliveryLocationDataSource mDeliveryLocationDataSource;

	public SavePostalCodeTask(DeliveryLocationDataSource deliveryLocationDataSource) {
		mDeliveryLocationDataSource = deliveryLocationDataSource;
	}

	@Override
	protected void executeUseCase(SavePostalCodeTask.RequestValues values) {
		// No validation here: a null postal code is passed on as is, and null values fail with a
		// NullPointerException before any callback runs.
		mDeliveryLocationDataSource.savePostalCodeOffline(values.getPostalCode());
		getUseCaseCallback().onSuccess(new SavePostalCodeTask.ResponseValue());
	}

	/**
	 * Empty; success carries no data.
	 */
	public static final class ResponseValue implements UseCase.ResponseValue { }

	public static final class RequestValues implements UseCase.RequestValues {
		/**
		 * The postal code to save, which may be null.
		 */
		private final PostalCode mPostalCode;

		public RequestValues(final PostalCode postalCode) {
			mPostalCode = postalCode;
		}

		public PostalCode getPostalCode() {
			return mPostalCode;
		}
	}
}
