/*
 * Turns the data array of a successful reply into a list of transaction history items using
 * ParseRequesUtils.parseTransactionHistoryNew.
 */
package com.bradevo.kanoopos.response;

import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.request.ParseRequesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TransactionHistoryResponse extends BaseResponse{
	private List<ItemTransactionHistory> listTransactionGiftKards;

	public List<ItemTransactionHistory> getListTransactionGiftKards() {
		return listTransactionGiftKards;
	}

	public void setListTransactionGiftKards(
			List<ItemTransactionHistory> listTransactionGiftKards) {
		this.listTransactionGiftKards = listTransactionGiftKards;
	}
	
	@Override
	public void extractDataFromServer(String dataJSon) throws JSONException {
		super.extractDataFromServer(dataJSon);
		// On a non-zero errorCode nothing is parsed, and the list keeps its previous value, which
		// is null on a fresh instance.
		if(errorCode == 0){
			new ArrayList<ItemTransactionHistory>();
			JSONArray arrayData = getDataJArray(dataJSon);
			listTransactionGiftKards = ParseRequesUtils.parseTransactionHistoryNew(arrayData);
		}
	}
	
}
