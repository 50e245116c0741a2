/*
 * Dagger factory for ChatApiService: get() and the static provide method both call the companion's
 * provider and pass its result through checkNotNullFromProvides, which throws if it is null.
 */
package chat.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.chat.remote.ChatApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory implements Factory<ChatApiService> {
  @Override
  public ChatApiService get() {
    // The factory caches nothing, so each get() calls the companion provider again.
    return provideChatApiService$data_sdk_release();
  }

  public static ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatApiService provideChatApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(ChatModule.Companion.provideChatApiService$data_sdk_release());
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE, so the single factory
   * is built lazily and without locks.
   */
  private static final class InstanceHolder {
    static final ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory INSTANCE = new ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory();
  }
}
