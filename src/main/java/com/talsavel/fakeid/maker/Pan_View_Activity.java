/*
 * Builds the PAN card preview from what Pan_Detail_Fill_Activity left behind: the texts come from
 * its static fields, and the photo and signature from PNG byte extras in the launching intent.
 * Download and share both render pan_image_lay through writeCard into a new timestamped JPEG.
 * Download then asks the media scanner to index the file. Share hands the file to a chooser
 * through a FileProvider uri. An interstitial is loaded at start and reloaded after each close,
 * and a download shows it when one is ready.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the filled-in PAN card and saves or shares it as a JPEG rendered from pan_image_lay.
 */
public class Pan_View_Activity extends Activity {

    ImageView pan_v_back, pan_download, pan_share, set_pan_bro_image, set_pan_signature;
    TextView pan_set_head, set_pan_name, set_pan_father_name, set_pan_dob, set_pan_num;
    RelativeLayout pan_image_lay;
    Typeface typeface;
    InterstitialAd admob_interstitial;
    /**
     * Reused for both extras; only the decode right after each read depends on it.
     */
    byte[] byteArray;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pan_view_activity);

        Ad_Global.Get_Banner(this);
        LoadAd();
        Id_Pan_View();
    }

    public void Id_Pan_View() {
        pan_set_head = (TextView) findViewById(R.id.pan_set_head);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        pan_set_head.setTypeface(typeface);

        pan_image_lay = (RelativeLayout) findViewById(R.id.pan_image_lay);
        pan_v_back = (ImageView) findViewById(R.id.pan_v_back);
        pan_download = (ImageView) findViewById(R.id.pan_download);
        pan_share = (ImageView) findViewById(R.id.pan_share);
        set_pan_bro_image = (ImageView) findViewById(R.id.set_pan_bro_image);
        set_pan_signature = (ImageView) findViewById(R.id.set_pan_signature);
        set_pan_name = (TextView) findViewById(R.id.set_pan_name);
        set_pan_father_name = (TextView) findViewById(R.id.set_pan_father_name);
        set_pan_dob = (TextView) findViewById(R.id.set_pan_dob);
        set_pan_num = (TextView) findViewById(R.id.set_pan_num);

        // The fill screen's submit set these statics just before it started this activity.
        set_pan_name.setText(Pan_Detail_Fill_Activity.str_pan_name);
        set_pan_father_name.setText(Pan_Detail_Fill_Activity.str_pan_father_name);
        set_pan_dob.setText(Pan_Detail_Fill_Activity.str_pan_dob);
        set_pan_num.setText(Pan_Detail_Fill_Activity.str_pan_num);

        byteArray = getIntent().getByteArrayExtra("pan_browse_image");
        set_pan_bro_image.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        byteArray = getIntent().getByteArrayExtra("pan_signature");
        set_pan_signature.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));

        pan_v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pan_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        pan_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    public void saveImage() {
        BackPressedAd();
        // The saved copy uses full quality. The ad call above does not block the save.
        File file = writeCard(100);
        // A failed write returns with no toast and no scan.
        if (file == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();

        // Asks the media scanner to index the new file, so gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    public void shareImage() {
        // The lower quality keeps the shared file smaller. Each share writes a new file into the
        // same folder as downloads.
        File file = writeCard(60);
        if (file == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Lets the receiving app read the content uri without needing storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, Ad_Global.app_name + " Create By : " + Ad_Global.give_package);
        // getUriForFile throws unless the authority names a declared FileProvider that exposes
        // this folder.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, Ad_Global.file_provider, file));
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    // Renders the card into "<external storage>/Fake ID Maker/Fake ID Maker<millis>.jpeg", or gives null when it can't
    private File writeCard(int quality) {
        // mkdirs returns false both when the folder exists and when it can't be made. The open
        // below decides, throwing if the folder is missing.
        File folder = new File(Environment.getExternalStorageDirectory(), Ad_Global.app_name);
        folder.mkdirs();
        File file = new File(folder, Ad_Global.app_name + System.currentTimeMillis() + ".jpeg");
        // With the cache enabled, getDrawingCache renders the whole layout as one bitmap.
        // Disabling it afterwards drops that bitmap, so the next save renders the current content.
        pan_image_lay.setDrawingCacheEnabled(true);
        try {
            FileOutputStream fo = new FileOutputStream(file);
            pan_image_lay.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, quality, fo);
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        pan_image_lay.setDrawingCacheEnabled(false);
        return file;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Loads the interstitial that a save shows, and the next one once it is closed
    private void LoadAd() {
        // Replaces the field with a new ad object and starts its load. The listener on that object
        // loads another once it closes, so one is usually ready for the next save.
        admob_interstitial = new InterstitialAd(Pan_View_Activity.this);
        admob_interstitial.setAdUnitId(Ad_Global.AD_Full);
        admob_interstitial.loadAd(new AdRequest.Builder().build());
        admob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                LoadAd();
            }
        });
    }

    private void BackPressedAd() {
        // Shows only an ad that has finished loading; otherwise it starts another load. Either way
        // the save continues without waiting.
        if (admob_interstitial.isLoaded()) {
            admob_interstitial.show();
        } else {
            LoadAd();
        }
    }
}
