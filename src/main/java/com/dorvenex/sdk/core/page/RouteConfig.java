/*
 * Reads page routes from a plist-style XML asset with a pull parser once, at construction, and
 * answers lookups by page id or class name by scanning the list in file order. Within an entry, a
 * key/string pair sets one field. When a dict closes, the entry is kept only if id, type and path
 * are present.
 */
package com.dorvenex.sdk.core.page;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RouteConfig {
	/**
	 * Kept in file order. Lookups return the first match, so for duplicate ids the earliest entry
	 * wins.
	 */
	private ArrayList<RouteConfigEntry> mConfig = null;
	private XmlPullParser mParser;

	public RouteConfig(Context context, String xmlName) throws IOException, XmlPullParserException {

		if (context == null) {
			throw new IllegalArgumentException("context is empty!");
		}

		AssetManager assetManager = context.getAssets();

		// Throws IOException when the named asset does not exist.
		InputStream is = assetManager.open(xmlName);
		mParser = Xml.newPullParser();
		mParser.setInput(is, "utf-8");

		mConfig = parse();
	}

	/**
	 * Returns null for a null or empty id, and also when no entry matches.
	 */
	public RouteConfigEntry getConfigForPage(String pageId) {

		if (pageId == null || pageId.equals("")) {
			return null;
		}

		Iterator iter = mConfig.iterator();
		RouteConfigEntry entry;
		while (iter.hasNext()) {
			entry = (RouteConfigEntry)iter.next();
			if (entry.id.equals(pageId)) return entry;
		}

		return null;
	}

	public RouteConfigEntry getConfigForPageByClassName(String className) {

		if (className == null || className.equals("")) {
			return null;
		}

		Iterator iter = mConfig.iterator();
		RouteConfigEntry entry;
		while (iter.hasNext()) {
			entry = (RouteConfigEntry)iter.next();
			if (entry.className.equals(className)) return entry;
		}

		return null;
	}

	private boolean validateEntry(RouteConfigEntry entry) {
		// title, className, domain and auth are optional. Entries lacking id, type or path are
		// never stored.
		return entry != null && entry.id != null && entry.type != null && entry.path != null ? true : false;
	}

	/**
	 * parse xml file
	 */
	private ArrayList<RouteConfigEntry> parse() throws XmlPullParserException, IOException {

		int eventType = mParser.getEventType();

		ArrayList<RouteConfigEntry> pageConfig = null;
		RouteConfigEntry entry = null;
		String key = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			
			case XmlPullParser.START_DOCUMENT:
				pageConfig = new ArrayList<RouteConfigEntry>();
				break;
			case XmlPullParser.START_TAG:

				String localName = mParser.getName();
				if (localName.equals("key")) {

					// Example: in <key>Cart</key><dict><key>type</key><string>web</string></dict>,
					// "Cart" starts a new entry as its id, and "type" becomes the pending field
					// name.
					String text = mParser.nextText();

					// the first key of an entry is its page id
					if (entry == null) {
						entry = new RouteConfigEntry();
						entry.id = text;
					} else {
						// An entry that failed validation is not cleared, so a following key is
						// read as a field name of that same entry rather than a new id.
						key = text;
					}

				} else if (localName.equals("dict") && entry != null) {


				} else if (localName.equals("string") && entry != null) {

					String text = mParser.nextText();

					if (key.equals("type")) {
						entry.type = text;
					} else if (key.equals("path")) {
						entry.path = text;
					} else if (key.equals("title")) {
						entry.title = text;
					} else if (key.equals("className")) {
						entry.className = text;
					} else if (key.equals("requireLogin")) {
						// Only the exact text "1" counts as true; anything else leaves auth false.
						entry.auth = text.equals("1") ? true : false;
					} else if (key.equals("domain")) {
						entry.domain = text;
					} 

					// Cleared so that each string pairs only with the key right before it.
					key = null;
				}

				mParser.next();
				break;
			case XmlPullParser.END_TAG:
				// Any closing dict ends the current entry. When the entry is valid it is stored
				// and reset, so the next key starts a new entry.
				if (mParser.getName().equals("dict") && entry != null && pageConfig != null) {

					if (validateEntry(entry)) {

						pageConfig.add(entry);
						entry = null;
					}
				}

				break;
			default:
				break;
			}

			eventType = mParser.next();

		}

		return pageConfig;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	ArrayList getConfigList(){
	    return mConfig;
    }

	/**
	 * Fields are package-private and read directly by PageManager. Defaults remain null or false
	 * when the file omits them.
	 */
	public class RouteConfigEntry {
		String id = null;
		String type = null;
		String path = null;
		String title = null;
		String className = null;
		boolean auth = false;
		String domain = null;
	}

}
