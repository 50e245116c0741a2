/*
 * Saves a region to local storage through the delivery location data source, then reports success
 * to the use-case callback.
 */
package ro.calmero.android.cleancode.delivery.location.domain.usecase;

import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode.delivery.location.data.source.DeliveryLocationDataSource;
import ro.calmero.android.holders.Region;

public class SaveRegionTask extends UseCase<SaveRegionTask.RequestValues, SaveRegionTask.ResponseValue> {
	private final DeliveryLocationDataSource mDeliveryLocationDataSource;

	public SaveRegionTask(DeliveryLocationDataSource deliveryLocationDataSource) {
		mDeliveryLocationDataSource = deliveryLocationDataSource;
	}

	@Override
	protected void executeUseCase(SaveRegionTask.RequestValues values) {
		// Unlike SaveLocalityTask there is no check here: a null region goes to saveRegionOffline
		// unchanged, and null values throw a NullPointerException.
		mDeliveryLocationDataSource.saveRegionOffline(values.getRegion());
		getUseCaseCallback().onSuccess(new SaveRegionTask.ResponseValue());
	}

	/**
	 * Empty; success carries no data.
	 */
	public static final class ResponseValue implements UseCase.ResponseValue { }

	public static final class RequestValues implements UseCase.RequestValues {
		private final Region mRegion;

		public RequestValues(final Region region) {
			mRegion = region;
		}

		public Region getRegion() {
			return mRegion;
		}
	}
}
