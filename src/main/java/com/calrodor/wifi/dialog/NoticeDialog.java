/*
 * Shows a notice built from a JSON object with an optional title, text, image and go button, on a
 * non-cancelable transparent window. Callers set the go and OK click listeners, then call show().
 * show() fills the views from the JSON and hides each part whose value is empty before the window
 * appears.
 */
package com.calrodor.wifi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.L;

import org.json.JSONObject;

public class NoticeDialog extends Dialog
{
    private static final String TAG = NoticeDialog.class.getSimpleName();

    private Activity act;
    private JSONObject data;

    private View.OnClickListener mOkClick, mMoveClick = null;

    public NoticeDialog(Activity act, JSONObject data)
    {
        super(act);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_notice);

        this.act = act;
        this.data = data;
    }

    public void setOnMoveClick(View.OnClickListener click)
    {
        mMoveClick = click;
    }

    public void setOnOkClick(View.OnClickListener click)
    {
        mOkClick = click;
    }

    @Override
    public void show()
    {
        // A finishing or absent activity has no live window to attach the dialog to, so show()
        // quietly does nothing then.
        if (act == null || act.isFinishing())
            return;

        L.d(TAG, "show : " + data.toString());

        // optString returns an empty string for a missing key, so absent fields end up hidden
        // below.
        String title = data.optString("title");
        String content = data.optString("content");
        String locationUrl = data.optString("locationUrl");
        String imgPath = data.optString("imgPath");

        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        final TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
        final ImageView ivNotice = (ImageView) findViewById(R.id.ivNotice);
        final Button btnMove = (Button) findViewById(R.id.btnGo);
        final Button btnOk = (Button) findViewById(R.id.btnOk);

        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setText(title);

        if (TextUtils.isEmpty(content))
            tvMessage.setVisibility(View.GONE);
        else
            tvMessage.setText(content);

        // The URL itself is not read here. It only decides whether the go button is shown, and the
        // listener set by setOnMoveClick handles the click.
        if (!TextUtils.isEmpty(locationUrl))
        {
            btnMove.setOnClickListener(mMoveClick);
        }
        else
        {
            btnMove.setVisibility(View.GONE);
        }

        btnOk.setOnClickListener(mOkClick);

        if (TextUtils.isEmpty(imgPath))
            ivNotice.setVisibility(View.GONE);
        else
        {
            // Glide ties the image load to the activity's lifecycle.
            Glide.with(act).load(imgPath).dontAnimate().into(ivNotice);
        }

        // Called last, so the window opens with its content already filled.
        super.show();
    }

}
