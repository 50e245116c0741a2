/*
 * Gson-mapped, serializable base for places picked during delivery, holding a numeric id, a pickup
 * point count, a name and an optional sub-name; equality and hashing rest on the id alone.
 */
package ro.calmero.android.holders;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class DeliveryLocation implements Serializable {
    private static final long serialVersionUID = -4986915297482231907L;
    @SerializedName("id")
    private int mId;
    @SerializedName("pickup_points")
    private int mPickupPoints;
    @SerializedName("name")
    private String mName;
    @SerializedName("sub_name")
    private String subName;

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        // A distinct sub-name leads, e.g. sub-name "North" and name "City" give "North (City)"; a
        // null, empty or equal sub-name gives just the name.
        if (!TextUtils.isEmpty(subName) && !subName.equals(mName)) {
            return subName + " (" + mName + ")";
        } else {
            return mName;
        }
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getPickupPointsNumber() {
        return mPickupPoints;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so any two subtypes with the same id count as equal; other objects
        // fall back to identity.
        if (o instanceof DeliveryLocation) {
            return ((DeliveryLocation) o).mId == mId;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
