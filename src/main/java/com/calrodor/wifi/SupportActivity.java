/*
 * Shows a support form where the user enters an email address and a message, picks question or
 * suggestion, and sends the result to the server through Api.suggestRegister. ButterKnife binds
 * the views in onCreate, after setContentView, so the bound fields can be used only from that
 * point on. The checks run one after another and stop at the first failure, which shows a toast.
 * Only when every check passes is a progress dialog shown and the request sent. The response
 * callback ends the screen whether the server reports success or not.
 */
package com.calrodor.wifi;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrodor.wifi.Util.Util;
import com.calrodor.wifi.api.Api;
import com.calrodor.wifi.api.MyResponse;
import com.calrodor.wifi.dialog.SimpleProgress;
import com.calrodor.wifi.firebase.AnalyticsUtil;

import org.json.JSONObject;

public class SupportActivity extends AppCompatActivity {



    /**
     * Holds this activity so the click listener and the response callback can use it as a Context;
     * it is set in onCreate before the listener can fire.
     */
    Context mCtx;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etContent) EditText etContent;
    @BindView(R.id.ivSend)
    Button ivSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Must follow setContentView, because binding looks up etEmail, etContent and ivSend in
        // the inflated layout; until this runs, those fields are null.
        ButterKnife.bind(this);
        new AnalyticsUtil(this).setScreen();
        this.mCtx = this;

        String titles = getString(R.string.txt_tit_suggest);
        //헤더 세팅
        ActionBar mActionbar = getSupportActionBar();
        // Turns on the custom centred-title layout and the up arrow; a press on the up arrow
        // arrives in onOptionsItemSelected as android.R.id.home.
        mActionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        mActionbar.setElevation(4);
        mActionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        mActionbar.setCustomView(R.layout.app_bar_center);
        //현재 액션바 타이틀
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        // toolbar_title belongs to the app_bar_center layout, so the lookup above finds it only
        // after setCustomView has run.
        title.setText(titles);



        // The radio buttons are looked up directly instead of being bound, and the click lambda
        // below captures these locals.
        RadioButton typeQuestion =  findViewById(R.id.rdType1);
        RadioButton typeSuggestion = findViewById(R.id.rdType2);
        ivSend.setOnClickListener(v -> {

            // The checks run in this order: email present, email format, content present, type
            // chosen. Because of trim, an email made only of spaces fails here. The values sent
            // later are the untrimmed text.
            if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                Toast.makeText(mCtx, getResources().getString(R.string.txt_req_suggest_email),
                        Toast.LENGTH_SHORT).show();
            }else {
                //이메일 확인하기
                if (!Util.checkEmail(etEmail.getText().toString().trim())) {
                    // Shows the same message as the empty case, so a missing address and a
                    // malformed one look the same to the user.
                    Toast.makeText(mCtx, getResources().getString(R.string.txt_req_suggest_email), Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        Toast.makeText(mCtx, getResources().getString(R.string.txt_req_suggest_content),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if ((!typeQuestion.isChecked() && !typeSuggestion.isChecked())) {
                            Toast.makeText(mCtx, getResources().getString(R.string.txt_req_suggest_type), Toast.LENGTH_SHORT).show();
                        } else {
                            //여기서 보내기
                            String type = "";
                            // Question is sent if it is checked; otherwise the type is suggestion,
                            // which the check above has made sure is checked.
                            if (typeQuestion.isChecked()) {
                                type = "QUESTION";
                            } else {
                                type = "SUGGESTION";
                            }
                            String email = etEmail.getText().toString();
                            String content = etContent.getText().toString();


                            // The value read from the personal-info preferences under the
                            // push-token key is passed as the first argument of suggestRegister.
                            String mac = Util.getPrefString(mCtx, Util.PREF_PERSONALINFO.FILE_KEY, Util.PREF_PERSONALINFO.KEY_PUSHTOKEN);
                            // The progress dialog stays up until the callback below dismisses it.
                            SimpleProgress.show(mCtx);
                            Api.suggestRegister(mac, type, email, content, new MyResponse() {
                                @Override
                                public void onResponse(int statusCode, JSONObject data) {

                                    // Skips all UI work if the activity is already closing when
                                    // the reply arrives.
                                    if (isFinishing())
                                        return;
                                    SimpleProgress.dismiss();
                                    String code = data.optString("resultMsg");
                                    // Only a resultMsg equal to SUCCESS counts as success; if the
                                    // key is absent, optString returns an empty string, which
                                    // falls into the error branch.
                                    if (code.equals("SUCCESS")) {
                                        data.optJSONObject("data");

                                        Toast.makeText(mCtx, getResources().getString(R.string.txt_suggest_complete), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        // Both outcomes end with finish, so the form is not kept
                                        // open for another try.
                                        Toast.makeText(mCtx, getResources().getString(R.string.txt_calrodor_error_unknown), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /* LEFT BACK KEY HANDLER */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }



}
