/*
 * Shows a list of InformationModel entries, each as a header and a description in one inflated
 * row. The view holder binds its two text views through ButterKnife when it is created.
 * onBindViewHolder fills them from the item at that position, and setItems swaps in a whole new
 * list and redraws every row.
 */
package com.symedor.wifidoctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.InformationModel;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, not copied. A null list makes getItemCount throw.
     */
    private List<InformationModel> items;

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvHeader)
        AppCompatTextView tvHeader;

        @BindView(R.id.tvDescription)
        AppCompatTextView tvDescription;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public InformationAdapter(List<InformationModel> items) {
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params but leaves the view
        // unattached, so RecyclerView can attach it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InformationModel item = items.get(position);
        holder.tvHeader.setText(item.getHeaderData());
        holder.tvDescription.setText(item.getDescriptionData());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<InformationModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
