/*
 * PLACEHOLDER, not a stand-in for outside code: the first commit's Fragment/Home_Fragment does not compile yet
 * (the start area, issue 15). Only its member that AudioPlayerService reaches. Delete this file when the real
 * Home_Fragment compiles (javac then reports a duplicate class).
 */
package com.calvenix.bestmehndidesigns.Fragment;

public class Home_Fragment {
    public static boolean playflag = false;
}
