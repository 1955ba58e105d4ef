/*
 * One static list, filled at class load with a single entry of id "1"; every caller shares it and
 * may change it.
 */
package com.velvevia.wastedvideomaker.options;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries that SettingsFragment lists.
 */
public class OptionList {
	public static List<OptionItem> items = new ArrayList<OptionItem>();

	static {
		items.add(new OptionItem("1", "Video quality"));
	}
}
