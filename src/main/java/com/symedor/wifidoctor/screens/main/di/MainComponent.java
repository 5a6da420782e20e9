/*
 * Declares the one call that fills MainActivity's injected fields.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.MainActivity;

public interface MainComponent {

    void inject(MainActivity activity);

}
