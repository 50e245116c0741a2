/*
 * Base for use case request values that carry an isForceUpdate flag.
 */
package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.usecase.UseCase

abstract class RequestValuesWithForceUpdate(val isForceUpdate: Boolean) : UseCase.RequestValues
