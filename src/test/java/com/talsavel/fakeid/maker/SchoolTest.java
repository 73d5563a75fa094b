/*
 * Fills the student card form with seven typed values, a date, a gender and a cropped photo, then
 * checks that the card screen shows all nine values and the photo, and that it saves and shares.
 * The second test submits a photo with no gender chosen and expects a toast and no next screen.
 * Each step goes through the helpers in Screens, which click and then idle the main looper.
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

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Test
    public void filledFormMakesAStudentCardWithAllNineValuesThatSavesAndShares() throws Exception {
        School_Detail_Fill_Activity fill = open(School_Detail_Fill_Activity.class, null);
        type(fill, R.id.school_name, "Green Valley School");
        type(fill, R.id.stud_name, "Arjun Mehta");
        type(fill, R.id.stud_father_name, "Vikram Mehta");
        type(fill, R.id.stud_class, "8 B");
        type(fill, R.id.stud_blood, "O+");
        type(fill, R.id.stud_mob, "9123456780");
        type(fill, R.id.stud_address, "7 Lake Road, Bhopal");
        // Month 3 is April, counted from 0, so the card shows 09-04-2012, with day and month
        // padded to two digits.
        Screens.setDate(fill, R.id.stud_dob, 2012, 3, 9);
        ((RadioGroup) fill.findViewById(R.id.stud_radio_group)).getChildAt(0).performClick();
        Screens.pickPhoto(fill, R.id.stud_browse_image);
        click(fill, R.id.stud_submit);

        School_View_Activity card = next(fill, School_View_Activity.class);
        assertEquals("Green Valley School", text(card, R.id.set_school_name));
        assertEquals("Arjun Mehta", text(card, R.id.set_stud_name));
        assertEquals("Vikram Mehta", text(card, R.id.set_father_name));
        assertEquals("8 B", text(card, R.id.set_stud_class));
        assertEquals("O+", text(card, R.id.set_stud_blood));
        // The first radio button of stud_radio_group, clicked above, shows on the card as Male.
        assertEquals("Male", text(card, R.id.set_stud_gender));
        assertEquals("9123456780", text(card, R.id.set_stud_mob));
        assertEquals("7 Lake Road, Bhopal", text(card, R.id.set_stud_address));
        assertEquals("09-04-2012", text(card, R.id.set_stud_dob));
        Screens.assertPhoto(card, R.id.set_stud_bro_image);

        // stud_image_lay is the card layout whose size the saved JPEG must match.
        Screens.assertSavesAndShares(card, R.id.stud_image_lay, R.id.stud_download, R.id.stud_share);
    }

    @Test
    public void submitWithAPhotoButNoGenderStaysWithItsToast() {
        School_Detail_Fill_Activity fill = open(School_Detail_Fill_Activity.class, null);
        Screens.pickPhoto(fill, R.id.stud_browse_image);
        // The text fields are left empty here, yet the expected answer is the gender toast and no
        // start.
        click(fill, R.id.stud_submit);
        assertToast("Select Gender");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }
}
