/*
 * Exposes native Android operations to the Cordova web layer through one execute method that
 * dispatches on the action string: hiding the keyboard, handing back a stored push payload, push
 * key, key string, environment, sender id or app token, opening a URL, encrypting text, and
 * downloading images into the app's files directory or deleting them there. initialize must run
 * before execute, because it sets the cordova field that most actions use, starts the app-token
 * request and moves any saved push payload out of shared preferences. Static fields are shared by
 * every instance, and execute reads pushKey and appToken through myself, the most recently
 * constructed instance. Every file write and delete first passes the isInsideFilesDir check.
 */
package com.renvovio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeUtils extends CordovaPlugin implements OnReceiveAppToken {
	private CordovaInterface cordova;
	public String appToken;
	public String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Filled from shared preferences in initialize and set back to null once getPushPayload has
	 * delivered it, so each payload reaches the web layer at most once.
	 */
	public static String pushPayload=null;
	public static WebView webView;
	/**
	 * Overwritten by every constructor call; execute reads pushKey and appToken through this
	 * reference rather than through this.
	 */
	public static NativeUtils myself=null;
	public static Drawable drawable=null;
	/**
	 * Static, so setKeyString changes the value for every instance; the getIt4 action returns it
	 * under the key "ks".
	 */
	private static String keyString="YOUR_KEY_STRING";
	private static String env="prod";
	private static String assoc="dpo";
	/**
	 * getIt2 reports an error while this is null or empty on the instance held in myself.
	 */
	public String pushKey;


	private ReceiveAppToken receiveAppToken;
	private Crypto cryptr;

	public NativeUtils() {
		myself = this;
	}
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
			super.initialize(cordova, webView);
			this.cordova = cordova;
			
			// This instance is passed as the OnReceiveAppToken listener, and onTaskCompleted
			// stores whatever token it is given in appToken.
			receiveAppToken = new ReceiveAppToken(this.cordova, assoc, this);
			// The endpoint path is appended directly, so a configured BackendUrl must end with a
			// slash.
			String baseUrl = preferences.getString("BackendUrl", "https://backend.rewards.example:443/");
			
			receiveAppToken.execute(baseUrl+"pmm/GetAccessNumber");
			SharedPreferences settings = cordova.getActivity().getSharedPreferences("dpo_defaults_prod", Context.MODE_PRIVATE);
			// An empty default means no payload was saved.
			pushPayload = settings.getString("pushPayload", "");
			// A stored push payload is delivered only once
			if(pushPayload!=null && !pushPayload.equals("")) {
				SharedPreferences.Editor editor = settings.edit();
			    editor.remove("pushPayload");
			    // commit writes synchronously, so the payload is gone from storage before any
			    // later read of the preferences.
			    editor.commit();
			}
	}


	public static String getKeyString() {
		return keyString;
	}

	public static void setKeyString(String keyString) {
		NativeUtils.keyString = keyString;
	}

	public static String getEnvString() {
		return env;
	}

	@Override
	public void onTaskCompleted(String appToken) {
		this.appToken=appToken;
	}
	
	@Override
	public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {

		// Created on the first execute call of this instance and reused by later encrypt actions.
		if (cryptr==null) cryptr = new Crypto();

		// Hides the soft keyboard
		if (action.equals("hideIt")) {
			final Activity activity =	this.cordova.getActivity();

			JSONObject r = new JSONObject();
			try {
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus returns null when no view has focus; the resulting exception
					// is caught below and reported through callbackContext.error.
					inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
					e.printStackTrace();
					callbackContext.error("");
					return false;
			}
			callbackContext.success(r);
			return true;
		}

		else if (action.equals("getPushPayload")) {
				if(pushPayload!=null && !pushPayload.equals("")) {
						callbackContext.success(pushPayload);
						// Cleared after delivery, so a second getPushPayload call returns an error
						// until a new payload is stored.
						pushPayload=null;
						return true;
				} else {
						callbackContext.error("");
						return false;
				}
		}

		// Returns the push key
		else if (action.equals("getIt2")) {
			if(myself.pushKey!=null && !myself.pushKey.equals("")) {
					JSONObject r = new JSONObject();
					try {
						r.put("pushKey", myself.pushKey);
					} catch (JSONException e) {
						e.printStackTrace();
						callbackContext.error("");
						return false;
					}

					callbackContext.success(r);
					return true;
			} else {
					callbackContext.error("");
					return false;
			}
	}

	// Returns the key string
	else if (action.equals("getIt4")) {
		JSONObject r = new JSONObject();
		try {
			r.put("ks", getKeyString());
		} catch (JSONException e) {
			e.printStackTrace();
			callbackContext.error("");
			return false;
		}

		callbackContext.success(r);
		return true;

		}

	else if (action.equals("getEnv")) {
			JSONObject r = new JSONObject();
			try {
				r.put("env", getEnvString());
			} catch (JSONException e) {
				e.printStackTrace();
				callbackContext.error("");
				return false;
			}

			callbackContext.success(r);
			return true;

			}
			else if (action.equals("openUrl")) {
			String url="";

			try {
				url = data.getString(0);
			} catch (JSONException e) {
				e.printStackTrace();
				callbackContext.error("");
				return false;
			}

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an Activity.
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cordova.getActivity().getApplicationContext().startActivity(browserIntent);

			callbackContext.success("");
			return true;
			}
		else if (action.equals("getQrCode")) {
			String fileURL="";
			byte[] imgAsByteArray=null;
			Bitmap imgAsBitmap=null;
			String url="";

			try {
				url = data.getString(0);
			} catch (JSONException e) {
				e.printStackTrace();
				callbackContext.error("");
				return false;
			}

			// Reads the whole response into memory; null means the URL was malformed or the read
			// failed.
			imgAsByteArray = getImageFromURL(cordova.getActivity().getApplicationContext(), url);
			if (imgAsByteArray == null) {
				callbackContext.error("");
				return false;
			}

			imgAsBitmap = BitmapFactory.decodeByteArray(imgAsByteArray, 0, imgAsByteArray.length);
			// Uses the text after the last slash, e.g. a URL ending in "/codes/qr.png" gives
			// "qr.png"; a URL ending in "/" gives an empty name, which the write rejects.
			String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
			try {
				// If the bytes are not an image, decodeByteArray returned null and this call
				// throws IOException, which becomes an error callback.
				fileURL = writeFileToInternalStorage(cordova.getActivity().getApplicationContext(),  imgAsBitmap, fileName);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				callbackContext.error("");
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				callbackContext.error("");
				return false;
			}

			callbackContext.success(fileURL);
			return true;
			}

		else if (action.equals("encrypt")) {
			String enc_text="";
			String line="";

			try {
				line = data.getString(0);
			} catch (JSONException jsonExc) {
				jsonExc.printStackTrace();
				callbackContext.error("erro");
				return false;
			}

			if(line==null) {
					callbackContext.error("error");
					return false;
			} else {
				try {
					// If encrypt throws, enc_text stays empty and the check below reports an
					// error.
					enc_text=cryptr.encrypt(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!enc_text.equals("")) {
					JSONObject r = new JSONObject();
					try {
						r.put("encText", enc_text);
					} catch (JSONException e) {
						e.printStackTrace();
						callbackContext.error("");
						return false;
					}

					callbackContext.success(r);
					return true;

				} else {
					callbackContext.error("");
					return false;
				}
			}
		}

		else if (action.equals("saveFile")) {
				String url="";
				String fileName="";
				Bitmap bm=null;
				String path="";
				try {
					url = data.getString(0);
					fileName=data.getString(1);
				} catch (JSONException jsonExc) {
					jsonExc.printStackTrace();
					callbackContext.error("error");
					return false;
				}

				if (!url.equals("") && !fileName.equals("")) {
					 // A failed download or non-image data leaves bm null, which makes the write
					 // below throw IOException and report an error.
					 bm = getBitmapFromURL(url);
				} else {
					return false;
				}
				JSONObject r = new JSONObject();

				try {
					path=writeFileToInternalStorage(cordova.getActivity().getApplicationContext(), bm, fileName);
					r.put("path", path);
					callbackContext.success(r);
				} catch (IOException e) {
					e.printStackTrace();
					callbackContext.error("error");
				} catch (JSONException je) {
					je.printStackTrace();
					callbackContext.error("error");
				}

				return true;
			}
		else if (action.equals("removeFile")) {
				String fileName="";
				try {
					fileName=data.getString(0);
				} catch (JSONException jsonExc) {
					jsonExc.printStackTrace();
					callbackContext.error("error");
					return false;
				}

				if (!fileName.equals("")) {
					JSONObject r = new JSONObject();
					try {
						// False when the file does not exist, cannot be deleted, or the name
						// resolves outside the files directory.
						Boolean isRemoved=removeFileFromInternalStorage(cordova.getActivity().getApplicationContext(), fileName);
						r.put("isRemoved", isRemoved);
						callbackContext.success(r);
					} catch (JSONException je) {
						je.printStackTrace();
						callbackContext.error("error");
						return false;
					}
					return true;
				}
				return false;
			}
		
		else if (action.equals("getSenderId")) {
				callbackContext.success(GCM_SENDER_ID);
				return true;
		}
		
		// Any other action returns the app token
		else {
				// Reached for any action string not matched above; reports an error until
				// onTaskCompleted has stored a non-empty token.
				if (myself.appToken!=null && !myself.appToken.equals("")) {
							JSONObject r = new JSONObject();
							try {
								r.put("appToken", myself.appToken);
							} catch (JSONException e) {
								e.printStackTrace();
								callbackContext.error("");
								return false;
							}
							
							callbackContext.success(r);
							return true; 
			    } else {
							callbackContext.error("");
		        	return false;
				}
				
		}
	}

	
	/**
	 * Copies the stream in 8192-byte chunks until read returns -1; the ctx parameter does not take
	 * part in the download.
	 */
	public byte[] getImageFromURL(Context ctx, String strurl){
	    try{
	        URL url = new URL(strurl);
	        InputStream is = (InputStream) url.getContent();

	        byte[] buffer = new byte[8192];
	        int bytesRead;
	        ByteArrayOutputStream output = new ByteArrayOutputStream();

	        while ((bytesRead = is.read(buffer)) != -1) {
	            output.write(buffer, 0, bytesRead);
	        }
	        is.close();

	        return output.toByteArray();
	        
	    }catch(MalformedURLException e){
	     e.printStackTrace();
	    }       
	    catch(IOException e){
	     e.printStackTrace();
	    } 

	    return null;
	}

	/**
	 * Returns null when the connection or the read fails, and decodeStream itself returns null
	 * when the data is not a decodable image.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        return myBitmap;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}

	public Boolean removeFileFromInternalStorage(Context context, String fileName) {
		 // The name is joined to the files directory as given, so it can contain ".." segments
		 // until the canonical check resolves them.
		 String path = context.getFilesDir().getPath() + "/" + fileName;
		  
		  File file = new File(path);
		  try {
			  if (!isInsideFilesDir(context, file)) {
				  return false;
			  }
		  } catch (IOException e) {
			  e.printStackTrace();
			  return false;
		  }
		  return file.delete();
	}

	private static boolean isInsideFilesDir(Context context, File file) throws IOException {
		// The trailing separator stops a sibling such as ".../files2/x" from matching the base
		// ".../files/"; the directory itself, whose canonical path has no trailing separator, also
		// fails the test.
		String base = context.getFilesDir().getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Throws IOException for names that escape the files directory and for a null bitmap (a failed
	 * download or data that is not an image). Returns the uncanonicalized path that was written.
	 */
	public String writeFileToInternalStorage(Context context, Bitmap bmp, String fileName) throws IOException {
		  // For example, the name "../shared_prefs/x" resolves outside the files directory and is
		  // rejected below before any file is opened.
		  String path = context.getFilesDir().getPath() + "/" + fileName;
		  
		  File file = new File(path);
		  if (!isInsideFilesDir(context, file)) {
			  throw new IOException("Invalid file name: " + fileName);
		  }
		  if (bmp == null) {
			  throw new IOException("No image for " + fileName);
		  }
		  // try-with-resources closes the stream even when compress or flush throws.
		  try (FileOutputStream fOut = new FileOutputStream(file)) {
			  // PNG is lossless, so the quality value 85 has no effect on the output.
			  bmp.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			  fOut.flush();
		  }
		  return path;
	}	

}
