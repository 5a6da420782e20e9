/*
 * Builds and shows one-off modal dialogs from layout resources, creating a fresh Dialog on each
 * call and keeping no state between calls. Most methods make the window background transparent and
 * set the width to 90% of AppConstants.screenWidth, so that value must already be assigned.
 * Buttons either only close the dialog or also pass the clicked View to a caller's
 * View.OnClickListener, some before dismissing and some after. The rate-us dialog also chains five
 * view animations through their end listeners, so its star images appear and animate one after
 * another.
 */
package com.symedor.wifidoctor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AdsOfThisCategory;
import com.symedor.wifidoctor.datalayers.model.HostBean;

/**
 * Every method creates and shows a Dialog, so it must be called on the main thread with a Context
 * that can host a window.
 */
public class DialogUtils {

    /**
     * setCancelable(false) stops the back key from closing this dialog, so tvBuy is the only exit
     * this code provides.
     */
    public static void showBuyAdFreePendingDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_buy_adfree_pending);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Window attributes are only changed when the dialog has a window. Without one, it keeps
        // its theme's default size and background.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The final width is screenWidth minus a tenth of it, using integer division. For
            // example, 1080 gives 1080 - 108 = 972 pixels and 1075 gives 1075 - 107 = 968. If
            // screenWidth is still 0, the width becomes 0.
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }
        dialog.setCancelable(false);
        final AppCompatTextView tvBuy = dialog.findViewById(R.id.tvBuy);
        tvBuy.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * OK calls onClickListener before dismissing, so the callback runs while the dialog is still
     * showing. Cancel closes the dialog without calling it.
     */
    public static void showLocationAlertDialog(Activity activity, final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_location_alert);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }
        final AppCompatTextView tvOk = dialog.findViewById(R.id.btnOk);
        final AppCompatTextView tvCancel = dialog.findViewById(R.id.btnCancel);
        tvOk.setOnClickListener(v -> {
            onClickListener.onClick(v);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Outside touches are ignored, but the dialog stays cancelable, so the back key still
        // closes it without the callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * No layout params are set, so this dialog keeps its default width. Yes dismisses first and
     * then calls callBackListener with the clicked view, while No only dismisses.
     */
    public static void showStopTestingDialog(Context context, final View.OnClickListener callBackListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_stop_testing);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final LinearLayout llYes = dialog.findViewById(R.id.llYes);
        final LinearLayout llNo = dialog.findViewById(R.id.llNo);

        llYes.setOnClickListener(v -> {
            dialog.dismiss();
            callBackListener.onClick(v);
        });
        llNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only tvBuy or tvCancel can close this non-cancelable dialog. tvBuy passes the click to
     * clickListener and then dismisses.
     */
    public static void showBuyAdFreeDialog(Context context, final View.OnClickListener clickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_buy_adfree);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }
        dialog.setCancelable(false);
        final AppCompatTextView tvCancel = dialog.findViewById(R.id.tvCancel);
        final AppCompatTextView tvBuy = dialog.findViewById(R.id.tvBuy);
        tvBuy.setOnClickListener(v -> {
            clickListener.onClick(v);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * All three buttons close this dialog, but only Rate Now calls okListener, after dismissing.
     * No width is set, so the window keeps its default size. The five star images animate in
     * sequence, and each step is started from the end listener of the previous animation.
     */
    public static void showRateUsDialog(Context context, final View.OnClickListener okListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_for_rate_us);
        dialog.setCancelable(false);
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final TextView tvLater = dialog.findViewById(R.id.tvLater);
        final TextView tvNoThanx = dialog.findViewById(R.id.tvNoThanx);
        final TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        final ImageView rate1 = dialog.findViewById(R.id.ivRate1);
        final ImageView rate2 = dialog.findViewById(R.id.ivRate2);
        final ImageView rate3 = dialog.findViewById(R.id.ivRate3);
        final ImageView rate4 = dialog.findViewById(R.id.ivRate4);
        final ImageView rate5 = dialog.findViewById(R.id.ivRate5);

        final Animation enterFromLeft = AnimationUtils.loadAnimation(context, R.anim.enter_from_left);
        final Animation objectRotate = AnimationUtils.loadAnimation(context, R.anim.object_rotate);
        final Animation objectRotateReverse = AnimationUtils.loadAnimation(context, R.anim.object_rotate_reverse);
        // This is a second, separate instance of the same rotate animation. An Animation holds a
        // single listener, so reusing objectRotate for star 4 would make its end restart the star
        // 2 to 3 step rather than move on to star 5.
        final Animation objectRotate2 = AnimationUtils.loadAnimation(context, R.anim.object_rotate);
        final Animation enterFromRight = AnimationUtils.loadAnimation(context, R.anim.enter_from_right);
        final Animation adZoom = AnimationUtils.loadAnimation(context, R.anim.ad_zoom);

        // Sequence: star 1 enters from the left. At each end, the current star zooms while the
        // next is shown and rotated, in alternating directions for stars 2 to 4. Star 5 then
        // enters from the right and finally zooms.
        rate1.setVisibility(View.VISIBLE);
        rate1.clearAnimation();
        rate1.startAnimation(enterFromLeft);
        // The listener is attached after startAnimation but still receives the end event, because
        // the animation only runs once the view is drawn after dialog.show().
        enterFromLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateImagePair(rate1, rate2, adZoom, objectRotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        objectRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateImagePair(rate2, rate3, adZoom, objectRotateReverse);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        objectRotateReverse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateImagePair(rate3, rate4, adZoom, objectRotate2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        objectRotate2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateImagePair(rate4, rate5, adZoom, enterFromRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        enterFromRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // adZoom has no listener, so the chain stops after this last zoom.
                rate5.startAnimation(adZoom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Later and No Thanks act the same here: both only dismiss, without calling okListener.
        tvLater.setOnClickListener(v -> dialog.dismiss());
        tvNoThanx.setOnClickListener(v -> dialog.dismiss());
        tvRateNow.setOnClickListener(v -> {
            dialog.dismiss();
            okListener.onClick(v);
        });
        dialog.show();
    }

    /**
     * Runs one step of the star chain. It drops any running animation on the current star and
     * zooms it, then makes the next star visible so its entry animation can be seen whatever its
     * layout visibility. The end listener of animRotate then drives the following step.
     */
    private static void animateImagePair(final ImageView currentImage, final ImageView nextImage, final Animation animZoom, final Animation animRotate) {
        currentImage.clearAnimation();
        currentImage.startAnimation(animZoom);
        nextImage.setVisibility(View.VISIBLE);
        nextImage.clearAnimation();
        nextImage.startAnimation(animRotate);
    }


    /**
     * The label is R.string.new_version with appName appended directly, with no separator added
     * here. updateClickListener is attached as is, so this code does not close the dialog on
     * Update; only Later (via cancel) or the back key closes it.
     */
    public static void showAppUpdateDialog(Context context, String appName, final View.OnClickListener updateClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_app_update_available);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }

        final TextView tvAppVersion = dialog.findViewById(R.id.tvAppVersion);
        final TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        final TextView tvLater = dialog.findViewById(R.id.tvLater);
        tvAppVersion.setText(context.getResources().getString(R.string.new_version).concat(appName));
        tvUpdateNow.setOnClickListener(updateClickListener);
        tvLater.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * The logo and name views are filled by AdBannerBinder.loadImageWithText from adApp. The
     * question text is are_you_sure_you_want_to_open, then the app name, then in_playstore, joined
     * with no added spaces. Yes dismisses and then calls callBackListener, while No only
     * dismisses.
     */
    public static void showNavigatePlaystoreDialog(Activity activity, AdsOfThisCategory adApp, final View.OnClickListener callBackListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_navigate_playstore);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }

        final AppCompatImageView adAppLogo = dialog.findViewById(R.id.ivAdvAppLogo);
        final AppCompatTextView adAppName = dialog.findViewById(R.id.tvAdvAppName);
        final AppCompatTextView description = dialog.findViewById(R.id.tvAdvDescription);
        final AppCompatTextView tvYes = dialog.findViewById(R.id.tvYes);
        final AppCompatTextView tvNo = dialog.findViewById(R.id.tvNo);


        AdBannerBinder.loadImageWithText(adAppLogo, adApp.getAppLogo(), adApp.getAppName(), adAppName, activity);
        description.setText(activity.getResources().getString(R.string.are_you_sure_you_want_to_open).concat(adApp.getAppName()).concat(activity.getResources().getString(R.string.in_playstore)));

        tvYes.setOnClickListener(v -> {
            dialog.dismiss();
            callBackListener.onClick(v);
        });
        tvNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The close icon dismisses the dialog. Cancelability is left at its default, so the back key
     * can also close it.
     */
    public static void showInternetConnectionDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_internet_connection);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }

        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the internet-connection layout and only replaces its title and secondary text with
     * fixed English strings, so both dialogs share one look and the same close behaviour.
     */
    public static void showNoWifiDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_internet_connection);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }
        final AppCompatTextView tittle = dialog.findViewById(R.id.tvtittle);
        final AppCompatTextView secondaryText = dialog.findViewById(R.id.tvSecondaryText);
        secondaryText.setText("Turn on Wifi");
        tittle.setText("No Wifi Connected");
        final AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unlike the other sized dialogs, this one's width stays MATCH_PARENT instead of 90% of the
     * screen.
     */
    public static void showConnectedDevicesDialog(final Activity activity, HostBean connectedDevicesInfoBean) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_connected_devices_info);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        final RelativeLayout rlDeviceName = dialog.findViewById(R.id.rlDeviceName);
        final RelativeLayout rlBrandName = dialog.findViewById(R.id.rlBrandName);
        final RelativeLayout rlIpAddress = dialog.findViewById(R.id.rlIpAddress);
        final RelativeLayout rlMacAddress = dialog.findViewById(R.id.rlMacAddress);
        final AppCompatTextView deviceName = dialog.findViewById(R.id.tvDeviceName);
        final AppCompatTextView brand = dialog.findViewById(R.id.tvBrand);
        final AppCompatTextView ipAddress = dialog.findViewById(R.id.tvDeviceIpAddress);
        final AppCompatTextView macAddress = dialog.findViewById(R.id.tvMacAddress);
        final AppCompatTextView tvOk = dialog.findViewById(R.id.tvOk);

        // Each of the four rows is hidden when its field is null or empty, since TextUtils.isEmpty
        // checks both. For example, a host with an IP and MAC but no hostname or vendor shows only
        // the IP and MAC rows.
        if (TextUtils.isEmpty(connectedDevicesInfoBean.hostname)) {
            rlDeviceName.setVisibility(View.GONE);
        } else {
            deviceName.setText(connectedDevicesInfoBean.hostname);
        }
        if (TextUtils.isEmpty(connectedDevicesInfoBean.nicVendor)) {
            rlBrandName.setVisibility(View.GONE);
        } else {
            brand.setText(connectedDevicesInfoBean.nicVendor);
        }
        if (TextUtils.isEmpty(connectedDevicesInfoBean.ipAddress)) {
            rlIpAddress.setVisibility(View.GONE);
        } else {
            ipAddress.setText(connectedDevicesInfoBean.ipAddress);
        }
        if (TextUtils.isEmpty(connectedDevicesInfoBean.hardwareAddress)) {
            rlMacAddress.setVisibility(View.GONE);
        } else {
            macAddress.setText(connectedDevicesInfoBean.hardwareAddress);
        }
        tvOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Update calls AppUtils.openPlayStorePage with the given context and then cancels the dialog,
     * while Later only cancels it.
     */
    public static void showUpdateCheckDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_update_check_playstore);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth/10));
            window.setAttributes(lp);
        }

        final TextView tvUpdateNow = dialog.findViewById(R.id.tvUpdateNow);
        final TextView tvLater = dialog.findViewById(R.id.tvLater);
        tvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openPlayStorePage(context);
                dialog.cancel();
            }
        });
        tvLater.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }
}
