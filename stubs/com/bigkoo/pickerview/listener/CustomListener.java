// Stand-in for the date picker's custom layout listener (Android-PickerView, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * customLayout(view): called once with the picker's inflated layout (option layoutRes), so the
 * caller wires its own confirm, cancel and title.
 */
public interface CustomListener {
    void customLayout(View v);
}
