package com.mojang.minecraftpe;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the game engine's main activity: the native engine is not
 * rebuilt, so this shows a plain full-screen placeholder instead.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        view.setTextColor(Color.rgb(0xee, 0xee, 0xee));
        view.setText("Game");
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }
}
