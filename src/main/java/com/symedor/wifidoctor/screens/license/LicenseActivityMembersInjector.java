package com.symedor.wifidoctor.screens.license;

import com.symedor.wifidoctor.screens.license.core.LicensePresenter;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected fields of LicenseActivity from the providers given at creation.
 */
public final class LicenseActivityMembersInjector implements MembersInjector<LicenseActivity> {
	private final Provider<LicenseScreenView> screenViewProvider2;

	private final Provider<LicensePresenter> presenterProvider4;

	public LicenseActivityMembersInjector(
			Provider<LicenseScreenView> screenViewProvider2,
			Provider<LicensePresenter> presenterProvider4) {
		// Null providers are caught here only when assertions are enabled.
		assert screenViewProvider2 != null;
		this.screenViewProvider2 = screenViewProvider2;
		assert presenterProvider4 != null;
		this.presenterProvider4 = presenterProvider4;
	}

	public static MembersInjector<LicenseActivity> create(
			Provider<LicenseScreenView> screenViewProvider2,
			Provider<LicensePresenter> presenterProvider4) {
		return new LicenseActivityMembersInjector(screenViewProvider2, presenterProvider4);
	}

	@Override
	public void injectMembers(LicenseActivity instance) {
		// A null activity fails fast instead of failing on the first field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The view is fetched before the presenter; the presenter provider also asks for the view,
		// and with the scoped providers both get the same instance.
		instance.screenView = screenViewProvider2.get();
		instance.presenter = presenterProvider4.get();
	}
}
