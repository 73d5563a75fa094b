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
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.FileProvider;
import android.util.Log;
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

public class Aadhar_View_Activity extends Activity {

    ImageView aadhar_front, aadhar_back, set_aadhar_bro_image, aadhar_v_back, aadhar_share,aadhar_download;
    TextView aadhar_head, set_aadhar_name, set_aadhar_dob, set_aadhar_gender, set_aadhar_id, set_aadhar_address, set_aadhar_hindi_adrs, set_aadhar_id2;
    Typeface typeface;
    RelativeLayout aadhar_image_lay;
    PercentRelativeLayout aadhar_front_card, aadhar_back_card;
    byte byteArray[];
    Bitmap bmp;
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;

    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        layout.setVisibility(View.GONE);
        // Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
        final AdView admob_banner_view = new AdView(this);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        admob_banner_view.setAdUnitId(getString(R.string.ad_banner));

        // Create an ad request.
        AdRequest adRequestBuilder = new AdRequest.Builder().build();

        // Add the banner view to the layout
        layout.addView(admob_banner_view);

        // Start loading the ad in the background
        admob_banner_view.loadAd(adRequestBuilder);

        // This sets the ad listener for the banner.
        admob_banner_view.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
                // Since the parent of Banner AD is hidden by default, we need to make it visible when ad is loaded.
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
        setContentView(R.layout.aadhar_view_activity);

        loadBannerAd();
        LoadAd();
        Id_Aadhar_View();

    }

    public void Id_Aadhar_View() {
        aadhar_front = (ImageView) findViewById(R.id.aadhar_front);
        aadhar_back = (ImageView) findViewById(R.id.aadhar_back);
        aadhar_head = (TextView) findViewById(R.id.aadhar_head);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        aadhar_head.setTypeface(typeface);
        aadhar_image_lay = (RelativeLayout)findViewById(R.id.aadhar_image_lay);
        aadhar_front_card = (PercentRelativeLayout) findViewById(R.id.aadhar_front_card);
        aadhar_back_card = (PercentRelativeLayout) findViewById(R.id.aadhar_back_card);
        aadhar_v_back = (ImageView) findViewById(R.id.aadhar_v_back);
        aadhar_share = (ImageView) findViewById(R.id.aadhar_share);
        aadhar_download = (ImageView) findViewById(R.id.aadhar_download);

        set_aadhar_name = (TextView) findViewById(R.id.set_aadhar_name);
        set_aadhar_dob = (TextView) findViewById(R.id.set_aadhar_dob);
        set_aadhar_gender = (TextView) findViewById(R.id.set_aadhar_gender);
        set_aadhar_id = (TextView) findViewById(R.id.set_aadhar_id);
        set_aadhar_bro_image = (ImageView) findViewById(R.id.set_aadhar_bro_image);
        set_aadhar_address = (TextView) findViewById(R.id.set_aadhar_address);
        set_aadhar_hindi_adrs = (TextView) findViewById(R.id.set_aadhar_hindi_adrs);
        set_aadhar_id2 = (TextView) findViewById(R.id.set_aadhar_id2);

        aadhar_back_card.setVisibility(View.GONE);
        aadhar_front_card.setVisibility(View.VISIBLE);
        aadhar_front.setImageResource(R.drawable.front1);
        aadhar_back.setImageResource(R.drawable.back);

        set_aadhar_name.setText(Aadhar_Detail_Fill_Activity.str_aadhar_name);
        set_aadhar_dob.setText(Aadhar_Detail_Fill_Activity.str_aadhar_dob);
        set_aadhar_gender.setText(Aadhar_Detail_Fill_Activity.str_aadhar_gender);
        set_aadhar_id.setText(Aadhar_Detail_Fill_Activity.str_aadhar_id);

        byteArray = getIntent().getByteArrayExtra("aadhar_browse_image");
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        set_aadhar_bro_image.setImageBitmap(bmp);

        aadhar_front.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                aadhar_back_card.setVisibility(View.GONE);
                aadhar_front_card.setVisibility(View.VISIBLE);
                aadhar_front.setImageResource(R.drawable.front1);
                aadhar_back.setImageResource(R.drawable.back);

                set_aadhar_name.setText(Aadhar_Detail_Fill_Activity.str_aadhar_name);
                set_aadhar_dob.setText(Aadhar_Detail_Fill_Activity.str_aadhar_dob);
                set_aadhar_gender.setText(Aadhar_Detail_Fill_Activity.str_aadhar_gender);
                set_aadhar_id.setText(Aadhar_Detail_Fill_Activity.str_aadhar_id);

                byteArray = getIntent().getByteArrayExtra("aadhar_browse_image");
                bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                set_aadhar_bro_image.setImageBitmap(bmp);
            }
        });
        aadhar_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                aadhar_back_card.setVisibility(View.VISIBLE);
                aadhar_front_card.setVisibility(View.GONE);
                aadhar_front.setImageResource(R.drawable.front);
                aadhar_back.setImageResource(R.drawable.back1);

                set_aadhar_address.setText(Aadhar_Detail_Fill_Activity.str_aadhar_address);
                set_aadhar_hindi_adrs.setText(Aadhar_Detail_Fill_Activity.str_aadhar_hindi_address);
                set_aadhar_id2.setText(Aadhar_Detail_Fill_Activity.str_aadhar_id);
            }
        });

        aadhar_v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        aadhar_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
        aadhar_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    public void saveImage() {
        aadhar_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = aadhar_image_lay.getDrawingCache();
        File mainfolder = new File((Environment.getExternalStorageDirectory().toString()+"/"+Ad_Global.app_name));
        mainfolder.mkdirs();
        File myfile = new File(mainfolder, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");
        BackPressedAd();
        String filepath = myfile.getPath();
        if (myfile.exists()) {
            myfile.delete();
        }
        try {
            if(!myfile.exists()) {
                myfile.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(myfile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
            aadhar_image_lay.setDrawingCacheEnabled(false);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Toast.makeText(getApplicationContext(),"Download Successfully",Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filepath)));
        sendBroadcast(intent);

    }

    public void shareImage() {

        aadhar_image_lay.setDrawingCacheEnabled(true);

        Bitmap bmp = aadhar_image_lay.getDrawingCache();
        File mainfolder = new File((Environment.getExternalStorageDirectory().toString()+"/"+Ad_Global.app_name));
        mainfolder.mkdirs();
        File myfile = new File(mainfolder, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");

        String filepath = myfile.getPath();
        if (myfile.exists()) {
            myfile.delete();
            Log.e("File Browse", "" + myfile);
        }
        try {
            if(!myfile.exists()) {
                myfile.createNewFile();
                Log.e("Not File Browse", "" + myfile);
            }
            FileOutputStream fo = new FileOutputStream(myfile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            aadhar_image_lay.setDrawingCacheEnabled(false);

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

        Intent openInChooser = Intent.createChooser(intent, "Share image using");
        startActivity(openInChooser);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void LoadAd() {
        try {
            admob_interstitial = new InterstitialAd(this);
            admob_interstitial.setAdUnitId(Ad_Global.AD_Full);
            interstial_adRequest = new AdRequest.Builder().build();
            admob_interstitial.loadAd(interstial_adRequest);
            admob_interstitial.setAdListener(new BackAdListener());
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
        } else if (admob_interstitial.isLoaded()) {
            admob_interstitial.show();
        } else {
            BackScreen();
        }
    }

    // Reloads the interstitial once the shown one is closed
    class BackAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            BackScreen();
        }
    }
}
