/*
 * Checks the signature pad on its own: a drawn stroke makes a gesture, Clear empties it, and Done
 * hands back the drawing. That drawing comes back as PNG bytes in the result under "key", with
 * result code 111, and the pad finishes.
 */
package com.talsavel.fakeid.maker;

import static com.talsavel.fakeid.maker.Screens.click;
import static com.talsavel.fakeid.maker.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @Test
    public void clearEmptiesThePadAndDoneReturnsTheDrawingAsPng() {
        Make_Signature_Activity pad = open(Make_Signature_Activity.class, null);
        GestureOverlayView signature = (GestureOverlayView) pad.findViewById(R.id.signature);
        Screens.draw(signature);
        assertNotNull(signature.getGesture());
        click(pad, R.id.clear_sign);
        // A second of looper time lets an animated clear finish before the gesture is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(signature.getGesture());

        Screens.draw(signature);
        click(pad, R.id.done_sign);
        assertEquals(111, shadowOf(pad).getResultCode());
        byte[] png = shadowOf(pad).getResultIntent().getByteArrayExtra("key");
        Bitmap drawing = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The returned image is as wide as the pad view and holds the dark stroke.
        assertEquals(signature.getWidth(), drawing.getWidth());
        assertTrue(Screens.hasDark(drawing));
        assertTrue(pad.isFinishing());
    }
}
