/*
 * A response type that adds nothing to the shared base response it extends.
 */
package ro.calmero.android.cleancode.checkout_new.data.model

import ro.calmero.android.responses.BaseResponseEmag

class GetCartDefaultsResponse : BaseResponseEmag()
