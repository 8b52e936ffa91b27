/*
 * Wraps one contact search hit and turns it into Intents that text, call or dial the hit, or open
 * its contact card. The display fields live in the base class, and the contact record comes from
 * ContactsInfoUtils. The SMS and phone Intents address the value returned by getSubtitle(), while
 * the card Intent uses the contact's id and lookup key.
 */
package com.renrafen.lib.search.core.impl.contacts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.renrafen.lib.search.bean.AbsSearchInfo;

public class ContactSearchInfo extends AbsSearchInfo{
    /**
     * The provider record behind this hit; getPersonInfoIntent dereferences it, so it must be
     * non-null before that call.
     */
    private ContactsInfoUtils.Contact contact;

    public ContactSearchInfo(int searchInfoType, CharSequence name, CharSequence tag,
                          CharSequence nameWithHighLight, CharSequence tagWithHighLight,
                          Drawable drawable, ContactsInfoUtils.Contact contact) {
        super(searchInfoType, name, tag, nameWithHighLight, tagWithHighLight, drawable);
        this.contact = contact;
    }
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        // Two hits count as equal only when their highlighted names match as text;
        // TextUtils.equals treats two nulls as equal and a null against text as unequal.
        if (other instanceof ContactSearchInfo) {
            ContactSearchInfo contactSearchInfo = (ContactSearchInfo) other;
            return TextUtils.equals(contactSearchInfo.getNameWithHighLight(),
                    getNameWithHighLight());
        }
        return false;
    }
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public ContactsInfoUtils.Contact getContact() {
        return contact;
    }

    public Intent getSmsIntent(Context context){
        Intent smsIntent = new Intent();
        smsIntent.setAction(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + getSubtitle()));
        // NEW_TASK lets this Intent be started from a non-Activity context such as the application
        // context.
        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return smsIntent;
    }
    public Intent getCallIntent(Context context,boolean call){
        Intent callIntent = new Intent();
        // ACTION_CALL places the call at once, while ACTION_DIAL only fills in the dialer, so the
        // flag decides whether the user still has to confirm.
        if (call){
            callIntent.setAction(Intent.ACTION_CALL);
        } else {
            callIntent.setAction(Intent.ACTION_DIAL);
        }
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse("tel:" + getSubtitle()));

        return callIntent;
    }
    public Intent getPersonInfoIntent(Context context){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The lookup URI pairs the row id with the lookup key, so the contacts provider can still
        // resolve the card if the id changes.
        Uri uri = ContactsContract.Contacts.getLookupUri(getContact().contactId, getContact().lookupKey);
        intent.setDataAndType(uri,ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
