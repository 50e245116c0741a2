package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.services

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The extra services of the add-to-cart recommendations' warranties page. Only its type is used in the build (by
 * FragmentAtcRecListingWarrantiesBinding); what it shows comes with that page, which is out of the build.
 */
class ExtraServicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
