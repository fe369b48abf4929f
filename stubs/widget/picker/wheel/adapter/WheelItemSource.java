// Stands in for the scroll picker library's item source (not served): the items a ScrollPickerView shows.
package widget.picker.wheel.adapter;

public interface WheelItemSource {
    int itemCount();

    String itemAt(int i);
}
