/*
 * Supplies the objects the dependency graph hands out: the application as Context, one shared otto
 * Bus and one REST client for TemplateRepository. The client points at the api_endpoint string
 * resource, sends failures to the ErrorHandler singleton and signs each request with the saved
 * user token.
 */
package com.eltator.app;

import android.content.Context;

import com.eltator.app.net.ErrorHandler;
import com.eltator.app.net.TemplateRepository;
import com.eltator.app.utils.Preferences;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

@Module
public class AppModule {
    private final BfanApplication application;

    public AppModule(BfanApplication application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides @Singleton
    Bus provideBus() {
        return new Bus();
    }

    /**
     * Singleton scope: the client is built once and then reused by every caller of repository().
     */
    @Provides @Singleton
    TemplateRepository provideRepository() {
        return new RestAdapter.Builder()
                .setEndpoint(application.getString(R.string.api_endpoint))
                .setErrorHandler(ErrorHandler.getInstance())
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        String token = Preferences.loadString(Preferences.USER_TOKEN);
                        // The token is read on each request, so a token saved after sign-in takes
                        // effect without rebuilding the client. With no saved token, loadString
                        // returns null and the request goes out without an Authorization header.
                        if (token != null) request.addHeader("Authorization", "JWT " + token);
                    }
                })
                .build()
                .create(TemplateRepository.class);
    }
}
