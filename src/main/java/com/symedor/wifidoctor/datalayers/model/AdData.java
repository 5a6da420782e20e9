/*
 * Moves one ad category's list through a Parcel. writeToParcel writes it with writeTypedList, and
 * the Parcel constructor reads it back with createTypedArrayList, so both sides must agree on the
 * element type.
 */
package com.symedor.wifidoctor.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One category of the ad list, holding its ads.
 */
public class AdData implements Parcelable {

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
    private List<AdsOfThisCategory> adsOfThisCategory;

    public AdData() {
    }

    protected AdData(Parcel in) {
        // The list is the only field, so this read matches the single write in writeToParcel; the
        // element type's CREATOR rebuilds each ad.
        this.adsOfThisCategory = in.createTypedArrayList(AdsOfThisCategory.CREATOR);
    }

    public List<AdsOfThisCategory> getAdsOfThisCategory() {
        return adsOfThisCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.adsOfThisCategory);
    }
}
