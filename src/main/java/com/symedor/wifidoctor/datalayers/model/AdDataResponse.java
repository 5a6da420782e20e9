/*
 * Holds a server reply about ads: an error flag, a list of AdData entries, a privacy link and an
 * optional ChangeStatus notice. The whole reply can be passed between Android components as a
 * Parcel, so the Parcel constructor and writeToParcel must read and write the fields in the same
 * order.
 */
package com.symedor.wifidoctor.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdDataResponse implements Parcelable {

  public static final Creator<AdDataResponse> CREATOR = new Creator<AdDataResponse>() {
    @Override
    public AdDataResponse createFromParcel(Parcel in) {
      return new AdDataResponse(in);
    }

    @Override
    public AdDataResponse[] newArray(int size) {
      return new AdDataResponse[size];
    }
  };
  private boolean isError = false;
  private List<AdData> data = null;
  private String privacyUrl = "";
  private ChangeStatus changeStatus;

  public AdDataResponse() {
  }

  /**
   * Reads the flag byte, the typed AdData list, the privacy string and the nested ChangeStatus in
   * exactly the order writeToParcel wrote them; a read out of order would misread every later
   * field.
   */
  protected AdDataResponse(Parcel in) {
    this.isError = in.readByte() != 0;
    this.data = in.createTypedArrayList(AdData.CREATOR);
    this.privacyUrl = in.readString();
    this.changeStatus = in.readParcelable(ChangeStatus.class.getClassLoader());
  }

  public String getPrivacyUrl() {
    return privacyUrl;
  }

  public void setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
  }

  public boolean getIsError() {
    return isError;
  }

  public void setIsError(boolean isError) {
    this.isError = isError;
  }

  public ChangeStatus getChangeStatus() {
    return changeStatus;
  }

  public void setChangeStatus(ChangeStatus changeStatus) {
    this.changeStatus = changeStatus;
  }

  public List<AdData> getData() {
    return data;
  }

  public void setData(List<AdData> data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
    // A null list is written as a length of -1, which createTypedArrayList turns back into null,
    // so the default null data survives a round trip.
    dest.writeTypedList(this.data);
    dest.writeString(this.privacyUrl);
    // ChangeStatus may be null here; writeParcelable records the null and readParcelable gives
    // null back.
    dest.writeParcelable(this.changeStatus, flags);
  }
}
