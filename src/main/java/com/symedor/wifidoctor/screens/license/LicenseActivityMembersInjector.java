/*
 * Fills LicenseActivity's screenView and presenter fields from two providers and refuses a null
 * activity with a NullPointerException.
 */
package com.symedor.wifidoctor.screens.license;

import com.symedor.wifidoctor.screens.license.core.LicensePresenter;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseActivityMembersInjector implements MembersInjector<LicenseActivity> {
	private final Provider<LicenseScreenView> screenViewProvider;

	private final Provider<LicensePresenter> presenterProvider;

	public LicenseActivityMembersInjector(
			Provider<LicenseScreenView> screenViewProvider,
			Provider<LicensePresenter> presenterProvider) {
		// These asserts check only when Java assertions are enabled; otherwise a null provider is
		// stored and fails with NullPointerException on the first get.
		assert screenViewProvider != null;
		this.screenViewProvider = screenViewProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<LicenseActivity> create(
			Provider<LicenseScreenView> screenViewProvider,
			Provider<LicensePresenter> presenterProvider) {
		return new LicenseActivityMembersInjector(screenViewProvider, presenterProvider);
	}

	@Override
	public void injectMembers(LicenseActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each call asks the providers again. DaggerLicenseComponent passes caching providers, so
		// repeated injection yields the same view and presenter.
		instance.screenView = screenViewProvider.get();
		instance.presenter = presenterProvider.get();
	}
}
