/*
 * Small helpers: folding lowercase French accented letters to plain ones so searches match,
 * sending a word and its translation through the system share chooser, and showing a message
 * dialog with a single OK button.
 */
package com.mitaria.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mitaria.dict.enfr.free.Constants;
import com.mitaria.dict.enfr.free.R;

import java.util.HashMap;
import java.util.Map;

public class Util {
	/**
	 * maps accented characters to their plain letters
	 */
	private static Map<Character, Character> MAP_NORM = new HashMap<Character, Character>();

	static {
		MAP_NORM.put('é', 'e');
		MAP_NORM.put('è', 'e');
		MAP_NORM.put('à', 'a');
		MAP_NORM.put('ù', 'u');
		MAP_NORM.put('â', 'a');
		MAP_NORM.put('ê', 'e');
		MAP_NORM.put('î', 'i');
		MAP_NORM.put('ô', 'o');
		MAP_NORM.put('û', 'u');
		MAP_NORM.put('ë', 'e');
		MAP_NORM.put('ï', 'i');
		MAP_NORM.put('ç', 'c');
	}

	public static String normalizeString(String s) {
		if (s != null) {
			// Lowercasing first means the map needs only lowercase accented letters. Example:
			// "Élève" becomes "élève", then "eleve".
			StringBuilder sb = new StringBuilder(s.toLowerCase(Constants.OTHER_LOCALE));
			for (int i = 0; i < s.length(); i++) {
				Character c = MAP_NORM.get(sb.charAt(i));
				if (c != null) {
					sb.setCharAt(i, c);
				}
			}
			return sb.toString();
		} else
			return null;
	}
	
	public static void share(Context ctx, String en, String other) {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		// Shared text reads "word: translation", for example "cat: chat".
		i.putExtra(android.content.Intent.EXTRA_TEXT, new StringBuilder(String.valueOf(en))
				.append(": ").append(other).toString());
		ctx.startActivity(Intent.createChooser(i, ctx.getString(R.string.share)));

	}

	public static void showInfoDialog(Context ctx, int stringResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// Not cancelable, so the dialog closes only through its OK button.
		builder.setMessage(ctx.getString(stringResId))
		       .setCancelable(false)
		       .setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();

	}
}
