/*
 * Builds the three pages of a lock screen pager. Each instantiateItem call inflates a fresh layout
 * and stores its views in the adapter's fields. It then shows one section by position, fills the
 * network line from the type and wifi name given to the constructor, and starts a clock ticker.
 * The public showWifi, showCellular and showNoInternet methods change only the page whose views
 * the fields hold when they are called. Buttons on every page open the settings, connected devices
 * or boost screen in a new, cleared task.
 */
package com.symedor.wifidoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.utils.DateUtils;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.skyfishjy.library.RippleBackground;

/**
 * A three-page lock screen in which every page inflates the same layout and shows one of its three
 * sections. The view fields point at the most recently instantiated page; each page's clock is
 * updated by its own ticker.
 */
public abstract class ScreenPagerAdapter extends PagerAdapter {

    /**
     * Used for the inflater, the preferences, string lookups and starting activities.
     */
    Context context;
    /**
     * Bound to the looper of the constructing thread, which must have one. Each page's clockTicker
     * posts to it every 30 s.
     */
    Handler handler = new Handler();
    AppPref appPref;
    LayoutInflater inflater;

    /**
     * The pager also creates neighbouring pages ahead of time, so the page shown on screen need
     * not be the one these fields refer to.
     */
    private AppCompatTextView appNameView;
    private AppCompatImageView settingsButton;
    private AppCompatTextView timeText;
    private AppCompatTextView amPmText;
    private AppCompatTextView dateText;
    private RelativeLayout timeLayout;
    private AppCompatTextView wifiNameText;
    private AppCompatImageView wifiImage;
    private RippleBackground rippleBackground;
    private AppCompatTextView detectDevicesView;
    private AppCompatTextView boostAppsView;
    private ShimmerTextView slideToUnlockView;

    /**
     * -1 means no connection and ConnectivityManager.TYPE_WIFI means wifi. Otherwise 2, 3 or 4
     * choose a 2G, 3G or 4G label, and any other value shows the generic cellular data label.
     */
    private int networkType;
    private String wifiName;
    /**
     * Set by the three show methods before their null guard, so it changes even when no page has
     * been inflated yet.
     */
    private boolean hasWifi = false;
    private LinearLayout page1Layout;
    private RelativeLayout lockLayout;
    private LinearLayout page3Layout;

