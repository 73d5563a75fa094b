/*
 * Collects the school ID details: school name, student name, father's name, class, blood group,
 * mobile and address. A photo and birth date come through the base class, and gender comes from a
 * radio group. Submit copies the texts into static fields that School_View_Activity reads, and
 * sends only the photo as PNG bytes. Id_Stud_Declaration must run after setContentView, because
 * every lookup depends on that layout.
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

public class School_Detail_Fill_Activity extends Detail_Fill_Activity {

    ImageView stud_browse_image, stud_clear, stud_submit, stud_back_main;
    EditText school_name, stud_name, stud_father_name, stud_class, stud_blood, stud_mob, stud_address;
    TextView stud_heading, stud_dob;
    RadioGroup stud_radio_group;
    RadioButton radioButton;

    /**
     * These fields are the hand-off to the view screen. The texts are overwritten on every submit,
     * before the checks run. str_gender is set only when the submit succeeds.
     */
    public static String str_school_name, str_stud_class, str_blood, str_gender, str_school_stud_name,
            str_stud_father_name, str_stud_mob, str_stud_address, str_stud_dob;

    Typeface typeface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stud_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        Id_Stud_Declaration();
    }

    public void Id_Stud_Declaration() {
        stud_heading = (TextView) findViewById(R.id.stud_heading);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        stud_heading.setTypeface(typeface);

        stud_back_main = (ImageView) findViewById(R.id.stud_back_main);
        stud_browse_image = (ImageView) findViewById(R.id.stud_browse_image);
        stud_clear = (ImageView) findViewById(R.id.stud_clear);
        stud_submit = (ImageView) findViewById(R.id.stud_submit);
        school_name = (EditText) findViewById(R.id.school_name);
        stud_name = (EditText) findViewById(R.id.stud_name);
        stud_father_name = (EditText) findViewById(R.id.stud_father_name);
        stud_class = (EditText) findViewById(R.id.stud_class);
        stud_blood = (EditText) findViewById(R.id.stud_blood);
        stud_mob = (EditText) findViewById(R.id.stud_mob);
        stud_address = (EditText) findViewById(R.id.stud_address);
        stud_dob = (TextView) findViewById(R.id.stud_dob);
        stud_radio_group = (RadioGroup) findViewById(R.id.stud_radio_group);

        school_name.setTypeface(typeface);
        stud_name.setTypeface(typeface);
        stud_father_name.setTypeface(typeface);
        stud_class.setTypeface(typeface);
        stud_blood.setTypeface(typeface);
        stud_mob.setTypeface(typeface);
        stud_address.setTypeface(typeface);
        stud_dob.setTypeface(typeface);

        // Hands the photo and date views to the base class, which handles their clicks, the temp
        // file, the crop and the flag.
        Photo_Date_Declaration(stud_browse_image, stud_dob);

        stud_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        stud_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_school_name = school_name.getText().toString();
                str_school_stud_name = stud_name.getText().toString();
                str_stud_father_name = stud_father_name.getText().toString();
                str_stud_class = stud_class.getText().toString();
                str_blood = stud_blood.getText().toString();
                str_stud_mob = stud_mob.getText().toString();
                str_stud_address = stud_address.getText().toString();
                str_stud_dob = stud_dob.getText().toString();
                // With no gender checked, the id is -1 and the lookup gives null, which the second
                // check below reports.
                radioButton = (RadioButton) findViewById(stud_radio_group.getCheckedRadioButtonId());

                // Only the photo flag stands for "all fields". Blank texts pass and appear on the
                // card as blanks. The photo check comes first, so with nothing set the fields
                // toast shows.
                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Fill all Fields", Toast.LENGTH_SHORT).show();
                } else if (radioButton == null) {
                    Toast.makeText(getApplicationContext(), "Select Gender", Toast.LENGTH_SHORT).show();
                } else {
                    str_gender = radioButton.getText().toString();

                    Intent i = new Intent(getApplicationContext(), School_View_Activity.class);
                    // Only the photo goes into the intent, rendered from the view as currently
                    // drawn; the texts travel through the statics set above.
                    i.putExtra("stud_browse_image", toPng(stud_browse_image));
                    startActivity(i);
                }
            }
        });

        stud_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the photo, flag and date text, then empties every text field and unchecks
                // the gender. The picker calendar keeps its last date.
                Clear_Photo_Date();
                school_name.getText().clear();
                stud_name.getText().clear();
                stud_father_name.getText().clear();
                stud_class.getText().clear();
                stud_blood.getText().clear();
                stud_mob.getText().clear();
                stud_address.getText().clear();
                stud_radio_group.clearCheck();
            }
        });
    }
}
