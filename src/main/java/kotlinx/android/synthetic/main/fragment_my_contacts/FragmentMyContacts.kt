/*
 * Gives every Fragment typed getters for the loading overlay, the index fast-scroll list and the
 * empty-state animation of the contacts layout; each getter searches the fragment's current view
 * by id and passes the result through platformView.
 */
package kotlinx.android.synthetic.main.fragment_my_contacts

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.welvarex.R
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.fragment_my_contacts, looked up in the fragment's view (null before it is created).

val Fragment.clProgress: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.clProgress))

val Fragment.fast_scroller_recycler: IndexFastScrollRecyclerView
    get() = platformView(view?.findViewById(R.id.fast_scroller_recycler))

val Fragment.lavEmpty: LottieAnimationView
    get() = platformView(view?.findViewById(R.id.lavEmpty))
