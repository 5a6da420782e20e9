/*
 * Builds a LicenseNavigator by passing the activity from its provider to the module's
 * provideNavigator, and rejects a null result.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.license.core.LicenseNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<LicenseNavigator> {
	private final LicenseModule module;

	private final Provider<LicenseActivity> activityProvider;

	public ProvideNavigatorFactory(LicenseModule module,
	                               Provider<LicenseActivity> activityProvider) {
		assert module != null;
		this.module = module;
		assert activityProvider != null;
		this.activityProvider = activityProvider;
	}

	@Override
	public LicenseNavigator get() {
		// activityProvider.get runs on every call, but the cached provider always returns the
		// module's one activity. The outer DoubleCheck in the component means this get runs only
		// once per component.
		return Preconditions.checkNotNull(
				module.provideNavigator(activityProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LicenseNavigator> create(LicenseModule module,
	                                               Provider<LicenseActivity> activityProvider) {
		return new ProvideNavigatorFactory(module, activityProvider);
	}
}
