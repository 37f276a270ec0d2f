package com.calvenix.bestmehndidesigns.Activity.Hanuman.Item;

// The Hanuman blog list has the shape of the main blog list.
public class BlogDataItem extends com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDataItem {
}
