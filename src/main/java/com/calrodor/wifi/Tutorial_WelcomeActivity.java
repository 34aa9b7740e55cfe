/*
 * First tutorial screen. Tapping start opens the permission screen on API 23 and above, or the
 * maker-selection screen below that, and then finishes this screen. Back closes the whole task
 * through finishAffinity.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Tutorial_WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.btnWelcomeStart) Button btnWelcomeStart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_welcome);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnWelcomeStart)
    void clickMove() {

        // API 23 brought runtime permissions, so only those versions need the permission step
        // first.
        if(Build.VERSION.SDK_INT >= 23) { //마쉬멜로 이상에서는 권한체크
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectMakerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Finishing keeps the welcome screen out of the back stack.
        finish();

    }

    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it with the same affinity, instead of
        // returning to an earlier screen.
        finishAffinity();
    }


}
