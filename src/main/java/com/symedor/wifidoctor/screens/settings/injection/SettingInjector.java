/*
 * Contract for filling a SettingActivity's injected fields.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.SettingActivity;

public interface SettingInjector {
    void inject(SettingActivity settingActivity);
}
