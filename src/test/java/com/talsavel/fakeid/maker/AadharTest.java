/*
 * Robolectric tests for the Aadhaar flow, driven through the Screens helpers. A fully filled form
 * must open Aadhar_View_Activity with each value on the card's front, show the address side after
 * aadhar_back, and save and share. A submit without a photo must stay on the form.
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
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AadharTest {

    @Test
    public void filledFormMakesACardWhoseFrontAndBackShowItAndThatSavesAndShares() throws Exception {
        Aadhar_Detail_Fill_Activity fill = open(Aadhar_Detail_Fill_Activity.class, null);
        type(fill, R.id.aadhar_name, "Anil Sharma");
        // Months are zero-based here, so (1992, 9, 2) must come out as 02-10-1992 on the card.
        Screens.setDate(fill, R.id.aadhar_dob, 1992, 9, 2);
        ((RadioGroup) fill.findViewById(R.id.aadhar_radio_group)).getChildAt(0).performClick();
        type(fill, R.id.aadhar_id, "1234 5678 9012");
        type(fill, R.id.aadhar_address, "4 Park Street, Kolkata");
        type(fill, R.id.aadhar_hindi_address, "4 पार्क स्ट्रीट, कोलकाता");
        Screens.pickPhoto(fill, R.id.aadhar_browse_image);
        click(fill, R.id.aadhar_submit);

        Aadhar_View_Activity card = next(fill, Aadhar_View_Activity.class);
        // The card opens on its front, with the back hidden until aadhar_back is clicked.
        assertEquals(View.GONE, card.findViewById(R.id.aadhar_back_card).getVisibility());
        assertEquals("Anil Sharma", text(card, R.id.set_aadhar_name));
        assertEquals("02-10-1992", text(card, R.id.set_aadhar_dob));
        // The first child of the gender group is expected to read Male.
        assertEquals("Male", text(card, R.id.set_aadhar_gender));
        assertEquals("1234 5678 9012", text(card, R.id.set_aadhar_id));
        Screens.assertPhoto(card, R.id.set_aadhar_bro_image);

        click(card, R.id.aadhar_back);
        assertEquals(View.GONE, card.findViewById(R.id.aadhar_front_card).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.aadhar_back_card).getVisibility());
        assertEquals("4 Park Street, Kolkata", text(card, R.id.set_aadhar_address));
        assertEquals("4 पार्क स्ट्रीट, कोलकाता", text(card, R.id.set_aadhar_hindi_adrs));
        // The id appears on both sides, so it is checked again on the back.
        assertEquals("1234 5678 9012", text(card, R.id.set_aadhar_id2));

        Screens.assertSavesAndShares(card, R.id.aadhar_image_lay, R.id.aadhar_download, R.id.aadhar_share);
    }

    @Test
    public void submitWithoutAPhotoStaysWithItsToast() {
        Aadhar_Detail_Fill_Activity fill = open(Aadhar_Detail_Fill_Activity.class, null);
        ((RadioGroup) fill.findViewById(R.id.aadhar_radio_group)).getChildAt(0).performClick();
        // A gender is checked but no photo was picked. The flag check fails first, and no activity
        // starts.
        click(fill, R.id.aadhar_submit);
        assertToast("Fill all Fields");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }
}
