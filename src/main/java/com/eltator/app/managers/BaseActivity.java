package com.eltator.app.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eltator.app.BfanApplication;
import com.eltator.app.R;
import com.eltator.app.persistence.Persistence;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * @abstract
 *
 *    class BaseActivity extends AppCompatActivity
 *
 *
 *      1.  Otto bus, context injected.
 *      2.  ProgressDialog provided by 'getLoading()'
 *
 */
public class BaseActivity extends AppCompatActivity {

    @Inject     protected   Bus bus;                            // otto bus injected
    @Inject     protected   Context context;                    // context injected
                protected   ProgressDialog loading;             // Default loading progress dialog
                protected   Persistence persistence;            // Persistence class to saving data


    /**
     * Injection runs right after super.onCreate, so bus and context are set before onStart
     * registers on the bus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject of an App Component, automatically injects context, bus etc.
        BfanApplication.getComponent().inject(this);

        // Get the application's Persistence instance
        persistence = BfanApplication.getPersistence();

        // Devices newer than Lollipop get the device default light alert dialog style. Lollipop
        // and older use the light device default theme constant.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            loading = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        else
            loading = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

        loading.setIndeterminate(true);
        loading.setMessage(getString(R.string.loading_messages_default));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bus only holds this activity while it is started. Any IllegalArgumentException from
        // register is swallowed so start still completes.
        try { bus.register(this);} catch (IllegalArgumentException e){ }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the register in onStart. An IllegalArgumentException, such as for an
        // activity that is not registered, is swallowed.
        try { bus.unregister(this);} catch (IllegalArgumentException e){ }
    }

    /** @return ProgressDialog with default design to pass loading in all fragments & activities */
    public ProgressDialog getLoading() { return loading; }
}
