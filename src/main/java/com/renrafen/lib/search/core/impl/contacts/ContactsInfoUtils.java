/*
 * Reads the device address book through the contacts provider into plain Contact records. Both
 * list loaders return an empty list when the READ_CONTACTS permission is missing.
 * getContactInfoList walks the Contacts table and runs one extra Phone query for each contact that
 * reports a number, filling only the id, name, lookup key and phones. getContactInfos makes one
 * pass over the Data table sorted by contact id and folds each row into the Contact being built
 * according to its MIME type. When the next id begins, it drops the finished contact if that
 * contact gathered no phone rows. getByteforContact separately decodes a contact's photo from its
 * id.
 */
package com.renrafen.lib.search.core.impl.contacts;

import galbetor.PermissionUtils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactsInfoUtils {

	public static Bitmap getByteforContact(Context context,Contact contact) {
		// The photo URI is built by appending the numeric contact id to the Contacts content URI,
		// so only contactId has to be set on the passed record.
		InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),  ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.contactId));  
		Bitmap bm = null;
		// The provider returns no stream when the contact has no photo, and the method then
		// returns null without decoding anything.
		if (inputStream == null) {
			return null;
		}
		try {
			// decodeStream yields null for data it cannot decode, so callers must handle null even
			// when a stream existed.
			bm = BitmapFactory.decodeStream(inputStream);
		} finally {
			// Closing happens in finally so the stream is released even if decoding throws; a
			// failed close is only logged and does not change the result.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	public static List<Contact> getContactInfoList(Context context) {

		List<Contact> contactList = new ArrayList<Contact>();

		// Without the permission the provider query would be refused, so an empty but usable list
		// is returned instead.
		if (!PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.READ_CONTACTS)) {
			return contactList;
		}

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		// Loop for every contact in the phone
		if ((cursor != null ? cursor.getCount() : 0) > 0) {

			while (cursor.moveToNext()) {

				int contact_id = cursor.getInt(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

				String lookup = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

				Contact contact = new Contact();
				contact.contactId = contact_id;
				contact.displayName = name;
				contact.lookupKey = lookup;

				int hasPhone = cursor
						.getInt(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				// The provider sets HAS_PHONE_NUMBER above zero only when the contact has a
				// number, so contacts without numbers cost no second query.
				if (hasPhone > 0) {

					// This selects the Phone rows whose CONTACT_ID equals this contact's id, bound
					// as an argument, so the number of queries grows with the number of contacts
					// that have phones.
					Cursor phoneCursor = contentResolver
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = ?",
									new String[] { String
											.valueOf(contact_id) }, null);

					if (phoneCursor != null) {

						List<String> phones = new ArrayList<String>();
						while (phoneCursor.moveToNext()) {

							String phoneNumer = phoneCursor
									.getString(phoneCursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							phones.add(phoneNumer);

						}

						// This replaces the empty default list; if the phone cursor is null,
						// phones stays empty.
						contact.phones = phones;

					}
					if (phoneCursor != null) {
						phoneCursor.close();
					}
				}

				// Every contact row is kept, including those without numbers, unlike
				// getContactInfos.
				contactList.add(contact);
			}
		}

		// The close is reached for an empty result too, so the cursor is released on every path
		// after the query.
		if (cursor != null) {
			cursor.close();
		}

		return contactList;
	}

	public static List<Contact> getContactInfos(Context mContext) {

		List<Contact> dataList = new ArrayList<Contact>();

		if (!PermissionUtils.hasAllPermissions(mContext, 0, Manifest.permission.READ_CONTACTS)) {
			return dataList;
		}

		Cursor cursor;
		// Any failure of the query, even an Error, yields the empty list instead of propagating to
		// the caller.
		try {
			// Sorting by CONTACT_ID puts all rows of one contact next to each other, which the
			// grouping below relies on, since a new Contact starts only when the id differs from
			// the previous row's. Example: rows with ids 5, 5, 7 give two Contacts.
			cursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
					null, null, null, ContactsContract.Data.CONTACT_ID);
		}catch (Throwable t){
			return dataList;
		}
		// moveToFirst is false for an empty result, so nothing is added, and the cursor is still
		// closed below.
		if (null != cursor && cursor.moveToFirst()) {

			// This holds the record currently being filled and carries over between rows until a
			// different contact id appears.
			Contact contact = null;
			while (true) {
				int columnIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
				// rows without a readable contact id are skipped
				row: {
					if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
						try {
							int contactId = cursor.getInt(columnIndex);
							// Example: the current contact has id 5 and no phones, and a row with
							// id 7 arrives, so contact 5 is removed and a new contact 7 is
							// appended. Contact does not override equals, so remove matches that
							// exact object.
							if (null == contact || contact.contactId != contactId) {
								if (null != contact && contact.phones.size() == 0) {
									dataList.remove(contact);
								}
								contact = new Contact();
								contact.contactId = contactId;
								dataList.add(contact);
							}
						} catch (Exception e) {
							e.printStackTrace();
							break row;
						}

					} else {
						break row;
					}
					// These columns are read from every row of the contact, so the values from its
					// last row win.
					contact.photoUri= cursor.getString(cursor
									.getColumnIndex(ContactsContract.Data.PHOTO_URI));
					contact.photoThumbnailUri = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Data.PHOTO_THUMBNAIL_URI));
					contact.lookupKey = cursor.getString(cursor
									.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
					String mimeType = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Data.MIMETYPE));
					
					// A name row fills displayName and the name parts; a later name row for the
					// same contact overwrites them.
					if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
							.equals(mimeType)) {// 姓名
						
						contact.displayName =cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						contact.prefix = cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX));
						
						contact.firstName=cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
						contact.middleName=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
						contact.lastname=cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
						contact.suffix = cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX));

						contact.phoneticFirstName=cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
						contact.phoneticMiddleName=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME));
						contact.phoneticLastName=cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
					}

					// Each phone row adds its number once to the list matching its TYPE and once
					// more to phones below. Example: a TYPE_MOBILE row goes into mobileNums and
					// phones. A type not in this chain goes into phones only.
					if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
							.equals(mimeType)) {// 电话
						int type = cursor.getInt(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.mobileNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.homeNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.jobNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.workFaxs.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.homeFaxs.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_PAGER) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.pagers.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.quickNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.jobTels.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_CAR) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.carNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_ISDN) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.isdns.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.tels.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_RADIO) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.wirelessDevs.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_TELEX) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.telegrams.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.tty_tdds.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.jobMobiles.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.jobPagers.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.assistantNums.add(number);
						} else if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MMS) {
							String number = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							contact.mmss.add(number);
						}
						// Appending here is what lets the contact pass the empty-phones check when
						// the next contact id begins.
						String number = cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						contact.phones.add(number);
					}

					if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
							.equals(mimeType)) {// 电子邮件
						int type = cursor.getInt(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
						if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.homeEmails.add(email);
						} else if (type == ContactsContract.CommonDataKinds.Email.TYPE_HOME) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.homeEmails.add(email);
						}
						if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.jobEmails.add(email);
						} else if (type == ContactsContract.CommonDataKinds.Email.TYPE_WORK) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.jobEmails.add(email);
						}
						if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.mobileEmails.add(email);
						} else if (type == ContactsContract.CommonDataKinds.Email.TYPE_MOBILE) {
							String email = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
							contact.mobileEmails.add(email);
						}
						// Every email row lands in emails whatever its type, besides any typed
						// list filled above.
						String email = cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
						contact.emails.add(email);
					}

					// Only birthday and anniversary events are kept, as the raw START_DATE text; a
					// later row of the same type overwrites the earlier one.
					if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//Event 
						int type=cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
						if (type==ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {//生日
							contact.birthday=(cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
						}
						if (type==ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY) {//周年纪念日
							contact.anniversary=(cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
						}
					}
					// The raw protocol value picks the list: 0 or 1 go to workMsgs and 4 goes to
					// instantsMsgs; rows with any other value are dropped.
					if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//Im
						int data5=cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL));
						if (0==data5) {
							String account = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
							contact.workMsgs.add(account);
						} else if (1==data5) {
							String account = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
							contact.workMsgs.add(account);
						}
						if (4==data5) {
							String account = cursor.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
							contact.instantsMsgs.add(account);
						}

					}
					// Note and nickname are single strings, so a contact's last row of each kind
					// wins.
					if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//备注
						contact.remark=(cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE)));
				    }
					if (ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//昵称
						contact.nickName=(cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME)));
					}
					// Only TYPE_CUSTOM organization rows are read; rows of other types leave
					// company, jobTitle and department unchanged.
					if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//公司
						int type=cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TYPE));
						if (type==ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM) {
							contact.company=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)));
							contact.jobTitle=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)));
							contact.department=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)));
						}
					}
					// Custom and home sites both go to home, homepage and work sites go to their
					// own fields, and other types are ignored.
					if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//网站
						int type=cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE));
						if (type==ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM) {
							contact.home=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
						}else if (type==ContactsContract.CommonDataKinds.Website.TYPE_HOME) {
							contact.home=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
						}
						if (type==ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE) {
							contact.homePage=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
						}
						if (type==ContactsContract.CommonDataKinds.Website.TYPE_WORK) {
							contact.workPage=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
						}
					}
					// Work addresses fill the unprefixed fields and home and other addresses fill
					// the prefixed ones; other types are ignored, and each type keeps only its
					// last row.
					if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
							.equals(mimeType)) {//通讯地址
						int type=cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
						if (type==ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK) {
							contact.street=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
							contact.ciry=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
							contact.box=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)));
							contact.area=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
							contact.state=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)));
							contact.zip=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
							contact.country=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)));
						}
						if (type==ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME) {
							contact.homeStreet=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
							contact.homeCity=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
							contact.homeBox=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)));
							contact.homeArea=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
							contact.homeState=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)));
							contact.homeZip=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
							contact.homeCountry=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)));
						}
						if (type==ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER) {
							contact.otherStreet=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
							contact.otherCity=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
							contact.otherBox=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)));
							contact.otherArea=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
							contact.otherState=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)));
							contact.otherZip=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
							contact.otherCountry=(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)));
						}
					}
				}
				// The isLast test ends the loop on the final row before moveToNext would step past
				// the end; a false moveToNext ends it as well.
				if (cursor.isLast() || !cursor.moveToNext()) {
					break;
				}
			}

		}
		// The close covers both the empty result and the normal path; a null cursor from the query
		// is simply returned past.
		if (null != cursor && !cursor.isClosed()) {
			cursor.close();
		}
		return dataList;
	}


	/**
	 * 联系人信息类
	 */
	public static class Contact {
        /**
         * The provider row id; getContactInfos groups Data rows by it, and ContactSearchInfo
         * builds the lookup URI from it together with lookupKey.
         */
        public int contactId;
        public String displayName;//全称
		public String lastname;
		public String firstName;
		public String prefix;//前缀
		public String suffix;//后缀
		public String middleName;
		public String phoneticLastName;
		public String phoneticFirstName;
		public String phoneticMiddleName;
		public String photoUri;
		public String photoThumbnailUri;
		public String lookupKey;
		/**
		 * Every phone number of the contact in provider row order, whatever its type;
		 * getContactInfos drops a finished contact whose list stayed empty.
		 */
		public List<String> phones = new ArrayList<String>();
		/**
		 * This and the typed phone lists below each hold the numbers of one Phone.TYPE; only
		 * getContactInfos fills them, and getContactInfoList leaves them empty.
		 */
		public List<String> mobileNums = new ArrayList<String>();
		public List<String> homeNums = new ArrayList<String>();
		public List<String> jobNums = new ArrayList<String>();
		public List<String> workFaxs = new ArrayList<String>();
		public List<String> homeFaxs = new ArrayList<String>();
		public List<String> pagers = new ArrayList<String>();
		public List<String> quickNums = new ArrayList<String>();
		public List<String> jobTels = new ArrayList<String>();
		public List<String> carNums = new ArrayList<String>();
		public List<String> isdns = new ArrayList<String>();
		public List<String> tels = new ArrayList<String>();
		public List<String> wirelessDevs = new ArrayList<String>();
		public List<String> telegrams = new ArrayList<String>();
		public List<String> tty_tdds = new ArrayList<String>();
		public List<String> jobMobiles = new ArrayList<String>();
		public List<String> jobPagers = new ArrayList<String>();
		public List<String> assistantNums = new ArrayList<String>();
		public List<String> mmss = new ArrayList<String>();

		/**
		 * contact email addresses
		 */
		public List<String> emails = new ArrayList<String>();
		/**
		 * Filled only by getContactInfos from email rows, chosen by the row's TYPE.
		 */
		public List<String> homeEmails = new ArrayList<String>();
		public List<String> jobEmails = new ArrayList<String>();
		public List<String> mobileEmails = new ArrayList<String>();
		/**
		 * Set only from TYPE_CUSTOM organization rows.
		 */
		public String company;
		public String department;
		public String jobTitle;
		public String remark;
		/**
		 * Raw START_DATE text from the provider, stored without parsing.
		 */
		public String birthday;
		public String anniversary;
		/**
		 * Filled by IM rows according to their raw protocol value.
		 */
		public List<String> workMsgs = new ArrayList<String>();
		public List<String> instantsMsgs = new ArrayList<String>();
		public String nickName;
		/**
		 * The unprefixed address fields hold the work-type postal address.
		 */
		public String zip;
		public String street;
		public String ciry;
		public String box;
		public String area;
		public String state;
		public String country;
		/**
		 * Holds the URL of a custom or home website, not an address.
		 */
		public String home;
		public String homeStreet;
		public String homeCity;
		public String homeBox;
		public String homeArea;
		public String homeState;
		public String homeZip;
		public String homeCountry;
		public String workPage;
		public String homePage;
		public String otherStreet;
		public String otherCity;
		public String otherBox;
		public String otherArea;
		public String otherState;
		public String otherZip;
		public String otherCountry;

	}

}
