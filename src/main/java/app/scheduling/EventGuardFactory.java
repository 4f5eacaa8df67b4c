/*
 * Supplies a Clock by reading a SchedulingConfig from its provider on each get() call and passing
 * it to ClockModule.provideClock.
 */
package app.scheduling;

import config.SchedulingConfig;

import jobs.Clock;

import providers.Provider2;

import app.documents.preview.Factory;
import app.documents.preview.Preconditions;

public final class EventGuardFactory implements Factory<Clock> {
  private final Provider2<SchedulingConfig> moduleProvider;

  public EventGuardFactory(Provider2<SchedulingConfig> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Clock get() {
    return proxyProvideClock(moduleProvider.get());
  }

  public static EventGuardFactory create(Provider2<SchedulingConfig> moduleProvider) {
    return new EventGuardFactory(moduleProvider);
  }

  /**
   * A null result from ClockModule.provideClock is rejected by checkNotNull with the given message
   * instead of being returned.
   */
  public static Clock proxyProvideClock(SchedulingConfig module) {
    return Preconditions.checkNotNull(
        ClockModule.provideClock(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
