package ro.calmero.android.cleancode.microsite.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.microsite.data.model.MicrositeSectionEntity
import ro.calmero.android.responses.BaseResponseEmag

/** The sections of a campaign's microsite. */
class GetMicrositeSectionsResponse(
    @SerializedName("data") val data: GetMicrositeSectionsData? = null
) : BaseResponseEmag()

/** The sections, the campaign's banner and its terms (the link's label and address). */
data class GetMicrositeSectionsData(
    @SerializedName("sections") val sections: List<MicrositeSectionEntity>? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("terms_label") val termsLabel: String? = null,
    @SerializedName("terms_url") val termsUrl: String? = null
)
