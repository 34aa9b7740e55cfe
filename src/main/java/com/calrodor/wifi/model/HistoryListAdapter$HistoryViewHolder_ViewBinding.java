/*
 * Binds each view of one history row to the matching field of HistoryListAdapter.HistoryViewHolder
 * and later releases them. ButterKnife.bind, called from the holder's constructor, finds this
 * class by its name and runs the constructor, which looks up every view by resource id; unbind
 * nulls the same fields and may run only once.
 */
package com.calrodor.wifi.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodor.wifi.R;

public class HistoryListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which drops it so that a second call can be detected.
   */
  private HistoryListAdapter.HistoryViewHolder target;

  /**
   * source is the inflated row layout; every lookup searches inside it.
   */
  public HistoryListAdapter$HistoryViewHolder_ViewBinding(HistoryListAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error. Each field with a BindView
    // annotation in the holder needs a matching line here and in unbind.
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.ivConnect, "field 'ivConnect'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvHDate = Utils.findRequiredViewAsType(source, R.id.tvHDate, "field 'tvHDate'", TextView.class);
    target.tvHTime = Utils.findRequiredViewAsType(source, R.id.tvHTime, "field 'tvHTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.cvHistory = Utils.findRequiredViewAsType(source, R.id.cvHistory, "field 'cvHistory'", CardView.class);
    target.lvTopLabel = Utils.findRequiredViewAsType(source, R.id.lvTopLabel, "field 'lvTopLabel'", LinearLayout.class);
    target.lvLineTop = Utils.findRequiredViewAsType(source, R.id.lvLineTop, "field 'lvLineTop'", LinearLayout.class);
    target.lvLineBottom = Utils.findRequiredViewAsType(source, R.id.lvLineBottom, "field 'lvLineBottom'", LinearLayout.class);
    target.lvParkedLayer = Utils.findRequiredViewAsType(source, R.id.lvParkedLayer, "field 'lvParkedLayer'", LinearLayout.class);
    target.lvParkedLayerKm = Utils.findRequiredViewAsType(source, R.id.lvParkedLayerKm, "field 'lvParkedLayerKm'", LinearLayout.class);
    target.icParkedPhoto = Utils.findRequiredViewAsType(source, R.id.icParkedPhoto, "field 'icParkedPhoto'", ImageView.class);
    target.icParkedPlace = Utils.findRequiredViewAsType(source, R.id.icParkedPlace, "field 'icParkedPlace'", ImageView.class);
    target.icHistoryView = Utils.findRequiredViewAsType(source, R.id.icHistoryView, "field 'icHistoryView'", ImageView.class);
    target.icFullRoute = Utils.findRequiredViewAsType(source, R.id.icFullRoute, "field 'icFullRoute'", ImageView.class);
    target.icDistance = Utils.findRequiredViewAsType(source, R.id.icDistance, "field 'icDistance'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.icDriveTime = Utils.findRequiredViewAsType(source, R.id.icDriveTime, "field 'icDriveTime'", ImageView.class);
    target.tvDriveTime = Utils.findRequiredViewAsType(source, R.id.tvDriveTime, "field 'tvDriveTime'", TextView.class);
    target.tvNetworkRx = Utils.findRequiredViewAsType(source, R.id.tvNetworkRx, "field 'tvNetworkRx'", TextView.class);
    target.tvNetworkTx = Utils.findRequiredViewAsType(source, R.id.tvNetworkTx, "field 'tvNetworkTx'", TextView.class);
    target.ivRxLabel = Utils.findRequiredViewAsType(source, R.id.ivRxLabel, "field 'ivRxLabel'", ImageView.class);
    target.ivTxLabel = Utils.findRequiredViewAsType(source, R.id.ivTxLabel, "field 'ivTxLabel'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // lvSpacer is bound last here although the holder declares it earlier; the order has no effect
    // because each lookup is independent.
    target.lvSpacer = Utils.findRequiredViewAsType(source, R.id.lvSpacer, "field 'lvSpacer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.HistoryViewHolder target = this.target;
    // A second call finds target already null and fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views; any later access to
    // them through the holder yields null.
    target.ivConnect = null;
    target.tvDate = null;
    target.tvHDate = null;
    target.tvHTime = null;
    target.tvMessage = null;
    target.cvHistory = null;
    target.lvTopLabel = null;
    target.lvLineTop = null;
    target.lvLineBottom = null;
    target.lvParkedLayer = null;
    target.lvParkedLayerKm = null;
    target.icParkedPhoto = null;
    target.icParkedPlace = null;
    target.icHistoryView = null;
    target.icFullRoute = null;
    target.icDistance = null;
    target.tvDistance = null;
    target.icDriveTime = null;
    target.tvDriveTime = null;
    target.tvNetworkRx = null;
    target.tvNetworkTx = null;
    target.ivRxLabel = null;
    target.ivTxLabel = null;
    target.ivDelete = null;
    target.lvSpacer = null;
  }
}
