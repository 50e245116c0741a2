package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

/**
 * Which of the product's other offers the price card's button leads to: the new ones or the resealed ones.
 */
enum class PickOffersState { OTHER_OFFERS, RESEALED_OFFERS }
