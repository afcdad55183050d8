package com.solterel.android.utils;

import com.ali.fixHelper;

import java.io.File;
import java.util.Comparator;

public class SortByFolderAndSize
  implements Comparator<File>
{
  boolean first = true;
  boolean second = false;

  static
  {
    fixHelper.fixfunc(new int[]{1613, 1614, 1615});
  }

  /**
   * Comparator over files. The two flags passed here replace the field defaults of true and false.
   */
  public SortByFolderAndSize(boolean first, boolean second)
  {
    this.first = first;
    this.second = second;
  }

  /**
   * Folders come before files when first is true, after them when false; within each group
   * the order is ascending, or descending when second is true.
   */
  @Override
  public int compare(File file1, File file2)
  {
    if (file1.isDirectory() != file2.isDirectory()) {
      return file1.isDirectory() == first ? -1 : 1;
    }
    int result = Long.valueOf(file1.length()).compareTo(file2.length());
    return second ? -result : result;
  }
}
