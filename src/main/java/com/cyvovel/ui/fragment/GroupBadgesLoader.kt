/*
 * When handed a disposable, fetches group badges from the API and stores them in the badge
 * repository as id and badge pairs. It then marks badge loading as finished on the fragment.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.App
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.GroupsBagesData
import unnamed.ApiClient
import io.reactivex.disposables.Disposable
import unnamed.ValueConsumer

class GroupBadgesLoader(private val fragment: CommunitiesFragment) : ValueConsumer<Disposable> {
    override fun accept(disposable: Disposable) {
        val result = ApiClient.get(HostConfig.getApiV2Url() + "/groups/badges", GroupsBagesData::class.java)

        // Without valid data nothing is saved and the fragment's loading flag is left unchanged.
        if (result.hasValidData()) {
            val badges = result.data().list

            val values = badges.map { item -> Pair(item.id, item.badge) }

            (App.appContext as App).component.badgeRepository.saveBadges(values)

            fragment.setLoadingBadges(false)
        }
    }
}
