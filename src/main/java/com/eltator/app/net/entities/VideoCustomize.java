/*
 * Plain holder of recipient, schedule and sender strings, handed with an id to
 * Persistence.customizeVideo.
 */
package com.eltator.app.net.entities;

public class VideoCustomize {
    public String recipient_email;
    public String recipient_country_code;
    public String schedule_date;
    public String schedule_day_slot;
    public String schedule_type;
    public String sender_nickname;
    public String sender_birthdate;
    public String sender_message;
}
