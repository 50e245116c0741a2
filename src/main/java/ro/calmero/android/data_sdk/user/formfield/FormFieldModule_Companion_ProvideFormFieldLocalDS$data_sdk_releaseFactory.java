/*
 * Dagger factory for the form-field local source. It holds providers for the DAO and the
 * DataStoreHelper, and on get() resolves both and passes them to the module, which constructs
 * FormFieldLocalDsImpl. Every get() builds a fresh instance, so sharing comes only from the
 * singleton scope the module declares, not from this class.
 */
package ro.calmero.android.data_sdk.user.formfield;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao;
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldLocalDS;

/**
 * Builds the form-field local source over its DAO and the shared data store.
 */
public final class FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory implements Factory<FormFieldLocalDS> {
  /**
   * Both are providers, resolved anew on each get() and not when the factory is made.
   */
  private final Provider<FormFieldDao> formFieldDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory(Provider<FormFieldDao> formFieldDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.formFieldDaoProvider = formFieldDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public FormFieldLocalDS get() {
    // Arguments are resolved DAO first and then the helper, matching the order of the module
    // method's parameters.
    return provideFormFieldLocalDS$data_sdk_release(formFieldDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory create(Provider<FormFieldDao> formFieldDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory(formFieldDaoProvider, dataStoreHelperProvider);
  }

  /**
   * A null from the module provider becomes an exception, because the binding is declared
   * non-null.
   */
  public static FormFieldLocalDS provideFormFieldLocalDS$data_sdk_release(FormFieldDao formFieldDao, DataStoreHelper dataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(FormFieldModule.Companion.provideFormFieldLocalDS$data_sdk_release(formFieldDao, dataStoreHelper));
  }
}
