package com.dorrovik.citynight.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.vending.billing.PlayBillingStandIn;
import com.applovin.adview.AppLovinAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * The app's own store page: share texts must end with it and the +1 button keeps it as its
	 * tag.
	 */
	private static final String STORE_LINK =
			"https://play.google.com/store/apps/details?id=com.dorrovik.citynight.livewallpaper";

	private Application app;
	private PlayBillingStandIn billing;

	@Before
	public void serveBilling() {
		app = RuntimeEnvironment.getApplication();
		billing = new PlayBillingStandIn(app);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
				billing);
	}

	/**
	 * setup() runs the activity up to resume; idling afterwards delivers posted work such as the
	 * billing connection, so mService is set before the checks.
	 */
	private ActivityController<SettingActivity> open() {
		ActivityController<SettingActivity> controller =
				Robolectric.buildActivity(SettingActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Scans every message under the tag, not only the last, so a match anywhere since the last
	 * ShadowLog.clear counts.
	 */
	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fails unless the intent is a chooser with this title, then returns the intent it wraps.
	 */
	private static Intent chosen(Intent chooser, String title) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void opensWithFontBillingBannerAndInterstitial() {
		SettingActivity activity = open().get();

		assertNotNull(activity.tf);
		assertEquals(1, activity.preferences.getRateThisAppCount());
		assertNotNull(activity.mService);
		// nothing is owned, so the purchase check keeps ads on
		assertTrue(activity.preferences.getaddEnable());
		assertEquals(View.VISIBLE, activity.removeAdd.getVisibility());
		RelativeLayout banner = activity.findViewById(R.id.applovinadd);
		assertTrue(banner.getChildAt(0) instanceof AppLovinAdView);
		assertTrue(logged("AdMob", "interstitial requested"));
		assertTrue(logged("AppLovin", "interstitial requested"));
	}

	@Test
	public void offlineOpeningBindsNoBilling() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity makes no billing bind at all, as the empty
		// connection list shows.
		shadowOf(cm).setActiveNetworkInfo(null);

		SettingActivity activity = open().get();

		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		assertNull(activity.mService);
		assertTrue(activity.preferences.getaddEnable());
	}

	@Test
	public void removeAdsDialogBuysAndOwnedItemTurnsAdsOff() {
		SettingActivity activity = open().get();

		activity.removeAdd.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel closes the dialog with no IntentSender request, so no purchase flow starts.
		dialog.findViewById(R.id.canceal_dialog_bt).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getLastIntentSenderRequest());

		activity.removeAdd.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_dialog_bt).performClick();
		ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(1001, buy.requestCode);
		assertEquals(activity.pendingIntent.getIntentSender(), buy.intentSender);
		assertEquals("remove_allads",
				shadowOf(activity.pendingIntent).getSavedIntent().getStringExtra("sku"));
		// the store never completes a purchase by itself
		assertTrue(open().get().preferences.getaddEnable());

		// Only from now does getPurchases list the item, so the next opening turns ads off in
		// Preferences.
		billing.markOwned("remove_allads");
		assertFalse(open().get().preferences.getaddEnable());

		// Cleared so that the absence check below sees only what the ad-free opening logs.
		ShadowLog.clear();
		SettingActivity adFree = open().get();
		assertEquals(View.INVISIBLE, adFree.removeAdd.getVisibility());
		assertEquals(0, ((RelativeLayout) adFree.findViewById(R.id.applovinadd)).getChildCount());
		assertNull(adFree.interstitial);
		assertFalse(logged("AdMob", "interstitial requested"));
	}

	@Test
	public void shareButtonsAndLinksStartTheirIntents() {
		SettingActivity activity = open().get();

		activity.shareBtn.performClick();
		Intent share = chosen(shadowOf(activity).getNextStartedActivity(), "Share via");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

		// Without the WhatsApp package the button toasts and opens its store page instead.
		activity.whatsappBtn.performClick();
		assertEquals("Whatsapp Application is not installed", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en",
				store.getDataString());

		// Once the package manager knows com.whatsapp, the same button sends the share text to
		// that package through a chooser.
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(app.getPackageManager()).installPackage(whatsapp);
		activity.whatsappBtn.performClick();
		Intent send = chosen(shadowOf(activity).getNextStartedActivity(), "Share with");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.whatsapp", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));

		activity.fblike.performClick();
		assertEquals("https://www.facebook.com/examplestudio",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.moreapp).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().startsWith("http://studio.example/webmoreapp/"));

		activity.chooseBackground.performClick();
		assertEquals(Gallery_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Presses back on an opening where a rating is due, checks the dialog's title and that the
	 * activity stays open, and returns the dialog for the caller to answer.
	 */
	private static AlertDialog pressBackForRating(SettingActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How many stars for me?", shadowOf(rate).getTitle().toString());
		assertFalse(activity.isFinishing());
		return rate;
	}

	/**
	 * Idles after the click so that anything the button posted has run before the checks.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backKeyClosesOrAsksForARatingOnEverySecondOpening() {
		SettingActivity first = open().get();
		ShadowLog.clear();
		// First opening: back finishes at once with no dialog, and an interstitial is requested on
		// the way out.
		first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(first.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(logged("AdMob", "interstitial requested"));

		SettingActivity second = open().get();
		// The positive answer finishes and leaves getRateThisAppPref false; the negative and
		// neutral answers below set it true.
		press(pressBackForRating(second), AlertDialog.BUTTON_POSITIVE);
		assertTrue(second.isFinishing());
		assertFalse(second.preferences.getRateThisAppPref());

		// The third opening goes by unanswered and the fourth asks again, so the dialog comes on
		// even-numbered openings.
		open();
		SettingActivity fourth = open().get();
		press(pressBackForRating(fourth), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(fourth.preferences.getRateThisAppPref());
		Intent mail = chosen(shadowOf(fourth).getNextStartedActivity(), "Send mail...");
		assertEquals(Intent.ACTION_SEND, mail.getAction());

		// The sixth opening would ask, but after an answer that set the preference back finishes
		// straight away.
		open();
		SettingActivity answered = open().get();
		answered.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(answered.isFinishing());
	}

	@Test
	public void loveItOpensTheMarketPage() {
		open();
		SettingActivity second = open().get();
		// The neutral answer sets the preference and opens the market page named by the app's
		// package.
		press(pressBackForRating(second), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(second.preferences.getRateThisAppPref());
		Intent market = shadowOf(second).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.dorrovik.citynight.livewallpaper", market.getDataString());
	}

	@Test
	public void plusOneButtonIsInitialisedAndItsClientFollowsStartAndStop() {
		ActivityController<SettingActivity> controller = open();
		View plusOne = controller.get().findViewById(R.id.plus_one_small_button);
		assertEquals(STORE_LINK, plusOne.getTag());
		assertTrue(logged("PlusOneButton", "request code 1"));
		// connect is logged by the end of setup and disconnect only after stop, so the client
		// follows the activity's start and stop.
		assertTrue(logged("PlusClient", "connect"));
		assertFalse(logged("PlusClient", "disconnect"));

		controller.pause().stop();
		assertTrue(logged("PlusClient", "disconnect"));
	}
}
