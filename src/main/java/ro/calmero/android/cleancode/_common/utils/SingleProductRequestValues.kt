/*
 * Open use case request values that carry a single Product for subclasses to extend.
 */
package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.holders.Product

open class SingleProductRequestValues(val product: Product) : UseCase.RequestValues
