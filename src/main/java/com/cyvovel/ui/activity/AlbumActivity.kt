package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.fragment.ThumbnailsFragment
import unnamed.setColor

/**
 * The media of one album of a group or event (GroupPhotosActivity opens it with the extras
 * groupId, groupColor, albumName and, for an event, "Event"): ThumbnailsFragment in album mode.
 */
class AlbumActivity : LegacyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val groupId = intent.getStringExtra("groupId")
        val albumName = intent.getStringExtra("albumName")
        if (groupId == null || albumName == null) {
            finish()
            return
        }
        val groupColor = intent.getIntExtra("groupColor", 0)
        val event: Event? = intent.getParcelableExtra("Event")
        setContentView(R.layout.container_toolbar)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = albumName
        toolbar.setColor(groupColor)
        if (savedInstanceState == null) {
            // The album's media are read in the group's scope (or the event's, when there is one).
            val group = Group.create(groupId, albumName, groupColor)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThumbnailsFragment.newInstance(group, event, albumName, null, null, 0))
                .commit()
        }
    }
}
