// Stand-in for the game itself (engine content, not rebuilt): a plain activity that declares
// action com.welvotec.game.main, which SplashActivity starts.
package com.welvotec.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView text = new TextView(this);
        text.setText("游戏");
        root.addView(text);
        setContentView(root);
    }
}
