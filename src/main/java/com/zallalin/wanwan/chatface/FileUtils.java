/*
 * Reads the asset files "emoji" and "emoji2" as UTF-8 text into one list of lines per file, in
 * that order, for EmojiManager to turn into the two emoji sets.
 */
package com.zallalin.wanwan.chatface;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
	/**
	 * 加载表情文件
	 * 
	 * @return 文件数据行列表，读取失败时为null
	 */
	public static List<List<String>> readEmojiFiles(Context context) {
		List<List<String>> lines = null;
		try {
			lines = new ArrayList<List<String>>();
			// This order fixes which set becomes sortGroups index 0 and which becomes index 1.
			String[] emojiSortArr = new String[] { "emoji", "emoji2" };
			for (int i = 0; i < emojiSortArr.length; i++) {
				List<String> line = new ArrayList<String>();
				InputStream input = context.getResources().getAssets()
						.open(emojiSortArr[i]);
				try {
					// 构建输入流
					BufferedReader br = new BufferedReader(new InputStreamReader(
							input, "UTF-8"));
					// 循环读取每行数据
					String temp = null;
					while ((temp = br.readLine()) != null) {
						line.add(temp);
					}
				} finally {
					// Closes the asset stream even when reading throws.
					input.close();
				}
				lines.add(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
			lines = null;
		}
		return lines;
	}

}
