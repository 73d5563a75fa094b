/*
 * Fills the PAN form through Screens with typed values, a date from the picker, a picked and
 * cropped photo and a drawn signature. It then checks that the card screen shows each value and
 * saves and shares the card as an image. The second test checks that a photo alone doesn't get the
 * form past its signature check.
 */
package com.talsavel.fakeid.maker;

import static com.talsavel.fakeid.maker.Screens.assertToast;
import static com.talsavel.fakeid.maker.Screens.click;
import static com.talsavel.fakeid.maker.Screens.next;
import static com.talsavel.fakeid.maker.Screens.open;
import static com.talsavel.fakeid.maker.Screens.text;
import static com.talsavel.fakeid.maker.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanTest {

    @Test
    public void filledFormMakesAPanCardWithPhotoAndSignatureThatSavesAndShares() throws Exception {
        Pan_Detail_Fill_Activity fill = open(Pan_Detail_Fill_Activity.class, null);
        type(fill, R.id.pan_name, "Meera Iyer");
        type(fill, R.id.pan_father_name, "Suresh Iyer");
        type(fill, R.id.pan_num, "ABCDE1234F");
        // DatePicker months count from 0, so month 0 is January and the card shows 26-01-1988.
        Screens.setDate(fill, R.id.pan_dob, 1988, 0, 26);
        Screens.pickPhoto(fill, R.id.pan_browse_image);
        // sign() draws on Make_Signature_Activity and hands its image back; the card must show it
        // with a dark stroke.
        Screens.sign(fill, R.id.pan_signature);
        click(fill, R.id.pan_submit);

        // The form starts the card screen, and next() opens it with the form's own intent.
        Pan_View_Activity card = next(fill, Pan_View_Activity.class);
        assertEquals("Meera Iyer", text(card, R.id.set_pan_name));
        assertEquals("Suresh Iyer", text(card, R.id.set_pan_father_name));
        assertEquals("ABCDE1234F", text(card, R.id.set_pan_num));
        assertEquals("26-01-1988", text(card, R.id.set_pan_dob));
        Screens.assertPhoto(card, R.id.set_pan_bro_image);
        ImageView signature = (ImageView) card.findViewById(R.id.set_pan_signature);
        assertTrue(Screens.hasDark(((BitmapDrawable) signature.getDrawable()).getBitmap()));

        Screens.assertSavesAndShares(card, R.id.pan_image_lay, R.id.pan_download, R.id.pan_share);
    }

    @Test
    public void submitWithAPhotoButNoSignatureStaysWithItsToast() {
        Pan_Detail_Fill_Activity fill = open(Pan_Detail_Fill_Activity.class, null);
        Screens.pickPhoto(fill, R.id.pan_browse_image);
        // With no signature the form shows its toast and starts nothing.
        click(fill, R.id.pan_submit);
        assertToast("Please Make Signature");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }
}
