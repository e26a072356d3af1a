/*
 * Declares the app-wide singleton graph built from AppModule: it fills the injected fields of
 * BaseActivity and ErrorHandler and hands out the shared repository and bus.
 */
package com.eltator.app;

import com.eltator.app.managers.BaseActivity;
import com.eltator.app.net.ErrorHandler;
import com.eltator.app.net.TemplateRepository;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(BaseActivity activity);

    void inject(ErrorHandler errorHandler);

    TemplateRepository repository();

    Bus bus();
}
