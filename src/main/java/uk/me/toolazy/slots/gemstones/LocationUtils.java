/*
 * Sorts a country code into one of three regions: the UK, the European codes listed below, or the
 * rest of the world, which is any code that matches neither.
 */
package uk.me.toolazy.slots.gemstones;

import java.util.Arrays;
import java.util.List;

public class LocationUtils {

	private static final String UK = "GB";

	// ISO 3166 country codes of Europe, the UK aside
	private static final List<String> EUROPE = Arrays.asList(
			"AD", "AL", "AT", "AX", "BA", "BE", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI",
			"FO", "FR", "GG", "GI", "GR", "HR", "HU", "IE", "IM", "IS", "IT", "JE", "LI", "LT", "LU", "LV",
			"MC", "MD", "ME", "MK", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "RU", "SE", "SI", "SJ", "SK",
			"SM", "UA", "VA", "XK");

	public static Boolean isUK(String countryCode) {
		return UK.equals(countryCode);
	}

	public static Boolean isEurope(String countryCode) {
		return EUROPE.contains(countryCode);
	}

	/**
	 * A null, unknown or lowercase code such as "gb" matches neither list, so it counts as rest of
	 * world.
	 */
	public static Boolean isROW(String countryCode) {
		return !isUK(countryCode) && !isEurope(countryCode);
	}
}
