/*
 * Runs the base splash on a transparent background; when it stops, opens MainActivity and finishes
 * itself so back navigation skips the splash.
 */
package com.bribevo.dreamgarden.mfjl;

import android.content.Intent;
import android.graphics.Color;

import com.lztechhuawei.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }


    @Override
    public void onSplashStop() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
