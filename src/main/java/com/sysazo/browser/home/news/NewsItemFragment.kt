/*
 * Shows one news article in a WebView under its title and lets the user like, bookmark and share
 * it, sending an analytics event for each action. The hosting context must implement
 * BrowserRouter. The router is captured in onAttach and cleared in onDetach, and bookmark changes
 * go through it. After the view exists, initViews wires every listener, then loads the page and
 * title passed as the "newsUrl" and "newsTitle" arguments. Like and bookmark state live only in
 * two flags that start false on each instance, and each tap flips one flag, swaps its icon and
 * plays a short scale animation.
 */
package com.sysazo.browser.home.news

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.FragmentNewsItemBinding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.IntentUtils

class NewsItemFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before the view is created throws because the property
     * is lateinit.
     */
    private lateinit var binding: FragmentNewsItemBinding

    private var browserRouter: BrowserRouter? = null

    private var isLiked = false
    private var isBookmarked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNewsItemBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A failed cast is rethrown with a message naming the context, since the bookmark buttons
        // need the router.
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // With the router nulled, the safe calls in the bookmark listener do nothing if a tap
        // arrives after detaching.
        browserRouter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("NewsItem screen: show")
        initViews()
    }

    private fun initViews() {
        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("NewsItem screen: back button click")
            findNavController().popBackStack()
        }

        // The hardware back key takes the same navigation path as the on-screen button but logs
        // its own event.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("NewsItem screen: hardware back button click")
            findNavController().popBackStack()
        }

        binding.wvNewsItem.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress above 70 counts as loaded: 71 hides the bar and logs "page loaded",
                // while 70 keeps the bar shown. The event is sent on every update above 70, so one
                // page can log it more than once, for example at 80 and again at 100.
                if (newProgress > 70) {
                    AnalyticUtils.sendEvent("NewsItem screen: page loaded")
                    binding.lpLoading.isVisible = false
                } else {
                    binding.lpLoading.isVisible = true
                }
            }
        }

        binding.wvNewsItem.settings.javaScriptEnabled = true
        // Both overloads load the link inside this same WebView and return true, so navigation
        // stays in the fragment.
        binding.wvNewsItem.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                if (view != null) {
                    view.loadUrl(request?.url.toString())
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }

        binding.ivLikeButton.setOnClickListener {
            // The flag is flipped before logging, so the event carries the new state. Nothing is
            // saved, so a recreated fragment starts unliked.
            isLiked = !isLiked
            AnalyticUtils.sendEvent(
                "NewsItem screen: like button click",
                false,
                mutableMapOf(
                    "url" to (binding.wvNewsItem.url ?: "null"),
                    "isLiked" to isLiked
                ),
            )
            if (isLiked) {
                binding.ivLikeButton.setImageResource(R.drawable.ic_like_filled)
            } else {
                binding.ivLikeButton.setImageResource(R.drawable.ic_like_unfilled)
            }
            animateLikeIcon()
        }

        binding.ivBookmarkButton.setOnClickListener {
            isBookmarked = !isBookmarked
            AnalyticUtils.sendEvent(
                "NewsItem screen: bookmark button click",
                false,
                mutableMapOf(
                    "url" to (binding.wvNewsItem.url ?: "null"),
                    "isBookmarked" to isBookmarked
                )
            )
            if (isBookmarked) {
                // The bookmark is keyed by the WebView's current URL, which can differ from the
                // initial newsUrl after the user follows links.
                browserRouter?.addBookmarkNews(
                    binding.wvNewsItem.url.orEmpty(),
                    binding.tvNewsTitle.text.toString(),
                )
                binding.ivBookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
            } else {
                // Removal uses the same current-URL key, so it matches only while the WebView
                // still shows the bookmarked page.
                browserRouter?.removeBookmarkNews(binding.wvNewsItem.url.orEmpty())
                binding.ivBookmarkButton.setImageResource(R.drawable.ic_bookmark_unfilled)
            }
            animateBookmarkIcon()
        }

        binding.ivShareButton.setOnClickListener {
            AnalyticUtils.sendEvent("NewsItem screen: share button click")
            // Sharing is skipped when the fragment has no activity.
            activity?.let {
                IntentUtils(it).shareUrl(
                    binding.wvNewsItem.url,
                    binding.tvNewsTitle.text.toString()
                )
            }
            animateShareIcon()
        }

        // The page loads after both clients are set, so the first page already goes through the
        // progress and link handling above.
        arguments?.getString("newsUrl")?.let { newsUrl ->
            binding.wvNewsItem.loadUrl(newsUrl)
        }
        // Html.fromHtml strips markup and decodes entities, so "A &amp; B" becomes "A & B".
        arguments?.getString("newsTitle")?.let { newsTitle ->
            binding.tvNewsTitle.text = Html.fromHtml(newsTitle).toString()
        }
    }

    /**
     * Grows the icon to 150% over 100 ms, and the end action then scales it back to normal over
     * another 100 ms.
     */
    private fun animateBookmarkIcon() {
        binding.ivBookmarkButton.animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(100)
            .withEndAction {
                binding.ivBookmarkButton.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
                    .start()
            }.start()
    }

    /**
     * Plays the same 200 ms grow-and-shrink sequence as the bookmark icon, applied to the like
     * icon.
     */
    private fun animateLikeIcon() {
        binding.ivLikeButton.animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(100)
            .withEndAction {
                binding.ivLikeButton.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
                    .start()
            }.start()
    }

    /**
     * Plays the same grow-and-shrink sequence on the share icon.
     */
    private fun animateShareIcon() {
        binding.ivShareButton.animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(100)
            .withEndAction {
                binding.ivShareButton.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100)
                    .start()
            }.start()
    }

    companion object {
        private const val TAG = "NewsFragment"
        /**
         * Returns a fragment with no arguments, so initViews finds no newsUrl or newsTitle and
         * loads nothing.
         */
        fun newInstance(): NewsItemFragment {
            return NewsItemFragment()
        }
    }
}
