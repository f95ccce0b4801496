package com.dorsadex.core.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

/**
 * Styled texts for values shown as "&lt;symbol&gt; &lt;number&gt;": the part before the first space
 * gets the first colour and size, the rest the second (a text without a space is all second
 * part). buildSpan, createValueSpan and highlightText are the names callers use for it.
 */
public final class SpanUtils {

	private SpanUtils() {
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	public static CharSequence buildSpan(Context context, String text, @ColorRes int headColor, @DimenRes int headSize,
										 @ColorRes int tailColor, @DimenRes int tailSize) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		SpannableString span = new SpannableString(text);
		int split = Math.max(text.indexOf(' '), 0);
		style(context, span, 0, split, headColor, headSize);
		style(context, span, split, text.length(), tailColor, tailSize);
		return span;
	}

	public static CharSequence createValueSpan(Context context, String text, @ColorRes int headColor, @DimenRes int headSize,
											   @ColorRes int tailColor, @DimenRes int tailSize) {
		return buildSpan(context, text, headColor, headSize, tailColor, tailSize);
	}

	public static CharSequence highlightText(Context context, String text, @ColorRes int headColor, @DimenRes int headSize,
											 @ColorRes int tailColor, @DimenRes int tailSize) {
		return buildSpan(context, text, headColor, headSize, tailColor, tailSize);
	}

	/**
	 * The text with the characters from start (inclusive) to end (exclusive) replaced by maskChar.
	 */
	public static String mask(String text, int start, int end, char maskChar) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text);
		for (int i = Math.max(start, 0); i < Math.min(end, text.length()); i++) {
			sb.setCharAt(i, maskChar);
		}
		return sb.toString();
	}

	private static void style(Context context, SpannableString span, int start, int end, int color, int size) {
		if (start >= end) {
			return;
		}
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(size)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
