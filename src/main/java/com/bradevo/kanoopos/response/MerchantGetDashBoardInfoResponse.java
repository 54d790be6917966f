/*
 * Reads five dashboard totals from a server reply: audiences, campaigns, points, coupons and gift
 * cards. BaseResponse parses the reply first and sets errorCode. The counters are read from the
 * data object returned by getDataJObject only when that code is zero.
 */
package com.bradevo.kanoopos.response;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantGetDashBoardInfoResponse extends BaseResponse {
	private long totalAudiences;
	private long totalCampaigns;
	private long totalPoints;
	private long totalCoupons;
	private long totalGiftKards;

	public long getTotalAudiences() {
		return totalAudiences;
	}

	public void setTotalAudiences(long totalAudiences) {
		this.totalAudiences = totalAudiences;
	}

	public long getTotalCampaigns() {
		return totalCampaigns;
	}

	public void setTotalCampaigns(long totalCampaigns) {
		this.totalCampaigns = totalCampaigns;
	}

	public long getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(long totalPoints) {
		this.totalPoints = totalPoints;
	}

	public long getTotalCoupons() {
		return totalCoupons;
	}

	public void setTotalCoupons(long totalCoupons) {
		this.totalCoupons = totalCoupons;
	}

	public long getTotalGiftKards() {
		return totalGiftKards;
	}

	public void setTotalGiftKards(long totalGiftKards) {
		this.totalGiftKards = totalGiftKards;
	}


	@Override
	public void extractDataFromServer(String dataJSon) throws JSONException {
		super.extractDataFromServer(dataJSon);
		// A non-zero errorCode skips parsing and leaves every total at its previous value, 0 on a
		// fresh instance. getLong throws JSONException on a missing or non-numeric key, and totals
		// read before the failing key keep their new values.
		if (errorCode == 0) {
			JSONObject objectData = getDataJObject(dataJSon);
			totalAudiences = objectData.getLong("totalAudiences");
			totalCampaigns = objectData.getLong("totalCampaigns");
			totalPoints = objectData.getLong("totalPoints");
			totalCoupons = objectData.getLong("totalCoupons");
			totalGiftKards = objectData.getLong("totalGiftKards");
		}
	}
}
