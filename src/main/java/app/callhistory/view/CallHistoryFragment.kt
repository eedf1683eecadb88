/*
 * Hosts a three-page ViewPager under tabs named for call history, SIM one and SIM two, and keeps
 * the tab highlight in step with the page being shown. A tab click highlights its tab and moves
 * the pager, and the page listener highlights again on every page change, including swipes. Both
 * paths rely on pages 0, 1 and 2 matching the tab order. A delete-all control asks the hosting
 * activity for confirmation, removes every row of the system call log when WRITE_CALL_LOG is
 * granted, and posts a CallLogEvent on EventBus.
 */
package app.callhistory.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.CallLog
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewpager.widget.ViewPager

import app.call.ui.CallMeActivity as BaseActivity
import app.call.ui.BaseFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvarex.R
import com.welvarex.data.model.event.CallLogEvent

import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_call_history.*
import timber.log.Timber

class CallHistoryFragment : BaseFragment() {

   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         return inflater.inflate(R.layout.fragment_call_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four clickable areas share one listener, which chooses its action by view id.
        clCallHistory.setOnClickListener(tabClickListener)
        clSimOne.setOnClickListener(tabClickListener)
        clSimTwo.setOnClickListener(tabClickListener)
        ClDeleteAll.setOnClickListener(tabClickListener)
        val operators = ArrayList<Int>()
        // The result is not kept here; when READ_PHONE_STATE is missing, the call still records
        // the report and clears the stored flag.
        getSimSubscriptions()

        // With only three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs never rebuilds a page.
        vpPager.offscreenPageLimit = 3
        // Only the call history tab starts visible and the SIM tabs are GONE, yet pages 1 and 2
        // can still be reached by swiping, and the page listener highlights them.
        clCallHistory.visibility = View.VISIBLE
        clSimOne.visibility = View.GONE
        clSimTwo.visibility = View.GONE
        // Pages belong to the child fragment manager, so their lifecycle follows this fragment
        // rather than the activity.
        val viewPagerAdapter =
            CallLogPagerAdapter(
                childFragmentManager, 1
            )
        vpPager.adapter = viewPagerAdapter
        // Registered after the adapter is set; positions 0, 1 and 2 must match the pages chosen in
        // tabClickListener.
        setupPagerListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Get SIM informations list
     */
    private fun getSimSubscriptions(): List<SubscriptionInfo>? {
        // Returns null both when the fragment is detached and when READ_PHONE_STATE is denied, so
        // a caller cannot tell the two cases apart from the result.
        activity?.let { activity ->
            val subscriptionManager: SubscriptionManager =
                activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            // On denial a non-fatal exception goes to Crashlytics and the stored flag is set to
            // false before returning, so every call made without the permission adds another
            // report.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Permission Not Granted -> Manifest.permission.READ_PHONE_STATE"))
                mySharedPref.setReadPhoneStateGranted(false)
                return null
            }

            return subscriptionManager.activeSubscriptionInfoList
        }
        return null
    }

