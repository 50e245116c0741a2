/*
 * Holds display switches for a product, filled by Gson from the server's keys, and a missing key
 * leaves its boolean false. Three fields are public and can be read directly, and the other three
 * are private and read only through their is-getters.
 */
package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the product page and the listing show for a product. A missing key reads as false.
 */
public class ProductFlags implements Serializable {
    /**
     * Pinned so that Java serialization does not work out a version from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("show_active_users")
    public boolean showActiveUsers;

    @SerializedName("allow_feedback")
    public boolean allowFeedback;

    @SerializedName("allow_favorites")
    public boolean allowFavorites;

    @SerializedName("has_characteristics")
    private boolean hasCharacteristics;

    @SerializedName("display_price_per_unit")
    private boolean displayPricePerUnit;

    @SerializedName("show_listing_card_stroke")
    private boolean showListingCardStroke;

    public boolean isShowActiveUsers() {
        return showActiveUsers;
    }

    public boolean isAllowFavorites() {
        return allowFavorites;
    }

    public boolean isHasCharacteristics() {
        return hasCharacteristics;
    }

    public boolean isDisplayPricePerUnit() {
        return displayPricePerUnit;
    }

    public boolean isShowListingCardStroke() {
        return showListingCardStroke;
    }
}
