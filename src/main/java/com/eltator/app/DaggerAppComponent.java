/*
 * Implements AppComponent by wiring the AppModule factories into providers and member injectors
 * once, at construction. The Bus and TemplateRepository providers are wrapped in ScopedProvider,
 * so every inject call and every bus() or repository() call shares one instance. Context is
 * fetched from the module on each request. It is built through Builder, which requires an
 * AppModule before build().
 */
package com.eltator.app;

import android.content.Context;

import com.eltator.app.managers.BaseActivity;
import com.eltator.app.managers.BaseActivity_MembersInjector;
import com.eltator.app.net.ErrorHandler;
import com.eltator.app.net.ErrorHandler_MembersInjector;
import com.eltator.app.net.TemplateRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Bus> provideBusProvider;
  private Provider<Context> provideContextProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<ErrorHandler> errorHandlerMembersInjector;
  private Provider<TemplateRepository> provideRepositoryProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The bus and context providers are created first because both member injectors below take
    // them as arguments and would otherwise receive null.
    this.provideBusProvider = ScopedProvider.create(AppModule_ProvideBusFactory.create(builder.appModule));
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // The first argument is the supertype injector, and noOp means nothing above BaseActivity is
    // injected; only the bus and context providers passed here feed its fields.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBusProvider, provideContextProvider);
    this.errorHandlerMembersInjector = ErrorHandler_MembersInjector.create(provideContextProvider, provideBusProvider);
    this.provideRepositoryProvider = ScopedProvider.create(AppModule_ProvideRepositoryFactory.create(builder.appModule));
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ErrorHandler errorHandler) {
    errorHandlerMembersInjector.injectMembers(errorHandler);
  }

  @Override
  public TemplateRepository repository() {
    return provideRepositoryProvider.get();
  }

  @Override
  public Bus bus() {
    return provideBusProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails at build time when appModule(...) was never called, because every factory in
      // initialize needs the module.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
