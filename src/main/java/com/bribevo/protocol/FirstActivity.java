/*
 * Entry screen that reads a flag from private SharedPreferences. It then either shows the
 * first-start consent dialog or opens MainActivity and finishes itself. The flag defaults to true,
 * so the dialog appears until FirstStartDialog stores false on agreement.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bribevo.dreamgarden.mfjl.MainActivity;
import com.bribevo.dreamgarden.mfjl.R;

public class FirstActivity extends Activity {

    public static final String KEY = "is_need_show";
    public static final String SP_NAME = "com.example.myapplication";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean isNeedShow = sp.getBoolean(KEY, true);
        if (isNeedShow) {
            FirstStartDialog.show(this);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bars are hidden again when the user returns to this screen.
        SystemBarUtil.hideBottomUIMenu(this);
    }
}
