/*
 * A spinner adapter for a fixed array of strings that shows each one with Android's stock spinner
 * and drop-down row layouts.
 */
package com.eltator.app.views.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

public class GenericSpinnerAdapter extends ArrayAdapter<String> {

    public GenericSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
