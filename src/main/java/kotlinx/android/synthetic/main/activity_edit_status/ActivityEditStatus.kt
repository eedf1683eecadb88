/*
 * Extension properties on Activity that find each view of the edit status layout by id on every
 * access, with no caching. Each result passes through platformView, so it carries the view's type
 * but is null when the current content view has no such id.
 */
package kotlinx.android.synthetic.main.activity_edit_status

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvarex.R
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.activity_edit_status, looked up in the activity.

val Activity.clProgress: ConstraintLayout
    get() = platformView(findViewById(R.id.clProgress))

/**
 * Every read calls findViewById again, so keep the result in a local variable when using it
 * several times.
 */
val Activity.etDuration: EditText
    get() = platformView(findViewById(R.id.etDuration))

val Activity.etMessage: EditText
    get() = platformView(findViewById(R.id.etMessage))

val Activity.ivImage: ImageView
    get() = platformView(findViewById(R.id.ivImage))

val Activity.ivMessageFooter: ImageView
    get() = platformView(findViewById(R.id.ivMessageFooter))

val Activity.rvRingOptions: RecyclerView
    get() = platformView(findViewById(R.id.rvRingOptions))

/**
 * The Spinner is returned as is, and reading its selection is left to the caller.
 */
val Activity.spTimeDuration: Spinner
    get() = platformView(findViewById(R.id.spTimeDuration))

val Activity.tvDescription: TextView
    get() = platformView(findViewById(R.id.tvDescription))

val Activity.tvDescriptionBottom: TextView
    get() = platformView(findViewById(R.id.tvDescriptionBottom))

val Activity.tvDuration: TextView
    get() = platformView(findViewById(R.id.tvDuration))

val Activity.tvMessage: TextView
    get() = platformView(findViewById(R.id.tvMessage))

/**
 * Returns null in any activity whose layout has no tvStatusSelected.
 */
val Activity.tvStatusSelected: TextView
    get() = platformView(findViewById(R.id.tvStatusSelected))
