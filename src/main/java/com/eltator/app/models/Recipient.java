/*
 * Holds a recipient's name, code and list of taxonomy strings in a form that can travel in a
 * Parcel, such as in an Intent or a Bundle. writeToParcel and the Parcel constructor must write
 * and read the three fields in the same order, so adding a field means changing both.
 */
package com.eltator.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Recipient implements Parcelable {

    public String name;
    public String code;
    public ArrayList<String> taxonomies;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeStringList(this.taxonomies);
    }

    public Recipient() {
    }


    protected Recipient(final Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.taxonomies = in.createStringArrayList();
    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        public Recipient createFromParcel(final Parcel source) {
            return new Recipient(source);
        }


        public Recipient[] newArray(final int size) {
            return new Recipient[size];
        }
    };
}
