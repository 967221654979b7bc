/*
 * Shows a dialog of fifteen colour buttons in a five-column grid, round or square as set by
 * setRoundColorButton. A click closes the dialog and reports the position and colour, and
 * cancelling calls onCancel. Both paths call the listener, so it must be set before show.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * Stand-in for the colour-picker library, which no package registry here serves. It keeps only
 * what ColorPickerActivity calls: a dialog with one button per colour, in the order of that
 * screen's switch; a click reports the colour and closes the dialog, cancelling reports that.
 */
public class ColorPicker {
    private static final String[] COLORS = {"#5C88BE", "#2062AF", "#51C1EE", "#58AEB7", "#59BC10",
            "#8CC453", "#F4B528", "#E87034", "#C2987D", "#DD3E48", "#F84C44", "#CE7777", "#BF89AE",
            "#8C47FB", "#9086BA"};
    private final Activity activity;
    private OnChooseColorListener onChooseColorListener;
    private boolean roundColorButton;

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnChooseColorListener(OnChooseColorListener onChooseColorListener) {
        this.onChooseColorListener = onChooseColorListener;
    }

    public void setRoundColorButton(boolean roundColorButton) {
        this.roundColorButton = roundColorButton;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(5);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            final int position = i;
            final int color = Color.parseColor(COLORS[i]);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);
            Button button = new Button(activity);
            button.setBackground(shape);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onChooseColorListener.onChooseColor(position, color);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            grid.addView(button, params);
        }
        dialog.setContentView(grid);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onChooseColorListener.onCancel();
            }
        });
        dialog.show();
    }
}
