/*
 * A delivery location that Gson also fills with a zip code, its region object and an optional
 * region name.
 */
package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class Locality extends DeliveryLocation {
    private static final long serialVersionUID = -6845631521228552625L;

    private static final String ZIP_CODE = "zip_code";
    private static final String REGION = "region";

    @SerializedName(ZIP_CODE)
    private String mZipCode;

    @SerializedName(REGION)
    private Region mRegion;

    /**
     * Nullable, as the annotation marks, so callers must handle a missing region name.
     */
    @SerializedName("region_name")
    @Nullable
    String regionName;

    public String getZipCode() {
        return mZipCode;
    }

    public Region getRegion() {
        return mRegion;
    }

    @Nullable
    public String getRegionName() {
        return regionName;
    }
}
