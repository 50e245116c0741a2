/*
 * A serializable type with no members, so it carries no billing data.
 */
package ro.calmero.android.cleancode.checkout_new.data.model

import java.io.Serializable

class BillingInformation : Serializable
