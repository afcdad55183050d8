package com.solterel.android.utils;

import com.ali.fixHelper;

import java.io.File;
import java.util.Comparator;

public class SortByFolderAndName
  implements Comparator<File>
{
  boolean first = true;
  boolean second = false;

  static
  {
    fixHelper.fixfunc(new int[]{67, 68, 69});
  }

  /**
   * Comparator over files. The two flags passed here replace the field defaults of true and false.
   */
  public SortByFolderAndName(boolean first, boolean second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public native int compare(File file1, File file2);
}
