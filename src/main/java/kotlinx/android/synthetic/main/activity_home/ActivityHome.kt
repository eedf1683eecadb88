/*
 * Activity extensions for the home layout's views, including the chip navigation bar, the drawer's
 * NavigationView and the pager. Each getter searches the activity's views again and passes the
 * result through platformView, so a read before setContentView, or in another activity, yields
 * null.
 */
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.ismaeldivita.chipnavigation.ChipNavigationBar
import com.welvarex.R
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.activity_home, looked up in the activity.

val Activity.bottomNavigationBar: ChipNavigationBar
    get() = platformView(findViewById(R.id.bottomNavigationBar))

/**
 * Has the same name and id as clProgress in the edit status and OTP packages. The import decides
 * which one a file gets, but all three look up R.id.clProgress the same way.
 */
val Activity.clProgress: ConstraintLayout
    get() = platformView(findViewById(R.id.clProgress))

val Activity.etSearch: EditText
    get() = platformView(findViewById(R.id.etSearch))

val Activity.ivDialer: ImageView
    get() = platformView(findViewById(R.id.ivDialer))

val Activity.ivProfileImage: ImageView
    get() = platformView(findViewById(R.id.ivProfileImage))

val Activity.ivStatusMenu: ImageView
    get() = platformView(findViewById(R.id.ivStatusMenu))

val Activity.mainParent: LinearLayout
    get() = platformView(findViewById(R.id.mainParent))

/**
 * Named after its layout id with an underscore, unlike the camel-case names beside it.
 */
val Activity.nav_view: NavigationView
    get() = platformView(findViewById(R.id.nav_view))

val Activity.vPager: ViewPager
    get() = platformView(findViewById(R.id.vPager))
