/*
 * Butter Knife view binding for PrivacyPolicyActivity: the constructor looks up the title, toolbar
 * and WebView by id in the source view and assigns them to the activity, and unbind clears them
 * again.
 */
package com.symedor.wifidoctor.screens.privacypolicy;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity activity;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if a view is missing or of the wrong type; the quoted text
        // names the field in that error.
        activity.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        activity.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        activity.wvAll = Utils.findRequiredViewAsType(source, R.id.wvAll, "field 'wvAll'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.activity;
        // A second unbind is rejected because the activity reference was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.tvToolbarTitle = null;
        target.tbMain = null;
        target.wvAll = null;
    }
}
