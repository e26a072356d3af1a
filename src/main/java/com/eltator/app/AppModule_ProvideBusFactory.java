/*
 * Supplies the app's single otto Bus to Dagger from AppModule. get() asks the module on every call
 * and throws NullPointerException if it returns null, and create() wraps a module in a new
 * factory.
 */
package com.eltator.app;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class AppModule_ProvideBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(AppModule module) {
    return new AppModule_ProvideBusFactory(module);
  }
}
