/*
 * Rewrites HTML with plain string replacements: ins becomes u, newlines become br, and ul, ol and
 * li tags are renamed to the placeholder names held in the mutable fields.
 */
package unnamed

object HtmlTagConverter {

    @JvmField
    var liTag = "CUSTOM_LI_TAG"
    @JvmField
    var ulTag = "CUSTOM_UL_TAG"
    @JvmField
    var olTag = "CUSTOM_OL_TAG"

    @JvmStatic
    fun convert(inputHtml: String): String {
        var html = inputHtml
        html = html.replace("<ins>", "<u>")
        html = html.replace("</ins>", "</u>")
        // Newlines between tags are dropped first, so only the remaining newlines become <br>.
        html = html.replace(">\n<", "><")
        html = html.replace("\n", "<br>")
        html = html.replace("<ul", "<$ulTag")
        html = html.replace("</ul>", "</$ulTag>")
        html = html.replace("<ol", "<$olTag")
        html = html.replace("</ol>", "</$olTag>")
        // This swaps the p and li nesting before li is renamed, so <li><p>a</p></li> becomes
        // <p><li>a</li></p>.
        html = html.replace("<li><p>", "<p><li>")
        html = html.replace("</p></li>", "</li></p>")
        html = html.replace("<li", "<$liTag")
        html = html.replace("</li>", "</$liTag>")
        return html
    }
}
