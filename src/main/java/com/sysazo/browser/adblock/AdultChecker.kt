/*
 * Flags a URL as adult when its host contains any entry of a fixed host list as a substring. The
 * list is built lazily on the first call and then kept by this singleton for the life of the
 * process.
 */
package com.sysazo.browser.adblock

import java.net.URL

object AdultChecker {
    private val adultSiteHosts by lazy {
        listOf(
            "xvideos.com",
            "pornhub.com",
            "xnxx.com",
            "xhamster.com",
            "realsrv.com",
            "stripchat.com",
            "spankbang.com",
            "chaturbate.com",
            "xhamster18.desi",
            "onlyfans.com",
            "twinrdsrv.com",
            "livejasmin.com",
            "dmm.co.jp",
            "youporn.com",
            "xhamsterlive.com",
            "bongacams.com",
            "eporner.com",
            "xvideos2.com",
            "for-j.com",
            "noodlemagazine.com",
            "nhentai.net",
            "ixxx.com",
            "redtube.com",
            "cityheaven.net",
            "missav.com",
            "rule34.xxx",
            "xnxx.tv",
            "crjpgate.com",
            "tnaflix.com",
            "xlivrdr.com",
            "xvideos.es",
            "dlsite.com",
            "hqporner.com",
            "youjizz.com",
            "txxx.com",
            "xvideos3.com",
            "xxxnewvideos.com",
            "ok.xxx",
            "xnxx115.com",
            "nutaku.net",
            "sxyprn.com",
            "brazzersnetwork.com",
            "superchatlive.com",
            "theporndude.com",
            "fapello.com",
            "hitomi.la",
            "erome.com",
            "kiynew.com",
            "xhamster.desi",
            "jerkmate.com",
        )
    }

    /**
     * Host m.xvideos.com contains the entry xvideos.com, so the result is true.
     */
    fun isAdultUrl(url: String): Boolean {
        var isAdult = false

        try {
            // A URL without a scheme, such as example.com/page, throws MalformedURLException,
            // which is caught, and the result stays false.
            url
                .let { URL(it) }
                .host
                .apply {
                    for (highLevelUrl in adultSiteHosts) {
                        // Inside apply, contains is called on the host string itself.
                        if (contains(highLevelUrl)) {
                            isAdult = true
                            // Stops at the first hit; the order of the list does not change the
                            // result.
                            break
                        }
                    }
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return isAdult
    }
}
