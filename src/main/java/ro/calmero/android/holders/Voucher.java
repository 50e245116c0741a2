/*
 * Gson fills each field from the key in its @SerializedName, and the getters return the parsed
 * values unchanged; ValidDate pairs a date string with its visibility and ExtraInfo a title with a
 * description. Nothing here parses the date strings or derives expired or usable from them; both
 * flags come from the server as sent.
 */
package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A voucher or gift card of the user, as the shop's server sends it. Dates are strings such as
 * "2024-05-01T10:00:00+0300", each with a flag that says whether it is shown.
 */
public class Voucher implements Serializable {
    /**
     * Java serialization checks this number on reading; changing it breaks reading Vouchers
     * written before the change.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;

    @SerializedName("hash")
    private String hash;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("info")
    private String info;

    /**
     * A primitive double, so a missing value reads as 0.0.
     */
    @SerializedName("value")
    private double value;

    @SerializedName("series")
    private String series;

    @SerializedName("type")
    private String type;

    @SerializedName("expired")
    private boolean expired;

    @SerializedName("usable")
    private boolean usable;

    @SerializedName("valid_from")
    private ValidDate validFrom;

    @SerializedName("valid_until")
    private ValidDate validUntil;

    @SerializedName("used_on")
    private ValidDate usedOn;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList; null, not empty, when extra_info is
     * absent.
     */
    @SerializedName("extra_info")
    private ArrayList<ExtraInfo> extraInfo;

    public String getId() {
        return id;
    }

    public String getHash() {
        return hash;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public double getValue() {
        return value;
    }

    public String getSeries() {
        return series;
    }

    public String getType() {
        return type;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isUsable() {
        return usable;
    }

    public ValidDate getValidFrom() {
        return validFrom;
    }

    public ValidDate getValidUntil() {
        return validUntil;
    }

    public ValidDate getUsedOn() {
        return usedOn;
    }

    public ArrayList<ExtraInfo> getExtraInfo() {
        return extraInfo;
    }

    public static class ValidDate implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Kept as the server's text; a caller that compares dates must parse it itself, offset
         * included.
         */
        @SerializedName("date")
        private String date;

        /**
         * False when the key is absent.
         */
        @SerializedName("visible")
        private boolean visible;

        public String getDate() {
            return date;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public static class ExtraInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
