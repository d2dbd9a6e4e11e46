/*
 * Stand-in for the Unity engine's player activity, which runs the game. The engine is not part of
 * this project and is not rebuilt: this empty Activity only lets the launcher open it.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * The body is empty here, while Unity's own class builds and shows the game's player view.
 */
public class UnityPlayerActivity extends Activity {
}
