/*
 * Turns a stored language-type number and the device's primary locale into either a language tag
 * string or a Locale object. setLocaleType writes the number through LocaleConfig, and
 * getLanguageTag and getBaseLocale read it back on every call, so a new choice takes effect on the
 * next call. Both getters first ask the private is... predicates which language the device is set
 * to, then switch on the stored number. Numbers 1 to 11 pick a fixed language whatever the device
 * says. Any other number falls to the switch default, which follows the device language and ends
 * at English when no predicate matches.
 */
package com.dorsadex.core.locale;

import android.os.Build;
import android.os.LocaleList;

import com.dorsadex.core.util.Logger;

import java.util.Locale;

/**
 * Every member is static, so callers use the class name directly, and being abstract it cannot be
 * created with new.
 */
public abstract class LocaleHelper {
	
	/**
	 * The value is not range-checked here: 1 to 11 force a language in both getters, and any other
	 * value, such as 0, makes them follow the device locale.
	 */
	public static void setLocaleType(int type) {
		LocaleConfig.setLanguageType(type);
	}

	/**
	 * Produces a tag such as "zh-TW" from the stored type; the device language only matters when
	 * the type lies outside 1 to 11.
	 */
	public static String getLanguageTag() {
		// Read on each call rather than cached, so a type stored through setLocaleType is seen by
		// the next call.
		int type = LocaleConfig.getLanguageType();
		// Every switch below has a default, so this starting value is always overwritten before
		// the return.
		String lang = "en";
		// Cases 1 to 11 give the same tag in every branch; only the default differs, and it names
		// the device language the branch matched.
		if (isSimplifiedChinese()) {
			switch (type) {
			// For example, type 4 returns "zh-TW" even on an English or Russian device, because
			// every branch maps 4 the same way.
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			// Reached for type 0 or any number above 11 on a device whose primary locale is
			// Chinese with country CN, giving "zh-CN".
			default:
				lang = "zh-CN";
				break;
			}
		} else if (isTraditionalChinese()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			// Example: a device locale of language zh and country TW with type 0 gives "zh-TW"; so
			// does zh with no country at all.
			default:
				lang = "zh-TW";
				break;
			}
		} else if (isKorean()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "ko";
				break;
			}
		} else if (isRussian()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "ru";
				break;
			}
		} else if (isTurkish()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "tr";
				break;
			}
		} else if (isSpanish()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "es";
				break;
			}
		} else if (isVietnamese()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "vi";
				break;
			}
		} else if (isHindi()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "hi";
				break;
			}
		} else if (isBrazilianPortuguese()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			// A Portuguese device with country BR and type 0 therefore returns "pt-PT".
			default:
				lang = "pt-PT";
				break;
			}
		} else if (isItalian()) {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			default:
				lang = "it";
				break;
			}
		} else {
			switch (type) {
			case 1: // EN
				lang = "en";
				break;
			case 2: // ZH
				lang = "zh-CN";
				break;
			case 3: // KO
				lang = "ko";
				break;
			case 4: // TW
				lang = "zh-TW";
				break;
			case 5: // RU
				lang = "ru";
				break;
			case 6: // TR
				lang = "tr";
				break;
			case 7: // ES
				lang = "es";
				break;
			case 8: // VI
				lang = "vi";
				break;
			case 9: // HI
				lang = "hi";
				break;
			case 10: // PT
				lang = "pt-PT";
				break;
			case 11: // IT
				lang = "it";
				break;
			// An unmatched device language with an out-of-range type ends as "en", which is the
			// overall fallback of this method.
			default:
				lang = "en";
				break;
			}
		}

		// The result is never null, since every branch and every default assigns a literal.
		return lang;
	}

	/**
	 * Public, unlike the other predicates, and true only for Chinese whose country is CN, compared
	 * without regard to case.
	 */
	public static boolean isSimplifiedChinese() {
		// On API level N and above the first entry of the system LocaleList is used, which is the
		// user's top preference; older releases only offer the single default Locale.
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		// Uses endsWith rather than equals, so any language code whose last two letters are "zh"
		// passes this test.
		if (l.getLanguage().endsWith("zh")) {
			// getCountry returns an empty string when no country is set, so a plain "zh" locale is
			// false here and counts as Traditional instead.
			if (l.getCountry().equalsIgnoreCase("cn"))
				bRet = true;
		}
		return bRet;
	}

	/**
	 * True for any Spanish locale; the country is not examined.
	 */
	private static boolean isSpanish() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		// Like the other single-language checks, this compares only the end of the language code.
		if (l.getLanguage().endsWith("es")) {
			bRet = true;
		}
		return bRet;
	}

	
	/**
	 * True for any locale whose language code ends in "hi", with no country test.
	 */
	private static boolean isHindi() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("hi")) {
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * True for any locale whose language code ends in "it", regardless of country.
	 */
	private static boolean isItalian() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("it")) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * True for any locale whose language code ends in "ko", regardless of country.
	 */
	private static boolean isKorean() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("ko")) {
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * True for Portuguese unless the country is PT; both getters still default this case to
	 * Portugal Portuguese.
	 */
	private static boolean isBrazilianPortuguese() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("pt")) {
			// Example: pt with country BR gives true, pt with an empty country gives true, and pt
			// with PT gives false.
			if(!l.getCountry().equalsIgnoreCase("pt"))
				bRet = true;
		}
		return bRet;
	}

	/**
	 * True for any locale whose language code ends in "ru", regardless of country.
	 */
	private static boolean isRussian() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("ru")) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * True for any locale whose language code ends in "tr", regardless of country.
	 */
	private static boolean isTurkish() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("tr")) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * The complement of isSimplifiedChinese within Chinese, so for a Chinese device exactly one of
	 * the two is true.
	 */
	private static boolean isTraditionalChinese() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("zh")) {
			// Example: zh-TW, zh-HK and plain zh all pass this check; only a CN country fails it.
			if(!l.getCountry().equalsIgnoreCase("cn"))
				bRet = true;
		}
		return bRet;
	}

	/**
	 * True for any locale whose language code ends in "vi", regardless of country.
	 */
	private static boolean isVietnamese() {
		Locale l = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? LocaleList
				.getDefault().get(0) : Locale.getDefault();
		boolean bRet = false;
		if (l.getLanguage().endsWith("vi")) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Returns the Locale counterpart of getLanguageTag, built from the same stored type and the
	 * same device predicates.
	 */
	public static Locale getBaseLocale() {
		int type = LocaleConfig.getLanguageType();
		// Logs the raw stored type on each call before any mapping happens.
		Logger.debug("getBaseLocale :"+type);
		// Every switch below has a default, so this starting value is always replaced.
		Locale lang = Locale.US;
		// Branch order here differs from getLanguageTag, with Traditional Chinese tested after
		// Spanish, but the predicates cannot both be true for one locale, so the result is the
		// same.
		if (isSimplifiedChinese()) {
			switch (type) {
			// Types 1 to 4 and 11 use the shared constants Locale.US, SIMPLIFIED_CHINESE, KOREA,
			// TRADITIONAL_CHINESE and ITALY.
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				// Types 5 to 10 build a new Locale on each call from a language and country pair,
				// so the result is a fresh object, not a shared one.
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			// A Simplified Chinese device with an out-of-range type gets
			// Locale.SIMPLIFIED_CHINESE, which is zh with country CN.
			default:
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			}
		} else if (isKorean()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				// A Korean device with an out-of-range type gets Locale.KOREA, which is ko with
				// country KR.
				lang = Locale.KOREA;
				break;
			}
		} else if (isRussian()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("ru","RU");
				break;
			}
		} else if (isTurkish()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("tr","TR");
				break;
			}
		} else if (isSpanish()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("es","ES");
				break;
			}
		} else if (isTraditionalChinese()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			}
		} else if (isVietnamese()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("vi","VI");
				break;
			}
		}  else if (isHindi()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("hi","HI");
				break;
			}
		} else if (isBrazilianPortuguese()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = new Locale("pt","PT");
				break;
			}
		} else if (isItalian()) {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			default:
				lang = Locale.ITALY;
				break;
			}
		} else {
			switch (type) {
			case 1: // EN
				lang = Locale.US;
				break;
			case 2: // ZH
				lang = Locale.SIMPLIFIED_CHINESE;
				break;
			case 3: // KO
				lang = Locale.KOREA;
				break;
			case 4: // TW
				lang = Locale.TRADITIONAL_CHINESE;
				break;
			case 5: // RU
				lang = new Locale("ru","RU");
				break;
			case 6: // TR
				lang =  new Locale("tr","TR");
				break;
			case 7: // ES
				lang =  new Locale("es","ES");
				break;
			case 8: // VI
				lang =  new Locale("vi","VI");
				break;
			case 9: // HI
				lang =  new Locale("hi","HI");
				break;
			case 10: // PT
				lang =  new Locale("pt","PT");
				break;
			case 11: // IT
				lang = Locale.ITALY;
				break;
			// With an out-of-range type this gives Locale.US, matching the "en" fallback of
			// getLanguageTag.
			default:
				lang = Locale.US;
				break;
			}
		}

		// Never null, since each assignment above is a constant or a newly built Locale.
		return lang;
	}
}
