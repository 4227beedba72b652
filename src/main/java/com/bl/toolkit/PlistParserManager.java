/*
 * Reads a property-list XML asset with a pull parser and turns it into in-memory lists or a map,
 * choosing one of four parse routines by the asset's file name in the constructor. Each routine
 * walks the event stream once, from the parser's current event to END_DOCUMENT, and uses local
 * references as a small state machine. That state decides which object a start tag opens, which
 * field a text element fills, and when an end tag attaches a finished object to its parent. Only
 * the fields of the chosen routine are filled, and the getters return null for every other kind.
 */
package com.bl.toolkit;

import android.content.Context;
import android.util.Xml;

import com.bl.widget.emotionkeyboard.data.EmoticonEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlistParserManager {
    /**
     * One node of the three-level tree built by parseAddress. Provinces and cities carry an id, a
     * name and a child list, while counties get key, name and id from labelled strings and keep
     * addressList null.
     */
    public static class AddressEntry {
        public String name = null;
        public String key = null;
        public String id = null;
        public List<AddressEntry> addressList = null;
    }

    /**
     * A province or city from parseCity; only provinces get a cities list, and cities keep it
     * null.
     */
    public class CityEntry {
        public String name = null;
        public List<CityEntry> cities = null;
    }
    /**
     * One key/string pair read by parseEmotion, stored both in the list and as a map entry.
     */
    public class EmojiEntry {
        public String key = null;
        public String name = null;
    }

    /**
     * Set up on the asset in the constructor and consumed by at most one parse routine; afterwards
     * it sits at END_DOCUMENT and is not read again.
     */
    private XmlPullParser mParser;
    private ArrayList<CityEntry> mCityConfig = null;
    private ArrayList<EmojiEntry> mEmotionConfig = null;
    private Map<String, String> mEmotionConfig2 = null;
    private ArrayList<AddressEntry> mAddressConfig = null;
    private ArrayList<EmoticonEntity> mExpressionList = null;

    /**
     * A null context throws IllegalArgumentException, while IOException from opening the asset and
     * XmlPullParserException from malformed XML propagate to the caller. File names are matched
     * exactly, case included; any other name sets up the parser but parses nothing, so every
     * getter returns null.
     */
    public PlistParserManager(Context context, String fileName) throws IOException, XmlPullParserException {
        if(context == null) {
            throw new IllegalArgumentException("context is empty!");
        }


            InputStream inputStream = context.getAssets().open(fileName);
            mParser = Xml.newPullParser();
            mParser.setInput(inputStream, "utf-8");

            if (fileName.equals("city.plist")) {
                mCityConfig = parseCity();
            } else if(fileName.equals("face.plist")) {
                mEmotionConfig2 = parseEmotion();
            } else if(fileName.equals("address.plist")) {
                mAddressConfig = parseAddress();
            }else if( fileName.equals("expression.plist") || fileName.equals("expression_chickenlion.plist")){
                mExpressionList = parseExpression();
            }

    }

    /**
     * Pairs each key element with the next string element, so <key>a</key><string>b</string> adds
     * the map entry a → b and an EmojiEntry to mEmotionConfig. A key seen while a pair is still
     * open is ignored, so of two keys in a row the first wins, and a string with no pending key is
     * skipped. A repeated key overwrites its map value but appears twice in the list.
     */
    private Map<String, String> parseEmotion() throws XmlPullParserException, IOException {
        int eventType = mParser.getEventType();
        EmojiEntry emojiEntry = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // START_DOCUMENT is the first event after setInput, so both containers exist
                    // before any tag is handled; this relies on the parser not having been
                    // advanced earlier.
                    mEmotionConfig2 = new HashMap<String, String>();
                    mEmotionConfig = new ArrayList<>();
                    break;

                case XmlPullParser.START_TAG:
                    if (mParser.getName().equals("key")) {
                        // nextText leaves the parser on the matching END_TAG, and the next() at
                        // the loop's end then moves past it, so each text element is consumed
                        // whole.
                        String key = mParser.nextText();
                        if (emojiEntry == null) {
                            emojiEntry = new EmojiEntry();
                            emojiEntry.key = key;
                        }
                    } else if (mParser.getName().equals("string") && emojiEntry != null) {
                        String name = mParser.nextText();
                        emojiEntry.name = name;
                        mEmotionConfig.add(emojiEntry);
                        mEmotionConfig2.put(emojiEntry.key, emojiEntry.name);
                        emojiEntry = null;
                    }
                    break;

                case XmlPullParser.END_TAG:

                    break;

                default:
                    break;
            }
            eventType = mParser.next();
        }
        return mEmotionConfig2;
    }

    /**
     * Builds one EmoticonEntity per dict: inside it, key text becomes the icon URI and string text
     * the content, and the closing dict appends the entity. For example
     * <dict><key>a</key><string>b</string></dict> yields one entity with icon a and content b. A
     * dict start while an entity is open keeps that entity, and repeated key or string tags within
     * one dict overwrite earlier values.
     */
    private ArrayList<EmoticonEntity> parseExpression() throws XmlPullParserException, IOException {
        int eventType = mParser.getEventType();
        ArrayList<EmoticonEntity> expressionList = null;
        EmoticonEntity emoticonEntity  = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    expressionList = new ArrayList<EmoticonEntity>();
                    break;

                case XmlPullParser.START_TAG:
                    if (mParser.getName().equals("dict")) {
                        if (emoticonEntity == null) {
                            emoticonEntity = new EmoticonEntity();
                        }
                    } else if (mParser.getName().equals("key")) {
                        String iconUri = mParser.nextText();
                        emoticonEntity.setIconUri(iconUri);
                    } else if (mParser.getName().equals("string")) {
                        String content = mParser.nextText();
                        emoticonEntity.setContent(content);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (mParser.getName().equals("dict")) {
                        expressionList.add(emoticonEntity);
                        emoticonEntity = null;
                    }
                    break;

                default:
                    break;
            }

            eventType = mParser.next();
        }
        return expressionList;
    }

    /**
     * Builds a two-level province/city list. While no city list is open, a dict starts a province
     * and a string sets its name. An array start opens a city list; inside it each dict starts a
     * city and its string sets the city's name. Closing the array attaches the list to the
     * province, and a dict that closes with no list open appends the province to the result.
     */
    private ArrayList<CityEntry> parseCity() throws XmlPullParserException, IOException {
        CityEntry province = null;
        CityEntry city = null;
        ArrayList<CityEntry> cityConfig = null;
        ArrayList<CityEntry> provinceCityList = null;
        int eventType = mParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    cityConfig = new ArrayList<CityEntry>();
                    break;

                case XmlPullParser.START_TAG:
                    if (mParser.getName().equals("dict") && provinceCityList == null) {
                        province = new CityEntry();
                    } else if (mParser.getName().equals("string") && provinceCityList == null) {
                        String name = mParser.nextText();
                        province.name = name;
                    }
                    // This chain runs after the one above on the same start tag. Once nextText has
                    // run the parser sits on the string's end tag, whose name is still string, so
                    // the checks here see the same name; a city string only matches while a city
                    // dict is open.
                    if (mParser.getName().equals("array")) {
                        provinceCityList = new ArrayList<CityEntry>();
                    } else if (mParser.getName().equals("dict") && provinceCityList != null) {
                        city = new CityEntry();
                    } else if (mParser.getName().equals("string") && city != null) {
                        String name = mParser.nextText();
                        city.name = name;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // A dict closing inside an open list is a city, and an array closing is the
                    // end of the province's city list.
                    if (mParser.getName().equals("dict") && provinceCityList != null) {
                        provinceCityList.add(city);
                        city = null;
                    }else if (mParser.getName().equals("array") && provinceCityList != null) {
                        province.cities = provinceCityList;
                        provinceCityList = null;
                    }
                    // Runs even when the chain above matched: closing a city dict leaves the list
                    // open, so only a dict closing with no open list adds the province.
                    if (mParser.getName().equals("dict") && provinceCityList == null) {
                        cityConfig.add(province);
                        province = null;
                    }
                    break;

                default:
                    break;
            }

            eventType = mParser.next();
        }

        return cityConfig;
    }

    /**
     * Builds a province → city → county tree. Nesting is tracked by which of the province, city,
     * county and two child lists are currently non-null. Start tags open levels or fill fields,
     * and end tags close the innermost open level and attach it to its parent.
     */
    private ArrayList<AddressEntry> parseAddress() throws XmlPullParserException, IOException {
        AddressEntry firstProvince = null;
        AddressEntry secondCity = null;
        AddressEntry thirdCounty = null;
        String countyLabel = null;
        ArrayList<AddressEntry> addressConfig = null;
        ArrayList<AddressEntry> firstAddressList = null;
        ArrayList<AddressEntry> secondAddressList = null;
        int eventType = mParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    addressConfig = new ArrayList<AddressEntry>();
                    break;

                case XmlPullParser.START_TAG:
                    // Only the first matching branch acts, so what a string fills depends on the
                    // nesting state. The first string in a province becomes its id, and later
                    // strings before its array become its name, the last one winning. Cities
                    // inside a province's array follow the same id-then-name order.
                    if (mParser.getName().equals("dict") && firstProvince == null) { //开始一级菜单
                        firstProvince = new AddressEntry();
                    } else if (mParser.getName().equals("string") && firstProvince.id == null) { //获取一级菜单对应id
                        String name = mParser.nextText();
                        firstProvince.id = name;
                    } else if (mParser.getName().equals("array") && firstProvince != null && firstAddressList == null) { //开始二级数组
                        firstAddressList = new ArrayList<AddressEntry>();
                    } else if (mParser.getName().equals("dict") && firstAddressList != null && secondCity == null) { //开始二级菜单
                        secondCity = new AddressEntry();
                    } else if (mParser.getName().equals("string") && secondCity != null && secondCity.id == null) { //获取二级菜单id
                        String name = mParser.nextText();
                        secondCity.id = name;
                    } else if (mParser.getName().equals("array") && secondCity != null && thirdCounty == null) { //开始三级数组
                        secondAddressList = new ArrayList<AddressEntry>();
                    } else if (mParser.getName().equals("dict") &&  secondAddressList != null && thirdCounty == null) { //开始三级菜单
                        thirdCounty = new AddressEntry();
                        // Clearing the label stops a label from the previous county from directing
                        // this county's first string.
                        countyLabel = null;
                    } else if (mParser.getName().equals("key") &&  secondAddressList != null && thirdCounty != null) {//获取三级菜单key
                        String key = mParser.nextText();
                        countyLabel = key;
                    } else if (mParser.getName().equals("string") && thirdCounty != null && countyLabel != null) {
                        // A county's "key" text selects which field the next "string" fills: "k"
                        // stores the code into key, "v" the name, and "id" the id. The label is
                        // kept apart from key, so the stored code survives the later key tags.
                        if(countyLabel.equals("k")){ //获取三级菜单code
                            if(mParser.getName().equals("string")){
                                String code = mParser.nextText();
                                thirdCounty.key = code;
                            }
                        }else if(countyLabel.equals("v")){ //获取三级菜单name
                            if(mParser.getName().equals("string")){
                                String name = mParser.nextText();
                                thirdCounty.name = name;
                            }
                        }else if(countyLabel.equals("id")){
                            if(mParser.getName().equals("string")){
                                String name = mParser.nextText();
                                thirdCounty.id = name;
                            }
                        }
                    } else if (mParser.getName().equals("string") &&  secondAddressList == null && secondCity != null) {//获取二级菜单name
                        String name = mParser.nextText();
                        secondCity.name = name;
                    } else if (mParser.getName().equals("string") && firstAddressList == null && firstProvince != null) {//获取一级菜单name
                        String name = mParser.nextText();
                        firstProvince.name = name;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    // End tags unwind from the innermost level. A dict closes a county while a
                    // county list is open, and an array closes that list into its city. With no
                    // county list open, a dict closes a city and an array closes the city list
                    // into the province. A dict closing with both lists null finishes a province.
                    if (mParser.getName().equals("dict") && secondAddressList != null) {
                        secondAddressList.add(thirdCounty);
                        thirdCounty = null;
                    }else if (mParser.getName().equals("array") && secondAddressList != null) {
                        secondCity.addressList = secondAddressList;
                        secondAddressList = null;
                    } else if (mParser.getName().equals("dict") && secondAddressList == null && firstAddressList != null) {
                        firstAddressList.add(secondCity);
                        secondCity = null;
                    }else if (mParser.getName().equals("array") && firstAddressList != null) {
                        firstProvince.addressList = firstAddressList;
                        firstAddressList = null;
                    } else if (mParser.getName().equals("dict") && secondAddressList == null && firstAddressList == null) {
                        addressConfig.add(firstProvince);
                        firstProvince = null;
                    }
                    break;

                default:
                    break;
            }

            eventType = mParser.next();
        }

        return addressConfig;
    }

    /**
     * Each getter returns the field set by the constructor's parse, or null when a different file
     * was parsed. The collection returned is the internal one, so changes made by a caller are
     * seen by later callers.
     */
    public ArrayList<CityEntry> getmCityConfig() {
        return mCityConfig;
    }

    /**
     * Filled only for face.plist, in the order the pairs appear in the XML.
     */
    public ArrayList<EmojiEntry> getmEmotionConfig() {
        return mEmotionConfig;
    }

    public Map<String, String> getmEmotionConfig2() {
        return mEmotionConfig2;
    }

    public ArrayList<AddressEntry> getmAddressConfig() {
        return mAddressConfig;
    }
    public ArrayList<EmoticonEntity> getmExpressionList(){ return mExpressionList;}
}
