/*
 * Declares an empty class with no members or supertype.
 */
package com.obranix.bluebook.present;

public class ReadActivityPresent  {
}
