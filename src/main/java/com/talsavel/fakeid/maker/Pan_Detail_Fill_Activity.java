/*
 * Collects the PAN details: name, father's name, number, a photo and birth date through the base
 * class, and a signature drawn in Make_Signature_Activity. Submit copies the texts into static
 * fields that Pan_View_Activity reads, and sends the photo and signature as PNG bytes. The
 * signature comes back to this class's onActivityResult under REQUEST_SIGN. That method then
 * passes every result on to the base class for the photo handling.
 */
package com.talsavel.fakeid.maker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Pan_Detail_Fill_Activity extends Detail_Fill_Activity {

    ImageView pan_browse_image, pan_clear, pan_submit, pan_back_main, pan_signature_set;
    RelativeLayout pan_signature;
    EditText pan_name, pan_father_name, pan_num;
    TextView pan_heading, pan_dob;

    /**
     * Kept apart from the base class's 0x1 and 0x3, so the base ignores signature results.
     */
    public static final int REQUEST_SIGN = 15;

    public static String str_pan_name, str_pan_father_name, str_pan_dob, str_pan_num;

    Typeface typeface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pan_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        Id_Pan_Declaration();
    }

    public void Id_Pan_Declaration() {
        pan_heading = (TextView) findViewById(R.id.pan_heading);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        pan_heading.setTypeface(typeface);

        pan_back_main = (ImageView) findViewById(R.id.pan_back_main);
        pan_browse_image = (ImageView) findViewById(R.id.pan_browse_image);
        pan_clear = (ImageView) findViewById(R.id.pan_clear);
        pan_submit = (ImageView) findViewById(R.id.pan_submit);
        pan_name = (EditText) findViewById(R.id.pan_name);
        pan_father_name = (EditText) findViewById(R.id.pan_father_name);
        pan_dob = (TextView) findViewById(R.id.pan_dob);
        pan_num = (EditText) findViewById(R.id.pan_num);
        pan_signature = (RelativeLayout) findViewById(R.id.pan_signature);
        pan_signature_set = (ImageView) findViewById(R.id.pan_signature_set);

        pan_name.setTypeface(typeface);
        pan_father_name.setTypeface(typeface);
        pan_dob.setTypeface(typeface);
        pan_num.setTypeface(typeface);

        Photo_Date_Declaration(pan_browse_image, pan_dob);

        pan_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pan_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pad's result returns to onActivityResult below under this code.
                startActivityForResult(new Intent(getApplicationContext(), Make_Signature_Activity.class), REQUEST_SIGN);
            }
        });

        pan_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_pan_name = pan_name.getText().toString();
                str_pan_father_name = pan_father_name.getText().toString();
                str_pan_dob = pan_dob.getText().toString();
                str_pan_num = pan_num.getText().toString();

                // The checks run photo first, then signature. The text fields are never checked,
                // so empty ones reach the card as blanks.
                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_SHORT).show();
                } else if (pan_signature_set.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please Make Signature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(getApplicationContext(), Pan_View_Activity.class);
                    i.putExtra("pan_browse_image", toPng(pan_browse_image));
                    // toPng renders the view as drawn, so the signature bytes are the scaled image
                    // shown in the form.
                    i.putExtra("pan_signature", toPng(pan_signature_set));
                    startActivity(i);
                }
            }
        });

        pan_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clear_Photo_Date();
                pan_name.getText().clear();
                pan_father_name.getText().clear();
                pan_num.getText().clear();
                // Resource id 0 removes the drawable, so the next submit asks for a signature
                // again.
                pan_signature_set.setImageResource(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A signature pad closed without Done brings no drawing
        if (requestCode == REQUEST_SIGN) {
            // The result code is not checked. Missing data or missing "key" bytes cause a null
            // dereference that is caught and turned into a toast, and the previous signature
            // stays.
            try {
                byte[] byteArray = data.getByteArrayExtra("key");
                pan_signature_set.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Make Signature", Toast.LENGTH_SHORT).show();
            }
        }
        // Passing every result on lets gallery and crop results reach the base class, and
        // REQUEST_SIGN matches neither of its codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
