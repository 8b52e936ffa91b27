/*
 * Searches the device contacts for a keyword and turns each hit into a ContactSearchInfo whose
 * matched span is wrapped in a font tag of the highlight colour. getSearchGroupImpl loads the
 * contact list and first tries a case-insensitive match on the display name, then a plain
 * substring match on each phone number. For keywords made only of digits, spaces and plus signs it
 * also tries a looser match through matchStr and getNextEffectiveChar, which lets spaces and
 * dashes in the number sit between keyword characters. Each contact yields at most one result,
 * with its photo as icon when there is one, and the list stops at the bundle's maximum count.
 */
package com.renrafen.lib.search.core.impl.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.interf.AbsSearching;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ContactsSearching extends AbsSearching {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ContactsSearching mInstance;

    private ContactsSearching(Context context) {
        // Defaults to search type 2 with no group head, so the other constructor installs the
        // default contacts group head.
        this(context, 2, null);
    }

    private ContactsSearching(Context context, int searchType, @Nullable SearchGroup.SearchGroupHead searchGroupHead) {
        super(context, searchType, searchGroupHead);
        // A head supplied by the caller is kept as is; only a null head is replaced by a default
        // one built from the current search type.
        if (searchGroupHead == null) {
            updateSearchGroupHead(new SearchGroup.SearchGroupHead(getSearchType(), "联系人",null,0));
        }
    }

    /**
     * Returns null when the contact has no photo bitmap, which leaves the result without an icon.
     */
    private Drawable createIconByContact(Context context, ContactsInfoUtils.Contact contact) {
        Drawable drawable = null;
        Bitmap bitmap = ContactsInfoUtils.getByteforContact(context, contact);
        if (bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    @Override
    protected List<AbsSearchInfo> getSearchGroupImpl(Context context, @Nullable String keyword, @Nullable Bundle bundle) {
        List<AbsSearchInfo> data = new ArrayList<>();
        // An empty or null keyword gives an empty list without reading any contacts.
        if (TextUtils.isEmpty(keyword)) {
            return data;
        }

        // True for keywords such as "138 12" or "+86"; only these also go through the
        // separator-tolerant matching further down.
        boolean isNumberSearch = Pattern.compile("^[0-9 +]+$").matcher(keyword).find();

        List<ContactsInfoUtils.Contact> contactList = ContactsInfoUtils.getContactInfoList(context);
        StringBuilder sb = new StringBuilder();
        String highLightColor = BundleExtra.getHighLightColor(bundle, SearchManager.getInstance(context).getDefaultHighLightColor());
        int maxNumber = BundleExtra.getMaxNumber(context, bundle, this);

        for (ContactsInfoUtils.Contact contact : contactList) {
            // Checked before each contact, and each contact adds at most one entry, so the list
            // never grows past maxNumber.
            if (data.size() >= maxNumber) {
                break;
            }

            // One builder is reused across contacts, so it has to be emptied before a new
            // highlighted string is built.
            if (sb.length() > 0) {
                sb.delete(0, sb.length());
            }

            if (!TextUtils.isEmpty(contact.displayName)) {
                // Both sides are lowercased for the search, but the highlight below cuts the
                // original name at the same index. For example, "ANN" in "Joanne" is found at
                // index 2 and yields "Jo", then "ann" inside the font tag, then "e".
                int indexOf = contact.displayName.toLowerCase().indexOf(keyword.toLowerCase());
                if (indexOf >= 0) {
                    String phone = "";
                    if (contact.phones != null && contact.phones.size() > 0) {
                        // For a name match the contact's first number is shown as the result's
                        // number.
                        phone = contact.phones.get(0);
                    }
                    sb.append(contact.displayName, 0, indexOf);
                    sb.append("<font color='").append(highLightColor).append("'>");
                    sb.append(contact.displayName, indexOf, indexOf + keyword.length());
                    sb.append("</font>");
                    sb.append(contact.displayName, indexOf + keyword.length(), contact.displayName.length());

                    AbsSearchInfo absSearchInfo = new ContactSearchInfo(getSearchType(), contact.displayName, sb.toString(), phone, phone, null, contact);
                    Drawable d = createIconByContact(context, contact);
                    absSearchInfo.setIconDrawable(d);
                    data.add(absSearchInfo);
                    // A name hit ends the work on this contact, so its numbers are not searched.
                    continue;
                }
            }
            if (contact.phones != null && contact.phones.size() > 0) {
                for (int i = 0; i < contact.phones.size(); i++) {
                    String phone = contact.phones.get(i);
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    // Exact substring match on the number; the found span is highlighted and the
                    // loop stops at the first matching number.
                    if (phone.contains(keyword)) {
                        int indexOf = phone.indexOf(keyword.toLowerCase());
                        if (indexOf >= 0) {
                            sb.append(phone, 0, indexOf);
                            sb.append("<font color='").append(highLightColor).append("'>");
                            sb.append(phone, indexOf, indexOf + keyword.length());
                            sb.append("</font>");
                            sb.append(phone, indexOf + keyword.length(), phone.length());
                            AbsSearchInfo absSearchInfo = new ContactSearchInfo(getSearchType(), contact.displayName, contact.displayName, phone, sb.toString(), null, contact);
                            Drawable d = createIconByContact(context, contact);
                            absSearchInfo.setIconDrawable(d);
                            data.add(absSearchInfo);
                            break;
                        }
                    }
                    if (isNumberSearch) {
                        if (TextUtils.isEmpty(phone)) {
                            continue;
                        }
                        // Reached when the plain match failed for this number, so the builder is
                        // rebuilt from scratch for the looser match.
                        if (sb.length() > 0) {
                            sb.delete(0, sb.length());
                        }
                        int length = keyword.length();
                        // For each keyword character, p receives the index in phone where matchStr
                        // found it.
                        int p[] = new int[length];
                        if (matchStr(phone, 0, keyword, p)) {
                            for (int j = 0; j < length; j++) {
                                // Text before the first matched character is copied once, without
                                // highlight.
                                if (j == 0 && p[0] > 0) {
                                    sb.append(phone, 0, p[0]);
                                }
                                sb.append("<font color='").append(highLightColor).append("'>");
                                sb.append(phone, p[j], p[j] + 1);
                                sb.append("</font>");
                                // Separators skipped between two matched characters are copied
                                // back without highlight. For example, phone "138-1234" with
                                // keyword "81" gives p = {2, 4} and produces "13", a highlighted
                                // "8", "-", a highlighted "1", then "234".
                                if (j + 1 < length && p[j] + 1 < p[j + 1]) {
                                    sb.append(phone, p[j] + 1, p[j + 1]);
                                }
                            }
                            // Copies the rest of the number after the last matched character.
                            if (phone.length() > p[length - 1] + 1) {
                                sb.append(phone, p[length - 1] + 1, phone.length());
                            }
                            AbsSearchInfo absSearchInfo = new ContactSearchInfo(getSearchType(), contact.displayName, contact.displayName, phone, sb.toString(), null, contact);
                            Drawable d = createIconByContact(context, contact);
                            absSearchInfo.setIconDrawable(d);
                            data.add(absSearchInfo);
                            break;
                        }
                    }

                }
            }
        }

        return data;
    }

    /**
     * 从start开始查找下一个有效字符，并把它的下标记录到p[index]
     * 空格和-会被跳过
     */
    private String getNextEffectiveChar(String string, int index, int start, int[] p) {
        // Returns null when only separators remain or start is past the end, which makes the
        // caller's comparison fail.
        for (int i = start; i < string.length() && i >= 0; i++) {
            String substring = string.substring(i, i + 1);
            if (TextUtils.isEmpty(substring) || TextUtils.equals(" ", substring) || TextUtils.equals("-", substring)) {
                continue;
            }
            p[index] = i;
            return substring;
        }
        return null;
    }

    /**
     * Finds the keyword in string as an in-order sequence: the first character can be anywhere
     * from start, and each later one must be the very next character that is not a space or dash.
     * On a mismatch it retries recursively from one past the previous first-character position, so
     * it returns false only once the first character can no longer be found. For example, "8-81"
     * with keyword "81" first fails at index 0, then succeeds on the retry with p = {2, 3}.
     */
    private boolean matchStr(String string, int start, String keyword, int[] p) {
        if (start < 0) {
            return false;
        }
        for (int i = 0; i < keyword.length(); i++) {
            String substring = keyword.substring(i, i + 1);
            if (i == 0) {
                start = string.indexOf(substring, start);
                if (start < 0) {
                    return false;
                }
                p[0] = start;
                start = start + 1;
            } else {
                if (TextUtils.equals(getNextEffectiveChar(string, i, start, p), substring)) {
                    start = p[i];
                    start = start + 1;
                    continue;
                }
                return matchStr(string, p[0] + 1, keyword, p);
            }
        }

        return true;
    }

    /**
     * Lazily creates the shared instance on the first call; later calls ignore their context
     * argument.
     */
    public static ContactsSearching getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ContactsSearching.class) {
                if (mInstance == null) {
                    mInstance = new ContactsSearching(context);
                }
            }
        }
        return mInstance;
    }
}
