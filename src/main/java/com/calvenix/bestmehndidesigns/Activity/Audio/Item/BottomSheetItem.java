/*
 * Groups an id, a title, a boolean flag and an int mode as private fields.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

public class BottomSheetItem {
  private String id,title;
  private boolean flag;
  private int mode;
}
