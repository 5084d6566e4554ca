/*
 * Runs one HTTP request off the main thread and hands the outcome to an OnWebServiceProcess
 * listener on the UI thread. The constructor stores the URL, request id, body and listener and
 * builds a non-cancelable progress dialog, which onPreExecute shows only when isDialogDisplay is
 * true. doInBackground reads a 200 body into text and sets isSuccess only when that text parses as
 * a JSON object or array; otherwise it records a numeric code in mError. onPostExecute then passes
 * the body to getServerValues, or shows a toast for that code and calls setServerError, and
 * finally dismisses and drops the dialog.
 */
package com.zalrolin.app.httppost;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceAsynNew extends AsyncTask<String, String, String> {

	ProgressDialog dialog;
	Context context;
	OnWebServiceProcess interfaceListener = null;
	String getUrl = null, getResult = null, json;
	/**
	 * Echoed back to the listener so one callback can tell several requests apart.
	 */
	int receivedId;
	boolean isSuccess, isDialog;
	Toast toast;
	HttpResponse response;
	/**
	 * Failure code: 2 malformed URL, 3 I/O failure, 4 non-200 status, 5 empty body, 6 body not
	 * JSON; it stays 0 when isSuccess is set.
	 */
	private int mError;

	public WebServiceAsynNew(Context context, String url, int id, 
			OnWebServiceProcess UICallback, String json, boolean isDialogDisplay) {
		this.interfaceListener = UICallback;
		this.getUrl = url;
		this.context = context;
		this.receivedId = id;
		this.json = json;
		this.isDialog = isDialogDisplay;
		dialog = new ProgressDialog(context);
		
		dialog.setMessage("Please wait.....");
		dialog.setCancelable(false);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			
			if (interfaceListener != null) {
				// True only after a 200 status with a body that parses as JSON, so result is
				// non-empty here.
				if (isSuccess) {
					interfaceListener.getServerValues(result, receivedId,
							isSuccess);
				} else 
				{
					// Codes 4, 5 and 6 share one message; any other value shows no toast, but
					// setServerError below still runs.
					if (mError == 2){
						Utils.showToast(context, "Server is not Responding. Please try after some time");
					}
					else if (mError == 3){
						Utils.showToast(context, "Internet connection is running slow");
					}
					else if (mError == 4){
						Utils.showToast(context,"Server is not Responding. Please try again");
					}
					else if (mError == 5){
						Utils.showToast(context,"Server is not Responding. Please try again");
					}
					else if (mError == 6){
						Utils.showToast(context,"Server is not Responding. Please try again");
					}
					
					// The listener gets the same message whatever mError holds.
					interfaceListener.setServerError(receivedId,"Server is not Responding. Please try again");
				}
			} else {
				Log.e("", "Error in interface attached");
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		} finally {
			dialog = null;
		} 
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isDialog) {
			dialog.show();
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		URL url;
		HttpURLConnection urlConnection = null;
		String result = null;
		try {
			
			url = new URL(getUrl);
			Log.d("Url::::::", getUrl);
			Log.d("Url::::::", json.toString());
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("GET");
			// 100000 ms is 100 seconds and limits connecting only; no read timeout is set here.
			urlConnection.setConnectTimeout(100000);
			// An empty json string sends no request body; json must not be null, since it is
			// dereferenced above.
			if (!json.equals("")) {
				urlConnection.getOutputStream().write(json.getBytes("UTF-8"));
			}
			urlConnection.connect();
			
			Log.e("", "Response:" + urlConnection.getResponseCode());
			// Only status 200 is read; any other status, including other 2xx codes, becomes error
			// 4 and leaves result null.
			if (urlConnection.getResponseCode() == 200) {
			InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
				result = convertStreamToString(inputStream);
				Log.e("","Result:" + result);
				
				// convertStreamToString never returns null, so an empty body arrives as "".
				if (result != null && !result.equalsIgnoreCase("")) {
					// The newline appended after each line is trailing whitespace, which the JSON
					// parsers accept.
					if (isJSONValid(result)) {
						isSuccess = true;
					} else {
						mError = 6;
					}
				} else {
					mError = 5;
				}
				inputStream.close();
			}else{
				mError = 4;
			}
		
		} catch (MalformedURLException e) {
			mError = 2;
			e.printStackTrace();
		} catch (IOException e) {
			// Also catches connect and read timeouts, since SocketTimeoutException is an
			// IOException; all of them get the slow-connection toast.
			mError = 3;
			e.printStackTrace();
		}finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	
	private String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Each line gets '\n', so "\r\n" endings become "\n" and the text always ends in a
				// newline; bytes are decoded with the platform default charset.
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the caller's stream here, so the caller's later close finds it already
				// closed.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	
	 public boolean isJSONValid(String test) {
         try {
                 // For example, "{\"a\":1}" passes here, "[1,2]" fails here but passes as an array
                 // below, and "ok" fails both.
                 new JSONObject(test);
         } catch (JSONException ex) {
                 // not an object; a JSON array is valid as well
                 try {
                         new JSONArray(test);
                 } catch (JSONException ex1) {
                         return false;
                 }
         }
         return true;
 } 
	 
}
