/*
 * Runs the wallpaper's settings screen. Its buttons open a background gallery, share the store
 * link, visit outside pages and buy an ad-removal item, and it shows banner and interstitial ads
 * while a stored ad flag is on. onCreate reads Preferences to decide whether to bind the Play
 * billing service and load ads. When that service connects, queryingForPurchage checks the owned
 * items and may clear the ad flag. The back key and the rating dialog share a per-opening counter
 * kept in Preferences, and the PlusClient is connected in onStart, used by the +1 button in
 * onResume and disconnected in onStop.
 */
package com.dorrovik.citynight.livewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;

/**
 * Acts as its own ad listener and Play services callback target; the OnClickListener and
 * connection callbacks it implements are empty, and the working click handlers are anonymous
 * classes set in onCreate.
 */
public class SettingActivity extends Activity implements AdListener,
		OnClickListener, ConnectionCallbacks, OnConnectionFailedListener {

	String TAG = "chartboost";
	PendingIntent pendingIntent;
	CheckInternetConnectio _checkInternetConnection;
	/**
	 * Passed to the +1 button in onResume as the request code for its result.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 1;

	/**
	 * Store page that the +1 button targets.
	 */
	private static final String URL = "https://play.google.com/store/apps/details?id=com.dorrovik.citynight.livewallpaper";

	public static int density_Seekbar_value;
	public Preferences preferences;
	public RelativeLayout density, chooseBackground, _noOfheart, fblike, removeAdd, back;
	public TextView BackgroundText, DensityText, HeartText, removeAddText,
			SettingText, fblikeText;

	public Typeface tf;
	public SharedPreferences sp;
	public SharedPreferences sp1;

	public static int Seekbar_value;

	String Speed_controler = "speedcont";

	static boolean checknew = false;

	static boolean check = true;
	public static boolean checkProfile = false;

	private SeekBar speed_seekBar;
	ImageButton shareBtn, whatsappBtn;
	/**
	 * Set to the activity itself when the instance is built; used as the Context for Preferences
	 * and the AppLovin SDK.
	 */
	Context cont = this;
	Bundle buyIntentBundle;

	/**
	 * Product id of the ad-removal item; both the buy request and the owned-items check compare
	 * against this exact string.
	 */
	public String remove_Ad = "remove_allads";

	/**
	 * Billing service stub; it stays null until the service connects and goes back to null on
	 * disconnect, so removeAdDialogBox and onDestroy test it before use.
	 */
	public IInAppBillingService mService;
	/**
	 * Static, so it is shared by every instance of this activity; it is only assigned when the ad
	 * flag is on and the device has a connection at creation.
	 */
	public static ServiceConnection mServiceConn;
	/**
	 * Replaced with a new instance each time an interstitial is requested, so onReceiveAd always
	 * checks the most recent one.
	 */
	InterstitialAd interstitial;

	private PlusClient mPlusClient;

	private PlusOneButton mPlusOneSmallButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Built with no scopes; the client is only connected between onStart and onStop.
		mPlusClient = new PlusClient.Builder(this, this, this).clearScopes()
				.build();
		mPlusOneSmallButton = (PlusOneButton) findViewById(R.id.plus_one_small_button);
		fblike = (RelativeLayout) findViewById(R.id.imageView6);
		fblikeText = (TextView) findViewById(R.id.fbtextview);

		removeAdd = (RelativeLayout) findViewById(R.id.imageView4);
		removeAddText = (TextView) findViewById(R.id.addtextview);

		chooseBackground = (RelativeLayout) findViewById(R.id.imageView2);
		SettingText = (TextView) findViewById(R.id.settingspeedtextview);

		whatsappBtn = (ImageButton) findViewById(R.id.whatsappBtn);
		shareBtn = (ImageButton) findViewById(R.id.shareBtn);
		ImageView moreapp = (ImageView) findViewById(R.id.moreapp);

		tf = Typeface.createFromAsset(getAssets(),
				"fonts/copperplate_gothic_light.ttf");

		fblikeText.setTypeface(tf);
		SettingText.setTypeface(tf);
		removeAddText.setTypeface(tf);

		preferences = new Preferences(cont);
		// Counts each creation of this screen; onKeyDown reads this count to decide when to ask
		// for a rating.
		preferences.setRateAppCount(preferences.getRateThisAppCount() + 1);
		_checkInternetConnection = new CheckInternetConnectio(
				getApplicationContext());

		if (preferences != null) {
			Log.i("iapdebug", "" + preferences.getaddEnable());

			if (preferences.getaddEnable()) {

				Log.i("iapdebug", "if" + preferences.getaddEnable());

				if (_checkInternetConnection.checkInterntConnection()) {
					// run() is called directly, so the binding is started on the calling thread
					// and not on a new one.
					new myThread().run();
					Log.i("mylwp", "Thread Start with GetAddEnable Value"
							+ preferences.getaddEnable());
				}
			} else {
				Log.i("iapdebug", "else" + preferences.getaddEnable());
			}
		}

		if (!(preferences.getaddEnable())) {
			removeAdd.setVisibility(View.INVISIBLE);
		}

		if (!(preferences.getaddEnable())) {
			removeAdd.setVisibility(View.INVISIBLE);
		}

		// Ads are only set up when the stored flag is on, so once a purchase clears it, this
		// screen shows neither banner nor interstitial from its next creation on.
		if (preferences.getaddEnable()) {

			RelativeLayout apploveinadd = (RelativeLayout) this
					.findViewById(R.id.applovinadd);

			AppLovinSdk.initializeSdk(cont);
			AppLovinSdk sdk = AppLovinSdk.getInstance(this);
			// The banner is loaded and added to the applovinadd container inside the layout.
			AppLovinAdView adView = new AppLovinAdView(sdk, AppLovinAdSize.BANNER, this);
			adView.loadNextAd();
			apploveinadd.addView(adView);

			AdRequest adRequest = new AdRequest();
			interstitial = new InterstitialAd(this,
					"YOUR_ADMOB_PUBLISHER_ID");
			// Its callbacks land in onReceiveAd and onFailedToReceiveAd of this activity, which
			// show either this ad or an AppLovin interstitial.
			interstitial.setAdListener(this);
			interstitial.loadAd(adRequest);

		}

		fblike.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String moreappurl = "https://www.facebook.com/examplestudio";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(moreappurl));
				startActivity(intent);

			}
		});

		chooseBackground.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(SettingActivity.this,
						Gallery_Activity.class));

			}

		});

		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");

				share.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"Hi Guys!!! get the amazing wallpapers with impressive graphics and features, simply from Play Store..Download this app for free at  "
								+ "https://play.google.com/store/apps/details?id="
								+ "com.dorrovik.citynight.livewallpaper");

				startActivity(Intent.createChooser(share, "Share via"));

			}
		});

		whatsappBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Falls back to opening the app's store page when the messaging app package is not
				// found on the device.
				if (!whatsappInstalledOrNot()) {

					Toast.makeText(SettingActivity.this,
							"Whatsapp Application is not installed",
							Toast.LENGTH_LONG).show();

					Intent intenet = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en"));

					startActivity(intenet);

				} else {
					Intent waIntent = new Intent(Intent.ACTION_SEND);
					waIntent.setType("text/plain");
					String text = "Hi Guys!!! get the amazing wallpapers with impressive graphics and features, simply from Play Store..Download this app for free at  "
							+ "https://play.google.com/store/apps/details?id="
							+ "com.dorrovik.citynight.livewallpaper";

					// Restricts the send intent to that package so the share text goes only there.
					waIntent.setPackage("com.whatsapp");

					if (waIntent != null) {
						waIntent.putExtra(Intent.EXTRA_TEXT, text);
						startActivity(Intent.createChooser(waIntent,
								"Share with"));
					}
				}

			}
		});

		moreapp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String moreappurl = "http://studio.example/webmoreapp/wallpaper/latestWallpapers.php?packagename=com.common.livewallpaper";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(moreappurl));
				startActivity(intent);

			}
		});

		removeAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The purchase only starts if the billing service is already connected; see
				// removeAdDialogBox.
				removeAdDialogBox();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Log.i("hello", "" + preferences.getRateThisAppCount() + "........");

			// ask for a rating on every second opening until the user has answered
			if (!preferences.getRateThisAppPref()
					&& preferences.getRateThisAppCount() % 2 == 0) {
				// Returns true to consume the back key so the screen stays open, and the dialog's
				// buttons decide whether it closes. For example, a count of 4 shows the dialog,
				// while 5 falls through to finish.
				rateDialogBox();
				return true;
			} else {
				// When ads are on, a new interstitial is requested just before finishing.
				if (preferences.getaddEnable()) {
					AdRequest adRequest = new AdRequest();
					interstitial = new InterstitialAd(this,
							"YOUR_ADMOB_PUBLISHER_ID");
					interstitial.setAdListener(this);
					interstitial.loadAd(adRequest);

				}
				finish();
			}

		}
		// Also reached after finish() for the back key, and for every other key.
		return super.onKeyDown(keyCode, event);
	}

	private boolean whatsappInstalledOrNot() {
		String uri = "com.whatsapp";
		boolean app_installed = false;
		try {
			PackageManager pm = getPackageManager();
			// getApplicationInfo throws NameNotFoundException when the package is absent, which is
			// the only path that returns false.
			pm.getApplicationInfo(uri, 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	protected void onResume() {
		// Update the PlusOneButton when the activity is resumed
		mPlusOneSmallButton.initialize(mPlusClient, URL, PLUS_ONE_REQUEST_CODE);
		super.onResume();
	}

	// unbind inAppBilling
	@Override
	protected void onDestroy() {
		// Unbinds only when both the connection and the service exist, that is, when the service
		// actually connected.
		if (mServiceConn != null) {
			if (mService != null) {
				unbindService(mServiceConn);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
        // When the AdMob interstitial fails, an AppLovin interstitial is shown instead.
        AppLovinInterstitialAd.show(this);
	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Shows the AdMob interstitial if it is ready, otherwise the AppLovin interstitial.
		if (interstitial.isReady()) {
			interstitial.show();
		}else{
		    AppLovinInterstitialAd.show(this);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

	}

	@Override
	public void onDisconnected() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connecting here, before onResume runs, lets the +1 button use the client when it is
		// initialized.
		mPlusClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlusClient.disconnect();
	}

	/**
	 * Called when the PlusOneButton finishes an interaction with a touch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {

	}

	/**
	 * Built each time the back key qualifies. The Later button closes without saving an answer, so
	 * the prompt returns on a later even count, while the other two buttons set the rated flag and
	 * stop further prompts.
	 */
	public void rateDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("How many stars for me?");

		// set dialog message
		alertDialogBuilder
				.setMessage("Please Rate the app !!")
				.setCancelable(true)

				.setPositiveButton("Later",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Ends the activity, completing the back press that the dialog
								// interrupted.
								finish();
							}
						})

				.setNegativeButton("Need Improvement",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();

								// Marks the rating as answered before opening the mail chooser.
								preferences.setRateThisAppPref(true);
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								emailIntent.setType("plain/text");
								emailIntent.putExtra(Intent.EXTRA_EMAIL,
										new String[] { "feedback@studio.example" });
								emailIntent
										.putExtra(
												android.content.Intent.EXTRA_SUBJECT,
												"Feedback for Space Galaxy Live Wallpaper :");
								emailIntent.putExtra(
										android.content.Intent.EXTRA_TEXT,
										"Insert your feedback");
								startActivity(Intent.createChooser(emailIntent,
										"Send mail..."));

							}
						})
				.setNeutralButton("Love It",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								preferences.setRateThisAppPref(true);
								// The market scheme opens the store app's page for this package
								// directly.
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ "com.dorrovik.citynight.livewallpaper")));
							}

						});

		// create alert dialog

		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it

		alertDialog.show();

	}

	/**
	 * Creates the billing ServiceConnection and binds to the in-app billing service; the
	 * connection callbacks arrive later on the main thread and store the stub in mService.
	 */
	private class myThread implements Runnable {
		@Override
		public void run() {
			mServiceConn = new ServiceConnection() {

				@Override
				public void onServiceDisconnected(ComponentName name) {
					mService = null;
					myLog("Hey Connection Service Disconnected");

				}

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {
					mService = IInAppBillingService.Stub.asInterface(service);
					// The owned-items query runs as soon as the binding is up, so the ad flag can
					// be cleared in this same session.
					queryingForPurchage();

					// setAppCount is called on every successful connection.
					preferences.setAppCount();
					myLog("Hey Connection Service Connected");

				}
			};

			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			// bind only to the Play Store's billing service
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		}
	}

	void myLog(String _msg) {
		Log.i("myinappbilling", _msg);
	}

	void startPurchage() throws SendIntentException, RemoteException {
		myLog("Start Purchage Purchange ");
		try {
			// Uses billing API version 3 with item type inapp and no developer payload; the
			// returned bundle's BUY_INTENT entry holds the PendingIntent for the purchase screen.
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
					remove_Ad, "inapp", null);
			myLog("buyIntentBundle" + buyIntentBundle);

			pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
			myLog("pendingIntent" + pendingIntent);
			// The purchase flow's result comes back through onActivityResult with request code
			// 1001.
			startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
					new Intent(), 0, 0, 0);
			myLog("startIntentSenderForResult");
		} catch (Exception e) {
			myLog("API vesion not supported");
			alert("Hey Connection Connected excepti" + e.getMessage());
		}
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	void queryingForPurchage() {
		try {
			myLog("Query For Purchage Start");

			myLog("Mservice" + mService);

			Bundle ownedItems;

			// Same API version and item type as startPurchage; the continuation token is null, so
			// the query starts from the first page of owned items.
			ownedItems = mService.getPurchases(3, getPackageName(), "inapp",
					null);
			Log.i("iapdebug", "iapdebug" + ownedItems);

			int response = ownedItems.getInt("RESPONSE_CODE");
			myLog("Query For Purchage Response Code" + response);

			// A response code of 0 means the query succeeded; any other code leaves the ad flag
			// unchanged.
			if (response == 0) {

				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				Log.i("iapdebug", "iapdebug" + ownedSkus);

				ArrayList<String> purchaseDataList = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				Log.i("iapdebug", "iapdebug" + purchaseDataList);

				myLog("Query For Purcage List" + purchaseDataList.size());

				// The item list and the data list are parallel, so index i names the product of
				// the i-th purchase.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String sku = ownedSkus.get(i);
					Log.i("iapdebug", "iapdebug" + sku);

					myLog("Query For Purchange Item Sku Name" + sku);

					// the remove-ads item has been bought: turn ads off
					if (sku.equals(remove_Ad)) {

						// Only ever turns ads off; nothing in this class sets the flag back on.
						preferences.setadEnable(false);

						myLog("Query For Purchange Match & Set Enable Set False Boolean"
								+ checkProfile);
					}
				}

				Log.i("iapdebug", "preferences" + preferences.getaddEnable());
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			myLog(" Exception InQuery For Purchange " + e.getMessage());
		}

	}

	/**
	 * Shows a full-height custom dialog. Yes dismisses it and starts the purchase when mService is
	 * connected, otherwise it only logs, and Cancel just dismisses.
	 */
	public void removeAdDialogBox() {
		final Dialog alertbox = new Dialog(SettingActivity.this,
				R.style.FullHeightDialog);
		alertbox.setContentView(R.layout.remove_add_dialog_screen);
		alertbox.setCancelable(true);
		ImageButton yes = (ImageButton) alertbox
				.findViewById(R.id.yes_dialog_bt);
		ImageButton canceal = (ImageButton) alertbox
				.findViewById(R.id.canceal_dialog_bt);

		canceal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertbox.dismiss();

			}
		});

		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertbox.dismiss();

				try {
					// mService is null when billing was never bound, because ads were already off
					// or there was no connection at creation, or when it has not connected yet.
					if (mService != null) {
						try {
							startPurchage();

							myLog("Start Purchanging Call");
						} catch (SendIntentException e) {
							e.printStackTrace();

							myLog(" Exception in Start Purchanging Call"
									+ e.getLocalizedMessage());
						}
					} else {
						myLog("Service Connection Is Null");
					}
				} catch (RemoteException e) {
					e.printStackTrace();
					myLog("Remote Exception " + e.getMessage());
				}
			}

		});
		alertbox.show();
	}

}
