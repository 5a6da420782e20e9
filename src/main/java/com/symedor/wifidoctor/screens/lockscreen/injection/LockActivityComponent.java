/*
 * Component contract with a single inject method that fills a LockActivity's injected fields.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;

public interface
LockActivityComponent {
    void inject(LockActivity activity);
}
