/*
 * Feeds a RecyclerView with history entries, one card per HistoryItem. Drive entries show only the
 * label and a paired line, while parked entries also show photo, map, distance, drive-time and
 * traffic sections. onCreateViewHolder inflates a card and HistoryViewHolder binds its views.
 * onBindViewHolder then fills them from the item at that position and wires five icons to a single
 * ItemClick callback, which receives the clicked view and the position. The item list is shared
 * with the caller and refreshed in place by updateList, which redraws every row.
 */
package com.calrodor.wifi.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.TimeConverter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int OFF = 0;
    /**
     * Matches HistoryItem.state for a drive entry; any other state value is drawn as parked.
     */
    private static final int ON  = 1;
    /**
     * The list passed to the constructor is kept by reference, not copied, so changes the caller
     * makes to it show after the next redraw.
     */
    private ArrayList<HistoryItem> item;
    private Context                mCtx;

    /**
     * May stay null; each click handler checks it at click time, so a callback set after binding
     * still takes effect.
     */
    private ItemClick itemClick;
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    // interface to handle click events on the item views
    public interface ItemClick {
        /**
         * view is the icon that was tapped, which lets one receiver tell the five actions apart by
         * its id; position is the adapter position at bind time.
         */
        public void onClick(View view, int position);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivConnect)
        ImageView  ivConnect;
        @BindView(R.id.tvDate)
        TextView   tvDate;
        @BindView(R.id.tvHDate)
        TextView   tvHDate;
        @BindView(R.id.tvHTime)
        TextView   tvHTime;
        @BindView(R.id.tvMessage)
        TextView   tvMessage;
        @BindView(R.id.cvHistory)
        CardView   cvHistory;

        @BindView(R.id.lvTopLabel)
        LinearLayout lvTopLabel;

        @BindView(R.id.lvLineTop)
        LinearLayout lvLineTop;
        @BindView(R.id.lvLineBottom)
        LinearLayout lvLineBottom;

        @BindView(R.id.lvParkedLayer)
        LinearLayout lvParkedLayer;
        @BindView(R.id.lvParkedLayerKm)
        LinearLayout lvParkedLayerKm;
        @BindView(R.id.lvSpacer)
        LinearLayout lvSpacer;

        @BindView(R.id.icParkedPhoto)
        ImageView icParkedPhoto;
        @BindView(R.id.icParkedPlace)
        ImageView icParkedPlace;
        @BindView(R.id.icHistoryView)
        ImageView icHistoryView;
        @BindView(R.id.icFullRoute)
        ImageView icFullRoute;
        @BindView(R.id.icDistance)
        ImageView icDistance;
        @BindView(R.id.tvDistance)
        TextView  tvDistance;
        @BindView(R.id.icDriveTime)
        ImageView icDriveTime;
        @BindView(R.id.tvDriveTime)
        TextView  tvDriveTime;

        @BindView(R.id.tvNetworkRx)
        TextView tvNetworkRx;
        @BindView(R.id.tvNetworkTx)
        TextView tvNetworkTx;

        @BindView(R.id.ivRxLabel)
        ImageView ivRxLabel;
        @BindView(R.id.ivTxLabel)
        ImageView ivTxLabel;

        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        /**
         * listener is accepted but not stored, because clicks are wired in onBindViewHolder.
         * ButterKnife.bind fills the annotated fields through the matching binding class and must
         * run before any of them is used.
         */
        HistoryViewHolder(View itemView, ItemClick listener) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

    }

    // constructor
    public HistoryListAdapter (Context context, ArrayList<HistoryItem> items) {
        // items must not be null if getItemCount runs before updateList, since the size is read
        // directly.
        this.mCtx = context;
        item = items;
    }

    /**
     * Clears and refills the existing list in place, so the list given to the constructor changes
     * as well; a null list is first replaced by a new one. notifyDataSetChanged then rebinds every
     * visible row, which also refreshes the positions captured by the click handlers.
     */
    public void updateList(ArrayList<HistoryItem> items) {

        if (item == null) {
            item = new ArrayList<>();
            item.addAll(items);
        } else {
            item.clear();
            item.addAll(items);
        }

        HistoryListAdapter.this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only for layout parameters.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_card_history, parent, false);

        // viewType is ignored here even though it equals the position, so every row uses the same
        // layout.
        return new HistoryViewHolder(v, itemClick);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder)holder;
        // position is captured at bind time and stays the reported value until the row is bound
        // again.
        viewHolder.icHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view,position);
                }
            }
        });

        viewHolder.icFullRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view,position);
                }
            }
        });

        viewHolder.icParkedPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view,position);
                }
            }
        });

        viewHolder.icParkedPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view,position);
                }
            }
        });

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onClick(view,position);
                }
            }
        });

        // The full date string, with a 12-hour clock and an am/pm marker in the default locale, is
        // what TimeConverter.getPostTime receives; the header shows the month and day on two lines
        // and a 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd a hh:mm:ss");
        SimpleDateFormat amPmSdf = new SimpleDateFormat("a");
        SimpleDateFormat hhSdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat monthDaySdf = new SimpleDateFormat("MM\ndd");
        String date = sdf.format(item.get(position).date);

        String postTime = TimeConverter.getPostTime(mCtx, date);

        viewHolder.tvHDate.setText(monthDaySdf.format(item.get(position).date));
        viewHolder.tvHTime.setText(hhSdf.format(item.get(position).date));

        // Logs only for the third row and changes nothing on screen.
        if (position == 2) {
            L.d("HistoryListAdapter","Position:"+position);
        }

        // Resets the message color on each bind, since the branches below that show the raw
        // message switch it to a dark color.
        viewHolder.tvMessage.setTextColor(this.mCtx.getResources().getColor(R.color.colorWhite));
        // A state of 1 draws a drive card; every other value, including 0, draws a parked card.
        if (item.get(position).state == ON) {
            // item state: DRIVE
            // hide parked layer
            viewHolder.lvParkedLayer.setVisibility(View.GONE);
            viewHolder.lvParkedLayerKm.setVisibility(View.GONE);
            viewHolder.lvSpacer.setVisibility(View.GONE);
            viewHolder.ivDelete.setVisibility(View.GONE);

            // show only top paired line
            if (item.get(position).getPairedCount() > 1) {
                viewHolder.lvLineTop.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so cards stay aligned; with
                // the default pairedCount of -1 the line is hidden.
                viewHolder.lvLineTop.setVisibility(View.INVISIBLE);
            }
            // A drive card never draws the bottom line; the parked branch mirrors this with top
            // and bottom swapped.
            viewHolder.lvLineBottom.setVisibility(View.INVISIBLE);

            // Only the exact source "BT" gets the connected badge; "MA" and any other source share
            // the manual badge, and only sources other than those two show their own message text.
            if (TextUtils.equals(item.get(position).src, "BT")) {
                // DRIVE: Connected
                     viewHolder.ivConnect.setImageResource(R.drawable.ic_badge_drive);
                     viewHolder.lvTopLabel.setBackgroundColor(mCtx.getResources().getColor(R.color.colorBadge_drive));
                     viewHolder.tvMessage.setText(mCtx.getString(R.string.txt_history_msg_drive));
            } else {
                // DRIVE: Manually(MA) or other source
                viewHolder.ivConnect.setImageResource(R.drawable.ic_badge_drive_manual);
                viewHolder.lvTopLabel.setBackgroundColor(mCtx.getResources().getColor(R.color.colorBadge_drive_manual));
                if (TextUtils.equals(item.get(position).src, "MA")) {
                    viewHolder.tvMessage.setText(mCtx.getString(R.string.txt_history_msg_drive_manually));
                } else {
                    // For other sources, the stored message is shown as is, in a dark color that
                    // the reset above undoes on the next bind.
                    viewHolder.tvMessage.setText(item.get(position).message);
                    viewHolder.tvMessage.setTextColor(this.mCtx.getResources().getColor(R.color.colorPrimaryDark2));
                }
            }
        } else {
            // item state: PARKED
            viewHolder.lvParkedLayer.setVisibility(View.VISIBLE);
            viewHolder.lvParkedLayerKm.setVisibility(View.VISIBLE);
            viewHolder.lvSpacer.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);

            // The top line is always hidden here, and the bottom one is shown only for a
            // pairedCount above 1: a count of 2 shows it, while 1 or -1 hides it.
            viewHolder.lvLineTop.setVisibility(View.INVISIBLE);
            // show only bottom paired line
            if (item.get(position).getPairedCount() > 1) {
                viewHolder.lvLineBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lvLineBottom.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.equals(item.get(position).src, "BT")) {
                // PARKED: Connected
                viewHolder.ivConnect.setImageResource(R.drawable.ic_badge_park);
                viewHolder.lvTopLabel.setBackgroundColor(mCtx.getResources().getColor(R.color.colorBadge_park));
                viewHolder.tvMessage.setText(mCtx.getString(R.string.txt_history_msg_park));
            } else {
                // PARKED: Manually(MA) or other source
                viewHolder.ivConnect.setImageResource(R.drawable.ic_badge_park_manual);
                viewHolder.lvTopLabel.setBackgroundColor(mCtx.getResources().getColor(R.color.colorBadge_park_manual));
                if (TextUtils.equals(item.get(position).src, "MA")) {
                    viewHolder.tvMessage.setText(mCtx.getString(R.string.txt_history_msg_park_manually));
                } else {
                    viewHolder.tvMessage.setText(item.get(position).message);
                    viewHolder.tvMessage.setTextColor(this.mCtx.getResources().getColor(R.color.colorPrimaryDark2));
                }
            }

            // set parked photo
            if (TextUtils.equals(item.get(position).src, "MA")) {
                // Manual entries hide the photo icon, yet the loading below still runs into the
                // hidden view.
                viewHolder.icParkedPhoto.setVisibility(View.GONE);
            } else {
                viewHolder.icParkedPhoto.setVisibility(View.VISIBLE);
            }
            // hasPhoto becomes true only when the stored path names an existing file.
            boolean hasPhoto = false;
            // A non-empty path whose file no longer exists gets the camera placeholder, like an
            // empty path, and is marked as having no photo below.
            if (!TextUtils.isEmpty(item.get(position).getPk_photo())) {
                File imgFile = new  File(item.get(position).getPk_photo());
                if (imgFile.exists()) {
                    // Disk caching is off for this file, so Glide keeps no stored copy of it on
                    // disk.
                    Glide.with(mCtx)
                            .load(imgFile)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.icParkedPhoto);

                    hasPhoto = true;
                }
            }
            if (!hasPhoto) {
                // Loads the camera icon for entries without an existing photo file.
                Glide.with(mCtx)
                        .load(R.drawable.ic_menu_camera)
                        .into(viewHolder.icParkedPhoto);
            }
            if (hasPhoto) {
                // The keyed tag records under R.id.icParkedPhoto whether a real photo is shown, so
                // whoever handles the click can read it from the view alone.
                viewHolder.icParkedPhoto.setBackground(mCtx.getDrawable(R.drawable.border_round_white));
                viewHolder.icParkedPhoto.setTag(R.id.icParkedPhoto, true);
            } else {
                viewHolder.icParkedPhoto.setBackground(mCtx.getDrawable(R.drawable.border_round_primary_dark));
                viewHolder.icParkedPhoto.setTag(R.id.icParkedPhoto, false);
            }


            // set Parked place location (map)
            if (item.get(position).getPk_Id() > -1) {
                // A pk_Id above -1 means a parked place exists: the icon keeps its own colors and
                // gets a plain tag of true, while -1 tints it dark and tags it false. This tag has
                // no key, unlike the photo tag.
                viewHolder.icParkedPlace.setImageTintList(null);
                viewHolder.icParkedPlace.setTag(true);
            } else {
                viewHolder.icParkedPlace.setImageTintList(mCtx.getResources().getColorStateList(R.color.colorPrimaryDark));
                viewHolder.icParkedPlace.setTag(false);
            }

            // set distance
            if (item.get(position).getUs_moveCnt() > 0) {
                // update GPS distance UI
                viewHolder.tvDistance.setText(item.get(position).getUs_moveMeter());
                // Shown when us_moveCnt is above 0, for example 3.0; 0 or a negative count hides
                // the distance and disables the route icon. us_moveCnt is unboxed in the test, so
                // it must be set for every parked item.
                viewHolder.tvDistance.setVisibility(View.VISIBLE);
                viewHolder.icDistance.setVisibility(View.VISIBLE);
                // Clearing the tint and tagging true mark the full-route icon as usable; the else
                // branch tints it and tags it false.
                viewHolder.icFullRoute.setImageTintList(null);
                viewHolder.icFullRoute.setTag(true);
            } else {
                viewHolder.tvDistance.setVisibility(View.INVISIBLE);
                viewHolder.icDistance.setVisibility(View.INVISIBLE);
                viewHolder.icFullRoute.setImageTintList(mCtx.getResources().getColorStateList(R.color.colorPrimaryDark));
                viewHolder.icFullRoute.setTag(false);
            }

            // set drive time
            if (!TextUtils.isEmpty(item.get(position).getUs_usedTime())) {
                // Drive time uses GONE, so an empty value removes its space entirely, unlike the
                // distance row, which keeps its space with INVISIBLE.
                viewHolder.tvDriveTime.setText(item.get(position).getUs_usedTime());
                viewHolder.tvDriveTime.setVisibility(View.VISIBLE);
                viewHolder.icDriveTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDriveTime.setVisibility(View.GONE);
                viewHolder.icDriveTime.setVisibility(View.GONE);
            }


            // set NW Traffic
            if (!TextUtils.isEmpty(item.get(position).getUs_rxData())) {
                // Only the received text decides visibility; the sent text is shown with it even
                // if it is empty.
                viewHolder.tvNetworkRx.setText(item.get(position).getUs_rxData());
                viewHolder.tvNetworkTx.setText(item.get(position).getUs_txData());

                viewHolder.tvNetworkRx.setVisibility(View.VISIBLE);
                viewHolder.tvNetworkTx.setVisibility(View.VISIBLE);
                viewHolder.ivRxLabel.setVisibility(View.VISIBLE);
                viewHolder.ivTxLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvNetworkRx.setVisibility(View.GONE);
                viewHolder.tvNetworkTx.setVisibility(View.GONE);
                viewHolder.ivRxLabel.setVisibility(View.GONE);
                viewHolder.ivTxLabel.setVisibility(View.GONE);
            }
        }
        // Set after both branches so every card, drive or parked, shows the relative time from
        // getPostTime.
        viewHolder.tvDate.setText(postTime);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the list must exist before the RecyclerView asks for the
        // count.
        return item.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when rows above it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position){
        // Returning the position gives every row its own view type, so RecyclerView reuses a card
        // only for the same position and keeps a separate pool per type.
        return position;
    }
}
