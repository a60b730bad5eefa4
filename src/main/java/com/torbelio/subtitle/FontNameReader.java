/*
 * Reads the naming table of a TrueType-style font file into a map from name ID to string, and
 * separately lists the files found in common Android font directories. load clears the map and
 * then parses the file, so the getters answer for the most recently loaded file only. The ID
 * constants name the standard name-table entries used as keys.
 */
package com.torbelio.subtitle;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class FontNameReader {
	public static int COPYRIGHT_ID = 0;
	public static int FAMILY_NAME_ID = 1;
	public static int SUBFAMILY_NAME_ID = 2;
	public static int UNIQUE_ID = 3;
	public static int FULL_NAME_ID = 4;
	public static int VERSION_ID = 5;
	public static int POSTSCRIPT_NAME_ID = 6;
	public static int TRADEMARK_ID = 7;
	public static int MANUFACTURER_ID = 8;
	public static int DESIGNER_ID = 9;
	public static int DESCRIPTION_ID = 10;
	public static int VENDOR_URL_ID = 11;
	public static int DESIGNER_URL_ID = 12;
	public static int LICENSE_ID = 13;
	public static int LICENSE_URL_ID = 14;
	private Map<Integer, String> nameTable = new HashMap<>();

	/**
	 * Maps each file's absolute path to the placeholder value "fontname" across the three
	 * directories, logging every path; returns null rather than an empty map when nothing is
	 * found.
	 */
	public static HashMap<String, String> listSystemFonts() {
		String[] paths = new String[]{"/system/fonts", "/system/font", "/data/fonts"};
		HashMap<String, String> map = new HashMap<>();

		for (int i = 0; i < paths.length; ++i) {
			String dirPath = paths[i];
			File fontDir = new File(dirPath);
			if (fontDir.exists()) {
				File[] files = fontDir.listFiles();

				if (files != null) {
					for (File file : files) {
						map.put(file.getAbsolutePath(), "fontname");
						Log.e("TTTTT", "enumerateFonts: " + file.getAbsolutePath());
					}
				}
			}
		}

		if (map.isEmpty()) {
			return null;
		} else {
			return map;
		}
	}

	/**
	 * Reads the sfnt offset table, scans the 16-byte table directory entries for the "name" tag,
	 * then reads every 12-byte name record and stores its string. Strings live at the table offset
	 * plus the header's stringOffset plus the record offset, and are decoded as UTF-16, big-endian
	 * when no byte-order mark is present. When several records share a name ID, such as one name
	 * in different platforms or languages, the last one read wins.
	 */
	private void parseNameTable(RandomAccessFile raf) throws IOException {

		short majorVersion = raf.readShort();
		short minorVersion = raf.readShort();
		short numTables = raf.readShort();

		// Only version 1.0 font files are read; the table directory starts at byte 12.
		if (majorVersion == 1 && minorVersion == 0) {

			// Skips the remaining offset-table fields to reach the first directory entry.
			raf.seek(12);

			byte[] tagBytes = new byte[4];
			TableDirectoryEntry tableDirectory = new TableDirectoryEntry();
			boolean seekOK = false;
			for (int i = 0; i < numTables; i++) {

				raf.read(tagBytes);

				tableDirectory.tag = new String(tagBytes);
				tableDirectory.checksum = raf.readInt();
				tableDirectory.offset = raf.readInt();
				tableDirectory.length = raf.readInt();
				if ("name".equalsIgnoreCase(tableDirectory.tag)) {
					seekOK = true;
					break;
				}
				if (tableDirectory.tag == null || tableDirectory.tag.length() == 0) {
					break;
				}
			}
			// A font without a name table leaves the map empty.
			if (!seekOK) {
				return;
			}

			raf.seek(tableDirectory.offset);

			NameTableHeader nameTableHeader = new NameTableHeader();
			nameTableHeader.format = raf.readShort();
			nameTableHeader.count = raf.readShort();
			nameTableHeader.stringOffset = raf.readShort();

			NameRecord nr = new NameRecord();
			for (int i = 0; i < nameTableHeader.count; i++) {

				nr.platformId = raf.readShort();
				nr.encodingId = raf.readShort();
				nr.languageId = raf.readShort();
				nr.nameId = raf.readShort();
				nr.length = raf.readShort();
				nr.offset = raf.readShort();

				// The record position is saved and restored so the loop can jump to the string
				// data and return to the next record.
				long cp = raf.getFilePointer();

				byte[] nameBytes = new byte[nr.length];

				raf.seek(tableDirectory.offset + nr.offset + nameTableHeader.stringOffset);
				raf.read(nameBytes);
				String str = new String(nameBytes, Charset.forName("utf-16"));

				nameTable.put(nr.nameId, str);

				raf.seek(cp);
			}
		}
	}

	/**
	 * Prefers the full name (ID 4) over the family name (ID 1), returning null if neither was
	 * read.
	 */
	public String getFamilyName() {
		if (nameTable.containsKey(FULL_NAME_ID)) {
			return nameTable.get(FULL_NAME_ID);
		}

		if (nameTable.containsKey(FAMILY_NAME_ID)) {
			return nameTable.get(FAMILY_NAME_ID);
		}

		return null;

	}

	public String getName(int id) {
		if (nameTable.containsKey(id)) {
			return nameTable.get(id);
		}

		return null;

	}


	/**
	 * Returns the internal map itself, so a later load clears and refills what the caller holds.
	 */
	public Map<Integer, String> getNames() {
		return nameTable;

	}


	/**
	 * If the file cannot be opened, raf stays null and the failed close is swallowed, so the
	 * original IOException propagates with the map already cleared.
	 */
	public void load(String fileName) throws IOException {
		nameTable.clear();
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(fileName, "r");
			parseNameTable(raf);
		} finally {
			try {
				raf.close();
			} catch (Exception e) {

			}
		}
	}


	@Override
	public String toString() {
		return nameTable.toString();
	}

	private static class NameTableHeader {
		int format;

		int count;

		int stringOffset;

	}

	private static class NameRecord {
		int platformId;

		int encodingId;

		int languageId;

		int nameId;

		int length;

		int offset;

	}

	private static class TableDirectoryEntry {
		String tag;

		int checksum;

		int offset;


		int length;

	}
}
