/*
 * Home screen that asks for runtime permissions and offers buttons to share the app, rate it and
 * start making a card in Main_Activity. It also shows a grid of other apps fetched from a web
 * service. On Android 6.0 and later, onCreate requests any missing permissions, and
 * onRequestPermissionsResult restarts the screen through callNextActivity once all of them are
 * granted. GetApps downloads a JSON list in the background and turns each entry into a Feed_Data.
 * On the main thread it appends the results to appList, which the Apps_Adapter of the four-column
 * grid already displays.
 */
package com.talsavel.fakeid.maker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Start_Btn_Activity extends Activity {

    ImageView share_main, create_card;
    /**
     * Name of the shared preferences file read in onCreate.
     */
    public static final String MainPP_SP = "MainPP_data";
    public static final int R_PERM = 2822;
    private GridLayoutManager gridLayout;
    RecyclerView recyclerViewapp;
    Apps_Adapter mAdapter;
    GetApps getApps;
    ImageView rate_main;
    ArrayList<Object> appList;
    TextView moreapp, link;
    String url = "http://apps-server.example/ads_api/getads?Application_id=5";
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST = 112;
    Context context = Start_Btn_Activity.this;
    Feed_Data feedData;
    Typeface typeface;


    /**
     * Same banner setup as the card screen: the adView container is shown only after an ad loads
     * or opens, and it is hidden when loading fails.
     */
    private void loadBannerAd() {
        final RelativeLayout layout = (RelativeLayout)findViewById(R.id.adView);
        layout.setVisibility(View.GONE);
        AdView admob_banner_view = new AdView(Start_Btn_Activity.this);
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
        setContentView(R.layout.activity_start_btn);
        loadBannerAd();

        // Runtime permissions exist only from API 23; below that, manifest permissions are granted
        // at install and this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SharedPreferences data = this.context.getSharedPreferences(MainPP_SP, 0);
            HashMap<String, ?> hashMap = (HashMap) data.getAll();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
                // hasPermissions passes only when every one of these seven permissions is granted.
                final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS};
                // The request is asynchronous, so onCreate goes on to build the screen while the
                // system dialog is open.
                if (!hasPermissions(this.context, PERMISSIONS)) {
                    Log.d("TAG", "@@@ IN IF hasPermissions");
                    ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST);
                } else {
                    // Already granted: stay on this screen instead of relaunching it again
                    Log.d("TAG", "@@@ IN ELSE hasPermissions");
                }
            } else {
                Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
                callNextActivity();
            }

        }

        appList = new ArrayList<>();
        share_main = (ImageView) findViewById(R.id.share_main);
        recyclerViewapp = (RecyclerView) findViewById(R.id.recycler_view_apps);
        moreapp = (TextView) findViewById(R.id.moreapp);
        link = (TextView) findViewById(R.id.privacy_policy_link);
        typeface = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");
        moreapp.setTypeface(typeface);
        link.setTypeface(typeface);
        // Four columns, so the fetched apps fill rows of four; for example, nine apps give three
        // rows.
        gridLayout = new GridLayoutManager(getApplication(), 4);
        recyclerViewapp.setLayoutManager(gridLayout);

        // The adapter wraps appList itself. GetApps appends to that same list on the main thread and
        // notifies the adapter, so no new adapter is needed.
        mAdapter = new Apps_Adapter(getApplication(), appList);
        recyclerViewapp.setAdapter(mAdapter);

        // The fetch runs once each time this screen is created, so a restart through
        // callNextActivity starts a new one.
        getApps = new GetApps();
        getApps.execute();

        share_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_app();
            }
        });

        rate_main = (ImageView) findViewById(R.id.rate_main);
        rate_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate_main();
            }
        });

        create_card = (ImageView) findViewById(R.id.create_card);
        create_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Start_Btn_Activity.this, Main_Activity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Opens this app's store page through a market URI. If no app can handle the URI,
     * startActivity throws and the catch only logs it.
     */
    public void rate_main() {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talsavel.fakeid.maker"));
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a fixed promotional text through a chooser to any app that accepts plain text.
     */
    public void Share_app() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Fake Id Maker");
            String share_msg = "Hurry up! And download our one of the best Fake ID Maker app to make lots of pranks and get fun. \nThe best fake app available on Google Play Store. \nIf you like this Fake id Generator Prank app then share with your friends and family member.\nhttps://play.google.com/store/apps/details?id=com.talsavel.fakeid.maker \n\n";
            intent.putExtra(Intent.EXTRA_TEXT, share_msg);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The screen is restarted only when every permission is granted, as a restart asks again
        // for any that is missing; otherwise nothing else happens.
        switch (requestCode) {
            case REQUEST:
                // hasPermissions checks the current state again rather than reading grantResults,
                // and an empty result from an interrupted request counts as denied.
                if (grantResults.length > 0 && hasPermissions(this.context, permissions)) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                    callNextActivity();
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                }
        }
    }

    /**
     * Returns false at the first permission that is not granted; for example, when CAMERA is
     * denied, the rest are not checked. It returns true below API 23, or when context or
     * permissions is null, because the check is skipped then.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    // Restarts this screen
    public void callNextActivity() {
        // The new instance starts before finish, so the stack keeps one copy of this screen, and
        // its onCreate checks the permissions again.
        Intent intent = new Intent(getApplicationContext(), Start_Btn_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Collects entries into its own list on the background thread and hands them to appList only
     * in onPostExecute, so the adapter's list changes only on the main thread.
     */
    private class GetApps extends AsyncTask<Void, String, Boolean> {
        ArrayList<Object> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns true only when every entry in "data" parses. A missing field throws
         * JSONException, and entries added before it still reach appList.
         */
        protected Boolean doInBackground(Void... arg0) {
            boolean allParsed;
            try {
                HttpHandler sh = new HttpHandler();
                if (sh == null) {
                    allParsed = false;
                } else {
                    // A null body from makeServiceCall counts as a failed fetch: the result is
                    // false and nothing is collected.
                    String jsonStr = sh.makeServiceCall(url);
                    Log.e("json", "" + jsonStr);
                    if (jsonStr != null) {
                        try {
                            // The response must be an object with a "data" array of objects, each
                            // holding the string fields app_name, image_name and package_name. A
                            // missing "data" key throws JSONException and the result is false.
                            JSONArray apps = new JSONObject(jsonStr).getJSONArray("data");
                            if (apps == null) {
                                allParsed = false;
                            } else {
                                for (int i = 0; i < apps.length(); i++) {
                                    JSONObject c = apps.getJSONObject(i);
                                    String app_name = c.getString("app_name");
                                    String image_name = c.getString("image_name");
                                    String package_name = c.getString("package_name");

                                    feedData = new Feed_Data(image_name, app_name, package_name);
                                    fetched.add(feedData);
                                }
                                allParsed = true;
                            }
                        } catch (JSONException e) {
                            Log.e("tag", "Json parsing error: " + e.getMessage());
                            allParsed = false;
                        }
                    } else {
                        Log.e("TAG", "Couldn't get json from server.");
                        allParsed = false;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                allParsed = false;
            }
            return allParsed;
        }

        /**
         * Runs on the main thread and appends whatever was collected without checking the result
         * flag; notifyDataSetChanged then redraws the grid with the new items.
         */
        protected void onPostExecute(Boolean result) {
            Log.e("ad", "ad");
            appList.addAll(fetched);
            mAdapter.notifyDataSetChanged();
        }
    }
}
