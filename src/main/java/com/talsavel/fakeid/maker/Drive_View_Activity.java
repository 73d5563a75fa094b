/*
 * Shows a filled-in driving card and lets the user save or share a snapshot of it. The text comes
 * from static fields of Drive_Detail_Fill_Activity, and the photo and signature arrive as byte
 * arrays in the launching Intent. onCreate starts an interstitial load, then the banner, then
 * Id_Declaring, which binds the views, copies the text and decodes both images. saveImage and
 * shareImage each capture drive_image_lay's drawing cache and write it as a JPEG in a folder named
 * Ad_Global.app_name on external storage. Save then sends a media-scan broadcast, while share
 * opens a chooser. After each interstitial closes, InterstitialListener and BackScreen load a
 * fresh one, so a later save can show another.
 */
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

public class Drive_View_Activity extends Activity {

    RelativeLayout drive_image_lay;
    TextView drive_set_head;
    ImageView set_lin_bro_image, set_drive_signature, drive_download, drive_share, drive_v_back;
    TextView set_drive_name, set_drive_dob, set_drive_address, set_drive_mob, set_drive_country, set_drive_issue_dt, set_drive_exp_dt;
    Typeface typeface;
    /**
     * bmp holds the decoded photo and bitmap the decoded signature, both kept after they are set
     * on their ImageViews.
     */
    Bitmap bmp, bitmap;
    /**
     * Reused for both Intent extras, so after Id_Declaring it holds only the signature bytes.
     */
    byte[] byteArray;
    /**
     * Replaced by a new instance on every LoadAd call; it stays null only if the first LoadAd
     * throws before assignment.
     */
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;

    /**
     * Adds a smart banner to the adView container. The container stays hidden until an ad loads or
     * opens and is hidden again when a load fails, so an empty slot takes no space.
     */
    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        layout.setVisibility(View.GONE);

        final AdView admob_banner_view = new AdView(Drive_View_Activity.this);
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
        setContentView(R.layout.driving_view_activity);

        // LoadAd runs before the views are bound, so the interstitial starts loading as soon as
        // the screen is created.
        LoadAd();

        loadBannerAd();

