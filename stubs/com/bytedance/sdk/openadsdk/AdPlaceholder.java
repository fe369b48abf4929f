// Stand-in for the ad SDK (not served): the plain view shown for an ad made up locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class AdPlaceholder {

    /** A solid block with the word 广告 and, in its top right corner, the given mark. */
    static FrameLayout create(Context context, String mark, View.OnClickListener onMark) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.parseColor("#5B8DEF"));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        view.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView markView = new TextView(context);
        markView.setText(mark);
        markView.setTextColor(Color.WHITE);
        markView.setPadding(24, 12, 24, 12);
        markView.setOnClickListener(onMark);
        view.addView(markView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }
}
