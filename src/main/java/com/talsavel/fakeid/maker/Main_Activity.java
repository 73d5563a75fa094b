/*
 * Menu screen that opens one detail-entry activity for each card type. On back it starts
 * Start_Btn_Activity and finishes itself. onCreate must call idDeclaration before setClickerEvent,
 * because the listeners are attached to the fields that idDeclaration assigns.
 */
package com.talsavel.fakeid.maker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Main_Activity extends AppCompatActivity {

    ImageView aadhar_btn, pan_btn, school_btn, driving_btn, voter_btn, back;
    Typeface typeface;
    TextView head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        idDeclaration();
        setClickerEvent();

    }

    /**
     * Binds the header and the six buttons and applies the bundled Poppins font to the header
     * only.
     */
    public void idDeclaration() {

        head = (TextView) findViewById(R.id.head_main);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        head.setTypeface(typeface);

        aadhar_btn = (ImageView) findViewById(R.id.aadhar_btn);
        pan_btn = (ImageView) findViewById(R.id.pan_btn);
        school_btn = (ImageView) findViewById(R.id.school_btn);
        driving_btn = (ImageView) findViewById(R.id.driving_btn);
        voter_btn = (ImageView) findViewById(R.id.voter_btn);
        back = (ImageView) findViewById(R.id.list_back_main);
    }

    /**
     * Each button starts its activity with a new Intent and leaves this screen on the stack, so
     * back from a detail screen returns here.
     */
    public void setClickerEvent() {

        aadhar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aadhar_Detail_Fill_Activity.class);
                startActivity(intent);
            }
        });

        pan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Pan_Detail_Fill_Activity.class);
                startActivity(intent);
            }
        });

        driving_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Drive_Detail_Fill_Activity.class);
                startActivity(intent);
            }
        });

        voter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Voter_Detail_Fill_Activity.class);
                startActivity(intent);
            }
        });

        school_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), School_Detail_Fill_Activity.class);
                startActivity(intent);
            }
        });

        // The back icon goes through onBackPressed, so it behaves exactly like the hardware back
        // key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


    }

    /**
     * super.onBackPressed finishes this activity. Start_Btn_Activity is then started explicitly,
     * so back leads to that screen instead of just closing this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent back_btn = new Intent(getApplicationContext(), Start_Btn_Activity.class);
        startActivity(back_btn);

        finish();
    }
}
