/*
 * Shows a modal message box with one confirm button and an optional second button, on a borderless
 * transparent window that ignores back presses and outside touches. Callers chain setMessage,
 * setPositiveClick and setNegativeClick, then call show(). show() copies the stored text onto the
 * views and wires the buttons, so setters called after show() take effect only on the next show().
 */
package com.calrodor.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrodor.wifi.R;

/***
 *
 * Popup 다이얼로그
 *
 *
 ***/

public class BaseDialog extends Dialog
{
    public BaseDialog(Context context)
    {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Both flags are off, so the dialog closes only through its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_base, null);
        setContentView(v);
    }

    private String mBtnOkText = null;
    private String mBtnCancelText = null;

    private OnClickListener mOkClick, mCancelClick = null;

    private String mMessage = "";

    public interface OnClickListener
    {
        public void onClick(BaseDialog dialog);
    }

    /**
     * A null or empty btnText hides the negative button at show time, and the listener may be
     * null.
     */
    public BaseDialog setNegativeClick(String btnText, OnClickListener click)
    {
        mBtnCancelText = btnText;
        mCancelClick = click;
        return this;
    }

    public BaseDialog setPositiveClick(String btnText, OnClickListener click)
    {
        mBtnOkText = btnText;
        mOkClick = click;
        return this;
    }

    public BaseDialog setMessage(String message)
    {
        mMessage = message;
        return this;
    }

    @Override
    public void show()
    {
        super.show();

        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvMessage.setText(mMessage);

        Button btnOk = (Button) findViewById(R.id.btnPositive);
        btnOk.setText(mBtnOkText);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the callback runs, so a callback may open another
                // dialog without this one still on screen.
                dismiss();

                if (mOkClick != null)
                    mOkClick.onClick(BaseDialog.this);
            }
        });

        // TextUtils.isEmpty is true for both null and "", so a dialog built without
        // setNegativeClick shows a single button.
        if (TextUtils.isEmpty(mBtnCancelText))
            findViewById(R.id.btnNegative).setVisibility(View.GONE);
        else
        {
            Button btnCancel = (Button) findViewById(R.id.btnNegative);
            btnCancel.setText(mBtnCancelText);
            btnCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();

                    if (mCancelClick != null)
                        mCancelClick.onClick(BaseDialog.this);
                }
            });
        }
    }
}
