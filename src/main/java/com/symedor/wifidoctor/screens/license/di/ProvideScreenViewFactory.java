/*
 * Builds a LicenseScreenView from the provided activity through the module's provideScreenView,
 * and rejects a null result.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideScreenViewFactory implements Factory<LicenseScreenView> {
	private final LicenseModule module;

	private final Provider<LicenseActivity> activityProvider;

	public ProvideScreenViewFactory(LicenseModule module,
	                                Provider<LicenseActivity> activityProvider) {
		assert module != null;
		this.module = module;
		assert activityProvider != null;
		this.activityProvider = activityProvider;
	}

	@Override
	public LicenseScreenView get() {
		// An uncached get would inflate a new layout and rebind views each time, so the component
		// wraps this factory to make the call only once.
		return Preconditions.checkNotNull(
				module.provideScreenView(activityProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LicenseScreenView> create(LicenseModule module,
	                                                Provider<LicenseActivity> activityProvider) {
		return new ProvideScreenViewFactory(module, activityProvider);
	}
}
