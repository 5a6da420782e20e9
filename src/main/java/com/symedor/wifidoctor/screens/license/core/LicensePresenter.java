/*
 * Subscribes to the screen view's click stream on start and maps click ids to navigation, keeping
 * the subscription in the supplied CompositeDisposable.
 */
package com.symedor.wifidoctor.screens.license.core;

import com.symedor.wifidoctor.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LicensePresenter {
	private LicenseNavigator navigator;
	private LicenseScreenView screenView;
	private CompositeDisposable disposables;

	public LicensePresenter(LicenseNavigator navigator,
	                        LicenseScreenView screenView,
	                        CompositeDisposable disposables) {
		this.navigator = navigator;
		this.screenView = screenView;
		this.disposables = disposables;
	}

	public void start() {
		disposables.add(bindClicks());
	}

	private Disposable bindClicks() {
		return screenView.clicks()
				.subscribe(clickItemId -> handleClick(clickItemId));
	}

	/**
	 * Only R.id.ivNavigation is handled, by calling the activity's onBackPressed; any other id
	 * matches no case and does nothing.
	 */
	private void handleClick(Integer clickItemId) throws Exception {
		switch (clickItemId) {
			case R.id.ivNavigation:
				navigator.getActivity().onBackPressed();
				break;
		}
	}
}
