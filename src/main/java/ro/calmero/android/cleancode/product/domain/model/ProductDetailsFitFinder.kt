/*
 * Holds what a product details screen needs to show a fit finder widget, built only through create
 * from a product family characteristic and its fashion reference code. Each read of widgetOptions
 * builds fresh options from the app language and the optional user id.
 */
package ro.calmero.android.cleancode.product.domain.model

import com.fitanalytics.webwidget.WidgetOptions

import java.io.Serializable
import java.util.Locale

import ro.calmero.android.cleancode._common.utils.appLanguage
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

data class ProductDetailsFitFinder private constructor(

		val product: Product,

		val fashionReferenceCode: String,
		val userId: String?,

        val label : String? = null,

		val products: List<CharacteristicProduct>,

		val isFashionProduct: Boolean,

		private val overrideSortId: String?

) : TrackableItem(), DisplayableProductDetailsItem, Serializable
{
	// Without an override the sort id defaults to "family".
	override val SORT_ID = overrideSortId ?: "family"

	// Shop country is the app language uppercased with the device default locale.
	val widgetOptions: WidgetOptions
		get() = WidgetOptions()
			.setLanguage(appLanguage)
			.setShopCountry(appLanguage.uppercase(Locale.getDefault()))
			.setMetric(WidgetOptions.UNITS_METRIC)
			.setRecommendEnabled(true)
			.setCartEnabled(true)
			.apply {
				// The user id is set only when known, so users without one get options lacking it.
				if(userId != null)
					setUserId(userId)
			}

	companion object
	{

		fun create(
				domainLayer: ProductDomainLayer,
				fitFinderCharacteristicKey: Long,
				userId: Long?,
				isFashionProduct: Boolean,
				overrideSortId: String? = null)
		: ProductDetailsFitFinder?
		{
			// A key of -1 means no fit finder characteristic, and null is returned at once.
			if (fitFinderCharacteristicKey != -1L)
			{
				// Get the characteristic
				val characteristic =
						domainLayer.product?.family?.characteristics?.firstOrNull { it.id == fitFinderCharacteristicKey.toInt() }

				val productReferenceCode = domainLayer.product?.fashionReference?.referenceCode
				// Both a characteristic whose id matches the key converted to Int and a reference
				// code are needed; otherwise null. For example, code 123 gives "emag-123"; label
				// is always null and missing products become an empty list.
				if (characteristic != null &&
						productReferenceCode != null
				) {
					return ProductDetailsFitFinder(
							domainLayer.product,
							"emag-$productReferenceCode",
							userId?.toString(),
							null,
							characteristic._products ?: emptyList(),
							isFashionProduct,
							overrideSortId
					)
				}
			}
			return null
		}

	}

}
