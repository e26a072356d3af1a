/*
 * Plain holder for Persistence.createVideoRequest; platform is final, so every instance carries 1.
 */
package com.eltator.app.net.entities;

public class VideoRequest {
    public String recipient_name;
    public String recipient_code;
    public final Integer platform = 1;
    public Integer type;
    public String language;
    public String taxonomy;
    public String idol;
}
