/*
 * Fills the injected fields of a BaseActivity: injectMembers first runs the injector for the
 * AppCompatActivity supertype, then sets bus and context from their providers. The create factory
 * and the constructor only store the three collaborators, so each injectMembers call takes a fresh
 * value from each provider.
 */
package com.eltator.app.managers;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  private final MembersInjector<AppCompatActivity>
      supertypeInjector;
  private final Provider<Bus>
      busProvider;

  private final Provider<Context>
      contextProvider;
  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity>
          supertypeInjector,
      Provider<Bus>
          busProvider,
      Provider<Context>
          contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null collaborator is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity>
          supertypeInjector,
      Provider<Bus>
          busProvider,
      Provider<Context>
          contextProvider) {  
      return new BaseActivity_MembersInjector(
      supertypeInjector, busProvider, contextProvider);
  }
}
