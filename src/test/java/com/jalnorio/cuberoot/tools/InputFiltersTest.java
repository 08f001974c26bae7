/*
 * Checks the two input filters by simulating typing at the end of existing text, where a null
 * return means the input is kept and "" means it is dropped.
 */
package com.jalnorio.cuberoot.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

	/** Types source at the end of dest: null keeps it, "" drops it. */
	private static CharSequence type(InputFilter filter, String dest, String source) {
		// With dstart and dend both equal to dest.length(), the source is inserted at the end and
		// nothing is replaced.
		return filter.filter(source, 0, source.length(), new SpannedString(dest), dest.length(), dest.length());
	}

	@Test
	public void filterTakesAtMostTwoCharactersStartingWithZeroToFive() {
		// A first digit from 0 to 5 may take a second character, a leading 6 may not, and a third
		// character is refused.
		assertNull(type(InputFilters.filter, "", "7"));
		assertNull(type(InputFilters.filter, "5", "9"));
		assertNull(type(InputFilters.filter, "0", "7"));
		assertEquals("", type(InputFilters.filter, "6", "1"));
		assertEquals("", type(InputFilters.filter, "1", "a"));
		assertEquals("", type(InputFilters.filter, "12", "3"));
	}

	@Test
	public void decimalFilterTakesDigitsAndOneSeparator() {
		assertNull(type(InputFilters.decimalFilter, "", "12"));
		assertNull(type(InputFilters.decimalFilter, "1", "."));
		assertNull(type(InputFilters.decimalFilter, "1", ","));
		// A separator with no digit before it is refused, and so is a second separator of either
		// kind, even one inside a single pasted chunk such as "2.3.".
		assertEquals("", type(InputFilters.decimalFilter, "", "."));
		assertEquals("", type(InputFilters.decimalFilter, "1,5", "."));
		assertEquals("", type(InputFilters.decimalFilter, "1", "2.3."));
		assertEquals("", type(InputFilters.decimalFilter, "1", "a"));
	}
}
