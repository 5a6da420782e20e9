/*
 * Supplies the display-speed screen's parts: the activity it was constructed with, an
 * ActivityHolder and a view around an activity, and a presenter built from those two plus a new
 * CompositeDisposable.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;
import io.reactivex.disposables.CompositeDisposable;

public class DisplaySpeedModule {

    private DisplaySpeedActivity activity;

    public DisplaySpeedModule(DisplaySpeedActivity activity) {
        this.activity=activity;
    }

    ActivityHolder provideActivityHolder(DisplaySpeedActivity activity) {
        return new ActivityHolder(activity);
    }

    DisplaySpeedView provideView(DisplaySpeedActivity activity) {
        return new DisplaySpeedView(activity);
    }

    DisplaySpeedPresenter provideController(ActivityHolder activityHolder,DisplaySpeedView view) {
        // A new CompositeDisposable is made on each call, so every presenter gets its own. The
        // component calls this only once, through DoubleCheck.
        CompositeDisposable disposable=new CompositeDisposable();
        return new DisplaySpeedPresenter(activityHolder,view,disposable);
    }

    DisplaySpeedActivity getActivity(){
        return activity;
    }
}
