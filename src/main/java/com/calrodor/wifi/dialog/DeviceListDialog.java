/*
 * Lists devices from a caller-supplied list in a dialog 90 percent of the screen wide, with an
 * icon showing whether each device is reachable and a text shown instead when the list is empty.
 * The constructor inflates the layout, attaches an inner adapter that holds the same ArrayList the
 * caller passed, and logs the screen view for analytics. show() refreshes the adapter and toggles
 * between the list and the empty text, so the caller may change the list between construction and
 * show(). The close button is wired to the positive listener.
 */
package com.calrodor.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrodor.wifi.R;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.calrodor.wifi.model.DeviceItem;

import java.util.ArrayList;

/***
 *
 * 연결기기 다이얼로그
 *
 *
 ***/

public class DeviceListDialog extends Dialog
{

    public DeviceListDialog(Context context, ArrayList<DeviceItem> deviceitem)
    {
        super(context);

        // The list is kept by reference, and the adapter reads this same object.
        mDeviceListItem = deviceitem;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setCancelable(false);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_devices);

        ListView lvHotspotDevices = (ListView) findViewById(R.id.lvHotspotDevices);
        adapter = new DeviceListAdapter(mDeviceListItem);
        lvHotspotDevices.setAdapter(adapter);

        // 다이얼로그 폭을 화면 폭의 90%로 설정
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For a 1080-pixel-wide display this gives (int)(1080*0.9) = 972 pixels, and the cast
        // drops any fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.9);

        getWindow().setAttributes(params);

        //firebase
        new AnalyticsUtil(context).setScreen("메인>연결기기 목록");
    }

    private String mBtnOkText = null;
    private String mBtnCancelText = null;
    ArrayList<DeviceItem> mDeviceListItem;

    DeviceListAdapter adapter;
    private OnClickListener mOkClick, mCancelClick = null;

    private String mMessage = "";

    public interface OnClickListener
    {
        public void onClick(DeviceListDialog dialog);
    }

    public DeviceListDialog setNegativeClick(String btnText, OnClickListener click)
    {
        mBtnCancelText = btnText;
        mCancelClick = click;
        return this;
    }

    public DeviceListDialog setPositiveClick(String btnText, OnClickListener click)
    {
        mBtnOkText = btnText;
        mOkClick = click;
        return this;
    }

    public DeviceListDialog setMessage(String message)
    {
        mMessage = message;
        return this;
    }

    @Override
    public void show()
    {
        super.show();
        // Redraws the rows from the shared list, picking up items added or removed since the
        // adapter was attached.
        adapter.notifyDataSetChanged();
        // The empty-state text is chosen here, so a list filled or emptied after construction
        // shows right.
        findViewById(R.id.tvNoDevice).setVisibility(mDeviceListItem.size() > 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.lvHotspotDevices).setVisibility(mDeviceListItem.size() > 0 ? View.VISIBLE : View.GONE);

        // The close button carries the positive text and listener set by setPositiveClick.
        Button btnOk = (Button) findViewById(R.id.btnClose);
        btnOk.setText(mBtnOkText);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed first, then the optional callback runs with this dialog.
                dismiss();

                if (mOkClick != null)
                    mOkClick.onClick(DeviceListDialog.this);
            }
        });

    }

    /**
     * Adapter over the shared list. getItemId is just the row position, so ids do not stay with an
     * item when the list changes.
     */
    private class DeviceListAdapter extends BaseAdapter
    {
        // 리스트뷰 아이템을 저장할 배열
        private ArrayList<DeviceItem> item;
        // 생성자 : 내용 할당.
        public DeviceListAdapter(ArrayList<DeviceItem> items)
        {
            item = items;
        }
        // 배열 데이터의 개수 리턴
        @Override
        public int getCount() { return item.size(); }
        // 지정 위치의 컬렉션 내용을 리턴
        @Override
        public Object getItem(int position) { return item.get(position); }
        // 지정 위치의 컬렉션 항목들의 ID를 리턴
        @Override
        public long getItemId(int position) { return position; }
        // position에 위치한 데이터를 보여줄 convertView를 리턴
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final Context context = parent.getContext();
            View listView = convertView;

            // A row recycled by the ListView is reused, and only its texts and icon are rewritten.
            // Inflating with attachToRoot false lets the list add the row itself.
            if (listView == null)
                listView = getLayoutInflater().inflate(R.layout.listitem_client, parent, false);

            final TextView tvIp = (TextView) listView.findViewById(R.id.tvIp);
            final TextView tvDevice = (TextView) listView.findViewById(R.id.tvDevice);
            final ImageView ivDevice = (ImageView) listView.findViewById(R.id.ivDevice);

            tvIp.setText(item.get(position).ip);
            tvDevice.setText(item.get(position).device);

            // Both branches set the icon, so a recycled row never keeps the previous device's
            // reachable state.
            if (item.get(position).reachable)
                ivDevice.setBackgroundResource(R.drawable.st_connect_devices_on);
            else
                ivDevice.setBackgroundResource(R.drawable.st_connect_devices_off);

            return listView;
        }
    }
}
