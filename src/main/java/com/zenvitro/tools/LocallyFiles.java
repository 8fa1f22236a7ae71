package com.zenvitro.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's local file store: every file lives in the private files directory of the context
 * and is read and written as UTF-8 text.
 */
public class LocallyFiles {
	private Context mContext;

	public LocallyFiles(Context context) {
		mContext = context;
	}

	/**
	 * Writes the text under the given name, replacing any earlier content. A write error is
	 * printed and the file may then be left incomplete.
	 */
	public void saveLocallyFile(String name, String text) {
		try {
			FileOutputStream outputStream = mContext.openFileOutput(name, Context.MODE_PRIVATE);
			outputStream.write(text.getBytes("UTF-8"));
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the whole text of the file, or null when there is no such file or it cannot be read.
	 */
	public String getFileContentText(String name) {
		try {
			FileInputStream inputStream = mContext.openFileInput(name);
			InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
			StringBuilder content = new StringBuilder();
			char[] buffer = new char[4096];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				content.append(buffer, 0, read);
			}
			reader.close();
			return content.toString();
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the file parsed as a JSONObject, or null when it is missing or not a JSON object.
	 */
	public JSONObject getFileContent(String name) {
		String text = getFileContentText(name);
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the file, or null when it does not exist.
	 */
	public File getFile(String name) {
		File file = new File(mContext.getFilesDir(), name);
		if (file.exists()) {
			return file;
		}
		return null;
	}

	public boolean FileExist(String name) {
		return getFile(name) != null;
	}
}
