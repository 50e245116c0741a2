package ro.calmero.android.cleancode.delivery.location.data.source;

import ro.calmero.android.cleancode.localities.data.model.PostalCode;
import ro.calmero.android.holders.Locality;
import ro.calmero.android.holders.Region;

/**
 * Keeps the delivery locality, region and postal code the user picked on this device.
 */
public interface DeliveryLocationDataSource {

    void saveLocalityOffline(Locality locality);

    void saveRegionOffline(Region region);

    void savePostalCodeOffline(PostalCode postalCode);
}
