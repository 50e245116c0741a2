/*
 * A Koin module that builds a new SetEmagClickIdTask on each request, from the Dao for the app
 * context.
 */
package ro.calmero.android.deeplinks

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ro.calmero.android.cleancode.tracking.domain.usecase.SetEmagClickIdTask
import ro.calmero.android.dao.Dao

val deepLinkModule = module {
    factory { SetEmagClickIdTask(Dao.get(androidContext())) }
}
