/*
 * Links, lists, headings, images and other unlisted tags keep only their text, with attributes
 * dropped, whereas the real Remark turns them into Markdown.
 */
package com.prisavex.remark;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Stand-in for the Remark HTML-to-Markdown converter (not served), on the served jsoup: paragraphs,
 * line breaks, bold, italic and strike-through become Markdown, and Markdown characters in the
 * text are escaped with a backslash.
 */
public class Remark {
    private static final String SPECIAL = "\\`*_{}[]()#+-!~";

    public String convertFragment(String html) {
        StringBuilder out = new StringBuilder();
        for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
            append(node, out);
        }
        return out.toString().replaceAll("\n{3,}", "\n\n").trim();
    }

    private void append(Node node, StringBuilder out) {
        if (node instanceof TextNode) {
            String text = ((TextNode) node).text();
            for (char c : text.toCharArray()) {
                if (SPECIAL.indexOf(c) >= 0) {
                    out.append('\\');
                }
                out.append(c);
            }
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }
        String tag = ((Element) node).tagName();
        String mark;
        switch (tag) {
            case "b": case "strong": mark = "**"; break;
            case "i": case "em": case "cite": case "dfn": mark = "_"; break;
            case "strike": case "s": case "del": mark = "~~"; break;
            case "span": mark = ((Element) node).attr("style").contains("line-through") ? "~~" : ""; break;
            case "br": out.append('\n'); return;
            default: mark = "";
        }
        out.append(mark);
        for (Node child : node.childNodes()) {
            append(child, out);
        }
        out.append(mark);
        if (tag.equals("p") || tag.equals("div")) {
            out.append("\n\n");
        }
    }
}
