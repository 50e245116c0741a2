package ro.calmero.android.cleancode._common.utils

import ro.calmero.android.cleancode._common.usecase.UseCase

/**
 * A callback-style use case whose result is an answer of the shop's server.
 */
abstract class EmagUseCase<Q : UseCase.RequestValues, P : BaseEmagResponseValue<*>> : UseCase<Q, P>()
