/*
 * Robolectric tests for the driving licence flow, built on the same Screens helpers. A form with
 * every field, three dates, a photo and a signature must open Drive_View_Activity showing each
 * value, and must save and share. A second test fixes the order of the submit checks and what
 * clear resets.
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
public class DriveTest {

    @Test
    public void filledFormMakesALicenceWithEveryFieldThatSavesAndShares() throws Exception {
        Drive_Detail_Fill_Activity fill = open(Drive_Detail_Fill_Activity.class, null);
        type(fill, R.id.drive_name, "Ravi Kumar");
        type(fill, R.id.drive_address, "12 MG Road, Pune");
        type(fill, R.id.drive_mob, "9876543210");
        type(fill, R.id.drive_country, "India");
        // Three dates with zero-based months: (1990, 2, 5) must show as 05-03-1990, (2015, 0, 20)
        // as 20-01-2015 and (2035, 11, 31) as 31-12-2035.
        Screens.setDate(fill, R.id.drive_dob, 1990, 2, 5);
        Screens.setDate(fill, R.id.drive_issuedate, 2015, 0, 20);
        Screens.setDate(fill, R.id.drive_expirydate, 2035, 11, 31);
        Screens.pickPhoto(fill, R.id.drive_browse_image);
        Screens.sign(fill, R.id.drive_signature);
        click(fill, R.id.drive_submit);

        Drive_View_Activity card = next(fill, Drive_View_Activity.class);
        assertEquals("Ravi Kumar", text(card, R.id.set_drive_name));
        assertEquals("12 MG Road, Pune", text(card, R.id.set_drive_address));
        assertEquals("9876543210", text(card, R.id.set_drive_mob));
        assertEquals("India", text(card, R.id.set_drive_country));
        assertEquals("05-03-1990", text(card, R.id.set_drive_dob));
        assertEquals("20-01-2015", text(card, R.id.set_drive_issue_dt));
        assertEquals("31-12-2035", text(card, R.id.set_drive_exp_dt));
        Screens.assertPhoto(card, R.id.set_lin_bro_image);
        ImageView signature = (ImageView) card.findViewById(R.id.set_drive_signature);
        // The signature must arrive as a bitmap that Screens.hasDark accepts, so a blank drawing
        // would fail here.
        assertTrue(Screens.hasDark(((BitmapDrawable) signature.getDrawable()).getBitmap()));

        Screens.assertSavesAndShares(card, R.id.drive_image_lay, R.id.drive_download, R.id.drive_share);
    }

    @Test
    public void submitAsksForThePhotoThenTheSignatureAndClearEmptiesTheForm() {
        Drive_Detail_Fill_Activity fill = open(Drive_Detail_Fill_Activity.class, null);
        // The photo is asked for before the signature; the signature toast appears only once a
        // photo exists.
        click(fill, R.id.drive_submit);
        assertToast("Please Select Image");
        Screens.pickPhoto(fill, R.id.drive_browse_image);
        click(fill, R.id.drive_submit);
        assertToast("Please Make Signature");

        Screens.sign(fill, R.id.drive_signature);
        type(fill, R.id.drive_name, "Ravi Kumar");
        Screens.setDate(fill, R.id.drive_dob, 1990, 2, 5);
        // Clear must empty the texts and the date, remove the signature drawable and reset the
        // photo flag, so the next submit asks for the photo again.
        click(fill, R.id.drive_clear);
        assertEquals("", text(fill, R.id.drive_name));
        assertEquals("", text(fill, R.id.drive_dob));
        assertNull(((ImageView) fill.findViewById(R.id.drive_signature_set)).getDrawable());
        click(fill, R.id.drive_submit);
        assertToast("Please Select Image");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }
}
