package com.eltator.app.events;

import com.eltator.app.models.Recipient;

/** Posted by RecomendedRecipientDialog when the user confirms one of the offered names */
public class SelectDialogRecomendedRecipientEvent {
    public final Recipient recipient;

    public SelectDialogRecomendedRecipientEvent(Recipient recipient) {
        this.recipient = recipient;
    }
}
