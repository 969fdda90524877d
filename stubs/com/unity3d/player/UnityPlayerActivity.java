package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player's activity; the Unity engine is not here. A plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
