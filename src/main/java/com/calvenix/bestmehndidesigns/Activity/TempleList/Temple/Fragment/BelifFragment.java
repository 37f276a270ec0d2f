package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment;

/** A temple's belief (manyta) tab: shown like the history tab, from the "det" argument. */
public class BelifFragment extends HistoryFragment {
}
