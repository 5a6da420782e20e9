/*
 * Inflates the web view layout for the license screen, binds its views, and styles the window and
 * toolbar. It then loads the first file from the license asset folder into the WebView. Navigation
 * icon clicks and the toolbar home item are pushed as view ids into one PublishSubject, which the
 * presenter subscribes to through clicks().
 */
package com.symedor.wifidoctor.screens.license.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

public class LicenseScreenView {
	@BindView(R.id.tvToolbarTitle)
	AppCompatTextView tvToolbarTitle;

	@BindView(R.id.tbMain)
	Toolbar tbMain;

	@BindView(R.id.ivNavigation)
	AppCompatImageView ivNavigation;

	@BindView(R.id.wvAll)
	WebView wvAll;

	private String assetFolder = "license";
	private String pathSeparator = "/";

	private LicenseActivity activity;
	private View rootView;
	/**
	 * A PublishSubject delivers only events emitted after subscription, so clicks that happen
	 * before the presenter's start are not seen.
	 */
	private final PublishSubject<Integer> clickSubject = PublishSubject.create();

	public LicenseScreenView(LicenseActivity activity) {
		this.activity = activity;
		rootView = AppUtils.inflateLayoutInFrame(activity, R.layout.activity_webview_all);
		// Binding must come before configureWindow and setupToolbar, because both use the bound
		// fields.
		ButterKnife.bind(this, rootView);

		configureWindow();
		setupToolbar();
	}

	public View getRootView() {
		return rootView;
	}

	void configureWindow() {
		// The cast assumes the WebView's parent supplies margin layout params. setMargins takes
		// pixels, so 20 means 20px on every screen density.
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
		marginParams.setMargins(20, 0, 20, 0);
		wvAll.setLayoutParams(marginParams);

		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
		}

		setupWebView();
	}

	private void setupToolbar() {
		activity.setSupportActionBar(tbMain);
		tvToolbarTitle.setText(activity.getString(R.string.license_credits));
	}

	private void setupWebView() {
		wvAll.clearCache(true);
		wvAll.getSettings().setBuiltInZoomControls(true);
		wvAll.setInitialScale(2);
		wvAll.getSettings().setLoadWithOverviewMode(true);
		wvAll.getSettings().setUseWideViewPort(true);

		// Shows the first file found in the license assets folder.
		try {
			// Names come back in whatever order the asset manager gives, and nothing here sorts
			// them, so "first" is that order's first entry.
			String[] fileNames = activity.getAssets().list(assetFolder);
			if (!TextUtils.isEmpty(fileNames[0])) {
				String fileUrl = "file:///android_asset" + pathSeparator + assetFolder + pathSeparator + fileNames[0];
				wvAll.loadUrl(fileUrl);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void handleMenuItem(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			clickSubject.onNext(android.R.id.home);
		}
	}

	Observable<Integer> clicks() {
		return clickSubject;
	}

	@OnClick(R.id.ivNavigation)
	public void onClick() {
		clickSubject.onNext(R.id.ivNavigation);
	}
}
