package ro.calmero.android.cleancode.recommendations.presentation

/**
 * Told which adapter position of a product row was tapped.
 */
interface ViewHolderClickListener {
    fun onItemClick(itemAdapterPosition: Int)
}
