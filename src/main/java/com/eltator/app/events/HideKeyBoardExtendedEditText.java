package com.eltator.app.events;

/** Posted by ExtendedEditText when the user dismisses the keyboard with back */
public class HideKeyBoardExtendedEditText {
}
