package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's billing service, served for the app's billing bind. It owns nothing
 * and never completes a purchase: the buy intent would open the store's purchase screen, which is
 * not rebuilt. Only a test's own call to markOwned makes an item owned.
 */
public class PlayBillingStandIn extends IInAppBillingService.Stub {

	private final Context context;
	private final ArrayList<String> ownedSkus = new ArrayList<String>();

	public PlayBillingStandIn(Context context) {
		this.context = context;
	}

	public void markOwned(String sku) {
		ownedSkus.add(sku);
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
				.setPackage("com.android.vending")
				.putExtra("packageName", packageName)
				.putExtra("sku", sku)
				.putExtra("type", type);
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
		return result;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		for (String sku : ownedSkus) {
			data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
					+ "\",\"purchaseState\":0}");
		}
		// No INAPP_DATA_SIGNATURE_LIST is returned, unlike Play's billing service, and the type
		// and continuation token are ignored.
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return result;
	}
}
