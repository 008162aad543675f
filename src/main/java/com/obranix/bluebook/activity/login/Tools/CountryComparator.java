/*
 * Orders country entries by group letter, with "@" first, "#" last and other letters alphabetical;
 * e.g. "@" vs "A" gives -1 and "B" vs "#" gives -1. Both sortLetters must be non-null.
 */
package com.obranix.bluebook.activity.login.Tools;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {
	public int compare(CountrySortModel o1, CountrySortModel o2) {
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		} else if (o1.sortLetters.equals("@")
				|| o2.sortLetters.equals("#")) {
			return -1;
		}  else if (o1.sortLetters.equals("#")
				|| o2.sortLetters.equals("@")) {
			return 1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
