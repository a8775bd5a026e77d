/*
 * Reads text from a file path or from a caller's stream line by line with the platform default
 * charset, joining the lines with their breaks dropped, so "a\nb" becomes "ab"; it also holds one
 * shared Gson instance.
 */
package com.pelrolio.library.utils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Assist {
	public static final Gson gson = new Gson();

	public static String getStringFromFilePath(String path)
			throws IOException {
		File file = new File(path);
		BufferedReader reader = null;
		InputStream in = null;
		in = new FileInputStream(file);
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			StringBuilder builder = new StringBuilder();
			String string;
			while ((string = reader.readLine()) != null) {
				builder.append(string);
			}
			return builder.toString();
		} finally {
			// Closing the reader also closes the file stream beneath it; the else branch releases
			// the stream if building the reader failed.
			if (reader != null) {
				reader.close();
			} else {
				in.close();
			}
		}
	}

	/**
	 * 从输入流中逐行读取内容并拼接（不保留换行符）
	 *
	 * @param in 输入流
	 * @return 返回字符串
	 * @throws IOException
	 */

	public static String getStringFromInputStream(final InputStream in) throws IOException {
		// The stream is not closed here, so the caller keeps ownership of it.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder builder = new StringBuilder();
		String string;
		while ((string = reader.readLine()) != null) {
			builder.append(string);
		}
		return builder.toString();
	}

}
