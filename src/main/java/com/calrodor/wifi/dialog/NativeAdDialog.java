/*
 * Asks the user to confirm quitting the app, showing a medium-rectangle banner ad above the
 * buttons. The ad is hidden if ads were removed by redemption or a premium flag is set. Quit ends
 * the process through the main activity, and cancel just closes the dialog.
 */
package com.calrodor.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrodor.wifi.MainActivity;
import com.calrodor.wifi.R;
import com.calrodor.wifi.Util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/***
 *
 * 앱 종료 확인 다이얼로그
 *
 *
 ***/

public class NativeAdDialog extends Dialog {
    AdRequest mAdRequest = null;
    @BindView(R.id.dialog_button_app_quit) Button quit;
    @BindView(R.id.dialog_button_app_quit_cancel) Button cancel;
    @BindView(R.id.adViewContainer) LinearLayout adViewContainer;

    /**
     * Must be a MainActivity, because the quit handler casts it to one.
     */
    Context mContext; // main activity context

    public NativeAdDialog(Context context, AdRequest adRequest) {
        super(context);
        mAdRequest = adRequest;
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ads_finish);
        // Binding needs the layout set first, since it looks the three annotated views up in it.
        ButterKnife.bind(this);

        boolean bReedem = Util.getPrefBoolean(getContext(), Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_REMOVALADS_REDEEM);
        boolean bPremium = false;
        // The premium flag is read only when no redemption is stored. Either one being true hides
        // the ad container.
        if(!bReedem)
            bPremium = Util.getPrefBoolean(getContext(), Util.PREF_PREMIUM.FILE_KEY, "PREMIUM");

        //Premium 사용이거나 광고 제거 상태면 광고 표시 안함
        if(bReedem || bPremium)
            adViewContainer.setVisibility(View.GONE);
        else
        {
            AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(mContext.getResources().getString(R.string.AD_ID_BANNER_FINISH_DIALOG));
            adViewContainer.addView(adView);
            // The AdView is created in code with the unit id from resources and filled using the
            // caller's request.
            adView.loadAd(mAdRequest);

        }

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.killProcess((MainActivity)mContext, false);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
