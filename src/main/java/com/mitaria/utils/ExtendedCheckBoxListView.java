package com.mitaria.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaria.dict.enfr.free.R;

/**
 * Class for defining the "word, definition, FAV on/off" parts of the displayed
 * result.
 * 
 */

public class ExtendedCheckBoxListView extends LinearLayout {
	private ExtendedCheckBox mCheckBoxText;
	private CheckBox mCheckBox;
	private TextView mText;
	private TextView mText2;
	protected LinearLayout mLl;

	/**
	 * One result row: the favorites star on the left, with the word above its definition on the
	 * right. The star and the given ExtendedCheckBox are kept in step, and that same object (for a
	 * reversed one, its English-first copy) is what gets stored in favorites.
	 */
	public ExtendedCheckBoxListView(Context context,
			ExtendedCheckBox aCheckBoxifiedText) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		mCheckBoxText = aCheckBoxifiedText;

		// creating the Favorites star
		mCheckBox = new CheckBox(context);
		mCheckBox.setButtonDrawable(R.drawable.checkbox_star);
		mCheckBox.setPadding(0, 0, 20, 0);
		mCheckBox.setChecked(aCheckBoxifiedText.getChecked());
		mCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox has already toggled itself before onClick runs, so this reads the
				// new state. The favorites key comes from the item's own texts, not the row's.
				mCheckBoxText.setChecked(getCheckBoxState());
				if (mCheckBoxText.getChecked()) {
					FavoritesManager.addToFavorites(mCheckBoxText);
				} else {
					FavoritesManager.removeFromFavorites(mCheckBoxText);
				}
			}
		});
		this.addView(mCheckBox, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The checkbox must not take focus, so that the containing ListView
		// row stays clickable.
		mCheckBox.setFocusable(false);
		mCheckBox.setFocusableInTouchMode(false);

		mLl = new LinearLayout(context);
		mLl.setOrientation(LinearLayout.VERTICAL);
		this.addView(mLl, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// creating the word TextView

		mText = new TextView(context);
		mText.setText(aCheckBoxifiedText.getText());
		mLl.addView(mText, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		mText.setClickable(false);
		mText.setFocusable(false);
		mText.setFocusableInTouchMode(false);
		mText.setTextAppearance(context, R.style.text_top);
		mText.setPadding(6, 6, 6, 2);

		// creating the definition TextView

		mText2 = new TextView(context);
		mText2.setText(aCheckBoxifiedText.getText2());

		mLl.addView(mText2, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		mText2.setClickable(false);
		mText2.setFocusable(false);
		mText2.setFocusableInTouchMode(false);
		mText2.setTextAppearance(context, R.style.text_middle);

		mText2.setPadding(6, 6, 6, 2);
	}

	/**
	 * Changes only the displayed word. The item, and so its favorites key, keeps its original
	 * text.
	 */
	public void setText(String words) {
		mText.setText(words);
	}

	public String getText() {
		return mText.getText().toString();
	}

	public void setText2(String words) {
		mText2.setText(words);
	}

	public String getText2() {
		return mText2.getText().toString();
	}

	public void toggleCheckBoxState() {
		setCheckBoxState(!getCheckBoxState());
	}

	/**
	 * Updates the view and the item but not FavoritesManager; only a click on the star adds or
	 * removes a favorite.
	 */
	public void setCheckBoxState(boolean bool) {
		mCheckBox.setChecked(bool);
		mCheckBoxText.setChecked(bool);
	}

	public boolean getCheckBoxState() {
		return mCheckBox.isChecked();
	}
}
