/*
 * RecyclerView adapter that inflates item_add_view for each ad. It loads the ad's logo and name
 * through AdBannerBinder. A tap on the download button is passed to the abstract onAdClicked,
 * which the creating subclass supplies. The list is held by reference and swapped whole by setAds,
 * which then refreshes every row.
 */
package com.symedor.wifidoctor.screens.advertisement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AdsOfThisCategory;
import com.symedor.wifidoctor.utils.AdBannerBinder;

import java.util.List;

/**
 * Binds the Ad elements into our card View
 */
public abstract class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.AdViewHolder> {
  protected Activity activity;

  /**
   * Not copied: the adapter reads the caller's list directly, and setAds replaces the reference.
   */
  List<AdsOfThisCategory> ads;

  public AdvertisementAdapter(Activity activity, List<AdsOfThisCategory> ads) {
    this.activity = activity;
    this.ads = ads;
  }

  public AdViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View rootView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_add_view, parent, false);
    return new AdViewHolder(rootView);
  }

  @Override public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public void bindAd(AdViewHolder holder, final int position) {
    // The position must be inside the list. The ad and position captured here are the ones
    // reported when the button is tapped.
    final AdsOfThisCategory ad = ads.get(position);
    //=========load ad image=====================//
    AdBannerBinder.loadImageWithText(holder.appIcon, ad.getAppLogo(),
            ad.getAppName(), holder.appName, activity);
    // Each bind sets a new listener, which replaces the one left from the row's earlier ad when
    // the holder is recycled.
    holder.downloadButton.setOnClickListener(v -> onItemClicked(position, ad, v));

  }

  private void onItemClicked(int position, AdsOfThisCategory ad, View v) { onAdClicked(position, ad); }

  public abstract void onAdClicked(int position, AdsOfThisCategory ad);

  @Override
  public void onBindViewHolder(AdViewHolder holder, int position) {
    bindAd(holder, position);
  }

  @Override public int getItemCount() {
    // An empty list yields zero rows.
    return ads.size();
  }

  public void setAds(List<AdsOfThisCategory> ads) {
    this.ads = ads;
    // There is no diffing, so all visible rows rebind even if only one ad changed.
    notifyDataSetChanged();
  }

  /**
   * Declared as an inner class, so each holder keeps a reference to its adapter.
   */
  public class AdViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageView appIcon;
    AppCompatTextView appName,downloadButton;

    public AdViewHolder(View v) {
      super(v);
      appIcon = v.findViewById(R.id.ivAdvAppIcon);
      appName = v.findViewById(R.id.tvAdvAppName);
      // The views are looked up once per holder rather than on every bind.
      downloadButton = v.findViewById(R.id.tvBtnDownLoad);
    }
  }
}
