/*
 * Final tutorial screen. Pressing the session button or back starts MainActivity in a cleared new
 * task and finishes this screen. Both paths go through close.
 */
package com.calrodor.wifi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class Tutorial_Complete_Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_complete);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnSession)
    void clickSession() {

      close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    private void close(){
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts, so
        // pressing back in MainActivity does not return to the tutorial.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


}
