/*
 * Builds a four-row ListView in code and turns a row click into an action by position. Three rows
 * open an activity. The share row sends Constants.SHARE_MESSAGE as plain text through a system
 * chooser.
 */
package com.solvanix.whitenoise.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.activties.AudioActivity;
import com.solvanix.whitenoise.activties.ColorPickerActivity;
import com.solvanix.whitenoise.activties.LearnMoreActivity;
import com.solvanix.whitenoise.utils.Constants;

/**
 * Settings tab: audio balance, theme colour, share and learn more, in that order.
 */
public class SettingFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // The array's order fixes the positions onItemClick switches on. Adding or moving a row
        // means changing both.
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.audio_balance), getString(R.string.theme_colour),
                getString(R.string.share), getString(R.string.learn_more)}));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row's index in the array above. A value with no case does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), AudioActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), ColorPickerActivity.class));
                break;
            case 2:
                // ACTION_SEND with type text/plain and EXTRA_TEXT is the standard share intent.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_MESSAGE);
                // createChooser shows the app picker every time, titled with the share label,
                // rather than a remembered default.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
                break;
            case 3:
                // Position 3, the last row.
                startActivity(new Intent(getActivity(), LearnMoreActivity.class));
                break;
        }
    }
}
