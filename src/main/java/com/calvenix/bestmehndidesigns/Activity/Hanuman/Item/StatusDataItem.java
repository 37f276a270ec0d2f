package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

// The Hanuman image status list has the shape of the Hanuman wallpaper list.
public class StatusDataItem extends WallpaperDataItem {
}
