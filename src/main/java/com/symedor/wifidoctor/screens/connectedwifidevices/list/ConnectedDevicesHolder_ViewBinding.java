/*
 * Connects ConnectedDevicesHolder's annotated fields to the views of its row layout, and clears
 * them again when it is unbound.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symedor.wifidoctor.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ConnectedDevicesHolder_ViewBinding implements Unbinder {
  private ConnectedDevicesHolder target;

  public ConnectedDevicesHolder_ViewBinding(ConnectedDevicesHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. It fails with an error
    // naming the field if the layout lacks that id or the view has another type.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", CircleImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", AppCompatTextView.class);
    target.tvDeviceIpAddress = Utils.findRequiredViewAsType(source, R.id.tvDeviceIpAddress, "field 'tvDeviceIpAddress'", AppCompatTextView.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.llDevice, "field 'llDevice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectedDevicesHolder target = this.target;
    // unbind may run only once, because a second call finds target cleared and throws. Nulling the
    // fields stops the holder from referencing the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceIpAddress = null;
    target.llDevice = null;
  }
}
