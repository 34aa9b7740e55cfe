/*
 * Shows the current hotspot's network name and password in a dialog 90 percent of the screen wide
 * and lets the user share them as text. The constructor reads the hotspot configuration once and
 * fills the two text views. It then builds the share message from the stored car and device names
 * plus those views, and logs the screen for analytics. show() only wires the close button to the
 * positive listener, so the displayed values stay as they were when the dialog was built.
 */
package com.calrodor.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrodor.libUtil.HotspotItem;
import com.calrodor.libUtil.WifiApManager;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.ShareUtil;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.firebase.AnalyticsUtil;

public class HotspotInfoDialog extends Dialog
{
    /**
     * Kept for the share click, which runs after the constructor returns.
     */
    Context ctx;
    public HotspotInfoDialog(Context context)
    {
        super(context);
        ctx = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setCancelable(false);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_hotspot_info);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.9);

        getWindow().setAttributes(params);

        //firebase
        new AnalyticsUtil(context).setScreen("메인>핫스팟 정보");

        // ssid, password 값 설정
        WifiApManager mWifiApManager = new WifiApManager(context);
        HotspotItem mCurrentHotspot = mWifiApManager.getHotspotConfig(mWifiApManager.getWifiApConfiguration());
        TextView tvSSID = (TextView) findViewById(R.id.txtSSID);
        TextView txtPwd = (TextView) findViewById(R.id.txtPwd);
        tvSSID.setText(mCurrentHotspot.getSSID());
        txtPwd.setText(mCurrentHotspot.getPreSharedKey());
        // For an open network the password view reads NONE. Because the share text below is built
        // from the views, it also carries NONE.
        if ( mCurrentHotspot.isKeyMgmt_NONE() )
            txtPwd.setText("NONE");

        // The message takes the form [maker  device] followed by the info title, a blank line,
        // then a label:ssid line and a label:password line. For example, with maker A and device B
        // it starts "[A  B] ".
        String sMsg = "[";
        sMsg += Util.getPrefString(ctx, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_MAKER);//carlink_name
        sMsg += "  ";
        sMsg += Util.getPrefString(ctx, Util.PREF_BLUETOOTHINFO.FILE_KEY, Util.PREF_BLUETOOTHINFO.KEY_CONNECT_DEVICE);//device_name
        sMsg += "] ";
        sMsg += context.getResources().getString(R.string.txt_hotspot_info);
        sMsg += "\n\n";
        sMsg += context.getResources().getString(R.string.txt_name_wifi_ssid) + ":" + tvSSID.getText() + "\n";
        sMsg += context.getResources().getString(R.string.txt_password) + ":" + txtPwd.getText() ;
        // A final copy, so the click listener below can capture it.
        final String smsg = sMsg;

        LinearLayout lvShare = (LinearLayout) findViewById(R.id.lvShare);
        lvShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShareUtil.shareMessage(ctx,
                        ctx.getResources().getString(R.string.txt_hotspot_info),
                        smsg
                );
            }
        });

    }

    private String mBtnOkText = null;
    private String mBtnCancelText = null;

    private OnClickListener mOkClick, mCancelClick = null;

    private String mMessage = "";

    public interface OnClickListener
    {
        public void onClick(HotspotInfoDialog dialog);
    }

    public HotspotInfoDialog setNegativeClick(String btnText, OnClickListener click)
    {
        mBtnCancelText = btnText;
        mCancelClick = click;
        return this;
    }

    public HotspotInfoDialog setPositiveClick(String btnText, OnClickListener click)
    {
        mBtnOkText = btnText;
        mOkClick = click;
        return this;
    }

    public HotspotInfoDialog setMessage(String message)
    {
        mMessage = message;
        return this;
    }

    @Override
    public void show()
    {
        super.show();

        Button btnOk = (Button) findViewById(R.id.btnClose);
        // The close button shows the positive text and runs the positive listener after the dialog
        // is dismissed.
        btnOk.setText(mBtnOkText);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();

                if (mOkClick != null)
                    mOkClick.onClick(HotspotInfoDialog.this);
            }
        });

    }
}
