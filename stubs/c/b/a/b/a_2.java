// Stand-in for the picker options of Android-PickerView (not served): what c.b.a.e.f_2 is built from.
package c.b.a.b;

import android.content.Context;

import java.util.Calendar;

/**
 * Picker options, as PeriodSettingActivity sets them:
 * type (constructor) the picker kind (1 options picker, 2 date picker); B the activity it shows in;
 * a the select listener told the picked date; d the custom layout listener; y the layout to inflate
 * (it holds wheels with ids year, month, day); f the date shown on opening; g the first and h the last
 * date that can be picked; R_2 the wheels' line spacing multiplier; P the wheels' divider colour;
 * U whether the wheels loop.
 */
public class a_2 {
    public final int type;
    public Context B;
    public c.b.a.c.e_2 a;
    public c.b.a.c.a_2 d;
    public int y;
    public Calendar f;
    public Calendar g;
    public Calendar h;
    public float R_2 = 1.6F;
    public int P = 0xFFD5D5D5;
    public boolean U = true;

    public a_2(int type) {
        this.type = type;
    }
}
