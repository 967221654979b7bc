/*
 * Info screen with three tappable images. One opens a Facebook page in a viewer app, one opens a
 * mail chooser with a prefilled feedback message, and one closes the screen. The activity itself
 * is the single click listener and tells the views apart by id.
 */
package com.solvanix.whitenoise.activties;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvanix.whitenoise.R;

public class LearnMoreActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView facebookImg, mailImg, button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_more);
        initElements();
        setListeners();
    }

    private void initElements() {
        facebookImg = findViewById(R.id.facebbokImg);
        mailImg = findViewById(R.id.mail);
        button = findViewById(R.id.done);
    }

    private void setListeners() {
        mailImg.setOnClickListener(this);
        facebookImg.setOnClickListener(this);
        button.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // The checks are separate ifs, but each id belongs to one view, so one action runs per
        // tap.
        if (view.getId() == R.id.facebbokImg) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/example.page/")));

        }
        if (view.getId() == R.id.mail) {
            sendFeedback();
        }
        if (view.getId() == R.id.done) {
            finish();
        }
    }

/**
 * to send feedBack if he want taking his notes
 * */
    private void sendFeedback() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.solvanix_mail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.white_noise_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hint_feedback));
        // The chooser lists apps that accept ACTION_SEND with this type. EXTRA_EMAIL is given as
        // an array of addresses.
        intent.setType("text/html");
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
    }
}
