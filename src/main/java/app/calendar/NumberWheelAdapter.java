/*
 * Gives a wheel picker the numbers from min to max in steps of 100; for min 100 and max 550,
 * itemCount returns 5, listing 100 to 500.
 */
package app.calendar;

import widget.picker.wheel.adapter.WheelItemSource;

public class NumberWheelAdapter implements WheelItemSource {
    public int min;
    public int max;

    public NumberWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int itemCount() {
        return (max-min)/100+1;
    }

    @Override
    public String itemAt(int i) {
        return min+i*100+"";
    }
}
