package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Voter_View_Activity extends Activity {

    TextView vote_set_head, set_voter_name, set_vote_father_name, set_vote_gender,
            set_vote_dob, set_vote_id_num;

    ImageView set_stud_bro_image;

    ImageView vote_download, vote_v_back, vote_share;

    RelativeLayout vote_image_lay;

    Bitmap bmp;

    Typeface typeface;

    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;

    byte[] byteArray;

    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        layout.setVisibility(View.GONE);

        AdView admob_banner_view = new AdView(Voter_View_Activity.this);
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
        setContentView(R.layout.voter_view_activity);

        try {

            loadBannerAd();
            LoadAd();

            ID_Vote_View_Declare();

            } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ID_Vote_View_Declare() {

        vote_image_lay = findViewById(R.id.vote_image_lay);

        vote_set_head = findViewById(R.id.vote_set_head);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        vote_set_head.setTypeface(typeface);

        set_voter_name = findViewById(R.id.set_voter_name);
        set_vote_father_name = findViewById(R.id.set_vote_father_name);
        set_vote_gender = findViewById(R.id.set_vote_gender);
        set_vote_dob = findViewById(R.id.set_vote_dob);
        set_vote_id_num = findViewById(R.id.set_vote_id_num);

        set_stud_bro_image = findViewById(R.id.set_stud_bro_image);

        vote_download = findViewById(R.id.vote_download);
        vote_v_back = findViewById(R.id.vote_v_back);

        vote_share = findViewById(R.id.vote_share);

        set_voter_name.setText(Voter_Detail_Fill_Activity.str_vote_ur_name);
        set_vote_father_name.setText(Voter_Detail_Fill_Activity.str_vote_father_name);
        set_vote_gender.setText(Voter_Detail_Fill_Activity.str_vote_gender);
        set_vote_dob.setText(Voter_Detail_Fill_Activity.str_vote_dob);
        set_vote_id_num.setText(Voter_Detail_Fill_Activity.str_vote_id_num);

        byteArray = getIntent().getByteArrayExtra("vote_browse_image");
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        set_stud_bro_image.setImageBitmap(bmp);

        vote_v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        vote_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                shareImage();

            }
        });

        vote_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                saveImage();

            }
        });

    }

    public void saveImage() {

        vote_image_lay.setDrawingCacheEnabled(true);

        Bitmap bmp = vote_image_lay.getDrawingCache();
        File sdCardDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);
        sdCardDirectory.mkdirs();
        String fileName = Ad_Global.app_name + System.currentTimeMillis() + ".jpeg";
        File image = new File(sdCardDirectory, fileName);

        BackPressedAd();

        String filepath = image.getPath();

        if (image.exists()) {
            image.delete();
        }
        try {
            if (!image.exists()) {
                image.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(image);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
            vote_image_lay.setDrawingCacheEnabled(false);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filepath)));
        sendBroadcast(intent);
    }

    public void shareImage() {
        vote_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = vote_image_lay.getDrawingCache();

        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);
        file.mkdirs();

        String fileName = Ad_Global.app_name + System.currentTimeMillis() + ".jpeg";
        File image = new File(file, fileName);

        String filepath = image.getPath();

        if (image.exists()) {
            image.delete();
        }
        try {
            if (!image.exists()) {
                image.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(image);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            vote_image_lay.setDrawingCacheEnabled(false);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_LONG).show();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri screenshotUri = FileProvider.getUriForFile(this, Ad_Global.file_provider, new File(filepath));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, Ad_Global.app_name + " Create By : " + Ad_Global.give_package);
        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        Intent chooser = Intent.createChooser(intent, "Share image using");
        startActivity(chooser);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void LoadAd() {
        try {
            admob_interstitial = new InterstitialAd(Voter_View_Activity.this);
            admob_interstitial.setAdUnitId(Ad_Global.AD_Full);

            interstial_adRequest = new AdRequest.Builder().build();
            admob_interstitial.loadAd(interstial_adRequest);

            admob_interstitial.setAdListener(new InterstitialListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BackScreen() {
        LoadAd();
    }

    private void BackPressedAd() {
        if (admob_interstitial == null) {
            BackScreen();
        } else {
            if (admob_interstitial.isLoaded()) {
                admob_interstitial.show();
            } else {
                BackScreen();
            }
        }
    }

    class InterstitialListener extends AdListener {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            BackScreen();
        }
    }

}
