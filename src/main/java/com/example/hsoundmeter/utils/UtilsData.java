/*
 * Static helpers: a microphone sensitivity value chosen by device manufacturer and model, plus
 * small string and integer utilities.
 */
package com.example.hsoundmeter.utils;

import android.os.Build;

public class UtilsData {

	/** get the sensitivity value of the device microphone */
	static public int getDeviceValue() {
		int ret_val = 6; // default value

		// Matching uses case-sensitive substrings, so a model check hits any model string that
		// contains that code.
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;

		/*** begin SAMSUNG specific values ***/

		if (manufacturer.contains("samsung")
				&& (model.contains("SCH-I545")
						|| model.contains("SAMSUNG-SGH-")
						|| model.contains("SGH-M919")
						|| model.contains("SPH-L720")
						|| model.contains("GT-I905")
						|| model.contains("GT-I950")
						|| model.contains("SGH-I337M")
						|| model.contains("SCH-I535")
						|| model.contains("SGH-T999")
						|| model.contains("SPH-L710")
						|| model.contains("SGH-I747")
						|| model.contains("GT-I930")
						|| model.contains("SHV-E210")
						|| model.contains("SCH-R530")
						|| model.contains("SHV-E250")
						|| model.contains("GT-N710")
						|| model.contains("SGH-I317")
						|| model.contains("SCH-I605")
						|| model.contains("SHV-E250")
						|| model.contains("SGH-T889")
						|| model.contains("SPH-L900")
						|| model.contains("GT-N7000")
						|| model.contains("SGH-I717") || model
							.contains("SHV-E160"))) {
			// Branches are tried in order and the first match wins, so a model that fits several
			// lists gets the earliest value.
			ret_val = 15;
		}
		else if (manufacturer.contains("samsung")
				&& (model.contains("SGH-T989")
						|| model.contains("SPH-D710")
						|| model.contains("GT-I9100")
						|| model.contains("GT-I9210") || model
							.contains("GT-I9305"))) {
			ret_val = 17;
		}
		else if (manufacturer.contains("samsung")
				&& (model.contains("SM-G920F")
						|| model.contains("SM-G920I")
						|| model.contains("SM-G920T")
						|| model.contains("SM-G925F") || model
							.contains("SM-G925I"))) {
			ret_val = 7;
		}
		else if (manufacturer.contains("samsung")
				&& (model.contains("SM-G900A")
						|| model.contains("SM-G900F")
						|| model.contains("SM-G900H")
						|| model.contains("SM-G900I")
						|| model.contains("SM-G900R4")
						|| model.contains("SM-G900T")
						|| model.contains("SM-G900V")
						|| model.contains("SM-G900P")
						|| model.contains("SM-G900RZWAUSC")
						|| model.contains("SM-G900W8") || model
							.contains("SM-G900FD"))) {
			ret_val = 9;
		} else if (manufacturer.contains("samsung")
				&& model.contains("GT-S7390G")) {
			ret_val = 12;
		}
		/*** end SAMSUNG specific values ***/

		/* LG D320n */
		else if (manufacturer.contains("LG") && model.contains("LG-D320n")) {
			ret_val = 6;
		}

		/* Samsung Nexus */
		else if (manufacturer.contains("samsung") && model.contains("Nexus")) {
			// Reached only by Samsung models that matched none of the lists above.
			ret_val = 11;
		}

		/* LG Nexus */
		else if (manufacturer.contains("LG") && model.contains("Nexus")) {
			ret_val = 13;
		}

		/*** begin OneTouch specific values ***/
		else if (model.contains("ONE TOUCH")) {
			// Tests the model alone, whatever the manufacturer.
			ret_val = 8;
		}

		/*** end OneTouch specific values ***/

		/* LG-E510 */
		else if (model.contains("LG-E510")) {
			ret_val = 11;
		}
		return ret_val;
	}

	static public String getString(String[] array) {
		// Joins the strings in order with no separator; an empty array gives an empty string, and
		// joining AppPreferences.categ gives the whole scale text.
		String ret = "";
		for (String s : array) {
			ret = ret + s;
		}
		return ret;
	}

	static public int getRoundedVal(int temp) {
		// Adds 10 when the last digit is 5 or more, keeping that digit: 47 gives 57 and 43 stays
		// 43; negatives have a remainder of zero or less and return unchanged.
		if (temp % 10 >= 5) {
			return temp + 10;
		}
		return temp;
	}

	static public int clamp(int value, int max, int min) {
		// Argument order is value, max, min: clamp(150, 140, 10) gives 140 and clamp(5, 140, 10)
		// gives 10.
		return Math.min(Math.max(value, min), max);
	}

}
