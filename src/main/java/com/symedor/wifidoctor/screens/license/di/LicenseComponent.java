/*
 * Declares the single injection entry point for the license activity.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.screens.license.LicenseActivity;

public interface LicenseComponent {
	void inject(LicenseActivity activity);
}
