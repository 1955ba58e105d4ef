/*
 * A plain holder with public, mutable fields. toString returns content, so an ArrayAdapter row
 * shows the text rather than the id.
 */
package com.velvevia.wastedvideomaker.options;

/**
 * One entry of a settings list: its id and the text the list shows.
 */
public class OptionItem {
	public String id;
	public String content;

	public OptionItem(String id, String content) {
		this.id = id;
		this.content = content;
	}

	@Override
	public String toString() {
		return content;
	}
}
