package kotlinx.android.synthetic.main

import android.view.View

/**
 * Gives a looked-up view the accessor's type without a null check, as the kotlin-android-extensions
 * accessors (platform-typed) did: when there is no view yet, a safe call on the accessor skips and
 * a plain call throws NullPointerException.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : View?> platformView(view: View?): T = view as T
