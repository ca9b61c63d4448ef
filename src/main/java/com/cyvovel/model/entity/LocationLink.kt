/*
 * Extracts an OpenStreetMap map position from free text: parse scans the text for web URLs and
 * takes the first whose host ends with the configured host and whose query holds both coordinates.
 * It builds an immutable link object from that URL, or returns null when no URL qualifies.
 */
package com.cyvovel.model.entity

import android.util.Patterns
import com.google.android.gms.maps.model.LatLng
import com.cyvovel.util.helpers.text.urlDecode
import java.net.URL

class LocationLink(
    val url: String,
    val latLong: LatLng,
    val zoom: Int,
    val startPosition: Int,
    val isCurrentLocation: Boolean,
    val locationName: String?
) {
    companion object {

        private const val PARAM_LAT = "mlat"
        private const val PARAM_LON = "mlon"
        private const val PARAM_ZOOM = "zoom"
        private const val PARAM_MEWE_LOCATION_TYPE = "meweLocationType"
        private const val PARAM_MEWE_LOCATION_NAME = "meweLocationName"

        @JvmField
        var LOCATION_TYPE_PICKED = "picked"
        @JvmField
        var LOCATION_TYPE_CURRENT = "current"
        @JvmField
        var OPENSTREETMAP_HOST = "openstreetmap.org"

        @JvmStatic
        fun parse(text: String): LocationLink? {
            // Each match is tried in order, and the first one that qualifies wins. A URL is
            // skipped if it fails to parse, has no query string or has unusable coordinates,
            // because the exception is swallowed below or the loop continues.
            val url = Patterns.WEB_URL.matcher(text).let {
                var result: String? = null

                while (it.find()) {
                    result = it.group() ?: continue

                    try {
                        val url = URL(result)
                        val host = url.host

                        if (!host.endsWith(OPENSTREETMAP_HOST)) {
                            continue
                        }

                        // Only pieces with exactly one '=' are kept, and a repeated key keeps its
                        // last value. For example, "mlat=51.5&mlon=-0.1&zoom=15" yields lat 51.5,
                        // lon -0.1 and zoom 15.
                        val queryParts = url.query.split("&").map { it.split("=") }.filter { it.size == 2 }.map { it.first() to it.last() }.toMap()

                        val lat = queryParts[PARAM_LAT]?.toDoubleOrNull()
                        val lng = queryParts[PARAM_LON]?.toDoubleOrNull()
                        result = if (lat != null && lng != null) {
                            // startPosition is the match's character offset in the scanned text.
                            // Only the location name is URL-decoded.
                            return LocationLink(
                                result ?: continue,
                                LatLng(lat, lng),
                                // zoom used when the link carries none
                                queryParts[PARAM_ZOOM]?.toIntOrNull() ?: 17,
                                it.start(),
                                queryParts[PARAM_MEWE_LOCATION_TYPE] == LOCATION_TYPE_CURRENT,
                                queryParts[PARAM_MEWE_LOCATION_NAME]?.urlDecode()
                            )
                        } else {
                            continue
                        }

                    } catch (e: Exception) {
                    }
                }

                return@let null
            }

            return url
        }
    }
}
