/*
 * Wraps AppModule.provideRepository as a Factory so the component can ask for a TemplateRepository
 * on demand. Each get() calls the module again and rejects a null result with a
 * NullPointerException.
 */
package com.eltator.app;

import com.eltator.app.net.TemplateRepository;

import dagger.internal.Factory;

public final class AppModule_ProvideRepositoryFactory implements Factory<TemplateRepository> {
  private final AppModule module;

  public AppModule_ProvideRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TemplateRepository get() {
    TemplateRepository provided = module.provideRepository();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TemplateRepository> create(AppModule module) {
    return new AppModule_ProvideRepositoryFactory(module);
  }
}