    /**
     * Only stores the arguments and gets the inflater. No views exist until the pager calls
     * instantiateItem, which is why the show methods check wifiImage for null.
     */
    public ScreenPagerAdapter(Context context, int networkType, String wifiName) {
        this.context = context;
        this.networkType = networkType;
        this.wifiName = wifiName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Positions 0, 1 and 2 map to the clock, lock and third sections in instantiateItem.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own root view, which instantiateItem returns.
        return (view == object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages after
        // notifyDataSetChanged, so each page rebuilds its section and network line.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        appPref = AppPref.getInstance(context);
        // Not attached here, because the view is added to the container by hand just before it is
        // returned.
        View mView = inflater.inflate(R.layout.content_lock_screen, container, false);

        appNameView = mView.findViewById(R.id.tvAppName);
        settingsButton = mView.findViewById(R.id.ivSettings);
        timeText = mView.findViewById(R.id.tvTime);
        amPmText = mView.findViewById(R.id.tvAmPm);
        dateText = mView.findViewById(R.id.tvDateView);
        timeLayout = mView.findViewById(R.id.rlTimeView);
        wifiImage = mView.findViewById(R.id.ivWifiImage);
        rippleBackground = mView.findViewById(R.id.rippleAnimatedBg);
        detectDevicesView = mView.findViewById(R.id.tvDetectDevices);
        boostAppsView = mView.findViewById(R.id.tvBoostApps);
        wifiNameText = mView.findViewById(R.id.tvWifiName);
        slideToUnlockView = mView.findViewById(R.id.stvSlideToUnlock);
        page1Layout = mView.findViewById(R.id.llView1);
        lockLayout = mView.findViewById(R.id.rlLockView);
        page3Layout = mView.findViewById(R.id.llView3);

        // All three listeners are attached on every page, even though each page shows only one
        // section.
        settingsButton.setOnClickListener(this::onSettingsClick);
        detectDevicesView.setOnClickListener(this::onDetectClick);
        boostAppsView.setOnClickListener(this::onBoostClick);

        // A position outside 0..2 matches no case and leaves all three sections at their layout
        // defaults.
        switch (position) {
            case 0:
                showClockPage();
                break;
            case 1:
                showLockPage();
                break;
            case 2:
                showThirdPage();
                break;
        }
        // -1 means no connection; any other non-wifi value is a cellular generation
        if (networkType == -1) {
            // These calls run after the section switch, so they decide the final ripple state.
            // With wifi or cellular the ripple runs on all three pages; with no connection it
            // stops even on the lock page. The fields were just assigned, so each method's null
            // guard passes.
            showNoInternet();
        } else if (networkType == ConnectivityManager.TYPE_WIFI) {
            showWifi(wifiName);
        } else {
            showCellular(networkType);
        }

        // Each instantiated page starts its own repeating 30 s chain on handler.
        clockTicker(timeText, dateText, amPmText).run();
        // destroyItem later removes this same view when the pager drops the page.
        container.addView(mView);
        return mView;
    }

    private void onSettingsClick(View view) {
        openSettings();
    }

    private void onDetectClick(View view) {
        openConnectedDevices();
    }

    private void onBoostClick(View view) {
        openBoostApps();
    }

    private void openBoostApps() {
        // Together the two flags start the target as the root of a cleared task. The extra carries
        // LockActivity's simple class name, and the other two open methods do the same.
        Intent intent = new Intent(context, NetworkBoostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("flag_activity", LockActivity.class.getSimpleName());
        context.startActivity(intent);
    }

    private void openConnectedDevices() {
        Intent intent = new Intent(context, ConnectedWifiDevicesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("flag_activity", LockActivity.class.getSimpleName());
        context.startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("flag_activity", LockActivity.class.getSimpleName());
        context.startActivity(intent);
    }

    /**
     * The container is cast to ViewPager, so this adapter must be attached to one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Each text view gets its own DateUtils formatting of the current time: the time, the long
     * date and the AM/PM marker.
     */
    private void updateClock(AppCompatTextView timeText, AppCompatTextView dateText, AppCompatTextView amPmText) {
        timeText.setText(DateUtils.formatTime(System.currentTimeMillis()));
        dateText.setText(DateUtils.formatLongDate(System.currentTimeMillis()));
        amPmText.setText(DateUtils.getAmPm(System.currentTimeMillis()));
    }

    /**
     * Each section method makes one of the three layouts visible, sets the other two to GONE, and
     * then starts or stops the ripple.
     */
    private void showClockPage() {
        page1Layout.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.GONE);

        stopRipple();
    }

    public void showLockPage() {
        lockLayout.setVisibility(View.VISIBLE);
        page1Layout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.GONE);

        // A new Shimmer is started on each call and animates the slide-to-unlock text of the page
        // inflated last.
        Shimmer shimmer = new Shimmer();
        shimmer.start(slideToUnlockView);
        startRipple();
    }

    private void showThirdPage() {
        lockLayout.setVisibility(View.GONE);
        page1Layout.setVisibility(View.GONE);
        page3Layout.setVisibility(View.VISIBLE);

        stopRipple();
    }

    /**
     * The running checks make start and stop idempotent, so repeated calls from the section and
     * network methods don't restart the animation.
     */
    private void startRipple() {
        if (!rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.startRippleAnimation();
        }
    }

    private void stopRipple() {
        if (rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.stopRippleAnimation();
        }
    }

    /**
     * Every case uses the same mobile data icon; only the label differs. For example, 3 shows the
     * 3G string, while 5 or 0 falls through to the cellular data label.
     */
    public void showCellular(int networkType) {
        hasWifi = false;
        if (this.wifiImage == null) return; // views not inflated yet

        String networkName;
        switch (networkType) {
            case 2:
                this.wifiImage.setImageResource(R.drawable.ic_mobile_data_lock);
                networkName = context.getString(R.string._2g);
                break;
            case 3:
                this.wifiImage.setImageResource(R.drawable.ic_mobile_data_lock);
                networkName = context.getString(R.string._3g);
                break;
            case 4:
                this.wifiImage.setImageResource(R.drawable.ic_mobile_data_lock);
                networkName = context.getString(R.string._4g);
                break;
            default:
                this.wifiImage.setImageResource(R.drawable.ic_mobile_data_lock);
                networkName = context.getString(R.string.cellular_data);
                break;
        }
        this.wifiNameText.setText(networkName);

        startRipple();
    }

    /**
     * String.valueOf turns a null name into the text "null" instead of throwing.
     */
    public void showWifi(String name) {
        hasWifi = true;
        if (this.wifiImage == null) return; // views not inflated yet

        this.wifiImage.setImageResource(R.drawable.ic_wifi_lock);
        this.wifiNameText.setText(String.valueOf(name));

        startRipple();
    }

    public void showNoInternet() {
        hasWifi = false;
        if (this.wifiImage == null) return; // views not inflated yet

        this.wifiImage.setImageResource(R.drawable.ic_no_internet);
        this.wifiNameText.setText(String.valueOf(context.getString(R.string.no_internet_connection)));

        stopRipple();
    }

    /**
     * Returns a new runnable tied to one page's three text views. Running it updates them at once
     * and then every 30 s on handler, separately from the tickers of other pages.
     */
    Runnable clockTicker(AppCompatTextView timeText, AppCompatTextView dateText, AppCompatTextView amPmText) {
        return new Runnable() {
            @Override
            public void run() {
                updateClock(timeText, dateText, amPmText);
                // Re-posts itself every 30 s; nothing here removes it.
                handler.postDelayed(this, 30 * 1000L);
            }
        };
    }
}
