/*
 * Base for the app's background calls: it runs doBackgroundWork off the UI thread and reports
 * everything to one UI Handler by message code. Parameters come from setParam or execute(). Show
 * and dismiss progress messages bracket the work. Subclasses map a result to messages in
 * handleResult and return false to fall back to the shared error codes in onPostExecute.
 */
package com.bradevo.kanoopos.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.bradevo.kanoopos.response.BaseResponse;

public abstract class BaseTask extends AsyncTask<Object, Object, Object> {

	private static final int MAX_PARAMS = 100;
	protected Handler mUIHandler;
	protected Object[] mParams;
	protected boolean mIsShowProgress;

	public BaseTask(Handler uiHandler) {
		this.mUIHandler = uiHandler;
		this.mIsShowProgress = true;
	}

	public BaseTask(Handler uiHandler, boolean isShowProgress) {
		this.mUIHandler = uiHandler;
		this.mIsShowProgress = isShowProgress;
	}

	/**
	 * Values set here replace the execute() arguments rather than merging with them. A pos at or
	 * above 100 is refused, a negative pos throws ArrayIndexOutOfBoundsException, and unset slots
	 * stay null.
	 */
	public boolean setParam(Object value, int pos) {
		if (pos >= MAX_PARAMS) {
			return false;
		}
		if (mParams == null) {
			mParams = new Object[MAX_PARAMS];
		}
		mParams[pos] = value;
		return true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mIsShowProgress) {
			// show progress
			mUIHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (this.mParams != null) {
			return doBackgroundWork(this.mParams);
		}
		return doBackgroundWork(params);
	}

	@Override
	protected final void onPostExecute(Object result) {

		// Fallback for unhandled results: error code -1 becomes what -2 and -5 becomes what 85
		// carrying the exception. A null result or any other code sends nothing before progress is
		// dismissed.
		if (!handleResult(result)) {
			BaseResponse response = (BaseResponse) result;
			if (response != null) {
				int errorCode = response.getErrorCode();
				if (errorCode == -1) {
					mUIHandler.sendEmptyMessage(-2);

				} else if (errorCode == -5) {

					Message msg = new Message();
					msg.what = 85;
					msg.obj = response.getException();
					mUIHandler.sendMessage(msg);
				}
			}
		}
		if (mIsShowProgress) {
			// dismiss progress
			mUIHandler.sendEmptyMessage(1);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		if (mIsShowProgress) {
			mUIHandler.sendEmptyMessage(1);
		}
		super.onCancelled();
	}

	protected abstract Object doBackgroundWork(Object... params);

	protected abstract boolean handleResult(Object response);

}
