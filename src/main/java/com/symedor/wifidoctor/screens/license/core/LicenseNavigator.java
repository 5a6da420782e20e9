/*
 * Holds the license activity so the presenter can act on it, here to go back.
 */
package com.symedor.wifidoctor.screens.license.core;

import com.symedor.wifidoctor.screens.license.LicenseActivity;

public class LicenseNavigator {
	private LicenseActivity activity;

	public LicenseNavigator(LicenseActivity activity) {
		this.activity = activity;
	}

	public LicenseActivity getActivity() {
		return activity;
	}
}