    /**
     * Listens for the tab click
     */
    private val tabClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Each tab highlights itself first and then moves the pager, because onPageSelected
            // does not fire when the pager is already on that page; when it does fire, it repeats
            // the same absolute highlight state, which changes nothing.
            when(view.id){
                R.id.clCallHistory ->{
                    highlightCallHistoryTab()
                    vpPager.setCurrentItem(0, true)
                }
                R.id.clSimOne -> {
                    highlightSimOneTab()
                    vpPager.setCurrentItem(1, true)

                }
                R.id.clSimTwo -> {
                    highlightSimTwoTab()
                    vpPager.setCurrentItem(2, true)
                }
                // The activity must be a CallMeActivity or the cast throws; the dialog callback
                // gets true only on confirmation, and only then is anything deleted.
                R.id.ClDeleteAll ->{
                    (activity as BaseActivity).showDeleteConfirmDialog {
                        if (it) { deleteAllCallLogs() }
                    }
                }
            }
        }
    }

    private fun deleteAllCallLogs(){
        // Needs an attached context and WRITE_CALL_LOG; otherwise only a debug line is logged and
        // no event is posted.
        if (context != null &&  ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            // A null selection and null arguments match every row of the system call log; the
            // count of deleted rows is only logged.
            Timber.d("Deleting all call history, %d", context?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, null, null))
            // Posted after every permitted delete, even when 0 rows were removed, so subscribers
            // can refresh.
            EventBus.getDefault().post(CallLogEvent())
        } else {
            Timber.d("No Write permission")
        }
    }

    /**
     * Highlights the CallHistory tab
     */
    private fun highlightCallHistoryTab() {
        // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not shift
        // as the selection moves.
        viewSelectedSimOne.visibility = View.INVISIBLE
        viewSelectedSimTwo.visibility = View.INVISIBLE
        viewSelectedCallHistory.visibility = View.VISIBLE

        // Text colors are skipped when there is no activity; watermelon marks the selected tab and
        // secondary_text_color the other two.
        activity?.let {
            tvSimTwo.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.secondary_text_color
                )
            )
        }
        activity?.let {
            tvSimOne.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.secondary_text_color
                )
            )
        }
        activity?.let {
            tvCallHistory.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.watermelon
                )
            )
        }

        // With no activity the tint list passed is null, which clears the icon tint instead of
        // keeping the old one.
        ImageViewCompat.setImageTintList(ivCallHistory, activity?.getColor(R.color.watermelon)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivSimOne, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivSimTwo, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
    }

    /**
     * Highlights the SimOne tab
     */
    private fun highlightSimOneTab() {
        // Same steps as highlightCallHistoryTab with SIM one selected; the three highlight methods
        // must change together to stay consistent.
        viewSelectedCallHistory.visibility = View.INVISIBLE
        viewSelectedSimTwo.visibility = View.INVISIBLE
        viewSelectedSimOne.visibility = View.VISIBLE


        activity?.let {
            tvSimTwo.setTextColor(ContextCompat.getColor(it,
                R.color.secondary_text_color))
        }
        activity?.let {
            tvCallHistory.setTextColor(ContextCompat.getColor(it,
                R.color.secondary_text_color))
        }
        activity?.let {
            tvSimOne.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.watermelon
                )
            )
        }

        ImageViewCompat.setImageTintList(ivSimOne, activity?.getColor(R.color.watermelon)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivCallHistory, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivSimTwo, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
    }

    /**
     * Highlights the SimTwo tab
     */
    private fun highlightSimTwoTab() {
        // Mirrors the other two highlight methods with SIM two selected.
        viewSelectedCallHistory.visibility = View.INVISIBLE
        viewSelectedSimOne.visibility = View.INVISIBLE
        viewSelectedSimTwo.visibility = View.VISIBLE

        activity?.let {
            tvSimOne.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.secondary_text_color
                )
            )
        }
        activity?.let {
            tvCallHistory.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.secondary_text_color
                )
            )
        }
        activity?.let {
            tvSimTwo.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.watermelon
                )
            )
        }

        ImageViewCompat.setImageTintList(ivSimTwo, activity?.getColor(R.color.watermelon)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivCallHistory, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
        ImageViewCompat.setImageTintList(ivSimOne, activity?.getColor(R.color.secondary_text_color)?.let {
            ColorStateList.valueOf(
                it
            )
        })
    }


    /**
     * Highlights the tab of the selected page
     */
    private fun setupPagerListener() {
        // Fires for swipes and for setCurrentItem, so the highlight follows the page however it
        // was changed.
        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // A position outside 0 to 2 leaves the highlight as it was.
                when (position) {
                    0 -> highlightCallHistoryTab()
                    1 -> {
                        highlightSimOneTab()
                    }
                    2 -> highlightSimTwoTab()
                }
            }
        })
    }
}
