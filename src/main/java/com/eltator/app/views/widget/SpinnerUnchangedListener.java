/*
 * Keeps its own reference to the listener and, in setSelection, calls it directly when the
 * position doesn't change, because the base Spinner only notifies on a change.
 */
package com.eltator.app.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A Spinner whose listener also hears a choice of the item already selected */
public class SpinnerUnchangedListener extends Spinner {
    private OnItemSelectedListener listener;

    public SpinnerUnchangedListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        // The comparison must happen before super.setSelection, which would already have moved the
        // position.
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        if (unchanged && listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
