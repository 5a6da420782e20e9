/*
 * Holds one advertised app's three strings and moves them through a Parcel. The Parcel constructor
 * reads them back in the same order that writeToParcel writes them.
 */
package com.symedor.wifidoctor.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertised app: its name, logo URL and store URL.
 */
public class AdsOfThisCategory implements Parcelable {

    public static final Creator<AdsOfThisCategory> CREATOR = new Creator<AdsOfThisCategory>() {
        @Override
        public AdsOfThisCategory createFromParcel(Parcel in) {
            return new AdsOfThisCategory(in);
        }

        @Override
        public AdsOfThisCategory[] newArray(int size) {
            return new AdsOfThisCategory[size];
        }
    };
    private String appName;
    private String appLogo;
    private String playStoreUrl;

    public AdsOfThisCategory() {
    }

    /**
     * The order must match writeToParcel: name, logo, then store URL. All three are strings, so
     * reordering either side swaps the values without any error.
     */
    protected AdsOfThisCategory(Parcel in) {
        this.appName = in.readString();
        this.appLogo = in.readString();
        this.playStoreUrl = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null by readString.
        dest.writeString(this.appName);
        dest.writeString(this.appLogo);
        dest.writeString(this.playStoreUrl);
    }
}
