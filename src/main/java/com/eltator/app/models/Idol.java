/*
 * Carries one idol's profile data so it can be sorted and passed between Android components as a
 * Parcelable. Sorting orders by category_weight ascending and falls back to first_name when either
 * weight is null or both are equal. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel is read back by position. CREATOR is the hook Android
 * uses to rebuild instances from a Parcel.
 */
package com.eltator.app.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public class Idol implements Parcelable, Comparable{

    public String first_name;
    public String last_name;
    public String url;
    public String profession;
    public String quote;
    public String body;
    public String code;
    public String country;
    public ArrayList<String> images;
    public Integer payment_center;
    public String birth_date;
    public String zodiac_sign;
    public Integer category;
    public Integer category_weight;
    public String facebook_page;
    public String twitter_page;
    public String instagram_page;
    public String teaser_photo;
    public String full_photo;
    public String video_list_photo;
    public String buy_photo;
    public String home_photo;
    public String body_mobile;
    public String photo_mobile;
    public String video;
    public Integer ong;
    public Integer price;



    @Override
    public int compareTo(@NonNull final Object another) {
        Idol other = (Idol)another;

        // A null weight on either side skips both weight checks, so names decide; weights 2 and
        // null therefore compare by first_name alone.
        if (category_weight != null && other.category_weight != null && category_weight > other.category_weight) {
            return 1;
        }

        if (category_weight != null && other.category_weight != null && category_weight < other.category_weight) {
            return -1;
        }

        // first_name must be non-null on this object, or this call throws NullPointerException.
        return first_name.compareTo(other.first_name);
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.url);
        dest.writeString(this.profession);
        dest.writeString(this.quote);
        dest.writeString(this.body);
        dest.writeString(this.code);
        dest.writeString(this.country);
        // Pairs with createStringArrayList in the constructor, which rebuilds the list in the same
        // position.
        dest.writeStringList(this.images);
        // Integer fields go through writeValue, which stores a type tag so a null survives the
        // round trip; writeInt could not carry null.
        dest.writeValue(this.payment_center);
        dest.writeString(this.birth_date);
        dest.writeString(this.zodiac_sign);
        dest.writeValue(this.category);
        dest.writeValue(this.category_weight);
        dest.writeString(this.facebook_page);
        dest.writeString(this.twitter_page);
        dest.writeString(this.instagram_page);
        dest.writeString(this.teaser_photo);
        dest.writeString(this.full_photo);
        dest.writeString(this.video_list_photo);
        dest.writeString(this.buy_photo);
        dest.writeString(this.home_photo);
        dest.writeString(this.body_mobile);
        dest.writeString(this.photo_mobile);
        dest.writeString(this.video);
        dest.writeValue(this.ong);
        dest.writeValue(this.price);
    }

    /**
     * Leaves every field null, for callers that fill the fields one by one.
     */
    public Idol() {
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field must be added at the
     * same position in both methods, or every later field shifts.
     */
    protected Idol(final Parcel in) {
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.url = in.readString();
        this.profession = in.readString();
        this.quote = in.readString();
        this.body = in.readString();
        this.code = in.readString();
        this.country = in.readString();
        this.images = in.createStringArrayList();
        // readValue returns Object, hence the cast; the class loader lets Parcel resolve the
        // stored type.
        this.payment_center = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birth_date = in.readString();
        this.zodiac_sign = in.readString();
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category_weight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.facebook_page = in.readString();
        this.twitter_page = in.readString();
        this.instagram_page = in.readString();
        this.teaser_photo = in.readString();
        this.full_photo = in.readString();
        this.video_list_photo = in.readString();
        this.buy_photo = in.readString();
        this.home_photo = in.readString();
        this.body_mobile = in.readString();
        this.photo_mobile = in.readString();
        this.video = in.readString();
        this.ong = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android locates this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<Idol> CREATOR = new Creator<Idol>() {
        public Idol createFromParcel(final Parcel source) {
            return new Idol(source);
        }


        // Called when Android unparcels an array of Idols.
        public Idol[] newArray(final int size) {
            return new Idol[size];
        }
    };
}
