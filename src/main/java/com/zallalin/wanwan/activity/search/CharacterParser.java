package com.zallalin.wanwan.activity.search;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin, through the platform's Han-Latin transliteration: the whole
 * pinyin in lower case without tones or spaces, or the first letter of each syllable.
 */
final class CharacterParser {
	private static CharacterParser instance;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

	static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/** The pinyin of the text, syllables joined without spaces. */
	final String getPinyin(String text) {
		return transliterator.transliterate(text).replace(" ", "");
	}

	/** The first letter of each syllable of the text's pinyin. */
	final String getPinyinInitials(String text) {
		StringBuilder initials = new StringBuilder();
		for (String syllable : transliterator.transliterate(text).split(" ")) {
			if (syllable.length() > 0) {
				initials.append(syllable.charAt(0));
			}
		}
		return initials.toString();
	}
}
