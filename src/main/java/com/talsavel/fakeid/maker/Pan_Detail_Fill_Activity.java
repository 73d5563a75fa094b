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
import android.widget.RelativeLayout;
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

public class Pan_Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    ImageView pan_browse_image, pan_clear, pan_submit, pan_back_main, pan_signature_set;
    RelativeLayout pan_signature;
    EditText pan_name, pan_father_name, pan_num;
    TextView pan_heading, pan_dob;

    public static final String TAG = "Pan_Detail_Fill";
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static final int REQUEST_SIGN = 15;

    public static String str_pan_name, str_pan_father_name, str_pan_dob, str_pan_num;

    Typeface typeface;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    // 1 once a cropped photo is shown
    int flag = 0;
    File mFileTemp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pan_detail_fill_activity);

        Ad_Global.Get_Banner(this);
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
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

        pan_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), Make_Signature_Activity.class), REQUEST_SIGN);
            }
        });

        pan_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pan_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.newInstance(Pan_Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "pan_dob");
            }
        });

        pan_browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        pan_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_pan_name = pan_name.getText().toString();
                str_pan_father_name = pan_father_name.getText().toString();
                str_pan_dob = pan_dob.getText().toString();
                str_pan_num = pan_num.getText().toString();

                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_SHORT).show();
                } else if (pan_signature_set.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please Make Signature", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(getApplicationContext(), Pan_View_Activity.class);
                    i.putExtra("pan_browse_image", toPng(pan_browse_image));
                    i.putExtra("pan_signature", toPng(pan_signature_set));
                    startActivity(i);
                }
            }
        });

        pan_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                pan_name.getText().clear();
                pan_father_name.getText().clear();
                pan_dob.setText("");
                pan_num.getText().clear();
                pan_signature_set.setImageResource(0);
                pan_browse_image.setImageResource(R.drawable.bro_img);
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
        // A signature pad closed without Done brings no drawing
        if (requestCode == REQUEST_SIGN) {
            try {
                byte[] byteArray = data.getByteArrayExtra("key");
                pan_signature_set.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Please Make Signature", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK) {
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
                pan_browse_image.setImageBitmap(BitmapFactory.decodeFile(mFileTemp.getPath()));
                flag = 1;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The view as it is shown, as PNG bytes
    private static byte[] toPng(ImageView view) {
        view.setDrawingCacheEnabled(true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        view.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 60, baos);
        return baos.toByteArray();
    }

    private void openGallery() {
        flag = 0;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void startCropImage() {
        Intent intent = new Intent(Pan_Detail_Fill_Activity.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        calendar.set(year, month, day);
        pan_dob.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
