/*
 * Fills ErrorHandler's context and bus fields from two providers. Each call to injectMembers asks
 * the providers again, so whether instances are shared is decided by the providers.
 */
package com.eltator.app.net;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorHandler_MembersInjector implements MembersInjector<ErrorHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<Bus> busProvider;

    public ErrorHandler_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider) {  
      // These checks run only when Java assertions are enabled.
      assert contextProvider != null;
      this.contextProvider = contextProvider;
      assert busProvider != null;
      this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(ErrorHandler instance) {  
      // A null target is rejected up front with a clear message instead of failing on the first
      // field assignment.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.context = contextProvider.get();
      instance.bus = busProvider.get();
    }

    public static MembersInjector<ErrorHandler> create(Provider<Context> contextProvider, Provider<Bus> busProvider) {  
      return new ErrorHandler_MembersInjector(contextProvider, busProvider);
    }
}
