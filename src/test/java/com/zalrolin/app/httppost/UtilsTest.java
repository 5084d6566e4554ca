/*
 * Fixes the behavior of the Utils helpers by example. It covers validation of EditText text, date
 * comparison and formatting, bitmap rotation and saving, stream copying, and the toast, alert and
 * connectivity helpers. Many rules are pinned by a pair of inputs on either side of them.
 */
package com.zalrolin.app.httppost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Wraps a string in a real EditText, since the field-based checks read their text from the
     * view.
     */
    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void validationRules() {
        assertTrue(Utils.checkEmail("first.last@mail.example.com"));
        assertFalse(Utils.checkEmail("first@mail"));
        assertTrue(Utils.isValidPassword("abcdef"));
        assertFalse(Utils.isValidPassword("  abcde "));
        assertTrue(Utils.isEmpty(field("a")));
        assertFalse(Utils.isEmpty(field("  ")));
        assertTrue(Utils.checkCashCard(field(" ")));
        assertFalse(Utils.checkCashCard(field("123456789012345")));
        assertTrue(Utils.checkCashCard(field("1234567890123456")));
        assertTrue(Utils.isEmailEmpty(field("")));
        assertTrue(Utils.isEmailEmpty(field("a@mail.com")));
        assertFalse(Utils.isEmailEmpty(field(" a@mail.com")));
        // isPhoneEmpty changes result between 9 and 10 digits, and is also true for empty text.
        assertTrue(Utils.isPhoneEmpty(field("")));
        assertFalse(Utils.isPhoneEmpty(field("123456789")));
        assertTrue(Utils.isPhoneEmpty(field("1234567890")));
        // Twelve characters with dashes pass the length check, while the same ten digits without
        // dashes fail.
        assertTrue(Utils.isValidPhoneNumberLength(field("555-123-4567")));
        assertFalse(Utils.isValidPhoneNumberLength(field("5551234567")));
        assertTrue(Utils.isNumberValid(field("555-1234")));
        assertFalse(Utils.isNumberValid(field("1-800-1234")));
        assertFalse(Utils.isNumberValid(field("0-800-1234")));
        assertFalse(Utils.isNumberValid(field("")));
        assertFalse(Utils.checkZeroAndEmpty(field("0")));
        assertFalse(Utils.checkZeroAndEmpty(field(" ")));
        assertTrue(Utils.checkZeroAndEmpty(field("00")));
    }

    @Test
    public void datesAndFormats() throws Exception {
        // Dates are month-day-year strings. Equal dates pass, a first date one day after the
        // second fails, and unparseable text gives false instead of throwing.
        assertTrue(Utils.checkDate("01-31-2026", "01-31-2026"));
        assertFalse(Utils.checkDate("02-01-2026", "01-31-2026"));
        assertFalse(Utils.checkDate("not a date", "01-31-2026"));
        // Midnight today and one minute later fall on either side of the single-date checks: of
        // the two, checkDate accepts the first and isAfter the second.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date laterToday = new Date(today.getTimeInMillis() + 60000);
        assertTrue(Utils.checkDate(today.getTime()));
        assertFalse(Utils.checkDate(laterToday));
        assertTrue(Utils.isAfter(laterToday));
        assertFalse(Utils.isAfter(today.getTime()));
        assertEquals("16/12/2026", Utils.changeDateFormat("2026-12-16", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Text that does not match the source pattern yields an empty string.
        assertEquals("", Utils.changeDateFormat("16.12", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Grouped with commas and held to two decimals, so 0.5 is padded to 0.50.
        assertEquals("1,234,567.89", Utils.formatNumber(1234567.891));
        assertEquals("0.50", Utils.formatNumber(0.5));
        // The width is a minimum: 255 is padded to 00FF, while -1 keeps all eight hex digits of
        // its 32-bit form despite a width of 2.
        assertEquals("00FF", Utils.IntToHexString(255, 4));
        assertEquals("FFFFFFFF", Utils.IntToHexString(-1, 2));
    }

    @Test
    public void imagesAndStreams() throws Exception {
        // A 40 by 10 bitmap turned 90 degrees becomes 10 by 40.
        Bitmap rotated = Utils.rotate(Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888), 90);
        assertEquals(10, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        // The test creates no folders, so storeImage must create icons/new itself for the file to
        // exist.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icons/new/icon.png");
        assertTrue(Utils.storeImage(rotated, image.getPath()));
        assertTrue(image.isFile() && image.length() > 0);

        byte[] data = new byte[5000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // All 5000 bytes must arrive unchanged and in full.
        Utils.CopyStream(new ByteArrayInputStream(data), copy);
        assertTrue(Arrays.equals(data, copy.toByteArray()));
    }

    @Test
    public void toastAlertAndConnectivity() {
        Context context = RuntimeEnvironment.getApplication();
        Utils.showToast(context, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The helper places its toast at the center.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        Activity activity = Robolectric.setupActivity(Activity.class);
        Utils.showAlertMsg(activity, "Title", "Message");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(alert).getMessage().toString());
        // The neutral button closes the alert once the idled looper runs the posted dismissal.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());

        // Robolectric reports a connected network by default; clearing the active network info
        // makes the helper report offline.
        assertTrue(Utils.isInternetOn(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Utils.isInternetOn(context));
    }
}
