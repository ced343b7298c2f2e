/*
 * Keeps favorites in one shared static map and converts them to and from a single storage string
 * of "word@definition" items joined by '#'. The map key is the English word followed directly by
 * the other-language text, and a reversed item is keyed and stored English-first, so the same pair
 * found in either search direction maps to one entry. setFavoritesFromSting replaces the whole
 * map, so isFavorite only sees entries loaded from storage after it has run.
 */
package com.mitaria.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Favorites class, that manages the items and converts them to and from strings.
 *
 */
public class FavoritesManager {
	
	public static Map<String, ExtendedCheckBox> FAVORITES = new HashMap<String, ExtendedCheckBox>();
	
	private static final String SEP_FAVS = "#";
	private static final String SEP_FAV_ITEMS = "@";
	
	public static boolean isFavorite(String key) {
		return FAVORITES.containsKey(key);
	}

	public static void setFavoritesFromSting(String sFavs) {
		// A new map is built rather than cleared, so earlier entries are dropped; null or empty
		// input leaves it empty.
		FAVORITES = new HashMap<String, ExtendedCheckBox>();
		if (sFavs != null && sFavs.length() != 0) {
			String[] items = sFavs.split(SEP_FAVS);
			for (int i = 0; i < items.length; i++) {
				// Each item needs an '@' with text after it, or fav[1] does not exist; neither
				// text may contain '#' or '@'. Example: "cat@chat#dog@chien" gives keys "catchat"
				// and "dogchien".
				String[] fav = items[i].split(SEP_FAV_ITEMS);
				ExtendedCheckBox ecb = new ExtendedCheckBox(fav[0], fav[1], true);
				FAVORITES.put(getFavoriteKey(fav[0], fav[1]), ecb);
			}
		}
	}

	public static String favoritesToSting() {
		if (FAVORITES != null) {
			StringBuilder sbFavs = new StringBuilder();
			Iterator<Map.Entry<String, ExtendedCheckBox>> it = FAVORITES.entrySet()
					.iterator();
			while (it.hasNext()) {
				ExtendedCheckBox e = it.next().getValue();
				StringBuilder sb = new StringBuilder(e.getText());
				sb.append(SEP_FAV_ITEMS).append(e.getText2());
				sbFavs.append(sb);
				// The '#' goes only between items, so there is no trailing separator and an empty
				// map gives "".
				if (it.hasNext()) {
					sbFavs.append(SEP_FAVS);
				}
			}
			return sbFavs.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * A reversed item is stored the other way round, so that every favorite holds its English
	 * word first.
	 */
	public static void addToFavorites(ExtendedCheckBox e) {
		FAVORITES.put(getFavoriteKey(e), e.isReversed() ? new ExtendedCheckBox(e.getText2(), e.getText(), true) : e);
	}
	
	public static void removeFromFavorites(ExtendedCheckBox e) {
		FAVORITES.remove(getFavoriteKey(e));
	}
	
	public static String getFavoriteKey(ExtendedCheckBox e) {
		// Example: a reversed item with text "chat" and text2 "cat" gets key "catchat", the same
		// as the forward pair.
		return e.isReversed() ? getFavoriteKey(e.getText2(), e.getText()) : getFavoriteKey(e.getText(), e.getText2());
	}
	
	public static String getFavoriteKey(String en, String other) {
		// Plain concatenation with no separator; a null English word becomes "null".
		return new StringBuilder(String.valueOf(en)).append(other).toString();
	}

	/**
	 * Gives readable "word: definition" lines with no trailing newline, in the map's iteration
	 * order rather than the order they were added.
	 */
	public static String exportFavorites() {
		StringBuilder sbFavs = new StringBuilder();
		Iterator<Map.Entry<String, ExtendedCheckBox>> it = FAVORITES.entrySet()
				.iterator();
		while (it.hasNext()) {
			ExtendedCheckBox e = it.next().getValue();
			StringBuilder sb = new StringBuilder(e.getText());
			sb.append(": ").append(e.getText2());
			sbFavs.append(sb);
			if (it.hasNext()) {
				sbFavs.append("\n");
			}
		}
		return sbFavs.toString();
	}

		
}
