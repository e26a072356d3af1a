/*
 * Turns network and other errors into a message string and, when a parent view is set, shows that
 * message in a short Snackbar. A single lazily created instance gets its Bus and Context injected
 * by the application component on first use. Callers chain setParent(view) before a process call;
 * the view is held weakly, so the handler does not keep a screen alive. As a Retrofit ErrorHandler
 * it passes errors through unchanged.
 */
package com.eltator.app.net;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class ErrorHandler implements  retrofit.ErrorHandler {

    /**
     * volatile so the double-checked creation below publishes a fully built handler to other
     * threads.
     */
    private static volatile ErrorHandler INSTANCE = null;

    @Inject Bus bus;
    @Inject Context context;

    private WeakReference<View> parent = new WeakReference<>(null);

    private ErrorHandler(){
    }


    private static void createInstance() {
        if (INSTANCE == null) {
            synchronized (ErrorHandler.class) {
                if (INSTANCE == null) {
                    ErrorHandler handler = new ErrorHandler();
                    // Injection runs before the assignment to INSTANCE, so no thread sees a
                    // handler whose bus or context is still null.
                    BfanApplication.getComponent().inject(handler);
                    INSTANCE = handler;
                }
            }
        }
    }


    public static ErrorHandler getInstance() {
        if (INSTANCE == null) {
            createInstance();
        }
        return INSTANCE;
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }


    public final ErrorHandler setParent(final View parent) {
        this.parent = new WeakReference<>(parent);
        return this;
    }

    public final String processRetrofitError(final RetrofitError error) {

        try {
            // An IllegalStateException from registering is only printed, so the error is still
            // turned into a message.
            bus.register(this);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

        final String result;

        // Network failures and missing responses get fixed localized strings; otherwise the HTTP
        // reason phrase becomes the message.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            result = context.getString(R.string.error_no_network);
        } else if (error.getResponse() == null) {
            result = context.getString(R.string.error_no_response);
        } else {
            result = error.getResponse().getReason();
        }

        final View view = parent.get();
        if (view != null)
            Snackbar.make(view, result, Snackbar.LENGTH_SHORT).show();

        bus.unregister(this);

        return result;
    }

    public final String processException(final Exception error) {

        final View view = parent.get();
        if (view != null)
            Snackbar.make(view, error.getMessage(), Snackbar.LENGTH_SHORT).show();

        return error.getMessage();
    }

    public final String processThrowable(final Throwable error) {

        final View view = parent.get();
        if (view != null)
            Snackbar.make(view, error.getMessage(), Snackbar.LENGTH_SHORT).show();

        return error.getMessage();
    }

    public final String processStringError(final String error) {

        final View view = parent.get();
        if (view != null)
            Snackbar.make(view, error, Snackbar.LENGTH_SHORT).show();

        return error;
    }

    @Override
    public Throwable handleError(final RetrofitError cause) {
        // Returns the cause unchanged, so Retrofit hands the original RetrofitError to the failing
        // Callback.
        return cause;
    }
}
