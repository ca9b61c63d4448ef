/*
 * Holds a chosen link together with the link info scraped for it.
 */
package unnamed

import com.cyvovel.model.entity.linkScrapping.ChosenLink
import com.cyvovel.model.entity.linkScrapping.LinkInfo

data class LinkData(val chosenLink: ChosenLink, val linkInfo: LinkInfo)
