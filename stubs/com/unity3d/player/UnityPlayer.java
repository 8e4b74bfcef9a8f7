// Stand-in for Unity's player class (com.unity3d.player.UnityPlayer): the game sets the activity it runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
