/*
 * Describes one installed app for a per-app network view: its label, icon, package, whether
 * network access is granted, selection, priority and bytes moved. Two static helpers query
 * PackageManager. One checks whether a package asks for any of five network permissions, and the
 * other checks whether it was first installed more than a minute ago. Only the label, the package
 * name and the permission flag pass through writeToParcel and the Parcel constructor. The other
 * fields come back at their defaults, with isSelected true.
 */
package com.symedor.wifidoctor.datalayers.model;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AppInformation {
  /**
   * Sorted in place by requestsNetworkPermission for binary search, so its element order can
   * change at run time.
   */
  public final static String[] NETWORK_PERMISSIONS_ARRAY = new String[]{
      Manifest.permission.INTERNET,
      Manifest.permission.ACCESS_NETWORK_STATE,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE,
      Manifest.permission.CHANGE_NETWORK_STATE};

  public static final Parcelable.Creator<AppInformation> CREATOR = new ApplicationCreator();
  public String label;
  public Drawable icon;
  public String packageName;
  public boolean permissionGranted;
  public boolean isSelected = true;
  public int appPriority;
  public long transferredBytes;

  public AppInformation() {
  }

  AppInformation(Parcel in) {
    this.label = in.readString();
    this.packageName = in.readString();
    this.permissionGranted = in.readByte() != 0;
  }

  /**
   * Returns true as soon as any requested permission is in the network list. Returns false when
   * the package requests nothing, requests only other permissions, or is not installed.
   */
  public static boolean requestsNetworkPermission(PackageManager packageManager, String packageName) {
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
      String[] requestedPermissions = packageInfo.requestedPermissions;
      if (requestedPermissions == null) {
        return false;
      }
      // Binary search needs a sorted array, so the shared list is sorted before the lookups on
      // every call.
      Arrays.sort(NETWORK_PERMISSIONS_ARRAY);
      for (String requestedPermission : requestedPermissions) {
        if (Arrays.binarySearch(NETWORK_PERMISSIONS_ARRAY, requestedPermission) >= 0)
          return true;
      }
      return false;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static boolean isInstalledEarlier(PackageManager packageManager, String packageName) {
    try {
      // True only when the first install is more than 60000 ms old; an app installed 30 s ago
      // gives 30000, which is not greater, so the result is false.
      return System.currentTimeMillis() - packageManager.getPackageInfo(packageName, 0).firstInstallTime > 60000L;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  @Override
  public String toString() {
    return "AppInformation{" +
        "mAppName='" + this.label +
        ", mPackageName='" + this.packageName +
        ",, mNetworkPermission=" + this.permissionGranted +
        "}";
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.label);
    dest.writeString(this.packageName);
    dest.writeByte((byte) (this.permissionGranted ? 1 : 0));
  }

  static class ApplicationCreator implements Parcelable.Creator<AppInformation> {
    @Override
    public final AppInformation createFromParcel(Parcel in) {
      return new AppInformation(in);
    }

    @Override
    public final AppInformation[] newArray(int size) {
      return new AppInformation[size];
    }
  }
}
