package ro.calmero.android.cleancode.kyc.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ro.calmero.android.cleancode._common.extensions.toJson
import ro.calmero.android.holders.KycDialogBenefit

class KycBenefitConverter {

    @TypeConverter
    fun fromList(data: List<KycDialogBenefit?>?): String? = data?.toJson()

    @TypeConverter
    fun toList(dataString: String?): List<KycDialogBenefit?> {
        var result: List<KycDialogBenefit>? = null
        try {
            // A parse failure is only printed, not thrown, so malformed JSON gives no list, the
            // same as a null column.
            result = (dataString?.let { Gson().fromJson(it, object : TypeToken<List<KycDialogBenefit>>() {}.type) })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // KycDialog.benefit is a list that is never null: no column or bad JSON gives no benefits.
        return result ?: emptyList()
    }
}
