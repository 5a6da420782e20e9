/*
 * A RecyclerView that picks its layout manager from XML attributes and switches between itself and
 * an empty view by the adapter's item count. An observer registered on whichever adapter is set
 * reruns that switch on change, insert and remove. Text, image, button and loader content is
 * stored by setEmptyContent and pushed into the empty view's children, found by fixed ids, each
 * time the switch runs. The empty view must therefore contain all of those child ids.
 */
package com.symedor.wifidoctor.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.symedor.wifidoctor.R;

public class CustomRecyclerView extends RecyclerView {

    private View emptyView;
    private View secondaryEmptyView;
    private Context context;
    private String description;
    private String buttonText;
    private String title;
    private int imageResId;
    private boolean showLoading;
    AppCompatButton actionButton;
    View.OnClickListener clickListener;


    /**
     * Only these three callbacks refresh. Item range changes and moves keep the count the same and
     * fall through to the default no-op handlers.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshEmptyState();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayoutManager(context, attrs);
    }

    /**
     * rvOrientation 1 is horizontal, anything else vertical; rvLayoutManager 0 is linear, 1 grid,
     * 2 staggered, others linear; rvSpanCount defaults to 3.
     */
    private void initLayoutManager(Context context, AttributeSet attrs) {
        // The values are copied into locals before recycle, so the TypedArray is not read
        // afterwards.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        int orientation = attributes.getInt(R.styleable.CustomRecyclerView_rvOrientation, 0);
        int layoutManagerType = attributes.getInt(R.styleable.CustomRecyclerView_rvLayoutManager, 0);
        int spanCount = attributes.getInt(R.styleable.CustomRecyclerView_rvSpanCount, 3);
        attributes.recycle();
        LayoutManager layoutManager;

        // In the layout editor no layout manager is set at all, though the attributes were already
        // read and recycled.
        if (isInEditMode()) return;

        // For example, rvOrientation 1 gives HORIZONTAL, while 0, 2 or an unset attribute give
        // VERTICAL.
        switch (orientation) {
            case 1:
                orientation = LinearLayoutManager.HORIZONTAL;
                break;
            default:
                orientation = LinearLayoutManager.VERTICAL;
                break;
        }

        switch (layoutManagerType) {
            case 0:
                layoutManager = new LinearLayoutManager(context, orientation, false);
                break;
            case 1:
                // Grid and staggered layouts share the span count, which is 3 when rvSpanCount is
                // absent.
                layoutManager = new GridLayoutManager(context, spanCount, orientation, false);
                break;
            case 2:
                layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
                break;
            default:
                layoutManager = new LinearLayoutManager(context, orientation, false);
                break;
        }
        setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching the observer first stops changes in a replaced adapter from toggling this
        // view's visibility.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        // With a null adapter this refresh does nothing, so earlier visibilities stay as they
        // were.
        refreshEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        refreshEmptyState();
    }

    /**
     * Runs only once both an empty view and an adapter exist. For 0 items the empty view shows and
     * the list hides; for 5 items it is the reverse. A secondary empty view, if present, always
     * takes the opposite visibility to the empty view.
     */
    void refreshEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            boolean showEmptyView = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(showEmptyView ? VISIBLE : GONE);
            if (secondaryEmptyView != null) {
                secondaryEmptyView.setVisibility(showEmptyView ? GONE : VISIBLE);
            }
            setVisibility(showEmptyView ? GONE : VISIBLE);
            // The children are refreshed and re-animated on every call, even when the list has
            // items and the empty view is hidden.
            updateEmptyViews();
        }
    }

    public void setEmptyContent(String title, String description, String buttonText, int imageResId, boolean showLoading, OnClickListener listener) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.imageResId = imageResId;
        this.showLoading = showLoading;
        this.clickListener = listener;

        // While the empty view is hidden, the values are only stored and reach the children at the
        // next refreshEmptyState.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            updateEmptyViews();
        }
    }

    /**
     * A title-only message: description and button text are empty, no image and no listener, so
     * the button stays hidden.
     */
    public void showEmptyMessage(String message, boolean showLoading) {
        setEmptyContent(message, "", "", 0, showLoading, null);
    }

    public void setEmptyData(boolean showLoading) {
        setEmptyContent("", "", "", 0, showLoading, null);
    }

    private void updateEmptyViews() {
        TextView titleTV = emptyView.findViewById(R.id.tvEmptyTitle);
        TextView descriptionTV = emptyView.findViewById(R.id.tvEmptyDescription);
        ImageView imageView = emptyView.findViewById(R.id.ivEmptyImage);
        actionButton = emptyView.findViewById(R.id.btnEmpty);
        ProgressBar pbLoader = emptyView.findViewById(R.id.pbLoader);
        Animation titleZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation descriptionZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation imageZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation buttonZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);

        descriptionTV.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        titleTV.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        actionButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        // Zero or a negative id hides the image; it counts as no image.
        imageView.setVisibility(imageResId <= 0 ? GONE : VISIBLE);
        pbLoader.setVisibility(showLoading ? VISIBLE : GONE);

        // Animations restart on every call. Any exception while starting them is printed and
        // swallowed, so the text below is still set.
        try {
            titleTV.startAnimation(titleZoomIn);
            descriptionTV.startAnimation(descriptionZoomIn);
            actionButton.startAnimation(buttonZoomIn);
            if (imageView.getVisibility() == VISIBLE) {
                imageView.setImageResource(imageResId);
                imageView.startAnimation(imageZoomIn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleTV.setText(title);
        descriptionTV.setText(description);
        actionButton.setText(buttonText);
        if (imageView.getVisibility() == VISIBLE) {
            imageView.setImageResource(imageResId);
            imageView.startAnimation(imageZoomIn);
        }

        // The click listener is replaced on each update and forwards to the listener stored last.
        actionButton.setOnClickListener(view -> {
            onActionClick(view);
        });
    }

    /**
     * The button is shown only when buttonText is non-empty. Both shortcut methods pass empty text
     * together with a null listener.
     */
    private void onActionClick(View view) {
        this.clickListener.onClick(view);
    }
}
