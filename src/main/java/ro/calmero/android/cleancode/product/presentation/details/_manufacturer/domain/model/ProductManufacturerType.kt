package ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.model

/**
 * How the manufacturer's other model relates to the product shown: a newer model, or the models it replaces.
 */
enum class ProductManufacturerType {
    NewModel,
    Predecessor
}
