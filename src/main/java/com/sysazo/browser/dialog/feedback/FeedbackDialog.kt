/*
 * Shows a bottom-anchored rating dialog and routes the user by star rating. Ratings above 3 start
 * the in-app review flow and open the store page, each gated by its own remote config flag. Lower
 * ratings turn the same inflated view into a text form whose contents go to Firestore. Every
 * close, cancel or send path hides the keyboard and then dismisses. Each dismissal posts an intent
 * to the activity-scoped view model.
 */
package com.sysazo.browser.dialog.feedback

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.dialog.DialogsViewModel
import com.sysazo.browser.utils.AnalyticUtils

class FeedbackDialog : DialogFragment() {

    companion object {
        private const val TAG = "FeedbackDialog"
    }

    /**
     * Scoped to the activity, so the intent sent on dismissal reaches the same view model instance
     * the host activity and other dialogs use.
     */
    private val viewModel: DialogsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is passed because the AlertDialog supplies the container. This one view
        // reference is captured by every listener below and by showFeedbackReviewDialog, so all of
        // them work on the same widgets.
        val view: View = requireActivity().layoutInflater.inflate(R.layout.fragment_feedback, null)

        val builder = AlertDialog.Builder(requireActivity()).apply {
            setView(view)
        }

        // The keyboard is hidden before dismissing because the feedback field may hold focus. The
        // view's window token is used since the dialog window owns the input.
        view.findViewById<View>(R.id.ivCloseFeedback)?.setOnClickListener {
            AnalyticUtils.sendEvent("Feedback screen: feedback dialog hide (close btn)", false, null)

            val imm = ContextCompat.getSystemService(
                requireActivity().applicationContext,
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(view.windowToken, 0)

            dialog?.dismiss()
        }

        view.findViewById<View>(R.id.button_cancel)?.setOnClickListener {
            AnalyticUtils.sendEvent("Feedback screen: feedback dialog hide (cancel btn)", false, null)

            val imm = ContextCompat.getSystemService(
                requireActivity().applicationContext,
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(view.windowToken, 0)

            dialog?.dismiss()
        }

        // This button is only visible after showFeedbackReviewDialog has switched the layout.
        view.findViewById<View>(R.id.button_cancel_review)?.setOnClickListener {
            AnalyticUtils.sendEvent("Feedback screen: feedback dialog hide (cancel review btn)", false, null)

            val imm = ContextCompat.getSystemService(
                requireActivity().applicationContext,
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(view.windowToken, 0)

            dialog?.dismiss()
        }

        view.findViewById<View>(R.id.buttonRateApp)?.setOnClickListener {
            // The rating is a float. For example, 3.5 stars passes the check below and takes the
            // store branch, while exactly 3.0 opens the feedback form.
            val rating = view.findViewById<RatingBar>(R.id.ratingBar).rating

            if (rating > 3) {
                // The two calls do not depend on each other. Each checks its own flag, so both,
                // one or neither may take effect.
                showGooglePlayReviewDialog()

                openGooglePlay()
            } else {
                showFeedbackReviewDialog(view)
            }
        }

        val dialog = builder.create()

        // 80dp is converted to pixels using screen density. For example, at density 2.0 this gives
        // 160px. With bottom gravity, the y offset raises the dialog that far above the bottom
        // edge.
        val shiftDefaultDp = 80f
        val shiftDefaultPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, shiftDefaultDp,
                requireContext().resources.displayMetrics
            )

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            // toInt truncates any fractional pixel.
            attributes.y = shiftDefaultPx.toInt()
        }

        return dialog
    }

    /**
     * Runs for every dismissal, including back press and outside touch. trySend does not suspend,
     * so it can be called from this main-thread callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.intentChannel.trySend(DialogsViewModel.Intent.DoShowBottomMenu)

        super.onDismiss(dialog)
    }

    /**
     * Reuses the rating layout rather than opening a new dialog. Rating controls are set
     * INVISIBLE, not GONE, so they keep their space and the dialog does not change size. The send
     * listener is attached here, so sending only works after the switch.
     */
    private fun showFeedbackReviewDialog(view: View) {
        view.findViewById<View>(R.id.etFeedback)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.buttonSendFeedback)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.button_cancel_review)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.subtitle)?.visibility = View.INVISIBLE
        view.findViewById<View>(R.id.ratingBar)?.visibility = View.INVISIBLE
        view.findViewById<View>(R.id.button_cancel)?.visibility = View.INVISIBLE
        view.findViewById<View>(R.id.buttonRateApp)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.title)?.text = getString(R.string.send_feedback)

        view.findViewById<View>(R.id.buttonSendFeedback)?.setOnClickListener {
            val feedback = view.findViewById<EditText>(R.id.etFeedback)?.text.toString()

            // The text is sent as entered, including when empty.
            sendFeedback(feedback)

            view.findViewById<EditText>(R.id.etFeedback)?.text?.clear()

            AnalyticUtils.sendEvent("Feedback screen: feedback dialog hide (send feedback btn)", false, null)

            val imm = ContextCompat.getSystemService(
                requireActivity().applicationContext,
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(view.windowToken, 0)

            dialog?.dismiss()
        }
    }

    private fun sendFeedback(text: String) {
        // Each call adds a new document with a single "text" field and a generated id. add is
        // asynchronous, so the dialog is dismissed without waiting for the write.
        val db = FirebaseFirestore.getInstance()
        val feedback = hashMapOf(
            "text" to text,
        )
        // The analytics event carries the same text as the stored document.
        AnalyticUtils.sendEvent(
            "Browser screen: feedback sent",
            false,
            mutableMapOf("text" to text),
        )
        db.collection("feedback")
            .add(feedback)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    private fun openGooglePlay() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Returns without opening anything unless the flag is true. Remote config returns false
        // for a key with no value.
        if (!mFirebaseRemoteConfig.getBoolean("google_play_open_for_review_enabled")) {
            return
        }

        // The catch covers the case where no activity can handle the view intent, so the click
        // does not crash.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.securex.browser")
                )
            )
        } catch (e: Exception) {
            Log.d(TAG, "$e")
            AnalyticUtils.sendEvent("Error open google play for review: $e")
        }
    }

    /**
     * Works in two steps: requestReviewFlow obtains a ReviewInfo, and only a successful result is
     * passed to launchReviewFlow.
     */
    private fun showGooglePlayReviewDialog() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        if (!mFirebaseRemoteConfig.getBoolean("google_review_dialog_enabled")) {
            return
        }

        AnalyticUtils.sendEvent("Google review dialog try show")

        val manager = ReviewManagerFactory.create(requireActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                // The callback may arrive after the fragment is detached. In that case activity is
                // null and the launch is skipped.
                val flow = manager.launchReviewFlow(activity ?: return@addOnCompleteListener, reviewInfo)
                flow.addOnCompleteListener { completed ->
                    // The flow has finished.
                    Log.d(
                        TAG,
                        "addOnCompleteListener  ${if (completed.isSuccessful) completed.result else completed.exception}"
                    )
                    AnalyticUtils.sendEvent("Google review dialog complete")
                }
                // Failures are only logged and reported. Nothing in the dialog changes in
                // response.
                flow.addOnFailureListener {
                    Log.d(TAG, "addOnFailureListener $it")
                    AnalyticUtils.sendEvent("Google review dialog failure")
                }
            } else {
                AnalyticUtils.sendEvent("Google review task not successful")
            }
        }
    }
}
