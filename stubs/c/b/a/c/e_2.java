// Stand-in for the date picker's select listener (Android-PickerView, not served).
package c.b.a.c;

import java.util.Date;
import android.view.View;

/**
 * a(date, view): the picker hands back the picked date (c.b.a.e.f_2.f()); view is the picker's layout.
 */
public interface e_2 {
    void a(Date date, View v);
}
