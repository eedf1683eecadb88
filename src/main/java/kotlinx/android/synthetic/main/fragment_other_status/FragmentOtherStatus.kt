/*
 * Gives every Fragment typed getters for the loading overlay and the status list of the
 * other-status layout, each found by id in the fragment's current view and passed through
 * platformView.
 */
package kotlinx.android.synthetic.main.fragment_other_status

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvarex.R
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.fragment_other_status, looked up in the fragment's view (null before it is created).

val Fragment.clProgress: ConstraintLayout
    get() = platformView(view?.findViewById(R.id.clProgress))

val Fragment.rvStatus: RecyclerView
    get() = platformView(view?.findViewById(R.id.rvStatus))
