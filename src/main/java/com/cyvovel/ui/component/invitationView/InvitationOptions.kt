/*
 * Holds the fixed, ordered list of twenty package names that may appear as invitation targets; a
 * lazy delegate builds it on first access and returns the same instance afterwards.
 */
package com.cyvovel.ui.component.invitationView

class InvitationOptions {

    companion object {

        private val invitationOptionsLazy = lazy{
            listOf(
                "com.facebook.katana",
                "com.facebook.orca",
                "com.whatsapp",
                "com.snapchat.android",
                "com.instagram.android",
                "com.twitter.android",
                "org.telegram.messenger",
                "kik.android",
                "com.viber.voip",
                "jp.naver.line.android",
                "com.tencent.mm",
                "com.google.android.talk",
                "com.kakao.talk",
                "org.thoughtcrime.securesms",
                "com.skype.raider",
                "com.rebelvox.voxer",
                "com.groupme.android",
                "com.sgiggle.production",
                "com.bsb.hike",
                "com.imo.android.imoim"
        ) }

        /**
         * Order matters: InvitationView checks names in this order and keeps only the first
         * matches, up to its icon limit.
         */
        @JvmStatic
        fun getInvitationOptions(): List<String> = invitationOptionsLazy.value
    }

}
