package unnamed

import com.prisavex.remark.Remark

// Converts the fragment and drops the backslashes Remark puts in front of Markdown characters
fun Remark.convertFragmentWithFormatting(html: String): String {
    // Only these nine escapes are undone; any other backslash escape Remark writes stays in the
    // text.
    return convertFragment(html)
        .replace("\\{", "{")
        .replace("\\}", "}")
        .replace("\\]", "]")
        .replace("\\[", "[")
        .replace("\\_", "_")
        .replace("\\-", "-")
        .replace("\\*", "*")
        .replace("\\~", "~")
        .replace("\\#", "#")
}
