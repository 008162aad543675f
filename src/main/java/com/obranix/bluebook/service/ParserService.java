package com.obranix.bluebook.service;

import com.obranix.bluebook.bean.read.ChapterRead;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes a chapter's title and body out of a site's page by that site's rules: a rule names the element
 * holding the text, by its id, its class or its tag; a replace rule is a pattern whose matches are dropped.
 */
public class ParserService {

    public static ChapterRead.DataBean getDataBeanFromHtml(String html, String regContent, String regTitle,
            String replaceContent, String replaceTitle) {
        String title = replace(text(element(html, regTitle)), replaceTitle);
        String body = replace(text(element(html, regContent)), replaceContent);
        return new ChapterRead.DataBean(title, body);
    }

    /** The inner HTML of the first element that the rule names, or "" when none does. */
    static String element(String html, String rule) {
        if (html == null || rule == null || rule.trim().isEmpty()) {
            return "";
        }
        String name = Pattern.quote(rule.trim());
        Matcher open = Pattern.compile("<(\\w+)(?:\\s[^>]*?)?\\s(?:id|class)\\s*=\\s*\"(?:[^\"]*\\s)?" + name
                + "(?:\\s[^\"]*)?\"[^>]*>|<(" + name + ")(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE).matcher(html);
        if (!open.find()) {
            return "";
        }
        String tag = open.group(1) != null ? open.group(1) : open.group(2);
        Matcher tags = Pattern.compile("<(/?)" + Pattern.quote(tag) + "(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE).matcher(html);
        int depth = 1;
        int from = open.end();
        tags.region(from, html.length());
        while (tags.find()) {
            depth += tags.group(1).isEmpty() ? 1 : -1;
            if (depth == 0) {
                return html.substring(from, tags.start());
            }
        }
        return html.substring(from);
    }

    /** Text of HTML: line breaks at br and at the ends of paragraphs and blocks, other tags dropped. */
    static String text(String html) {
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n").replaceAll("<[^>]*>", "");
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n")) {
            String trimmed = line.replace('\u00a0', ' ').replace('\u3000', ' ').trim();
            if (!trimmed.isEmpty()) {
                out.append(out.length() == 0 ? "" : "\n").append(trimmed);
            }
        }
        return out.toString();
    }

    private static String replace(String text, String pattern) {
        return pattern == null || pattern.isEmpty() ? text : text.replaceAll(pattern, "").trim();
    }
}
