/*
 * Fragment extensions for the call history layout: a call history tab and two SIM tabs, each with
 * a container, icon, label and selection view, plus a delete-all container and the pager. Each
 * getter searches the fragment's current view, so after onDestroyView it returns null, where a
 * safe call skips and a plain call throws.
 */
package kotlinx.android.synthetic.main.fragment_call_history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.welvarex.R
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.fragment_call_history, looked up in the fragment's view (null before it is created).

val Fragment.ClDeleteAll: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.ClDeleteAll))

val Fragment.clCallHistory: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.clCallHistory))

val Fragment.clSimOne: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.clSimOne))

val Fragment.clSimTwo: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.clSimTwo))

/**
 * Each tab's views follow one naming pattern: cl for the container, iv for the icon, tv for the
 * label, viewSelected for the marker.
 */
val Fragment.ivCallHistory: ImageView
    get() = platformView(view?.findViewById(R.id.ivCallHistory))

val Fragment.ivSimOne: ImageView
    get() = platformView(view?.findViewById(R.id.ivSimOne))

val Fragment.ivSimTwo: ImageView
    get() = platformView(view?.findViewById(R.id.ivSimTwo))

val Fragment.tvCallHistory: TextView
    get() = platformView(view?.findViewById(R.id.tvCallHistory))

val Fragment.tvSimOne: TextView
    get() = platformView(view?.findViewById(R.id.tvSimOne))

val Fragment.tvSimTwo: TextView
    get() = platformView(view?.findViewById(R.id.tvSimTwo))

/**
 * The three selection markers are typed as plain View.
 */
val Fragment.viewSelectedCallHistory: View
    get() = platformView(view?.findViewById(R.id.viewSelectedCallHistory))

val Fragment.viewSelectedSimOne: View
    get() = platformView(view?.findViewById(R.id.viewSelectedSimOne))

val Fragment.viewSelectedSimTwo: View
    get() = platformView(view?.findViewById(R.id.viewSelectedSimTwo))

/**
 * Searches only the fragment's view, so a view with the same id in the host activity is not found
 * here.
 */
val Fragment.vpPager: ViewPager
    get() = platformView(view?.findViewById(R.id.vpPager))
