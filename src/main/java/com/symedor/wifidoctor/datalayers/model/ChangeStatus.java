/*
 * Carries a change notice: a description, button text, a store link, a logo string and a flag for
 * whether the status changed. It travels as a Parcel nested inside AdDataResponse. For that reason
 * writeToParcel and the Parcel constructor must keep the same field order: four strings followed
 * by one byte.
 */
package com.symedor.wifidoctor.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeStatus implements Parcelable {

  public static final Creator<ChangeStatus> CREATOR = new Creator<ChangeStatus>() {
    @Override
    public ChangeStatus createFromParcel(Parcel in) {
      return new ChangeStatus(in);
    }

    @Override
    public ChangeStatus[] newArray(int size) {
      return new ChangeStatus[size];
    }
  };
  private String description;

  private String buttonText;

  private String playStoreUrl;

  private String appLogo;

  private boolean isStatusChanged;

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getButtonText() {
    return buttonText;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public String getPlayStoreUrl() {
    return playStoreUrl;
  }

  public void setPlayStoreUrl(String playStoreUrl) {
    this.playStoreUrl = playStoreUrl;
  }

  public String getAppLogo() {
    return appLogo;
  }

  public void setAppLogo(String appLogo) {
    this.appLogo = appLogo;
  }

  public boolean getIsStatusChanged() {
    return isStatusChanged;
  }

  public void setIsStatusChanged(boolean isStatusChanged) {
    this.isStatusChanged = isStatusChanged;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.description);
    dest.writeString(this.buttonText);
    dest.writeString(this.playStoreUrl);
    dest.writeString(this.appLogo);
    // The boolean is stored as a single byte, 1 or 0; when it is read back, any nonzero byte
    // counts as true.
    dest.writeByte(this.isStatusChanged ? (byte) 1 : (byte) 0);
  }

  public ChangeStatus() {
  }

  /**
   * Reads the four strings and then the flag byte in the order writeToParcel wrote them; strings
   * that were null when written come back as null.
   */
  protected ChangeStatus(Parcel in) {
    this.description = in.readString();
    this.buttonText = in.readString();
    this.playStoreUrl = in.readString();
    this.appLogo = in.readString();
    this.isStatusChanged = in.readByte() != 0;
  }
}
