/*
 * Supplies the lock screen objects: the activity passed in at construction, a holder and a view
 * built around it, and a presenter given a fresh CompositeDisposable. The generated factories call
 * these methods, and DoubleCheck in the component makes each one run once per component.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.lockscreen.core.ActivityHolder;
import com.symedor.wifidoctor.screens.lockscreen.core.LockPresenter;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;
import io.reactivex.disposables.CompositeDisposable;

public class LockActivityModule {
    LockActivity activity;

    public LockActivityModule(LockActivity activity) {
        this.activity = activity;
    }

    LockPresenter providePresenter(
            ActivityHolder activityHolder,
            LockScreenView lockScreenView) {

        // Each presenter gets its own disposable container, which its destroy disposes.
        CompositeDisposable disposables = new CompositeDisposable();
        return new LockPresenter(activityHolder, lockScreenView, disposables);
    }

    LockScreenView provideLockScreenView(
            LockActivity activity) {

        return new LockScreenView(activity);
    }


    LockActivity provideActivity() {
        // Returns the activity given to the constructor; ProvideActivityFactory rejects a null
        // result.
        return this.activity;
    }

    ActivityHolder provideActivityHolder(LockActivity activity) {

        return new ActivityHolder(activity);
    }

}
