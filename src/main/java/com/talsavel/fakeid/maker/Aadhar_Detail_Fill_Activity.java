/*
 * Collects the Aadhaar details: a photo and a birth date through the inherited
 * Detail_Fill_Activity helpers, a gender radio choice, an id, and English and Hindi addresses.
 * Submit copies the texts into the public static fields below, which Aadhar_View_Activity reads,
 * and puts only the photo in the intent, as PNG bytes. Id_Aadhar_Declaration must run after
 * setContentView, because it looks up every view in that layout. Clear resets the form without
 * leaving the screen.
 */
package com.talsavel.fakeid.maker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Aadhar_Detail_Fill_Activity extends Detail_Fill_Activity {

    ImageView aadhar_browse_image, aadhar_clear, aadhar_submit, aadhar_back_main;
    EditText aadhar_name, aadhar_id, aadhar_address, aadhar_hindi_address;
    TextView aadhar_heading, aadhar_dob;
    RadioGroup aadhar_radio_group;
    RadioButton radioButton;

    /**
     * These fields carry the texts to the view screen instead of the intent. The texts are written
     * before the checks run, so a refused submit still overwrites them. str_aadhar_gender is set
     * only when the submit succeeds.
     */
    public static String str_aadhar_name, str_aadhar_dob, str_aadhar_gender, str_aadhar_id,
            str_aadhar_address, str_aadhar_hindi_address;

    Typeface typeface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadhar_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        Id_Aadhar_Declaration();
    }

    public void Id_Aadhar_Declaration() {
        aadhar_heading = (TextView) findViewById(R.id.aadhar_heading);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        aadhar_heading.setTypeface(typeface);

        aadhar_back_main = (ImageView) findViewById(R.id.aadhar_back_main);
        aadhar_browse_image = (ImageView) findViewById(R.id.aadhar_browse_image);
        aadhar_clear = (ImageView) findViewById(R.id.aadhar_clear);
        aadhar_submit = (ImageView) findViewById(R.id.aadhar_submit);
        aadhar_name = (EditText) findViewById(R.id.aadhar_name);
        aadhar_dob = (TextView) findViewById(R.id.aadhar_dob);
        aadhar_radio_group = (RadioGroup) findViewById(R.id.aadhar_radio_group);
        aadhar_id = (EditText) findViewById(R.id.aadhar_id);
        aadhar_address = (EditText) findViewById(R.id.aadhar_address);
        aadhar_hindi_address = (EditText) findViewById(R.id.aadhar_hindi_address);

        aadhar_name.setTypeface(typeface);
        aadhar_dob.setTypeface(typeface);
        aadhar_id.setTypeface(typeface);
        aadhar_address.setTypeface(typeface);

        // Hands the photo and date views to the base class. The base class wires their clicks and
        // picks the temp file path. Later its onActivityResult sets the photo and flag.
        Photo_Date_Declaration(aadhar_browse_image, aadhar_dob);

        aadhar_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        aadhar_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_aadhar_name = aadhar_name.getText().toString();
                str_aadhar_dob = aadhar_dob.getText().toString();
                str_aadhar_id = aadhar_id.getText().toString();
                str_aadhar_address = aadhar_address.getText().toString();
                str_aadhar_hindi_address = aadhar_hindi_address.getText().toString();
                // With no gender checked, the group reports -1. findViewById finds no view for
                // that id, so radioButton is null, and the second check catches it.
                radioButton = (RadioButton) findViewById(aadhar_radio_group.getCheckedRadioButtonId());

                // Only the photo flag is tested, so empty text fields pass and reach the card as
                // blanks. The photo test comes first: with neither a photo nor a gender set, the
                // toast names the fields.
                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Fill all Fields", Toast.LENGTH_SHORT).show();
                } else if (radioButton == null) {
                    Toast.makeText(getApplicationContext(), "Select Gender", Toast.LENGTH_SHORT).show();
                } else {
                    str_aadhar_gender = radioButton.getText().toString();

                    Intent i = new Intent(getApplicationContext(), Aadhar_View_Activity.class);
                    // The photo travels as PNG bytes rendered from the view as it is drawn; the
                    // temp file is not read.
                    i.putExtra("aadhar_browse_image", toPng(aadhar_browse_image));
                    startActivity(i);
                }
            }
        });

        aadhar_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the placeholder image, drops the flag and empties the date text. The
                // calendar keeps its last value, so the next picker opens on the date chosen
                // before.
                Clear_Photo_Date();
                aadhar_name.getText().clear();
                aadhar_radio_group.clearCheck();
                aadhar_id.getText().clear();
                aadhar_address.getText().clear();
                aadhar_hindi_address.getText().clear();
            }
        });
    }
}
