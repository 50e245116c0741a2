/*
 * Builds products from JSON with Gson, because only deserialisation sets the family. It then
 * checks the dialog item that the family picker makes from them: its title, its option list, the
 * favourites and whether adding to the cart is allowed. It also checks where the button of the
 * exclusive-offer dialog leads for a guest, a signed-in user and a subscriber.
 */
package ro.calmero.android.cleancode.familyoptions

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.holders.GeniusExclusive
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ProductFamily
import ro.calmero.android.holders.User
import ro.calmero.android.holders.product.characteristic.Characteristic
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

/** The family picker's options (which characteristic, favourites, a Genius-only offer) and the Genius-exclusive dialog's button. */
class ProductFamilyOptionsItemTest {

    /**
     * The first characteristic has two products and the second has one, so each test can tell
     * which of them was used.
     */
    private val colour = Characteristic(1, "Culoare", _products = listOf(CharacteristicProduct(part_number = "RED"), CharacteristicProduct(part_number = "BLUE")))
    private val size = Characteristic(2, "Marime", _products = listOf(CharacteristicProduct(part_number = "S")))
    private val genius = GeniusExclusive("Genius", "Only for Genius", "Join", "emag://genius")

    // the family is read from the answer (no constructor parameter takes it)
    private fun product(geniusOnly: Boolean): Product = Gson().fromJson(
        "{\"offer\":" + Gson().toJson(Offer(flags = OfferFlags(isGeniusExclusive = geniusOnly), geniusExclusive = genius)) +
            ",\"family\":" + Gson().toJson(ProductFamily(7, listOf(colour, size))) + "}", Product::class.java
    )

    /**
     * Users are parsed from JSON, so only the flags named in each string are set.
     */
    private fun user(json: String) = Gson().fromJson(json, User::class.java)

    @Test
    fun theOptionsAreTheChosenCharacteristicsProductsElseTheFamilysFirst() {
        // With no characteristic given, the first one is used. BLUE is in the favourites list, so
        // only it is marked, and both options allow adding to the cart because the offer is not
        // exclusive.
        val first = ProductFamilyDialogItem.create(product(false), ProductFamilyFlow.Cart, listOf("BLUE"))
        assertEquals("Culoare", first.title)
        assertEquals(listOf("RED" to false, "BLUE" to true), first.productOptionList!!.map { it.product.part_number to it.isFavorite })
        assertEquals(listOf(true, true), first.productOptionList!!.map { it.allowATCAction })

        // Passing size chooses that characteristic, so the title and the single option both come
        // from it.
        val chosen = ProductFamilyDialogItem.create(product(false), ProductFamilyFlow.Favorite, characteristic = size)
        assertEquals("Marime", chosen.title)
        assertEquals(listOf("S"), chosen.productOptionList!!.map { it.product.part_number })
    }

    @Test
    fun aGeniusOnlyOfferGoesToTheCartOnlyForAnActiveSubscription() {
        // A null user cannot add the exclusive offer and gets the offer's button URL instead.
        val guest = ProductFamilyDialogItem.create(product(true), ProductFamilyFlow.Cart, user = null).productOptionList!!.first()
        assertEquals(false, guest.allowATCAction)
        assertEquals("emag://genius", guest.geniusExclusiveButtonUrl)
        // Signed in with an active subscription, so adding to the cart is allowed and no button
        // URL is set.
        val member = user("{\"is_logged_in\":true,\"subscription\":{\"is_active\":true}}")
        val allowed = ProductFamilyDialogItem.create(product(true), ProductFamilyFlow.Cart, user = member).productOptionList!!.first()
        assertEquals(true, allowed.allowATCAction)
        assertNull(allowed.geniusExclusiveButtonUrl)

        // the dialog sends a signed-out user to the sign-in first
        assertEquals("emag://user/login", GeniusExclusiveDialog.UIModel.createFrom(null, genius)!!.buttonUrl)
        // A signed-in user without an active subscription is sent to the offer's own URL.
        assertEquals("emag://genius", GeniusExclusiveDialog.UIModel.createFrom(user("{\"is_logged_in\":true}"), genius)!!.buttonUrl)
        // With no exclusive-offer data, the dialog has no model at all.
        assertNull(GeniusExclusiveDialog.UIModel.createFrom(member, null))
    }
}
