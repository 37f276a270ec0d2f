/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvenix.bestmehndidesigns.Fragment;

public class full_view_fragment {}
