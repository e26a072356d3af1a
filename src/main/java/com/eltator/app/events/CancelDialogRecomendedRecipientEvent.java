package com.eltator.app.events;

/** Posted by RecomendedRecipientDialog when it closes without a name */
public class CancelDialogRecomendedRecipientEvent {
}
