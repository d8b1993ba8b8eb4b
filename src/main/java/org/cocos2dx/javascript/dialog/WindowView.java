/*
 * A text view showing the amount in large white text on a red background. show adds it to a
 * container, and a tap removes it from whatever parent holds it.
 */
package org.cocos2dx.javascript.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

// Shows the money until tapped.
public class WindowView extends TextView {

    public WindowView(Context context, int type, int money, int last) {
        super(context);
        setText("" + money);
        setTextSize(40);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCCD32F2F);
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    public void show(ViewGroup viewGroup) {
        viewGroup.addView(this);
    }
}
