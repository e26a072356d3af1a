/*
 * Holds three strings about a video (uuid, recipient country code and sender message) and makes
 * them Parcelable so the object can be passed between screens. The Parcel constructor reads the
 * strings in the order writeToParcel writes them, so the two must change together.
 */
package com.eltator.app.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoResponse implements Parcelable {

    public String uuid;
    public String recipient_country_code;
    public String sender_message;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.recipient_country_code);
        dest.writeString(this.sender_message);
    }

    public VideoResponse() {
    }


    protected VideoResponse(final Parcel in) {
        this.uuid = in.readString();
        this.recipient_country_code = in.readString();
        this.sender_message = in.readString();
    }

    public static final Creator<VideoResponse> CREATOR = new Creator<VideoResponse>() {
        public VideoResponse createFromParcel(final Parcel source) {
            return new VideoResponse(source);
        }


        public VideoResponse[] newArray(final int size) {
            return new VideoResponse[size];
        }
    };
}
