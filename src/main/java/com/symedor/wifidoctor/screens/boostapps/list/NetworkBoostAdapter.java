/*
 * Shows a list of AppInformation rows, each with an icon and a checkbox, in a RecyclerView, and
 * turns checkbox clicks into a stream of (position, checked) pairs. Every view holder it creates
 * gets the same PublishSubject, so clicks from all rows arrive on the one stream returned by
 * getSelectionStream. The apps list is the single source of rows: setApps, setSelected and clear
 * change it and then call notifyDataSetChanged, so every visible row is rebound from the new data.
 */
package com.symedor.wifidoctor.screens.boostapps.list;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AppInformation;

import java.util.ArrayList;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class NetworkBoostAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setApps is called.
     */
    private ArrayList<AppInformation> apps = new ArrayList<>();
    private PublishSubject<Pair<Integer, Boolean>> selectionSubject = PublishSubject.create();

    public NetworkBoostAdapter(Context context) {
        this.context = context;
    }

    public NetworkBoostViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_boost_apps, parent, false);
        return new NetworkBoostViewHolder(context, rootView, selectionSubject);
    }

    public void bindViewHolder(NetworkBoostViewHolder holder, int position) {
        holder.bind(position, apps.get(position));
        // Tagging the row view with its holder lets code that only has the view reach the holder.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setApps(ArrayList<AppInformation> apps) {
        // The passed list itself is kept, not a copy, so a later clear() also empties the caller's
        // list, and getApps returns this same object.
        this.apps = apps;
        this.notifyDataSetChanged();
    }

    public Observable<Pair<Integer, Boolean>> getSelectionStream() {
        return this.selectionSubject;
    }

    public ArrayList<AppInformation> getApps() {
        return this.apps;
    }

    public void setSelected(Integer position, Boolean isSelected) {
        // Throws IndexOutOfBoundsException when position is outside the list; the full refresh
        // rebinds the checkbox from the changed flag.
        apps.get(position).isSelected = isSelected;
        this.notifyDataSetChanged();
    }

    public void clear() {
        apps.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NetworkBoostViewHolder)holder, position);
    }

}
