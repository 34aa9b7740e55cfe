/*
 * Runs the splash step of the app: it shows the version label and a loading popup, registers the
 * push token with the server, writes default settings, and then walks a chain of server calls
 * before leaving. The chain goes from checkAppUpdate to either an update dialog or checkNewNotice,
 * and from there to either a notice dialog or goMain. goMain opens the main screen or the tutorial
 * after a short delay and finishes this activity. Both response handlers stop early if the
 * activity is finishing and dismiss the shared loading popup. All settings here are kept in the
 * "DEFAULT" preference file.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calrodor.wifi.Util.L;
import com.calrodor.wifi.Util.NoticeRecord;
import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.api.Api;
import com.calrodor.wifi.api.MyResponse;
import com.calrodor.wifi.dialog.BaseDialog;
import com.calrodor.wifi.dialog.NoticeDialog;
import com.calrodor.wifi.dialog.SimpleProgress;
import com.calrodor.wifi.firebase.AnalyticsUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);


        (findViewById(R.id.lv_intro)).setVisibility(View.VISIBLE);

        // 로딩팝업 start
        SimpleProgress.show(this);


        PackageInfo pi = null;
        try {
            // Flags 0 request only the basic package data, which is enough to read the version
            // name shown on the splash.
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        String versionName = pi.versionName;

        ((TextView) findViewById(R.id.etVersion)).setText("V " + versionName);

        {

            String savedToken = Util.getPushToken(IntroActivity.this);
            String deviceId = Util.getDeviceId(IntroActivity.this);
            // The push token is compared with the stored one, and the server is told only when it
            // changes. The new token is saved only when the server accepts it, so a failed
            // registration is retried on the next launch.
            String pushToken = FirebaseInstanceId.getInstance().getToken();
            FirebaseInstanceId.getInstance().getId();

            // TextUtils.equals treats two nulls as equal, so when neither a stored nor a current
            // token exists, no registration is sent.
            if (!TextUtils.equals(savedToken, pushToken)) {
                Api.pushRegister(pushToken, deviceId, new MyResponse() {
                    @Override
                    public void onResponse(int status, JSONObject joResult) {
                        L.d("푸시등록", "pushRegister() : " + status);
                        // optString returns an empty string when resultMsg is absent, so a reply
                        // without that key counts as a failure and the token is not saved.
                        if (joResult.optString("resultMsg").equals("SUCCESS")) {
                            Util.setPushToken(IntroActivity.this, pushToken);
                        }
                    }
                });
            }
        }

        // Starts the asynchronous chain that ends in goMain. The preference writes below run in
        // this same onCreate call and do not wait for any reply.
        checkAppUpdate();


        // 최초 실행 시 기본값 셋팅 시작
        if (!Util.getPrefBoolean(IntroActivity.this, "DEFAULT", "pref_first_run")) {
            // The flag is written before the defaults, so this block runs only while
            // pref_first_run reads false, and later launches skip it.
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_first_run", true);

            //  푸시에 대한 설정
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_push_noti", true); // 푸시 받기


            // 자동설정에 대한 설정
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_auto_mode", true); // 자동설정을 사용 하시겠습니까?
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_connect_noti", true); // 연결 알림
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_connect_condition_runcarspot", true);
            // 소리
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_connect_noti_sound", "content://settings/system/notification_sound"); // 알림-> 소리
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_connect_noti_vibrate", true); // 알림->진동

            Util.setPref(IntroActivity.this, "DEFAULT", "pref_connect_condition_charge", false); // 충전 중 - 연결
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_app_run", false); // 자동차 앱 실행 시 - 연결 안함
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_auto_location", true); // 위치기반 앱 판별 기능 - 사용

            // Stored as the string "true", not a boolean, unlike the other flags here. The
            // backfill below writes the same string form, so any reader must read it as a string.
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_pmode_on", "true"); // 연결 유지 및 배터리 절약


        }
        // 최초 실행 시 기본값 셋팅 끝


        // 최초 실행 시 기존 버전 사용자를 위한 기본값 셋팅 시작

        if (!Util.getPrefSetted(IntroActivity.this, "DEFAULT", "pref_pmode_on")) {
            // Each backfill writes its default only when the key is reported unset, so a value the
            // user already chose is never overwritten.
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_pmode_on", "true");
        }

        if (!Util.getPrefSetted(IntroActivity.this, "DEFAULT", "pref_auto_location")) {
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_auto_location", true);
        }

        if (!Util.getPrefSetted(IntroActivity.this, "DEFAULT", "pref_force_wifi")) {
            Util.setPref(IntroActivity.this, "DEFAULT", "pref_force_wifi", false);
        }

        if (!Util.getPrefSetted(IntroActivity.this, "DEFAULT", "pref_unit")) {
            // The country code comes from the default locale. For example, "US" or "GB" selects
            // mile, while "KR" or an empty country selects km.
            String deviceCountry = Locale.getDefault().getCountry();
            // US and UK share the language code "en", so the country decides: only US and UK
            // devices get miles.
            if (TextUtils.equals(deviceCountry, Locale.US.getCountry()) || TextUtils.equals(deviceCountry, Locale.UK.getCountry())) {
                Util.setPref(IntroActivity.this, "DEFAULT", "pref_unit", "mile");
            } else {
                Util.setPref(IntroActivity.this, "DEFAULT", "pref_unit", "km");
            }
        }

        // 최초 실행 시 기존 버전 사용자를 위한 기본값 셋팅 끝

        new AnalyticsUtil(IntroActivity.this).setScreen();
    }

    private void goMain() {

        // The flag is read now, not when the delayed task runs. Any positive value leads to
        // MainActivity, and zero or a negative value leads to the tutorial.
        final int isSet = Util.getPrefInt(IntroActivity.this, Util.PREF_CARINFO.FILE_KEY, Util.PREF_CARINFO.KEY_ISSET);

        // The no-argument Handler posts to the looper of the calling thread. The 800 ms delay
        // keeps the splash on screen briefly before the switch.
        new Handler().postDelayed(() -> {
            // The user may have left the splash screen during the delay.
            if (isFinishing()) {
                return;
            }
            Intent intent;

            // 차량 설정이 완료된 경우 메인으로, 아니면 튜토리얼로
            if(isSet > 0){
                intent = new Intent(IntroActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                IntroActivity.this.startActivity(intent);
                IntroActivity.this.finish();

            }else{
                intent = new Intent(IntroActivity.this, Tutorial_WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                IntroActivity.this.startActivity(intent);
                IntroActivity.this.finish();

            }
            // Called after startActivity and finish, so the fade applies to this launch.
            IntroActivity.this.overridePendingTransition(0, android.R.anim.fade_in);

        }, 800);
    }

    private void checkAppUpdate() {
        // Guards against starting the request after the activity has begun finishing.
        if (isFinishing()) {
            return;
        }

        Api.appVersionCheck(new MyResponse() {
            @Override
            public void onResponse(int status, JSONObject jo) {

                if (isFinishing()) {
                    return;
                }
                // Dismisses the loading popup that onCreate showed. It is skipped when finishing,
                // because the method returns first.
                SimpleProgress.dismiss();

                String result = jo.optString("resultMsg");
                // An update is offered only for a SUCCESS reply that carries a "data" object. A
                // reply of {"resultMsg":"SUCCESS"} without data, or any failure, goes straight to
                // the notice check.
                if(result.equals("SUCCESS")) {
                    JSONObject jsonObject = jo.optJSONObject("data");

                    if(jsonObject != null) {
                        showNeedUpdate(jsonObject);
                        return;
                    }
                }

                checkNewNotice();

            }
        });


    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it. If no app handles it, or the
     * string cannot be used, the exception is caught and a long toast shows the URL instead.
     */
    private void openWeb(String locationUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(locationUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(IntroActivity.this, "페이지를 열 수 없습니다 : " + locationUrl , Toast.LENGTH_LONG  ).show();
        }
    }


    private void showNewNotice(JSONObject newNotice) {

        // optInt yields 0 when the notice has no noticeIdx, so such notices are all recorded under
        // 0.
        final int noticeIdx = newNotice.optInt("noticeIdx");
        final NoticeDialog dialog = new NoticeDialog(IntroActivity.this, newNotice);
        // The checkbox is looked up in the dialog's own layout, not in the activity's.
        final CheckBox ckDontShow = dialog.findViewById(R.id.ckDontShow);

        // Opening the linked page neither dismisses the dialog nor calls goMain, so the user still
        // has to press close to continue.
        dialog.setOnMoveClick((v) -> {                                                      // 페이지 이동

            if(isFinishing())
                return;
            String locationUrl = newNotice.optString("locationUrl");
            openWeb(locationUrl);


            // The notice is recorded as shown only when "don't show" is checked. Otherwise it
            // appears again on the next launch.
            if (ckDontShow.isChecked())
                NoticeRecord.setShown(getApplicationContext(), noticeIdx);


        });

        dialog.setOnOkClick((v) -> {                                                        // 닫기

            if(isFinishing())
                return;
            if (ckDontShow.isChecked())
                NoticeRecord.setShown(getApplicationContext(), noticeIdx);

            // goMain only posts a delayed task, so dismissing the dialog right after it still
            // happens before the screen switches.
            goMain();
            dialog.dismiss();

        });

        dialog.show();

    }

    private void checkNewNotice() {


        // 로딩팝업 start
        SimpleProgress.show(this);

        Api.boardNotice(new MyResponse() {
            @Override
            public void onResponse(int status, JSONObject jo) {

                if (isFinishing()) {
                    return;
                }
                SimpleProgress.dismiss();

                String result = jo.optString("resultMsg");

                if(result.equals("SUCCESS")) {

                    JSONArray jsonArray = jo.optJSONArray("data");

                    if(jsonArray != null && jsonArray.length() > 0) {
                        // Only the first notice in the array is considered; any later entries are
                        // ignored.
                        JSONObject jsonObject = jsonArray.optJSONObject(0);

                        // A notice that was already recorded as shown falls through to goMain,
                        // just like an empty or failed reply.
                        if (!NoticeRecord.isShown(getApplicationContext(), jsonObject.optInt("noticeIdx"))) {
                            showNewNotice(jsonObject);
                            return;
                        }
                    }
                }
                goMain();
            }
        });



    }

    private void showNeedUpdate(JSONObject updateInfo) {
        // Handles a missing update object the same way as "no update needed".
        if (updateInfo == null) {
            checkNewNotice();
            return;
        }

        String content = updateInfo.optString("content");
        String marketUrl = updateInfo.optString("marketUrl");
        // Only the exact string "Y" forces the update. A missing flag gives an empty string, which
        // is not forced.
        boolean isForced = updateInfo.optString("forcedFlag").equals("Y");

        BaseDialog dialog = new BaseDialog(IntroActivity.this);
        dialog.setMessage(content);
        dialog.setPositiveClick("Update", (d) -> {
            // The splash finishes before the store opens, so leaving the store does not return to
            // this screen, and the chain stops here.
            finish();
            // 마켓 주소가 없으면 스토어의 앱 페이지로 이동
            openWeb(TextUtils.isEmpty(marketUrl) ? "market://details?id=" + getPackageName() : marketUrl);
        });
        // With back and outside-touch cancel both disabled, the dialog closes only through its
        // buttons. A forced update therefore leaves Update as the only way forward.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 강제 업데이트가 아니면 나중에 하기 허용
        if (!isForced) {
            // Later resumes the chain at the notice check, which shows its own loading popup.
            dialog.setNegativeClick("나중에", (d) -> checkNewNotice());
        }

        dialog.show();
    }
}
