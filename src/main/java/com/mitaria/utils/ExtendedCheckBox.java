/*
 * Holds one result row's two strings and a mutable favorite flag, and orders rows with a shared
 * Collator so sorted lists follow language rules rather than raw char values.
 */
package com.mitaria.utils;

import com.mitaria.dict.enfr.free.Constants;

import java.text.Collator;

/**
 * The item behind one row: a word, its translation, and whether it is a favorite. Items sort by
 * their word, in the order of Constants.COLLATOR_LOCALE.
 */
public class ExtendedCheckBox implements Comparable<ExtendedCheckBox> {

	private static final Collator COLLATOR = Collator.getInstance(Constants.COLLATOR_LOCALE);

	private final String mText;
	private final String mText2;
	/**
	 * This is the only mutable field, so a row's star can change while its strings stay fixed.
	 */
	private boolean mChecked;
	private final boolean mReversed;

	public ExtendedCheckBox(String text, String text2, boolean checked) {
		this(text, text2, checked, false);
	}

	/**
	 * A reversed item shows the translation as its text and the English word as its text2.
	 */
	public ExtendedCheckBox(String text, String text2, boolean checked, boolean reversed) {
		mText = text;
		mText2 = text2;
		mChecked = checked;
		mReversed = reversed;
	}

	public String getText() {
		return mText;
	}

	public String getText2() {
		return mText2;
	}

	public boolean getChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
	}

	public boolean isReversed() {
		return mReversed;
	}

	@Override
	public int compareTo(ExtendedCheckBox other) {
		// Compares mText only, so text2, checked and reversed never affect the order, and two
		// items with equal text compare as 0.
		return COLLATOR.compare(mText, other.mText);
	}
}
