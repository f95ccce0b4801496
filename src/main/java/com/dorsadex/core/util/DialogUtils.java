package com.dorsadex.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard of a screen: shown for an input, hidden for a view or for whatever has focus in
 * an activity. dismiss, dismissDialog, dismissAll and hideDialog are the names screens use to put
 * the keyboard away as they finish or after a submit.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		hideKeyboard(activity, view);
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Context context, EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showSoftInput(Context context, EditText editText) {
		showKeyboard(context, editText);
	}

	public static void dismiss(Activity activity) {
		hideKeyboard(activity);
	}

	public static void dismissDialog(Activity activity) {
		hideKeyboard(activity);
	}

	public static void dismissAll(Activity activity) {
		hideKeyboard(activity);
	}

	public static void hideDialog(Activity activity) {
		hideKeyboard(activity);
	}
}
