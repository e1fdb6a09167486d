/*
 * Recursively copies a directory tree, creating target folders as needed and overwriting files
 * that already exist there.
 */
package com.rentenor.core.foundation.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 功能说明：文件工具类
 */
public class FileUtils {

	/**
	 * 复制整个目录（含子目录）到目标目录，已存在的文件被覆盖
	 * @param srcPath
	 * @param destPath
	 * @throws IOException
	 */
	public static void copyFolder(String srcPath, String destPath) throws IOException {
		File dest = new File(destPath);
		// Runs before the source is checked, so a missing source can still leave an empty
		// destination folder behind.
		dest.mkdirs();
		File[] files = new File(srcPath).listFiles();
		// listFiles returns null when the path is not a readable directory, which is reported as
		// an IOException.
		if (files == null) {
			throw new IOException("目录不存在：" + srcPath);
		}
		for (File file : files) {
			File target = new File(dest, file.getName());
			if (file.isDirectory()) {
				copyFolder(file.getPath(), target.getPath());
			} else {
				Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
