/*
 * Holds string constants for web pages opened outside the app's API: a ticket entry and pages for
 * ticket introduction, usage help, about us, registration content and progress.
 */
package com.obranix.bluebook.net;

/*所有外部链接的信息*/
public class WebUri {

    public static final String TICKET_WEB = "";

    public static final String ADBOUTTICKECTS =
            "http://book.novelhost.example/novel/index.php/config/html/ABOUT_TICKET";//书券介绍网页

    public static final String USE_HELP =
            "http://book.novelhost.example/novel/index.php/config/html/HELP";//使用帮助网页链接

    public static final String ABOUT_MANAGER =
            "http://book.novelhost.example/novel/index.php/config/html/ABOUT_US";//关于我们网页

    /**
     * This and ADDPROGRESS share the host and config/html path prefix of the constants above and
     * differ only in the final page key.
     */
    public static final String DISCLAIMER = "http://book.novelhost.example/novel/index.php/config/html/REGISTER_CONTENT";

    public static final String ADDPROGRESS = "http://book.novelhost.example/novel/index.php/config/html/PROGRESS";
}
