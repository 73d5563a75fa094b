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
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class Voter_Detail_Fill_Activity extends Activity implements DatePickerDialog.OnDateSetListener {

    ImageView vote_browse_image, vote_clear, vote_submit;
    ImageView vote_back_main;

    Calendar calendar;
    DateFormat dateFormat;
    SimpleDateFormat simpleDateFormat;

    public static final String TAG = "MainActivity";
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    public static String str_vote_ur_name,
            str_vote_father_name, str_vote_id_num, str_vote_dob, str_vote_gender;

    Typeface typeface;

    EditText vote_ur_name, vote_father_name, vote_id_num;

    TextView vote_heading, vote_dob;

    RadioGroup vote_radio_group;
    RadioButton radioButton;

    int flag = 0;

    File mFileTemp;

    Boolean select_img;

    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        layout.setVisibility(View.GONE);

        AdView admob_banner_view = new AdView(Voter_Detail_Fill_Activity.this);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        admob_banner_view.setAdUnitId(getString(R.string.ad_banner));

        AdRequest adRequestBuilder = new AdRequest.Builder().build();
        layout.addView(admob_banner_view);

        admob_banner_view.loadAd(adRequestBuilder);

        admob_banner_view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                layout.setVisibility(View.VISIBLE);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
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
        setContentView(R.layout.voting_detail_fill_activity);

        try {

            loadBannerAd();
            // All Ids Declaration
            Id_Vote_Declaration();

            calendar = Calendar.getInstance();
            dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            simpleDateFormat.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Start ID Declaration
    public void Id_Vote_Declaration() {

        vote_browse_image = findViewById(R.id.vote_browse_image);
        vote_clear = findViewById(R.id.vote_clear);
        vote_submit = findViewById(R.id.vote_submit);

        vote_heading = findViewById(R.id.vote_heading);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        vote_heading.setTypeface(typeface);

        vote_back_main = findViewById(R.id.vote_back_main);
        vote_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        vote_ur_name = findViewById(R.id.vote_ur_name);
        vote_father_name = findViewById(R.id.vote_father_name);

        vote_id_num = findViewById(R.id.vote_id_num);

        vote_id_num.setTypeface(typeface);
        vote_father_name.setTypeface(typeface);
        vote_ur_name.setTypeface(typeface);

        vote_dob = findViewById(R.id.vote_dob);

        vote_dob.setTypeface(typeface);
        vote_radio_group = findViewById(R.id.vote_radio_group);

        vote_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.newInstance(Voter_Detail_Fill_Activity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "issue_dt");
            }
        });

        // Start Key Board Submit Etc page Click
        vote_id_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vote_submit.performClick();
                    return true;
                }
                return false;
            }
        });


        // The first three characters are letters, the rest digits
        vote_id_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start == 0 || start == 1 || start == 2) {
                    vote_id_num.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                } else {
                    vote_id_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vote_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_vote_ur_name = vote_ur_name.getText().toString();
                str_vote_father_name = vote_father_name.getText().toString();
                str_vote_id_num = vote_id_num.getText().toString();
                str_vote_dob = vote_dob.getText().toString();

                int pos_vote_radio_group = vote_radio_group.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(pos_vote_radio_group);

                if (flag == 0) {
                    Toast.makeText(getApplicationContext(), "Fill all Fields", Toast.LENGTH_SHORT).show();
                } else if(radioButton==null){
                    Toast.makeText(getApplicationContext(), "Select Gender", Toast.LENGTH_SHORT).show();
                }
                else {

                    str_vote_gender = radioButton.getText().toString();

                    Intent i = new Intent(getApplicationContext(), Voter_View_Activity.class);
                    vote_browse_image.setDrawingCacheEnabled(true);
                    Bitmap bmp = vote_browse_image.getDrawingCache();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
                    byte[] vote_browse = baos.toByteArray();

                    i.putExtra("vote_browse_image", vote_browse);
                    i.putExtra("str_vote_ur_name", str_vote_ur_name);
                    i.putExtra("str_vote_father_name", str_vote_father_name);
                    i.putExtra("str_vote_id_num", str_vote_id_num);
                    i.putExtra("str_vote_dob", str_vote_dob);
                    i.putExtra("str_vote_gender", str_vote_gender);

                    startActivity(i);

                }
            }
        });

        vote_browse_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        vote_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                vote_ur_name.getText().clear();
                vote_father_name.getText().clear();
                vote_id_num.getText().clear();
                vote_browse_image.setImageResource(R.drawable.bro_img);
            }
        });

    }
    // End ID Declaration

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();

                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }

            } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                startCropImage();

            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                vote_browse_image.setImageBitmap(bitmap);
                flag = 1;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "cannot take picture", e);
        }
    }

    private void openGallery() {
        flag = 0;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void startCropImage() {
        Intent intent = new Intent(Voter_Detail_Fill_Activity.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 3);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    public void setTextField() {
        vote_dob.setText(simpleDateFormat.format(calendar.getTime()));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        calendar.set(year, month, day);
        setTextField();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
