/*
 * Keeps searches in a static list shared by the whole process, in first-search order, and packs
 * them into one "#"-joined string for storage and back.
 */
package com.mitaria.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history, that keeps each earlier search once and converts the list to and from a string.
 */
public class HistoryManager {

	public static List<String> HISTORY = new ArrayList<String>();

	private static final String SEP_HISTORY = "#";

	/**
	 * Replaces the history with the searches joined by "#". Null or empty input leaves it empty.
	 */
	public static void setHistoryFromSting(String sHistory) {
		HISTORY = new ArrayList<String>();
		if (sHistory != null && sHistory.length() != 0) {
			HISTORY.addAll(Arrays.asList(sHistory.split(SEP_HISTORY)));
		}
	}

	public static String historyToSting() {
		return TextUtils.join(SEP_HISTORY, HISTORY);
	}

	public static void addToHistory(String search) {
		// contains uses equals, so "Cat" and "cat" are kept as two entries, and a repeated search
		// keeps its first position.
		if (!HISTORY.contains(search)) {
			HISTORY.add(search);
		}
	}
}
