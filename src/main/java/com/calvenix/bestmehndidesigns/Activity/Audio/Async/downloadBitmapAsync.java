/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Async;

public class downloadBitmapAsync {
}
