package unnamed

import com.cyvovel.model.entity.events.EventBirthdayItems

interface BirthdayApi {

    /**
     * Offset defaults to 0, the first page; the full URL is given per call.
     */
    @Hpa
    fun get(@Xpa url: String, @Tpa("offset") offset: Int = 0): zfa<EventBirthdayItems>

}
