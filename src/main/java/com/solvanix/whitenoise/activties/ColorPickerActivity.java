/*
 * The picker dialog is built and shown in onCreate. Its choose callback turns the chosen ARGB int
 * into an upper-case #RRGGBB string and switches on it against fifteen known colours. A match sets
 * the matching style on this activity's theme and stores a name with the hex string through
 * SharedPreferenceManger. A colour with no case changes nothing. Back, from the toolbar arrow or
 * the system key, finishes the activity.
 */
package com.solvanix.whitenoise.activties;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Opens a color picker on launch and switches the theme to match the chosen color. Each choice
 * is also saved.
 */
public class ColorPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        // =============================toolbar======================
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Settings");
        ab.setDisplayHomeAsUpEnabled(true);

        // The up arrow is routed to onBackPressed, which closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // =============================toolbar======================

        findViewById(R.id.view);

        // The listener is attached before show(), so the first choice made in the dialog is
        // already handled.
        ColorPicker colorPicker = new ColorPicker(this);


        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {

                // Integer.toHexString writes an opaque colour with its alpha byte first, so
                // 0xFF5C88BE becomes "FF5C88BE". substring(2) then drops the alpha, leaving
                // "#5C88BE" for the switch.
                String hexColor = Integer.toHexString(color).toUpperCase();
                hexColor = "#" + hexColor.substring(2);
                Log.d("test", "onChooseColor: " + color);
                // Cases are compared by string content and must use the upper-case form built
                // above. A colour not listed falls through with no theme change and nothing saved.
                switch (hexColor) {
                    case "#5C88BE":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeMediumBlue);
                        // Each case stores a name together with the same hex string it matched, so
                        // the saved hex always equals the chosen case label.
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Medium_Blue" , "#5C88BE");
                        break;

                    case "#2062AF":
                        // This case layers AppThemeDarkBlue onto the current theme with applyStyle
                        // and force set to true, instead of calling setTheme. It saves the result
                        // under the name "the".
                        ColorPickerActivity.this.getTheme().applyStyle(R.style.AppThemeDarkBlue , true);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("the" , "#2062AF");
                        Log.d("test", "onChooseColor: "+"hello blue");
                        break;

                    case "#51C1EE":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeLightBlue);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Light_Blue" , "#51C1EE");
                        break;
                    case "#58AEB7":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeDarkGreen);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Dark_Green", "#58AEB7");
                        break;
                    case "#59BC10":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeMediumGreen);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Medium_Green", "#59BC10");
                        break;
                    case "#8CC453":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeLightGreen);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Light_Green", "#8CC453");
                        break;
                    case "#F4B528":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeYellow);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Yellow", "#F4B528");
                        break;
                    case "#E87034":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeOrange);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Orange", "#E87034");
                        break;
                    case "#C2987D":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeBrown);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Brown", "#C2987D");
                        break;
                    case "#DD3E48":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeRed);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Red", "#DD3E48");
                        break;
                    case "#F84C44":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeLightRed);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Light_Red", "#F84C44");
                        break;
                    case "#CE7777":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeRose);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Rose", "#CE7777");
                        break;
                    case "#BF89AE":
                        ColorPickerActivity.this.setTheme(R.style.AppThememove);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Move", "#BF89AE");
                        break;
                    case "#8C47FB":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeDarkPurple);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Dark_Purple", "#8C47FB");
                        break;
                    case "#9086BA":
                        ColorPickerActivity.this.setTheme(R.style.AppThemeLightPurple);
                        SharedPreferenceManger.getInstance(ColorPickerActivity.this).setColorTheme("Light_Purple", "#9086BA");
                        break;


                }
            }

            // Cancelling keeps the current theme and the stored colour.
            @Override
            public void onCancel() {
            }
        });

        // Sets the colour buttons to be drawn round before the dialog is shown.
        colorPicker.setRoundColorButton(true);
        colorPicker.show();


    }

    /**
     * Both the toolbar arrow and the system back key end here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void colorPicker() {

    }
}
