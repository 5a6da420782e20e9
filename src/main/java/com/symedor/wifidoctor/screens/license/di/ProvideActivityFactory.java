/*
 * Returns the module's stored activity through the Factory interface. If the module holds null, it
 * fails with a NullPointerException and a message.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.LicenseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<LicenseActivity> {
	private final LicenseModule module;

	public ProvideActivityFactory(LicenseModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public LicenseActivity get() {
		return Preconditions.checkNotNull(
				module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LicenseActivity> create(LicenseModule module) {
		return new ProvideActivityFactory(module);
	}
}
