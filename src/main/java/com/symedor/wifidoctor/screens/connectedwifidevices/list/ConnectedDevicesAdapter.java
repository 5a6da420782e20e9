/*
 * Backs the connected-devices list: it holds hosts in display order, gives each row a
 * ConnectedDevicesHolder bound to the host at its position, and passes row clicks on as positions.
 * Hosts arrive one at a time through addHost and are reset by clear, while clicks travel from the
 * holders into clickSubject, out through getItemClicks, and back to a host through getHost.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class ConnectedDevicesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HostBean> hosts = new ArrayList<>();
    /**
     * Shared by every holder this adapter creates, so all row clicks arrive on the one stream.
     */
    private PublishSubject<Integer> clickSubject = PublishSubject.create();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConnectedDevicesHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ConnectedDevicesAdapter(Context context) {
        this.context=context;
    }

    public ConnectedDevicesHolder createHolder(ViewGroup parent, int viewType) {
        return new ConnectedDevicesHolder(context,
                LayoutInflater.from(context)
                        .inflate(R.layout.item_connected_devices, parent, false), clickSubject);

    }

    public void bindHolder(ConnectedDevicesHolder holder, int position) {
        holder.bindHost(position, hosts.get(position));
        // Lets code that has only the item view get its holder back.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }

    public Observable<Integer> getItemClicks() {
        return clickSubject;
    }

    public void addHost(HostBean host) {
        // The device's own entry is placed at the top of the list
        if(host.hardwareAddress.equalsIgnoreCase(AppUtils.getWlanMacAddress())){
            List<HostBean> temp=new ArrayList<>();
            temp.add(host);
            temp.addAll(this.hosts);
            this.hosts=temp;
            notifyDataSetChanged();
        }else{
            hosts.add(host);
            // With three hosts already listed the new one lands at index 3, which is hosts.size()
            // - 1 after the add. A host added twice is simply listed twice.
            notifyItemInserted(hosts.size() - 1);
        }
    }

    public HostBean getHost(Integer position) {
        return hosts.get(position);
    }

    public void clear() {
        hosts.clear();
        notifyDataSetChanged();
    }
}
