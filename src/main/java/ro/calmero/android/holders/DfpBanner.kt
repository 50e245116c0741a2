/*
 * Pairs a displayable Banner with the Google Mobile Ads object behind it. That object is either a
 * custom-format native ad, whose named text and image assets fill the Banner, or a native video ad
 * attached to an empty Banner. Each creation path fills only one ad kind, and destroy releases
 * whichever is present.
 */
package ro.calmero.android.holders

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import java.io.Serializable

data class DfpBanner(
    var banner: Banner,
    var ad: NativeCustomFormatAd? = null,
    var videoAd: NativeAd? = null,
    val position: Int? = null
) : Serializable {

    /**
     * Takes its Banner from the ad's assets and leaves videoAd null.
     */
    constructor(
        ad: NativeCustomFormatAd,
        position: Int? = null
    ) : this(
        banner = createBannerFromAd(ad),
        ad = ad,
        videoAd = null,
        position = position
    )

    fun destroy() {
        ad?.destroy()
        videoAd?.destroy()
    }

    companion object {

        private const val serialVersionUID = -4050936309988950934L

        private const val URL = "URL"

        const val BANNER_IMAGE = "BannerImage"

        private const val BANNER_TITLE = "BannerTitle"

        private const val DEEP_LINK = "DeepLink"

        /**
         * A missing asset becomes an empty string, and the title asset fills both the banner and
         * its goto target.
         */
        private fun createBannerFromAd(ad: NativeCustomFormatAd): Banner {
            return Banner(
                title = ad.getText(BANNER_TITLE)?.toString().orEmpty(),
                image = ad.getImage(BANNER_IMAGE)?.uri?.toString().orEmpty(),
                bannerGoto = BannerGoto(
                    title = ad.getText(BANNER_TITLE)?.toString().orEmpty(),
                    url = ad.getText(URL)?.toString().orEmpty(),
                    app = ad.getText(DEEP_LINK)?.toString().orEmpty()
                ),
                0
            )
        }

        fun create(ad: NativeAd): DfpBanner {
            // The video ad is stored on the Banner as well as here, so views can reach it and
            // destroy can release it.
            val banner = Banner("", "", null)
            banner.videoAd = ad

            return DfpBanner(
                banner = banner,
                ad = null,
                videoAd = ad
            )
        }
    }
}
