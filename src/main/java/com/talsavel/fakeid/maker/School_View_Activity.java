/*
 * Shows a finished school ID card and lets the user save or share it as a JPEG image. onCreate
 * loads a banner ad and an interstitial ad. It then fills the card's text views from static
 * strings held by School_Detail_Fill_Activity and decodes the photo passed as a byte array in the
 * starting intent. The download and share buttons both take a snapshot of the stud_image_lay
 * layout through its drawing cache and write it to a time-stamped file, in a folder named after
 * Ad_Global.app_name on external storage. Saving also triggers the interstitial, and closing that
 * ad loads a new one for the next save.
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

public class School_View_Activity extends Activity
{
    ImageView stud_v_back,stud_share, stud_download;
    RelativeLayout stud_image_lay;
    ImageView set_stud_bro_image;
    TextView school_set_head;
    Typeface typeface;
    /**
     * Every LoadAd call replaces admob_interstitial, so BackPressedAd always checks the most
     * recently requested ad.
     */
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;
    /**
     * bmp holds the decoded photo shown on the card. saveImage and shareImage take their own local
     * snapshot of the whole layout instead, so this field is not what gets written.
     */
    Bitmap bmp, bitmap;
    TextView set_school_name,set_stud_class,set_stud_blood,set_stud_gender,set_stud_name,set_father_name,set_stud_mob,set_stud_address,set_stud_dob;
    byte[] byteArray;

    /**
     * Adds a smart-banner AdView to the adView container. The container stays hidden until an ad
     * loads or opens and is hidden again if loading fails, so no empty space shows when no ad is
     * available.
     */
    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout)findViewById(R.id.adView);
        layout.setVisibility(View.GONE);
        AdView admob_banner_view = new AdView(School_View_Activity.this);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER);
        admob_banner_view.setAdUnitId(getString(R.string.ad_banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        layout.addView(admob_banner_view);
        admob_banner_view.loadAd(adRequest);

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
        setContentView(R.layout.stud_view_activity);
        // The three setup steps share one try, so an exception in an earlier step skips the later
        // ones; for example, a failing banner setup leaves the card unfilled and its buttons
        // without listeners.
        try {
            loadBannerAd();
            LoadAd();
            Id_Stud_Declaration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the card views, copies the entered details into them and wires the back, share and
     * download buttons. The static strings must be set by School_Detail_Fill_Activity before this
     * screen opens; any that is still null leaves its text view empty.
     */
    public void Id_Stud_Declaration() {
        stud_image_lay = (RelativeLayout) findViewById(R.id.stud_image_lay);
        set_stud_bro_image = (ImageView) findViewById(R.id.set_stud_bro_image);

        school_set_head = (TextView) findViewById(R.id.school_set_head);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        school_set_head.setTypeface(typeface);

        set_school_name = (TextView) findViewById(R.id.set_school_name);

        set_stud_class = (TextView) findViewById(R.id.set_stud_class);
        set_stud_blood = (TextView) findViewById(R.id.set_stud_blood);
        set_stud_gender = (TextView) findViewById(R.id.set_stud_gender);

        set_stud_name = (TextView) findViewById(R.id.set_stud_name);
        set_father_name = (TextView) findViewById(R.id.set_father_name);
        set_stud_mob = (TextView) findViewById(R.id.set_stud_mob);
        set_stud_address = (TextView) findViewById(R.id.set_stud_address);
        set_stud_dob = (TextView) findViewById(R.id.set_stud_dob);

        set_school_name.setText(School_Detail_Fill_Activity.str_school_name);
        set_stud_class.setText(School_Detail_Fill_Activity.str_stud_class);
        set_stud_blood.setText(School_Detail_Fill_Activity.str_blood);
        set_stud_gender.setText(School_Detail_Fill_Activity.str_gender);
        set_stud_name.setText(School_Detail_Fill_Activity.str_school_stud_name);
        set_father_name.setText(School_Detail_Fill_Activity.str_stud_father_name);
        set_stud_mob.setText(School_Detail_Fill_Activity.str_stud_mob);
        set_stud_address.setText(School_Detail_Fill_Activity.str_stud_address);
        set_stud_dob.setText(School_Detail_Fill_Activity.str_stud_dob);

        // If the extra is absent, byteArray is null and the length read below throws. onCreate's
        // catch then stops the setup here, so the three buttons get no listeners.
        byteArray = getIntent().getByteArrayExtra("stud_browse_image");

        // Decodes the whole array from offset 0; bytes that do not form a supported image give a
        // null bitmap and an empty ImageView.
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        set_stud_bro_image.setImageBitmap(bmp);

        stud_v_back = (ImageView) findViewById(R.id.stud_v_back);
        stud_share = (ImageView) findViewById(R.id.stud_share);
        stud_download = (ImageView) findViewById(R.id.stud_download);
        stud_v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        stud_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });

        stud_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    /**
     * Saves the card as it is currently drawn: the layout's bitmap is written at JPEG quality 100
     * to <storage>/<app_name>/<app_name><millis>.jpeg, for example <app_name>12345.jpeg when the
     * clock reads 12345 ms. A media-scan broadcast then lets the gallery list the new file.
     */
    public void saveImage() {
        String filepath;
        // The cache must be enabled before getDrawingCache, which can otherwise return null. It is
        // disabled again only after a successful write.
        stud_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = stud_image_lay.getDrawingCache();
        // If the folder cannot be created, opening the stream below throws FileNotFoundException
        // and the method returns without a toast.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The millisecond timestamp gives each save a new name, so the delete below matters only
        // when two saves fall in the same millisecond.
        File mFile1 = new File(folder, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");
        // Shows the interstitial if one is ready, and otherwise requests one; the file is written
        // whether or not an ad appears.
        BackPressedAd();

        filepath = mFile1.getPath();

        if (mFile1.exists()) mFile1.delete();
        try {
            if (!mFile1.exists()) {
                mFile1.createNewFile();
            }

            FileOutputStream fo = new FileOutputStream(mFile1);

            // Quality 100 keeps the most detail for the saved copy, while the shared copy uses 60
            // for a smaller file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
            stud_image_lay.setDrawingCacheEnabled(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The toast and the scan broadcast come only once the write above has succeeded.
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filepath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the same kind of snapshot as saveImage, but at JPEG quality 60 and without the
     * interstitial. It then offers the file to other apps through an ACTION_SEND chooser, with a
     * caption built from Ad_Global.app_name and Ad_Global.give_package.
     */
    public void shareImage() {
        String filepath;
        stud_image_lay.setDrawingCacheEnabled(true);
        Bitmap bmp = stud_image_lay.getDrawingCache();
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Ad_Global.app_name);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        File mFile1 = new File(folder, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");

        filepath = mFile1.getPath();
        if (mFile1.exists()) {
            mFile1.delete();
            Log.e("File Browse", "" + mFile1);
        }
        try {
            if (!mFile1.exists()) {
                mFile1.createNewFile();
                Log.e("Not File Browse", "" + mFile1);
            }

            FileOutputStream fo = new FileOutputStream(mFile1);

            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.close();
            stud_image_lay.setDrawingCacheEnabled(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_LONG).show();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The stream is a content URI of the app's file provider, which the receiving app may read.
        Uri screenshotUri = FileProvider.getUriForFile(this, Ad_Global.file_provider, new File(filepath));
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, Ad_Global.app_name + " Create By : " + Ad_Global.give_package);
        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // The chooser, titled, lets the user pick the app that receives the share intent.
        Intent chooser = Intent.createChooser(share, "Share image using");
        startActivity(chooser);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Creates a fresh interstitial and starts loading it. Once the ad is closed, BackScreen starts
     * the next load, so an ad can be ready for each later save. Load success and failure need no
     * action, because BackPressedAd checks isLoaded when a save happens.
     */
    private void LoadAd() {
        try {
            admob_interstitial = new InterstitialAd(School_View_Activity.this);
            admob_interstitial.setAdUnitId(Ad_Global.AD_Full);
            interstial_adRequest = new AdRequest.Builder().build();
            admob_interstitial.loadAd(interstial_adRequest);
            admob_interstitial.setAdListener(new AdListener() {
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
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BackScreen() {
        LoadAd();
    }

    /**
     * Runs on each save and shows the interstitial only if it has finished loading. If it is
     * missing or still loading, a new request replaces it; for example, a save made while the
     * first ad is still loading starts another request.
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
