package ro.calmero.android.cleancode.microsite.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.microsite.data.model.MicrositeSectionEntity
import ro.calmero.android.responses.BaseResponseEmag

/** The sections of a campaign's microsite. */
class GetMicrositeSectionsResponse(
    @SerializedName("data") val data: GetMicrositeSectionsData? = null
) : BaseResponseEmag()

data class GetMicrositeSectionsData(@SerializedName("sections") val sections: List<MicrositeSectionEntity>? = null)
