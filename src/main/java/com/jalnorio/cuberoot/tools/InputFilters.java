/*
 * Two Android input filters that judge an edit by rebuilding the text it would produce. Returning
 * null keeps the edit and returning an empty string drops it. One filter caps a field at two
 * characters with a limited leading digit; the other allows digits with at most one '.' or ','.
 */
package com.jalnorio.cuberoot.tools;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class InputFilters {
	/**
	 * Limits input to at most two characters; a two-character value must start with 0-5.
	 */
	public static InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// A deletion has an empty source, so this stays null and the deletion is always kept.
			String resultingTxt = null;

			if (source.length() != 0) {
				resultingTxt = "";

				resultingTxt += dest.toString().substring(0, dstart);
				resultingTxt += source.toString().substring(start, end);
				resultingTxt += dest.toString().substring(dend, dest.length());

				boolean good = true;
				// With two characters the first must be 0-5, and when neither is '0' the second
				// must be 1-9, so "57" passes and "61" is dropped.
				if (resultingTxt.length() == 2) {
					char second = resultingTxt.charAt(1);
					if ((resultingTxt.charAt(0) < '0' || resultingTxt.charAt(0) > '5')) {
						good = false;
					} else {
						if (resultingTxt.charAt(0) != '0' && second != '0') {
							good &= second >= '1' && second <= '9';
						}
					}
				}

				if (resultingTxt.length() > 2) {
					good = false;
				}

				resultingTxt = (good) ? null : "";
			}

			return resultingTxt;
		}
	};

	/**
	 * Filter decimal
	 */
	public static InputFilter decimalFilter = new InputFilter() {
		Pattern digitPattern = Pattern.compile("[0-9]*");

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String result = "";
			result += dest.toString().substring(0, dstart);
			result += source.toString().substring(start, end);
			result += dest.toString().substring(dend, dest.length());

			// A result of just "." is dropped; this check does not catch a lone ",".
			if (!(result.length() == 1 && result.charAt(0) == '.')) {
				boolean dotAvaliable = false;

				// The old text, including any range being replaced, decides whether a separator is
				// already present, so with "3.1" a typed "," is dropped.
				for (int i = 0; i < dest.length(); i++) {
					if (dest.charAt(i) == '.' || dest.charAt(i) == ',') {
						dotAvaliable = true;
					}
				}

				for (int i = start; i < end; i++) {
					boolean isDigit = digitPattern.matcher(String.valueOf(source.charAt(i))).matches();
					boolean isDot = source.charAt(i) == '.' || source.charAt(i) == ',';

					if (dotAvaliable && isDot)
						return "";

					if (!isDigit && !isDot)
						return "";

					if (isDot) {
						dotAvaliable = true;
					}
				}

				return null;
			}
			return "";
		}
	};
}
