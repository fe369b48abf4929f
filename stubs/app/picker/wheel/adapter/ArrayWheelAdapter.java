// Stand-in for the wheel library's list adapter (Android-PickerView, not served).
package app.picker.wheel.adapter;

import java.util.List;

/**
 * The items a WheelView shows, in order; the wheel draws each item's toString().
 */
public class ArrayWheelAdapter<T> {
    public final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
