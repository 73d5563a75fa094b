/*
 * Robolectric tests drive the voter form screen through the Screens helpers and read the results
 * from its views. The first fills every field, picks a photo and submits with the done key, then
 * checks each value on the card screen and that the card saves and shares. The other two check the
 * square crop of a picked photo and that an incomplete submit shows a toast and starts no screen.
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

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoterTest {

    @Test
    public void doneOnTheIdNumberMakesAVoterCardThatSavesAndShares() throws Exception {
        Voter_Detail_Fill_Activity fill = open(Voter_Detail_Fill_Activity.class, null);
        type(fill, R.id.vote_ur_name, "Sita Devi");
        type(fill, R.id.vote_father_name, "Ram Lal");
        type(fill, R.id.vote_id_num, "A");
        // The ID takes letters, so its input class must be text; the mask drops variation and flag
        // bits so only the class is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) fill.findViewById(R.id.vote_id_num)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(fill, R.id.vote_id_num, "ABC1234567");
        // The month is zero-based: 6 here comes back on the card as 07, shown day-month-year as
        // 15-07-1985.
        Screens.setDate(fill, R.id.vote_dob, 1985, 6, 15);
        ((RadioGroup) fill.findViewById(R.id.vote_radio_group)).getChildAt(1).performClick();
        Screens.pickPhoto(fill, R.id.vote_browse_image);
        ((TextView) fill.findViewById(R.id.vote_id_num)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();

        Voter_View_Activity card = next(fill, Voter_View_Activity.class);
        assertEquals("Sita Devi", text(card, R.id.set_voter_name));
        assertEquals("Ram Lal", text(card, R.id.set_vote_father_name));
        assertEquals("ABC1234567", text(card, R.id.set_vote_id_num));
        assertEquals("15-07-1985", text(card, R.id.set_vote_dob));
        assertEquals("Female", text(card, R.id.set_vote_gender));
        Screens.assertPhoto(card, R.id.set_stud_bro_image);

        Screens.assertSavesAndShares(card, R.id.vote_image_lay, R.id.vote_download, R.id.vote_share);
    }

    @Test
    public void pickedPhotoIsCroppedSquareIntoTheTempFileAndACancelledPickLeavesNoPhoto() {
        Voter_Detail_Fill_Activity fill = open(Voter_Detail_Fill_Activity.class, null);
        Screens.pickPhoto(fill, R.id.vote_browse_image);
        assertEquals("temp_photo.jpg", fill.mFileTemp.getName());
        Bitmap temp = BitmapFactory.decodeFile(fill.mFileTemp.getPath());
        // Both the temp file and the shown bitmap must be 30 by 30, a square crop.
        assertEquals(30, temp.getWidth());
        assertEquals(30, temp.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) fill.findViewById(R.id.vote_browse_image)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());

        click(fill, R.id.vote_browse_image);
        // Cancels the second pick by answering the intent that the browse click started with
        // RESULT_CANCELED and no data.
        shadowOf(fill).receiveResult(Screens.forResult(fill).intent, Activity.RESULT_CANCELED, null);
        ((RadioGroup) fill.findViewById(R.id.vote_radio_group)).getChildAt(0).performClick();
        // A gender is chosen, so the gender check passes and the fields toast is expected; in the
        // next test the gender toast wins even with every text field empty.
        click(fill, R.id.vote_submit);
        assertToast("Fill all Fields");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }

    @Test
    public void submitWithAPhotoButNoGenderAsksForTheGender() {
        Voter_Detail_Fill_Activity fill = open(Voter_Detail_Fill_Activity.class, null);
        Screens.pickPhoto(fill, R.id.vote_browse_image);
        click(fill, R.id.vote_submit);
        assertToast("Select Gender");
        assertNull(shadowOf(fill).getNextStartedActivity());
    }
}
