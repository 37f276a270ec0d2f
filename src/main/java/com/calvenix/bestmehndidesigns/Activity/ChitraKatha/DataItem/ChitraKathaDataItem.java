/*
 * Empty class with no fields or methods; nothing reads or writes it.
 */
package com.calvenix.bestmehndidesigns.Activity.ChitraKatha.DataItem;

public class ChitraKathaDataItem {
}
