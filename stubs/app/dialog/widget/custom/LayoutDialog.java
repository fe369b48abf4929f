// Stands in for the custom-layout dialog library (not served): shows a dialog of one layout and
// hands the dialog and the inflated layout to the caller.
package app.dialog.widget.custom;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class LayoutDialog {
    public interface OnBindView {
        void onBind(LayoutDialog dialog, View view);
    }

    public final Dialog dialog;

    public LayoutDialog(AppCompatActivity activity) {
        dialog = new Dialog(activity);
    }

    public static LayoutDialog show(AppCompatActivity activity, int layout, OnBindView onBindView) {
        LayoutDialog layoutDialog = new LayoutDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layout, null);
        onBindView.onBind(layoutDialog, view);
        layoutDialog.dialog.setContentView(view);
        layoutDialog.dialog.show();
        return layoutDialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
