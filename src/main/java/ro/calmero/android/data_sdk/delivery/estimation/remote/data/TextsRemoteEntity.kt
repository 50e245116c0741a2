/*
 * A title and description pair from JSON, parcelled as two strings.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextsRemoteEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
) : Parcelable {
    /**
     * Reads title then description, the order writeToParcel writes them; either may come back
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static field Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<TextsRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): TextsRemoteEntity {
            return TextsRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<TextsRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}
