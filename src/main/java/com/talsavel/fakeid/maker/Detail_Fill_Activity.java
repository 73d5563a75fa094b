/*
 * Base activity that gives each fill screen its photo and birth-date handling. A subclass calls
 * Photo_Date_Declaration after setContentView, passing its photo view and date view. A photo click
 * runs a gallery pick, copies the picture into mFileTemp and starts a square crop. When the crop
 * returns, the file is shown and flag is set to 1, which the subclasses' submit handlers test. A
 * date click opens a picker seeded from calendar, and onDateSet writes the chosen day back as
 * dd-MM-yyyy.
 */
package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * What the Aadhaar, school ID and PAN fill screens share: the photo, picked from the gallery, copied into
 * temp_photo.jpg and cropped square by CropImage, and the birth date, set through the date picker.
 */
public abstract class Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = "Detail_Fill_Activity";
    /**
     * Both codes come back to onActivityResult below. A subclass that starts its own activities
     * needs other codes, as Pan's 15 does, so that its results fall through here untouched.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    ImageView browse_image;
    TextView dob;
    /**
     * Seeds the picker and keeps the last chosen date. Clear_Photo_Date never resets it.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    // 1 once a cropped photo is shown
    int flag = 0;
    /**
     * Null until Photo_Date_Declaration runs. Every pick on the screen overwrites the same file.
     */
    File mFileTemp;

    public void Photo_Date_Declaration(ImageView browse_image, TextView dob) {
        this.browse_image = browse_image;
        this.dob = dob;

        browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.newInstance(Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "dob");
            }
        });

        // Chosen once per declaration. The copy, the crop and the final decode all use this one
        // path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), Voter_Detail_Fill_Activity.TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), Voter_Detail_Fill_Activity.TEMP_PHOTO_FILE_NAME);
        }
    }

    public void Clear_Photo_Date() {
        flag = 0;
        browse_image.setImageResource(R.drawable.bro_img);
        dob.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop changes nothing here. A cancelled crop leaves flag at 0,
        // because openGallery already cleared it.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                try {
                    // Streams the picked content into the temp file so the crop screen gets a
                    // plain file path. Any failure is only logged, and no crop starts.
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
                browse_image.setImageBitmap(BitmapFactory.decodeFile(mFileTemp.getPath()));
                flag = 1;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The view as it is shown, as PNG bytes
    static byte[] toPng(ImageView view) {
        view.setDrawingCacheEnabled(true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 60 has no effect. The bytes are whatever the view
        // currently draws, including its scaling.
        view.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 60, baos);
        return baos.toByteArray();
    }

    private void openGallery() {
        // Clearing the flag before the pick makes submit refuse until a new crop finishes, even
        // while the old photo still shows.
        flag = 0;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void startCropImage() {
        Intent intent = new Intent(Detail_Fill_Activity.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        // Equal aspect values make the crop selection square.
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // month is zero-based, as in Calendar, so a pick of (1992, 9, 2) gives the text
        // 02-10-1992. The time-of-day fields of calendar are left as they were.
        calendar.set(year, month, day);
        dob.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
