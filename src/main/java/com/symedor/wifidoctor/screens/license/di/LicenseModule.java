/*
 * Supplies the license screen's objects from the activity it was built with. The factories call
 * these methods, and the component caches their results.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.license.core.LicenseNavigator;
import com.symedor.wifidoctor.screens.license.core.LicensePresenter;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import io.reactivex.disposables.CompositeDisposable;

public class LicenseModule {
	LicenseActivity activity;

	public LicenseModule(LicenseActivity activity) {
		this.activity = activity;
	}

	LicensePresenter providePresenter(LicenseNavigator navigator, LicenseScreenView licenseScreenView) {
		// Each presenter gets its own fresh CompositeDisposable, so its subscriptions are not
		// shared with other screens.
		CompositeDisposable disposableBag = new CompositeDisposable();
		return new LicensePresenter(navigator, licenseScreenView, disposableBag);
	}

	LicenseScreenView provideScreenView(LicenseActivity activity) {
		return new LicenseScreenView(activity);
	}

	/**
	 * Returns the stored activity rather than creating one; if it is null, ProvideActivityFactory
	 * throws.
	 */
	LicenseActivity getActivity() {
		return activity;
	}

	LicenseNavigator provideNavigator(LicenseActivity activity) {
		return new LicenseNavigator(activity);
	}
}
