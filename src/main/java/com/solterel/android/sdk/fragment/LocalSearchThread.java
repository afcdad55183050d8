/*
 * Walks a directory tree on its own thread and collects a PrintFile for every file whose extension
 * is in a fixed printable list. It then posts the whole list to a Handler as message what 1.
 * Results follow the order the comparator gives each directory's children, and a subdirectory's
 * files are inserted where that subdirectory sits. An unreadable or missing root still posts an
 * empty list.
 */
package com.solterel.android.sdk.fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import android.os.Handler;

import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.utils.SortByFolderAndName;

/**
 * 遍历目录查找可打印的文件（文件夹在前，按名称排序），结果以what == 1交给handler
 */
class LocalSearchThread extends Thread {
	/** 可打印的文件类型 */
	private static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt",
			"pptx", "txt", "jpg", "jpeg", "png", "bmp");
	private String rootpath;
	private Handler handler;

	LocalSearchThread(String rootpath, Handler handler) {
		this.rootpath = rootpath;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<PrintFile> files = new ArrayList<PrintFile>();
		search(new File(rootpath), files);
		handler.obtainMessage(1, files).sendToTarget();
	}

	private void search(File dir, List<PrintFile> files) {
		File[] children = dir.listFiles();
		if (children == null)
			return;
		Arrays.sort(children, new SortByFolderAndName(true, false));
		for (File file : children) {
			String name = file.getName();
			// Entries whose name starts with a dot are skipped, so hidden folders are not searched
			// either.
			if (name.startsWith("."))
				continue;
			if (file.isDirectory()) {
				search(file, files);
			} else if (TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US))) {
				files.add(new PrintFile(file.getPath()));
			}
		}
	}
}
