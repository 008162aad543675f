/*
 * Writes a string to a file as UTF-8 bytes and reads a whole file back as a UTF-8 string, closing
 * each stream in a finally block.
 */
package com.jalnorex.zmap.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;

/**
 * 文本文件读写(UTF-8)
 */
public final class FileUtils2 {

	/**
	 * 写入 dir/name, 目录不存在时创建, 已有内容被覆盖
	 */
	public static void writeFile(String dir, String name, String content) throws IOException {
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		OutputStream out = new FileOutputStream(new File(folder, name));
		try {
			// A null content throws NullPointerException after the file has already been created
			// and emptied.
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * 读出 dir/name 的全部内容; 文件不存在时抛出 FileNotFoundException
	 */
	public static String readFile(String dir, String name) throws IOException {
		InputStream in = new FileInputStream(new File(dir, name));
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies 4096-byte chunks until read returns -1, so the whole file is collected before
			// it is decoded once.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
