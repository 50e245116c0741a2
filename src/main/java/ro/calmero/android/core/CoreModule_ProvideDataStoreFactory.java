/*
 * Dagger factory for DataStoreHelper. It keeps the Context provider and reads it only when get is
 * called, then passes it to CoreModule.provideDataStore.
 */
package ro.calmero.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;

public final class CoreModule_ProvideDataStoreFactory implements Factory<DataStoreHelper> {
  private final Provider<Context> contextProvider;

  private CoreModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreHelper get() {
    // Each get builds a new helper from the current context.
    return provideDataStore(contextProvider.get());
  }

  public static CoreModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStoreHelper provideDataStore(Context context) {
    // A null return from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDataStore(context));
  }
}
