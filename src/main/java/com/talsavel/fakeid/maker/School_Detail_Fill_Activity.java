package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class School_Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    ImageView stud_browse_image, stud_clear, stud_submit, stud_back_main;
    EditText school_name, stud_name, stud_father_name, stud_class, stud_blood, stud_mob, stud_address;
    TextView stud_heading, stud_dob;
    RadioGroup stud_radio_group;
    RadioButton radioButton;

    public static final String TAG = "School_Detail_Fill";
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    public static String str_school_name, str_stud_class, str_blood, str_gender, str_school_stud_name,
            str_stud_father_name, str_stud_mob, str_stud_address, str_stud_dob;

    Typeface typeface;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    // 1 once a cropped photo is shown
    int flag = 0;
    File mFileTemp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stud_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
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

        stud_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        stud_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.newInstance(School_Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "stud_dob");
            }
        });

        stud_browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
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
                radioButton = (RadioButton) findViewById(stud_radio_group.getCheckedRadioButtonId());

                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Fill all Fields", Toast.LENGTH_SHORT).show();
                } else if (radioButton == null) {
                    Toast.makeText(getApplicationContext(), "Select Gender", Toast.LENGTH_SHORT).show();
                } else {
                    str_gender = radioButton.getText().toString();

                    Intent i = new Intent(getApplicationContext(), School_View_Activity.class);
                    stud_browse_image.setDrawingCacheEnabled(true);
                    Bitmap bmp = stud_browse_image.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
                    i.putExtra("stud_browse_image", baos.toByteArray());
                    startActivity(i);
                }
            }
        });

        stud_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                school_name.getText().clear();
                stud_name.getText().clear();
                stud_father_name.getText().clear();
                stud_class.getText().clear();
                stud_blood.getText().clear();
                stud_mob.getText().clear();
                stud_address.getText().clear();
                stud_dob.setText("");
                stud_radio_group.clearCheck();
                stud_browse_image.setImageResource(R.drawable.bro_img);
            }
        });

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), Voter_Detail_Fill_Activity.TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), Voter_Detail_Fill_Activity.TEMP_PHOTO_FILE_NAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    Voter_Detail_Fill_Activity.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE && data.getStringExtra(CropImage.IMAGE_PATH) != null) {
                stud_browse_image.setImageBitmap(BitmapFactory.decodeFile(mFileTemp.getPath()));
                flag = 1;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openGallery() {
        flag = 0;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void startCropImage() {
        Intent intent = new Intent(School_Detail_Fill_Activity.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        calendar.set(year, month, day);
        stud_dob.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
