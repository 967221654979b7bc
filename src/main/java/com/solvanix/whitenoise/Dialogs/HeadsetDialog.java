package com.solvanix.whitenoise.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;

/**
 * Fills the given dialog with the plugged device's name, the current track and a volume bar.
 */
public class HeadsetDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView headsetText;
    private final SeekBar seekBar;

    public HeadsetDialog(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_headset);
        headsetText = dialog.findViewById(R.id.headset_text);
        seekBar = dialog.findViewById(R.id.headset_seekbar);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Shows the dialog only when a device name is known.
     */
    public void setDialogData(String deviceName) {
        Track track = TrackData.getInstance().getCurrentTrack();
        headsetText.setText(context.getString(R.string.headset_plugged, deviceName, track == null ? "" : track.getTrackName()));
        if (deviceName != null)
            dialog.show();
    }
}
