/*
 * Builds a LicensePresenter by calling the module's providePresenter with values from the
 * navigator and screen view providers, and rejects a null result.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.core.LicenseNavigator;
import com.symedor.wifidoctor.screens.license.core.LicensePresenter;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<LicensePresenter> {
	private final LicenseModule module;

	private final Provider<LicenseNavigator> navigatorProvider;

	private final Provider<LicenseScreenView> screenViewProvider;

	public ProvidePresenterFactory(LicenseModule module,
	                               Provider<LicenseNavigator> navigatorProvider,
	                               Provider<LicenseScreenView> screenViewProvider) {
		assert module != null;
		this.module = module;
		assert navigatorProvider != null;
		this.navigatorProvider = navigatorProvider;
		assert screenViewProvider != null;
		this.screenViewProvider = screenViewProvider;
	}

	@Override
	public LicensePresenter get() {
		// Both dependencies are fetched before the module is called, the navigator first. Because
		// the component caches the screen view provider, the presenter's view is the same one the
		// activity shows. Without the component's cache, each get here would create a new
		// presenter with a new CompositeDisposable.
		return Preconditions.checkNotNull(
				module.providePresenter(navigatorProvider.get(), screenViewProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LicensePresenter> create(LicenseModule module,
	                                               Provider<LicenseNavigator> navigatorProvider,
	                                               Provider<LicenseScreenView> screenViewProvider) {
		return new ProvidePresenterFactory(module, navigatorProvider, screenViewProvider);
	}
}
