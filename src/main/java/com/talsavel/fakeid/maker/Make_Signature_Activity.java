/*
 * Lets the user draw a signature on a GestureOverlayView and returns it to the caller as PNG
 * bytes. On Done, the overlay's drawing cache is compressed and put in the result Intent under
 * "key", and the activity finishes. Clear wipes the strokes so drawing can start again.
 */
package com.talsavel.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import java.io.ByteArrayOutputStream;

public class Make_Signature_Activity extends Activity {

    Button done_sign, clear_sign;
    GestureOverlayView signature;
    /**
     * Passed to setResult as the result code, not a request code, so the caller must check for
     * resultCode 111 to get the bytes.
     */
    int REQUEST_SIGNATURE = 111;
    int path = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_activity);

        signature = (GestureOverlayView) findViewById(R.id.signature);
        done_sign = (Button) findViewById(R.id.done_sign);
        clear_sign = (Button) findViewById(R.id.clear_sign);


        done_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    signature.setDrawingCacheEnabled(true);
                    Bitmap bmp = signature.getDrawingCache();
                    signature.setBackgroundColor(Color.TRANSPARENT);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect on the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] b = byteArrayOutputStream.toByteArray();
                    Intent in1 = new Intent();

                    in1.putExtra("key", b);
                    setResult(REQUEST_SIGNATURE, in1);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        clear_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any running clear animation first, then clears the strokes with an
                // animated fade.
                signature.cancelClearAnimation();
                signature.clear(true);
            }
        });


    }

    /**
     * Going back sets no result, so the caller gets RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
