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

public class Aadhar_Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    ImageView aadhar_browse_image, aadhar_clear, aadhar_submit, aadhar_back_main;
    EditText aadhar_name, aadhar_id, aadhar_address, aadhar_hindi_address;
    TextView aadhar_heading, aadhar_dob;
    RadioGroup aadhar_radio_group;
    RadioButton radioButton;

    public static final String TAG = "Aadhar_Detail_Fill";
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    public static String str_aadhar_name, str_aadhar_dob, str_aadhar_gender, str_aadhar_id,
            str_aadhar_address, str_aadhar_hindi_address;

    Typeface typeface;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    // 1 once a cropped photo is shown
    int flag = 0;
    File mFileTemp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aadhar_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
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

        aadhar_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        aadhar_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.newInstance(Aadhar_Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "aadhar_dob");
            }
        });

        aadhar_browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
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
                radioButton = (RadioButton) findViewById(aadhar_radio_group.getCheckedRadioButtonId());

                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Fill all Fields", Toast.LENGTH_SHORT).show();
                } else if (radioButton == null) {
                    Toast.makeText(getApplicationContext(), "Select Gender", Toast.LENGTH_SHORT).show();
                } else {
                    str_aadhar_gender = radioButton.getText().toString();

                    Intent i = new Intent(getApplicationContext(), Aadhar_View_Activity.class);
                    aadhar_browse_image.setDrawingCacheEnabled(true);
                    Bitmap bmp = aadhar_browse_image.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
                    i.putExtra("aadhar_browse_image", baos.toByteArray());
                    startActivity(i);
                }
            }
        });

        aadhar_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                aadhar_name.getText().clear();
                aadhar_dob.setText("");
                aadhar_radio_group.clearCheck();
                aadhar_id.getText().clear();
                aadhar_address.getText().clear();
                aadhar_hindi_address.getText().clear();
                aadhar_browse_image.setImageResource(R.drawable.bro_img);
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
                aadhar_browse_image.setImageBitmap(BitmapFactory.decodeFile(mFileTemp.getPath()));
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
        Intent intent = new Intent(Aadhar_Detail_Fill_Activity.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        calendar.set(year, month, day);
        aadhar_dob.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
