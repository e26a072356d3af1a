/*
 * Posts a HideKeyBoardExtendedEditText event on the shared bus when back is released while this
 * field has the keyboard, so screens can react to the keyboard closing. The key is still passed on
 * to the base handling.
 */
package com.eltator.app.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.eltator.app.BfanApplication;
import com.eltator.app.events.HideKeyBoardExtendedEditText;

/** An EditText that tells the bus when the user closes the keyboard with back */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is checked, so one press posts one event rather than two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            BfanApplication.getComponent().bus().post(new HideKeyBoardExtendedEditText());
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
