package com.zalrolin.app.httppost;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Copies in 2048-byte chunks until read returns -1. Errors are swallowed, so a failed copy is
	 * silent and may be partial. Neither stream is closed here.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 2048;
			byte[] bytes = new byte[buffer_size];
			while (true) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Description :Used to check the validity of the email address
	 * 
	 * @param email
	 * @return a boolean value
	 */
	public static boolean checkEmail(String email) {
		Pattern pattern = 
				Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * @Description : Rotates the bitmap by the given degrees
	 * @param bitmap
	 * @param degree
	 * @return
	 */
	public static Bitmap rotate(Bitmap bitmap, int degree) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		mtx.postRotate(degree);
		// With a rotation of 90 degrees the result is h wide and w high; filtering smooths the
		// resampled pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	/**
	 * @Description:Used to check the length of password . It should be at
	 *                least 6
	 * @param pass
	 * @return a boolean value
	 */
	public static boolean isValidPassword(String pass) {
		// Trimmed before counting, so "  abcde " (five characters) fails. A null password throws.
		pass = pass.trim();
		if (pass.length() >= 6) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Desc :Checks the valid range between two dates
	 * @param fromDate
	 * @param toDate
	 * @return mDateFlag
	 */
	public static boolean checkDate(String fromDate, String toDate) {
		boolean mDateFlag = false;
		String mFromDate = fromDate;
		String mToDate = toDate;
		// SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
		// the next year instead of failing.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
		try {
			Date date1 = format.parse(mFromDate);
			Date date2 = format.parse(mToDate);
			// Equal dates count as valid. If either string fails to parse, the method returns
			// false.
			if (date1.compareTo(date2) <= 0) {
				mDateFlag = true;
			} else {
				mDateFlag = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mDateFlag;
	}

	/**
	 * @Desc: Used to check the selected date is before or equal to
	 *          current date
	 * @param selectedDate
	 * @return
	 * @throws ParseException
	 */
	public static boolean checkDate(Date selectedDate) throws ParseException {
		SimpleDateFormat mDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0, hence the +1. Parsing the text back gives today at midnight.
		String mDate = (mMonth + 1) + "/" + (mDay) + "/" + mYear;
		Date CurrentDate = mDateFormat.parse(mDate);
		boolean mDateFlag = false;
		// Only dates at or before today's midnight pass; a time later today returns false.
		if (selectedDate.before(CurrentDate)
				|| selectedDate.equals(CurrentDate)) {
			mDateFlag = true;
		} else {
			mDateFlag = false;
		}
		return mDateFlag;
	}

	/**
	 * @Desc: Used to check the selected date is after the current date
	 * @param selectedDate
	 * @return
	 * @throws ParseException
	 */
	public static boolean isAfter(Date selectedDate) throws ParseException {
		SimpleDateFormat mDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		String mDate = (mMonth + 1) + "/" + (mDay) + "/" + mYear;
		Date CurrentDate = mDateFormat.parse(mDate);
		boolean mDateFlag = false;
		// Any moment after today's midnight counts, so a time later today returns true.
		if (selectedDate.after(CurrentDate)) {
			mDateFlag = true;
		} else {
			mDateFlag = false;
		}
		return mDateFlag;
	}

	/**
	 * @Description:Used to check for an Empty field
	 * @param mEditText
	 *            pass the EdittText.
	 * @return a boolean value. Returns true, if non-empty Returns false, if
	 *         empty
	 */

	public static boolean isEmpty(EditText mEditText) {
		if (mEditText.getText().toString().trim().length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Description : Checks the length of the field. Returns true if it is
	 * empty or has at least 16 characters
	 * 
	 * @Param EditText
	 * @return boolean
	 */
	public static boolean checkCashCard(EditText mEditText) {
		// After trimming, a length of 1 to 15 is the only case that fails.
		if (mEditText.getText().toString().trim().length() == 0) {
			return true;
		}
		if (mEditText.getText().toString().trim().length() >= 16) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Description :Returns true if the field is empty or holds a valid email
	 * 
	 * @Param EditText
	 * @return boolean
	 */
	public static boolean isEmailEmpty(EditText mEditText) {
		// Emptiness is tested on the trimmed text, but the email check uses the raw text, so a
		// leading space makes a valid address fail.
		if ((mEditText.getText().toString().trim().length() <= 0) || (checkEmail(mEditText.getText().toString()))) {
			return true;
		} else {
			return false;
		}
	}

	// ///////////////////////////////////////////////////////////
	// Checks Phone number of valid or not

	/**
	 * Description :Returns true if the field is empty or has at least 10
	 * characters
	 * 
	 * @Param EditText
	 * @return boolean
	 */
	public static boolean isPhoneEmpty(EditText mEditText) {
		if (mEditText.getText().toString().trim().length() > 0) {
			// After trimming, only a length of 1 to 9 fails; an empty field passes.
			if (mEditText.getText().toString().trim().length() < 10) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	// ///////////////////////////////////////////////////////////

	public static boolean isValidPhoneNumberLength(EditText mEditText) {

		// Dashes and inner spaces count toward the 12.
		if (mEditText.getText().toString().trim().length() == 12) {
			return true;
		} else {
			return false;
		}

	}

	
public static boolean isNumberValid(EditText mEditText) {
	
	if (mEditText.getText().toString().trim().length() > 0) {
		// The text is not trimmed here, so a leading space means it does not start with "1" or
		// "0", and the check passes.
		String phoneNumber = mEditText.getText().toString().replaceAll("-", "");
		if (!phoneNumber.startsWith("1") && !phoneNumber.startsWith("0")) {
			return true;
		} else {
			return false;
		}
	} else {
		return false;
	}
}
	
	// ///////////////////////////////////////////////////////////

	public static boolean checkZeroAndEmpty(EditText mEditText) {
		if (mEditText.getText().toString().trim().length() > 0) {
			// Only the exact text "0" is rejected; "00" or "0.0" pass.
			if (mEditText.getText().toString().trim().equals("0")) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * @Description: Used to store the selected image to respective path
	 * @param imageData
	 * @param imagePath
	 * @return flag
	 */
	public static boolean storeImage(Bitmap imageData, String imagePath) {
		boolean flag = false;
		File sdIconStorageDir = new File(imagePath);
		// create storage directories, if they don't exist
		sdIconStorageDir.getAbsoluteFile().getParentFile().mkdirs();
		try {
			String filePath = sdIconStorageDir.toString();
			FileOutputStream fileOutputStream = new FileOutputStream(filePath);
			BufferedOutputStream bos = new BufferedOutputStream(
					fileOutputStream);
			// PNG is lossless, so the quality argument of 100 has no effect.
			imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
			bos.flush();
			bos.close();
			// Set only once flush and close have both succeeded.
			flag = true;
		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			
		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			
		}
		return flag;
	}

	/**
	 * @Description : Check Whether internet is on or off
	 * @param mconstContext
	 * @return
	 */
	public static boolean isInternetOn(Context mconstContext) {
		ConnectivityManager conMgr;
		NetworkInfo netInfo = null;
		conMgr = (ConnectivityManager) mconstContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		netInfo = conMgr.getActiveNetworkInfo();
		// A network that is still connecting counts as on.
		if ((netInfo != null) && (netInfo.isConnectedOrConnecting())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Description : For showing the Toast Center Gravity
	 * @param mActivity
	 * @param mMessage
	 */
	public static void showToast(Context mActivity, String mMessage) {
		Toast toast = Toast.makeText(mActivity, mMessage, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * @Description : For changing the Date format
	 * @param date
	 * @param fromFormat
	 * @param toFormat
	 */
	public static String changeDateFormat(String date, String fromFormat,
			String toFormat) {
		// Returned unchanged, as an empty string, when parsing fails.
		String mResultDate = "";
		try {
			SimpleDateFormat mFromDateFormat = new SimpleDateFormat(fromFormat);
			SimpleDateFormat mToDateFormat = new SimpleDateFormat(toFormat);
			Date mDate = mFromDateFormat.parse(date);
			mResultDate = mToDateFormat.format(mDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mResultDate;
	}

	/**
	 * @Description : Does nothing
	 * @param enteredAmount
	 * @param exchangeRate
	 * @param exchangeRateTv
	 * @param recipientReceiveTv
	 */
	public static void calculateRecipientAmount(String enteredAmount,
			String exchangeRate, TextView exchangeRateTv,
			TextView recipientReceiveTv) {

	}

	/**
	 * @Description : For Formating the Numeric value to Currency
	 * @param number
	 * @return
	 */
	public static String formatNumber(double number) {
		// Examples: 1234567.891 gives "1,234,567.89" and 0.5 gives "0.50". Rounding is half-even,
		// and the separators follow the default locale.
		DecimalFormat mNumberFormat = new DecimalFormat("###,###,##0.00");
		String mFormatedNumber = mNumberFormat.format(number);
		return mFormatedNumber;
	}

	/**
	 * Converts the value to an uppercase hex string, left-padded with zeros
	 * 
	 * @param iValue
	 * @param num0chars
	 * @return
	 */
	public static String IntToHexString(int iValue, int num0chars) {
		// Example: 255 with 4 gives "00FF". Longer output is never cut, and negative values give 8
		// digits, for example -1 gives "FFFFFFFF".
		String hexString = Integer.toHexString(iValue);
		int num0towrite = num0chars - hexString.length();
		if (num0towrite > 0) {
			for (int i = 0; i < num0towrite; i++) {
				hexString = "0" + hexString;
			}
		}
		return hexString.toUpperCase();
	}
	
	
	/**
	 * Needs a running Activity, because the dialog attaches to its window.
	 */
	public static void showAlertMsg(Activity mActivity, String title, String msg) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
		dialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}

		});

		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		dialogBuilder.show();
	}
}
