/*
 * A text view that always renders with the app-wide MyApplication.typeface.
 */
package com.pellavio.yjyyb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellavio.yjyyb.MyApplication;

public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whatever typeface is passed in is ignored and MyApplication.typeface is applied instead, so
     * calls to setTypeface(Typeface) cannot change this view's font.
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(MyApplication.typeface);
    }
}
