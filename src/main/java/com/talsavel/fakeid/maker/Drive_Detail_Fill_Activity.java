/*
 * Collects driving-licence style details (name, address, mobile, country, three dates, a cropped
 * photo and a hand-drawn signature) and passes them to Drive_View_Activity. The photo goes through
 * three steps: the gallery pick is copied into mFileTemp, cropped to a square by CropImage, then
 * decoded back into drive_browse_image, which sets check to 1. The signature comes back from
 * Make_Signature_Activity as PNG bytes. Each date field sets flag before opening the shared date
 * picker, and onDateSet reads flag to decide which Calendar and TextView to update. Submit accepts
 * the form only once check is 1 and a signature drawable exists.
 */
package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Drive_Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    ImageView drive_submit,drive_clear,drive_browse_image,drive_signature_set,back_main;
    /**
     * Written by the submit handler and kept as statics, so they outlive this activity instance
     * and can be read elsewhere; country, expiry and issue date are stored here but are not put in
     * the intent.
     */
    public static String  str_drive_name, str_drive_address, str_drive_mob,str_drive_dob, str_drive_country,str_drive_expirydate,str_drive_issuedate;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Request codes for the photo flow; onActivityResult switches on them only when resultCode is
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_GALLERY      = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
    /**
     * Compared against the result code, not the request code, in onActivityResult; REQUEST_SIGN is
     * the request code sent to Make_Signature_Activity.
     */
    public static final int REQUEST_SIGNATURE = 112;

    /**
     * Scratch image file chosen in Id_Declaration. It receives the gallery copy, its path is
     * handed to CropImage, and it is decoded again after cropping.
     */
    File mFileTemp;
    public static final String TAG = "MainActivity";
    RelativeLayout drive_signature;



    Typeface typeface;
    EditText drive_name, drive_address, drive_country,drive_mob;
    Calendar calendar;
    DateFormat dateFormat;
    TextView drive_heading,drive_dob,drive_expirydate,drive_issuedate;
    String issue_dt,exp_dt,dob;
    SimpleDateFormat simpleDateFormat,simpleDateFormat2;
    android.app.DatePickerDialog datePickerDialog_issue, datePickerDialog_dob, datePickerDialog_exp;
    /**
     * Which date field the picker is editing: 1 expiry, 2 date of birth, 3 issue date; 0 means
     * none has been opened yet.
     */
    int flag = 0;
    String tag;
    /**
     * calendar holds date of birth, calendar2 the issue date and calendar3 the expiry; each keeps
     * the last pick and seeds the next dialog for its field, starting from the current date.
     */
    Calendar calendar2, calendar3;
    SimpleDateFormat simpleDateFormat3;
    public static final int REQUEST_SIGN = 15;
    Boolean select_img;
    /**
     * 1 only after a cropped photo has been decoded into drive_browse_image; openGallery and the
     * clear button reset it to 0, which blocks submit.
     */
    int check = 0;

    /**
     * Builds a smart banner in code, adds it to the adView container, and keeps the container
     * hidden until the ad loads or opens.
     */
    private void loadBannerAd() {

        final RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        AdView admob_banner_view = new AdView(this);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        admob_banner_view.setAdUnitId(getString(R.string.ad_banner));
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        adView.addView(admob_banner_view);
        admob_banner_view.loadAd(adRequest_banner);
        admob_banner_view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load leaves the empty container collapsed, so it takes no layout space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adView.setVisibility(View.VISIBLE);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driving_detail_fill_activity);
        // Any exception from ad setup, view binding or font loading is only printed, leaving the
        // screen partly wired instead of crashing.
        try {
            loadBannerAd();
            Id_Declaration();
            calendar= Calendar.getInstance();
            calendar2= Calendar.getInstance();
            calendar3= Calendar.getInstance();
            dateFormat=DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            // Date text shown in the three date fields; the picker's zero-based month index 2 with
            // day 5 is printed as "05-03-" followed by the four-digit year.
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, applies the asset font, wires every click listener and picks the temp file
     * location; it must run after setContentView, or findViewById returns null.
     */
    public void Id_Declaration() {

        drive_signature = (RelativeLayout) findViewById(R.id.drive_signature);

        drive_heading=(TextView) findViewById(R.id.drive_heading);
        // If the font asset cannot be read, createFromAsset throws and the rest of the setup is
        // skipped through the catch in onCreate.
        typeface=Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        drive_heading.setTypeface(typeface);

        back_main = (ImageView) findViewById(R.id.back_main);
        back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        drive_browse_image = (ImageView) findViewById(R.id.drive_browse_image);
        drive_signature_set = (ImageView) findViewById(R.id.drive_signature_set);

        drive_issuedate= (TextView) findViewById(R.id.drive_issuedate);
        drive_expirydate= (TextView) findViewById(R.id.drive_expirydate);
        drive_dob= (TextView) findViewById(R.id.drive_dob);
        drive_name = (EditText) findViewById(R.id.drive_name);
        drive_address = (EditText) findViewById(R.id.drive_address);
        drive_mob = (EditText) findViewById(R.id.drive_mob);
        drive_country = (EditText) findViewById(R.id.drive_country);

        drive_issuedate.setTypeface(typeface);
        drive_expirydate.setTypeface(typeface);
        drive_dob.setTypeface(typeface);
        drive_name.setTypeface(typeface);
        drive_address.setTypeface(typeface);
        drive_mob.setTypeface(typeface);
        drive_country.setTypeface(typeface);


        drive_clear = (ImageView) findViewById(R.id.drive_clear);

        drive_submit = (ImageView) findViewById(R.id.drive_submit);

        drive_issuedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag must be set before the dialog appears, because onDateSet receives no field
                // identity and relies on it alone.
                flag = 3;
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(Drive_Detail_Fill_Activity.this, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(),"issue_dt");
            }
        });

        drive_expirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                // All three dialogs share one fragment tag; only flag tells their results apart.
                DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(Drive_Detail_Fill_Activity.this, calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH), calendar3.get(Calendar.DAY_OF_MONTH));
                datePickerDialog1.show(getFragmentManager(), "issue_dt");
            }
        });

        drive_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                DatePickerDialog datePickerDialog2 = DatePickerDialog.newInstance(Drive_Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog2.show(getFragmentManager(), "issue_dt");
            }
        });

        drive_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These statics are overwritten on every tap, even when the validation below
                // rejects the form.
                str_drive_name = drive_name.getText().toString();
                str_drive_address = drive_address.getText().toString();
                str_drive_mob = drive_mob.getText().toString();
                str_drive_dob = drive_dob.getText().toString();
                str_drive_country = drive_country.getText().toString();
                str_drive_expirydate = drive_expirydate.getText().toString();
                str_drive_issuedate = drive_issuedate.getText().toString();

                // check is 0 until a crop result has been shown, so a default or cleared
                // placeholder image does not count as a photo.
                if(check == 0)
                {
                    Toast.makeText(getApplicationContext(),"Please Select Image",Toast.LENGTH_SHORT).show();
                }else{
                    // The clear button sets resource 0, which leaves no drawable, so this test
                    // also catches a cleared signature.
                    if(drive_signature_set.getDrawable() == null )
                    {
                        Toast.makeText(getApplicationContext(),"Please Make Signature",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(getApplicationContext(), Drive_View_Activity.class);

                        Bitmap b;
                        // The drawing cache captures the view as rendered at its on-screen size,
                        // not the source bitmap. For PNG the quality argument 60 is ignored
                        // because the format is lossless.
                        drive_signature_set.setDrawingCacheEnabled(true);
                        b = drive_signature_set.getDrawingCache();
                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                        b.compress(Bitmap.CompressFormat.PNG, 60, bs);
                        byte[] drive_signature = bs.toByteArray();

                        Bitmap b1;
                        drive_browse_image.setDrawingCacheEnabled(true);
                        b1 = drive_browse_image.getDrawingCache();
                        ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
                        b1.compress(Bitmap.CompressFormat.PNG, 60, bs1);
                        byte[] drive_browse = bs1.toByteArray();


                        // The receiver reads these exact keys; both images travel as PNG byte
                        // arrays in the intent extras.
                        intent.putExtra("drive_browse_image", drive_browse);
                        intent.putExtra("drive_signature", drive_signature);
                        intent.putExtra("drive_name", str_drive_name);
                        intent.putExtra("drive_address", str_drive_address);
                        intent.putExtra("drive_mob", str_drive_mob);
                        intent.putExtra("drive_dob", str_drive_dob);
                        startActivity(intent);
                    }
                }
            }
        });

        drive_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),Make_Signature_Activity.class);
                // The returned signature bytes are handled in onActivityResult under REQUEST_SIGN.
                startActivityForResult(intent,REQUEST_SIGN);

            }
        });

        drive_browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        // The temp file sits in the root of external storage when it is mounted, otherwise in the
        // app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        }
        else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }


        drive_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting check forces a new photo pick before the next submit.
                check = 0;
                drive_name.getText().clear();
                drive_address.getText().clear();
                drive_mob.getText().clear();
                drive_country.getText().clear();
                drive_issuedate.setText("");
                drive_dob.setText("");
                drive_expirydate.setText("");
                // Resource 0 removes the drawable, which is what the submit check tests for.
                drive_signature_set.setImageResource(0);
                drive_browse_image.setImageResource(R.drawable.bro_img);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Any reply to REQUEST_SIGN enters this branch whatever its result code. A cancelled
        // signature screen can return a null intent, and the resulting exception is turned into
        // the toast below.
        if (resultCode == REQUEST_SIGNATURE  || requestCode == REQUEST_SIGN) {
            try {

                // Make_Signature_Activity is expected to return the PNG bytes under the extra
                // "key".
                byte[] byteArray = intent.getByteArrayExtra("key");
                Bitmap mutableBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                drive_signature_set.setImageBitmap(mutableBitmap);

            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Please Make Signature",Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_GALLERY:

                    try {

                        // The picked content URI is copied into a real file because CropImage is
                        // given a file path, not a URI.
                        InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);

                        copyStream(inputStream, fileOutputStream);

                        fileOutputStream.close();
                        inputStream.close();

                        startCropImage();

                    } catch (Exception e) {

                        Log.e(TAG, "Error while creating temp file", e);
                    }

                    break;
                case REQUEST_CODE_TAKE_PICTURE:

                    // The camera intent writes straight to mFileTemp or the provider URI, so
                    // cropping can start without a copy.
                    startCropImage();
                    break;
                case REQUEST_CODE_CROP_IMAGE:

                    // A null path means cropping produced no result; returning here also skips the
                    // super call at the end.
                    String path = intent.getStringExtra(CropImage.IMAGE_PATH);
                    if (path == null) {

                        return;
                    }

                    // The image is decoded from mFileTemp rather than from the returned path, so
                    // the two must refer to the same file.
                    Bitmap mutableBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                    drive_browse_image.setImageBitmap(mutableBitmap);
                    check = 1;
                    break;
            }
        }

        // Reached for every result except a crop with no path.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {

            output.write(buffer, 0, bytesRead);
        }
    }

    @SuppressWarnings("unused")
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            }
            else {
                // Without external storage the camera writes through the app's internal content provider
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "cannot take picture", e);
        }
    }

    /**
     * Clearing check before the pick means a cancelled pick still disables submit, even if a photo
     * is already shown.
     */
    private void openGallery() {
        check = 0;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * CropImage reads mFileTemp's path. Equal aspect values of 3 and 3 give a square crop, and
     * SCALE lets the library scale the selection.
     */
    private void startCropImage() {

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Formats the calendar that matches flag into its TextView; when flag is 0 nothing changes.
     */
    public void setTextField()
    {
        if(flag == 2){
            drive_dob.setText(simpleDateFormat.format (calendar.getTime()));
        }else if(flag == 3) {
            drive_issuedate.setText(simpleDateFormat.format (calendar2.getTime()));
        }else if (flag == 1)
        {
            drive_expirydate.setText(simpleDateFormat.format (calendar3.getTime()));
        }
    }

    /**
     * Stores the picked date in the calendar chosen by flag, which also becomes the next dialog's
     * starting date, then refreshes the text. monthOfYear is zero-based, which is what
     * Calendar.set expects, so 11 means December.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        if(flag == 2) {
            calendar.set(year, monthOfYear, dayOfMonth);
        }else if(flag == 3) {
            calendar2.set(year, monthOfYear, dayOfMonth);
        } else if(flag == 1)
        {
            calendar3.set(year, monthOfYear, dayOfMonth);
        }
        setTextField();
    }
}
