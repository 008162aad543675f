/* Stand-in for XDroidMvp's kit (cn.droidlover.xdroidmvp.kit): the phone-number check SuggestionActivity calls.
 * The library's name for it could not be read; it is written here as Kits.Regular.isMobile. */
package cn.droidlover.xdroidmvp.kit;

public class Kits {
    public static class Regular {
        /** A mainland mobile number: 11 digits starting with 1. */
        public static boolean isMobile(String text) {
            return text != null && text.matches("1[3-9]\\d{9}");
        }
    }
}
