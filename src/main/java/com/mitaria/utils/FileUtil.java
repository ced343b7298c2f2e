/*
 * Saves and loads whole text files as UTF-8 under a fixed folder on external storage. Both methods
 * build the path with getSdFile and report failure through their return value instead of throwing.
 */
package com.mitaria.utils;

import android.os.Environment;

import com.mitaria.dict.enfr.free.Constants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes text files in Constants.SD_BACKUP_DIR on the external storage.
 */
public class FileUtil {

	private static File getSdFile(String fileName) {
		return new File(Environment.getExternalStorageDirectory() + Constants.SD_BACKUP_DIR, fileName);
	}

	/**
	 * @return true when the whole text was written
	 */
	public static boolean writeInSdCard(String fileName, String text) {
		final File file = getSdFile(fileName);
		// Creates the backup folder on the first write, because FileOutputStream fails if the
		// folder is missing.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * @return the file's text, or null when it can't be read
	 */
	public static String readFromSdCard(String fileName) {
		final File file = getSdFile(fileName);
		// The buffer is sized from the file length before the file is opened, and readFully fills
		// it exactly. For a missing file the open throws, and null is returned.
		final byte[] data = new byte[(int) file.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readFully(data);
			return new String(data, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
