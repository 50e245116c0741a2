package ro.calmero.android.data_sdk.notification.inbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.notification.inbox.remote.InboxApiService;

public final class InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory implements Factory<InboxApiService> {
  @Override
  public InboxApiService get() {
    return provideInboxApiService$data_sdk_release();
  }

  public static InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxApiService provideInboxApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(InboxEventModule.Companion.provideInboxApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory INSTANCE = new InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory();
  }
}