        Id_Declaring();

    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout.
     */
    public void Id_Declaring() {
        drive_image_lay = (RelativeLayout) findViewById(R.id.drive_image_lay);
        drive_set_head = (TextView) findViewById(R.id.drive_set_head);

        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        drive_set_head.setTypeface(typeface);


        set_lin_bro_image = (ImageView) findViewById(R.id.set_lin_bro_image);
        set_drive_signature = (ImageView) findViewById(R.id.set_drive_signature);
        drive_download = (ImageView) findViewById(R.id.drive_download);
        drive_share = (ImageView) findViewById(R.id.drive_share);
        drive_v_back = (ImageView) findViewById(R.id.drive_v_back);

        set_drive_name = (TextView) findViewById(R.id.set_drive_name);
        set_drive_dob = (TextView) findViewById(R.id.set_drive_dob);
        set_drive_address = (TextView) findViewById(R.id.set_drive_address);
        set_drive_mob = (TextView) findViewById(R.id.set_drive_mob);
        set_drive_country = (TextView) findViewById(R.id.set_drive_country);
        set_drive_issue_dt = (TextView) findViewById(R.id.set_drive_issue_dt);
        set_drive_exp_dt = (TextView) findViewById(R.id.set_drive_exp_dt);

        // The values are read once from static fields, so those fields must be set before this
        // activity starts, and later changes to them do not update the screen.
        set_drive_name.setText(Drive_Detail_Fill_Activity.str_drive_name);
        set_drive_dob.setText(Drive_Detail_Fill_Activity.str_drive_dob);
        set_drive_address.setText(Drive_Detail_Fill_Activity.str_drive_address);
        set_drive_mob.setText(Drive_Detail_Fill_Activity.str_drive_mob);
        set_drive_country.setText(Drive_Detail_Fill_Activity.str_drive_country);
        set_drive_issue_dt.setText(Drive_Detail_Fill_Activity.str_drive_issuedate);
        set_drive_exp_dt.setText(Drive_Detail_Fill_Activity.str_drive_expirydate);

        // Both extras are expected to hold encoded image bytes, and each is decoded from offset 0
        // over its full length.
        byteArray = getIntent().getByteArrayExtra("drive_browse_image");
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        set_lin_bro_image.setImageBitmap(bmp);

        byteArray = getIntent().getByteArrayExtra("drive_signature");
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        set_drive_signature.setImageBitmap(bitmap);

        drive_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        drive_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        drive_v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Captures whatever drive_image_lay currently draws, so every child of that layout ends up in
     * the saved image.
     */
    public void saveImage() {
        drive_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = drive_image_lay.getDrawingCache();
        // The folder is the external storage root plus "/" plus app_name. The result of mkdirs is
        // not checked, so a missing folder only shows up as an exception when the file is created
        // or opened.
        File file_path = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);
        file_path.mkdirs();
        // The name is app_name followed by the current millisecond time and ".jpeg". A save at
        // time t gives app_nametjpeg with a dot before the extension, so repeated saves get
        // distinct names.
        File file = new File(file_path, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");
        // Runs before the write. It either shows an interstitial that has already loaded or starts
        // a new load, and the write below goes ahead either way.
        BackPressedAd();


        String filepath = file.getPath();
        if (file.exists()) {
            file.delete();
        }

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, unlike the 60 used for sharing.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
            // The cache is turned off only on success. Either exception returns early with the
            // cache still enabled and no toast or broadcast.
            drive_image_lay.setDrawingCacheEnabled(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
        // Asks the media scanner to index the new file so gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filepath)));
        sendBroadcast(intent);
    }

    /**
     * Uses the same capture and write steps as saveImage but with JPEG quality 60 for a smaller
     * file, and it shows no interstitial.
     */
    public void shareImage() {
        drive_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = drive_image_lay.getDrawingCache();
        File file_path = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);
        file_path.mkdirs();
        File file = new File(file_path, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");
        String filepath = file.getPath();
        if (file.exists()) {
            file.delete();
            Log.e("File Browse", "" + file);
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
                Log.e("Not File Browse", "" + file);
            }
            FileOutputStream fo = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            drive_image_lay.setDrawingCacheEnabled(false);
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
        // The file must lie under a path configured for the Ad_Global.file_provider authority, or
        // getUriForFile throws IllegalArgumentException.
        Uri screenshotUri = FileProvider.getUriForFile(this, Ad_Global.file_provider, new File(filepath));
        intent.setType("image/*");
        // Lets the receiving app read the content URI without holding storage permission.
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


    /**
     * Every call builds a new InterstitialAd, dropping the previous one even if it is still
     * loading. Any exception is printed and swallowed.
     */
    private void LoadAd() {
        try {
            admob_interstitial = new InterstitialAd(Drive_View_Activity.this);
            admob_interstitial.setAdUnitId(Ad_Global.AD_Full);
            interstial_adRequest = new AdRequest.Builder().build();
            admob_interstitial.loadAd(interstial_adRequest);

            admob_interstitial.setAdListener(new InterstitialListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onAdClosed acts: a shown interstitial cannot be shown again, so it starts a new load.
     */
    class InterstitialListener extends AdListener {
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

    private void BackScreen() {
        LoadAd();
    }

    /**
     * Handles three cases: a null ad starts a load, a loaded ad is shown, and an ad still loading
     * or failed is replaced by a new load.
     */
    private void BackPressedAd() {
        if (admob_interstitial == null) {
            BackScreen();
        } else if (admob_interstitial.isLoaded()) {
            admob_interstitial.show();
        } else {
            BackScreen();
        }
    }
}
