// Stand-in for the date picker's custom layout listener (Android-PickerView, not served).
package c.b.a.c;

import android.view.View;

/**
 * customLayout(view): called once with the picker's inflated layout (option y), so the caller wires
 * its own confirm, cancel and title.
 */
public interface a_2 {
    void customLayout(View v);
}
