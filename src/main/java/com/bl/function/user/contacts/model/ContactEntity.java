/*
 * Holds one row of the contacts list, and type decides which fields are used. A contact row uses
 * contact and pinyin, an index row uses letter, and the apply-entry and footer rows use
 * applyFriendCount and count. getLetter works out an index letter from the pinyin on demand until
 * setLetter overrides it.
 */
package com.bl.function.user.contacts.model;

import android.text.TextUtils;

import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

/**
 * 联系人列表的条目。
 * type：0 联系人，1 字母索引，2 好友申请入口，3 底部好友人数
 */
public class ContactEntity {

    private int type;
    /**
     * Null for rows that are not contacts; only the three-argument constructor and setContact fill
     * it.
     */
    private BLSCloudContact contact;
    // 名称的拼音，用于排序和取索引字母
    private String pinyin;
    /**
     * Explicit index letter; while it is null, getLetter computes one from pinyin instead.
     */
    private String letter;
    // 好友人数（type 3）
    private int count;
    // 好友申请数（type 2）
    private int applyFriendCount;
    // 好友申请状态：1 待接受，2 已添加，4 已失效
    private int status;

    public ContactEntity() {
    }

    public ContactEntity(BLSCloudContact contact, int type, String pinyin) {
        this.contact = contact;
        this.type = type;
        this.pinyin = pinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BLSCloudContact getContact() {
        return contact;
    }

    public void setContact(BLSCloudContact contact) {
        this.contact = contact;
    }

    public String getPinyin() {
        // Returns an empty string instead of null so callers can sort or compare without null
        // checks, though the stored field itself may stay null.
        return pinyin == null ? "" : pinyin;
    }

    /**
     * 索引字母：未设置时取拼音首字母（大写），非字母归入 "#"
     */
    public String getLetter() {
        // Example: pinyin "zhang" gives "Z" and "1hao" gives "#"; when both letter and pinyin are
        // null, or pinyin is empty, the null letter is returned.
        if (letter == null && !TextUtils.isEmpty(pinyin)) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getApplyFriendCount() {
        return applyFriendCount;
    }

    public void setApplyFriendCount(int applyFriendCount) {
        this.applyFriendCount = applyFriendCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
